/*
 * One product review with the reviewer, star rating, chosen attributes, level code, text and
 * pictures. getCommentLevel turns the level code into a display label.
 */
package com.veldavio.zhenguose.module.mall.bean;

public class CommentBean {

	/**
	 * avatar : http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg
	 * nickname : sffsege
	 * commodityStar : 1
	 * attributes : 规格：3456+25G ；颜色：蓝色 12312321312312312931239129312039101301230123123123131231231231231231231232123123123123123123123123123123131231231231231231231231231231231231231231
	 * commentLevel : PRAISE_COMMENT
	 * commentContent : aswg
	 * commentPictures : http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg
	 */

	public String avatar;
	public String nickname;
	public int commodityStar;
	public String attributes;
	public String commentLevel;
	public String commentContent;
	public String commentPictures;


	public String getCommentLevel() {
		// Appending "" turns a null level into "null", so the switch never receives null and that
		// case goes to the default.
		String s = commentLevel + "";

		switch (s) {
			case "POOR_COMMENT":
				return "差评";
			case "MEDIUM_COMMENT":
				return "中评";
			// PRAISE_COMMENT shares the default branch, so an unknown or missing code also shows
			// the positive-review label.
			case "PRAISE_COMMENT":
			default:
				return "好评";
		}
	}
}
