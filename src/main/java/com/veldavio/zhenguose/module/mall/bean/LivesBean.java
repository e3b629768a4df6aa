package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

/**
 * Live stream summary. liveStatus is a string here but a boolean in HotLivesBean.
 */
public class LivesBean {

	/**
	 * liveId : 9
	 * avatar : dggdfs
	 * nickname : dsgeeg
	 * coverUrl : 1321312312
	 * liveTitle : fwv
	 * playUrl : http://play.programs.tv/vr/test/vr_config.xml
	 * groupId : 123web
	 * liveStatus : true
	 * commodities : [{"commodityId":1,"commodityPicture":"sgefg","commodityType":"GOODS"}]
	 */

	public int liveId;
	public String liveStatus;
	public String avatar;
	public String nickname;
	public String coverUrl;
	public String liveTitle;
	public String playUrl;
	/**
	 * Chat group id of the live room.
	 */
	public String groupId;
	public String rtmpUrl;
	public List<CommoditiesBean> commodities;

	public static class CommoditiesBean {
		/**
		 * commodityId : 1
		 * commodityPicture : sgefg
		 * commodityType : GOODS
		 */

		public int commodityId;
		public String commodityPicture;
		public String commodityType;
	}
}
