/*
 * Request body for reviewing one purchased commodity. It holds the order line, the commodity, the
 * review text, the pictures as one string and a rating level such as GOOD.
 */
package com.veldavio.zhenguose.data.protocal;

public class OrderJudgeReq {
    /**
     * orderDetailId : 2018
     * commodityId : 1
     * commentContent : good good good
     * commentPictures :
     * commentLevel : GOOD
     */

    public int orderDetailId;
    public int commodityId;
    public String commentContent;
    public String commentPictures;
    public String commentLevel;

    public OrderJudgeReq(int orderDetailId, int commodityId, String commentContent, String commentPictures, String commentLevel) {
        this.orderDetailId = orderDetailId;
        this.commodityId = commodityId;
        this.commentContent = commentContent;
        this.commentPictures = commentPictures;
        this.commentLevel = commentLevel;
    }
}
