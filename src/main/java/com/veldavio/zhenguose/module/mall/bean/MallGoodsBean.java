/*
 * A goods item shared by the mall lists. getActivityAttributes maps codes in activityAttributes to
 * tag labels, and getActivityBg maps the same codes to drawable ids. Both skip the same unknown
 * codes, so matching positions line up. Only getActivityAttributes inserts the "NEW" code, so it
 * must run first for getActivityBg to include the new-item tag.
 */
package com.veldavio.zhenguose.module.mall.bean;

import com.veldavio.zhenguose.R;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsBean {

	/**
	 * commodityId : 1
	 * commodityPicture : sdg
	 * salePrice : 14
	 * originalName : asdadss
	 * saleNum : 1
	 * activityAttributes : [IN_SALE,DISCOUNT]
	 * groupBuyingPrice : 1
	 * endTime : 2019-09-25 12:00:16
	 * coinDeductAmount : 3
	 */

	public int commodityId;
	public int shopId;
	public String commodityPicture;
	public String shopName;
	public String shopType;
	public String commodityName;
	public int salePrice;

	public int saleNum;
	public List<String> activityAttributes;
	public String groupBuyingPrice;
	public String flashSalePrice;
	public String giveCoin;
	public String endTime;
	public int groupBuyingNum;
	public String coinDeductAmount;
	public boolean liveStatus;
	public boolean newStatus;
	public double praiseRate;
	public int collectNum;
	public int fansNum;
	public int stockNum;
	public String groupMembers;
	public String commodityType;
	public int remainStock;


	/**
	 * Changes the field itself: it creates an empty list when the field is null, and when
	 * newStatus is set it puts "NEW" at the front once, so repeat calls add no duplicate. For
	 * example, ["IN_SALE","FOO"] with newStatus becomes ["NEW","IN_SALE","FOO"] and returns the
	 * new-item and in-sale labels; FOO is dropped.
	 */
	public List<String> getActivityAttributes() {
		if (activityAttributes == null) {
			activityAttributes = new ArrayList<>();
		}
		if (newStatus && !activityAttributes.contains("NEW")) {
			activityAttributes.add(0, "NEW");
		}

		List<String> attributes = new ArrayList<>();
		for (String s : activityAttributes) {
			// Appending "" keeps a null element from throwing in the switch; that element then
			// matches no case and is skipped.
			switch (s + "") {
				case "WAIT_SALE":
					attributes.add("待秒杀");
					break;
				case "IN_SALE":
					attributes.add("秒杀中");
					break;
				case "REWARD_COIN":
					attributes.add("赠币");
					break;
				case "GROUP_BUYING":
					attributes.add("团购");
					break;
				case "DISCOUNT":
					attributes.add("折扣");
					break;
				case "NEW":
					attributes.add("新品");
					break;
			}
		}
		return attributes;
	}

	/**
	 * Returns null, not an empty list, when the field was never set. Otherwise it uses the same
	 * cases as the labels, so index i in both lists refers to the same tag.
	 */
	public List<Integer> getActivityBg() {
		if (activityAttributes == null) {
			return null;
		}
		List<Integer> attributes = new ArrayList<>();
		for (String s : activityAttributes) {
			switch (s + "") {
				case "WAIT_SALE":
					attributes.add(R.drawable.goods_tag_dms);
					break;
				case "IN_SALE":
					attributes.add(R.drawable.goods_tag_ms);
					break;
				case "REWARD_COIN":
					attributes.add(R.drawable.goods_tag_zb);
					break;
				case "GROUP_BUYING":
					attributes.add(R.drawable.goods_tag_tg);
					break;
				case "DISCOUNT":
					attributes.add(R.drawable.goods_tag_zk);
					break;
				case "NEW":
					attributes.add(R.drawable.goods_tag_new);
					break;
			}
		}
		return attributes;
	}
}
