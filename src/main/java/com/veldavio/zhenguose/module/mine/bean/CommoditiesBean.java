/*
 * One commodity line with ids and quantity held as doubles, a name, a goods type string and an
 * end-of-list flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class CommoditiesBean {
    public double commodityId; //商品id
    public double commodityQty; //商品数量
    public double skuId; //规格id
    public String commodityName; //商品名字
    public boolean isLast;//最后一条
    public String goodsType; //: "NORMAL"  //普通商品、PREORDER-预定商品、REVIEW_CHECK-规格审核
// "CROWDFUNDING/PRESALE/时预售、GROUP/拼团、BOOST/拉新、SPIKE/秒杀、MARKET/特卖、TOGETHER/合伙人、MEMBER/会员商品"
    public CommoditiesBean() {

    }

    /**
     * Sets all six fields; the empty constructor leaves the numbers at 0, the flag false and the
     * strings null.
     */
    public CommoditiesBean(double commodityId, double commodityQty, double skuId, String commodityName, boolean isLast, String goodsType) {
        this.commodityId = commodityId;
        this.commodityQty = commodityQty;
        this.skuId = skuId;
        this.commodityName = commodityName;
        this.isLast = isLast;
        this.goodsType = goodsType;
    }
}
