/*
 * A review list response: the total review count and the count of reviews with pictures, both kept
 * as strings, plus the CommentBean entries.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class CommentListBean {

	/**
	 * commentNum : 354
	 * hasPictureNum : 48
	 * comments : [{"avatar":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg","nickname":"sffsege","commodityStar":1,"attributes":"规格：3456+25G ；颜色：蓝色 12312321312312312931239129312039101301230123123123131231231231231231231232123123123123123123123123123123131231231231231231231231231231231231231231","commentLevel":"PRAISE_COMMENT","commentContent":"aswg","commentPictures":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg"}]
	 */


	public String commentNum;
	public String hasPictureNum;
	/**
	 * Each entry's getCommentLevel supplies its display label.
	 */
	public List<CommentBean> comments;


}
