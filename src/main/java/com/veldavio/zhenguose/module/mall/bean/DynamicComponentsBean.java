/*
 * One configurable page block: componentType, a list of link entries, a list of goods, hotspot
 * settings and a picture. It has only public fields and no logic.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class DynamicComponentsBean {
	/**
	 * componentType : COMMODITY_TAG
	 * links : [{"linkType":"GOODS","linkTypeId":1,"linkPicture":"sgsdvs"}]
	 * commodities : [{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1}]
	 */

	public String componentType;
	public List<LinksBean> links;
	public List<MallGoodsBean> commodities;
	/**
	 * The hotspot fields and picture are not in the sample above.
	 */
	public String multiHospotStatus;
	public int hotspotNum;
	public String hotspotRatio;
	public String picture;

	/**
	 * One link entry; the sample sets only linkType, linkTypeId and linkPicture, and commodityType
	 * and seriesName sit beside them.
	 */
	public static class LinksBean {
		/**
		 * linkType : GOODS
		 * linkTypeId : 1
		 * linkPicture : sgsdvs
		 */
		public String commodityType;
		public String linkType;
		public int linkTypeId;
		public String linkPicture;
		public String seriesName;

	}


}
