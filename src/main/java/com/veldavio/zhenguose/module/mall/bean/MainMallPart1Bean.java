/*
 * Holds the mall home page payload: banners, two category lists, activities, topics, a live
 * summary, five goods lists and dynamic components. It has only public fields and no logic; the
 * nested classes follow the sample JSON and add a few fields. The goods lists share MallGoodsBean,
 * whose getters turn activity codes into tag labels and backgrounds.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class MainMallPart1Bean {

	/**
	 * banners : [{"bannerPicture":"fweff","bannerType":"ACTIVITY","bannerTypeId":"1","linkUrl":"www.hshrh"}]
	 * firstCategories : [{"categoryId":1,"categoryName":"首页名称"},{"categoryId":2,"categoryName":"首页名称"}]
	 * recommendCategories : [{"categoryId":1,"categoryName":"推荐名称","categoryIcon":"wf"},{"categoryId":2,"categoryName":"推荐名称","categoryIcon":"ddd"}]
	 * activities : [{"activityId":1,"activityPicture":"活动海报"}]
	 * topics : [{"topicId":1,"topicName":"dsgfse","topicPicture":"fs"},{"topicId":2,"topicName":"dsgfe","topicPicture":"fsddd"}]
	 * liveDetail : {"liveNum":4,"hotLive":{"liveId":1,"liveStatus":true,"groupId":"fwefew","livePicture":"ddd","liveTitle":"dfdfd","avatar":"dfss","nickname":"我滴滴"}}
	 * discountCommodities : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1}]
	 * flashSales : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1,"activityAttributes":"[IN_SALE,GROUP_BUYING]","groupBuyingPrice":1,"endTime":"2019-09-25 12:00:16"}]
	 * groupBuyingCommodities : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1,"groupBuyingNum":1}]
	 * giveCoinCommodities : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1,"giveCoin":23}]
	 * hotCommodities : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1,"coinDeductAmount":3}]
	 * dynamicComponents : [{"componentType":"COMMODITY_TAG","links":[{"linkType":"GOODS","linkTypeId":1,"linkPicture":"sgsdvs"}],"commodities":[{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1,"activityAttributes":"[IN_SALE,DISCOUNT]"}]}]
	 */
	public List<BannersBean> banners;
	public List<FirstCategoriesBean> firstCategories;
	public List<RecommendCategoriesBean> recommendCategories;
	public List<ActivitiesBean> activities;
	public List<TopicBean> topics;
	public LiveDetailBean liveDetail;
	/**
	 * The five goods lists share one item type; the sample fills a different extra field for each
	 * one, such as endTime for flash sales, groupBuyingNum, giveCoin and coinDeductAmount.
	 */
	public List<MallGoodsBean> discountCommodities;
	public List<MallGoodsBean> flashSales;
	public List<MallGoodsBean> groupBuyingCommodities;
	public List<MallGoodsBean> giveCoinCommodities;
	public List<MallGoodsBean> hotCommodities;
	/**
	 * The same block type that the activity page payload uses.
	 */
	public List<DynamicComponentsBean> dynamicComponents;


	/**
	 * Banner with picture, type, type id and link; bannerTypeId is a String even though the sample
	 * value is numeric text.
	 */
	public static class BannersBean {
		/**
		 * bannerPicture : fweff
		 * bannerType : ACTIVITY
		 * bannerTypeId : 1
		 * linkUrl : www.hshrh
		 */

		public String bannerPicture;
		public String bannerType;
		public String bannerTypeId;
		public String linkUrl;
		public String commodityType;
		public String seriesName;
	}

	/**
	 * Top-level category with id and name only; unlike RecommendCategoriesBean it has no icon.
	 */
	public static class FirstCategoriesBean {
		public int categoryId;
		public String categoryName;
	}

	public static class RecommendCategoriesBean {
		/**
		 * categoryId : 1
		 * categoryName : 推荐名称
		 * categoryIcon : wf
		 */

		public int categoryId;
		public String categoryName;
		public String categoryIcon;

	}

	/**
	 * Activity banner; it has the same fields as GoodsDetailBean.ActivitiesBean but is a separate
	 * class.
	 */
	public static class ActivitiesBean {
		/**
		 * activityId : 1
		 * activityPicture : 活动海报
		 */

		public int activityId;
		public String activityPicture;


	}



	/**
	 * Total live count plus one featured live.
	 */
	public static class LiveDetailBean {
		/**
		 * liveNum : 4
		 * hotLive : {"liveId":1,"liveStatus":true,"groupId":"fwefew","livePicture":"ddd","liveTitle":"dfdfd","avatar":"dfss","nickname":"我滴滴"}
		 */

		public int liveNum;
		public HotLiveBean hotLive;


		public static class HotLiveBean {

			/**
			 * liveId : 1
			 * liveStatus : true
			 * groupId : fwefew
			 * livePicture : ddd
			 * liveTitle : dfdfd
			 * avatar : dfss
			 * nickname : 我滴滴
			 */

			public int liveId;
			/**
			 * liveStatus is a String here, while the same-named field in
			 * MainOtherPart1Bean.HotLivesBean is a boolean.
			 */
			public String liveStatus;
			public String groupId;
			public String livePicture;
			public String liveTitle;
			public String avatar;
			public String nickname;
			/**
			 * playUrl is not in the sample.
			 */
			public String playUrl;

		}
	}

}
