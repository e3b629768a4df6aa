/*
 * Holds the payload of a secondary mall page: subcategories, hot shops as ShopListBean and hot
 * lives. It has only public fields and no logic.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class MainOtherPart1Bean {

	/**
	 * subCategories : [{"categoryId":1,"categoryName":"首页名称","categoryIcon":"dfd"}]
	 * hotShops : [{"levelIcon":"wvv","shopId":"1","shopName":"wwfqwe","shopCertification":"wdcc","attributes":"dwef","fansNum":"1","saleNum":"1","shopIcon":"e3r"}]
	 * hotLives : [{"liveId":1,"liveTitle":"dfdfd","avatar":"dfss","nickname":"我滴滴"}]
	 */

	public List<SubCategoriesBean> subCategories;
	public List<ShopListBean> hotShops;
	public List<HotLivesBean> hotLives;

	public static class SubCategoriesBean {
		/**
		 * categoryId : 1
		 * categoryName : 首页名称
		 * categoryIcon : dfd
		 */

		public int categoryId;
		public String categoryName;
		public String categoryIcon;
	}

	/**
	 * A hot live entry; here liveStatus is a boolean, and groupId, coverUrl and playUrl go beyond
	 * the sample.
	 */
	public static class HotLivesBean {
		/**
		 * liveId : 1
		 * liveTitle : dfdfd
		 * avatar : dfss
		 * nickname : 我滴滴
		 */

		public int liveId;
		public boolean liveStatus;
		public String groupId;
		public String liveTitle;
		public String avatar;
		public String nickname;
		public String coverUrl;
		public String playUrl;

	}


}
