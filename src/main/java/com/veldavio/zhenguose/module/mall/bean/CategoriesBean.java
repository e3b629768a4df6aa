/*
 * A category node with id, name, icon and children of the same type, so the tree nests as deep as
 * the data does.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class CategoriesBean {
	/**
	 * categoryId : 1
	 * categoryName : 首页名称
	 * categoryIcon : sfqeeqw
	 * subCategories : [{"categoryId":1,"categoryName":"分区名称","categoryIcon":"dfd"}]
	 */
	public int categoryId;
	public String categoryName;
	public String categoryIcon;
	public List<CategoriesBean> subCategories;

}
