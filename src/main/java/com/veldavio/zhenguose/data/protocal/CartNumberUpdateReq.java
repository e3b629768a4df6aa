/*
 * Request body that sets the quantity of one cart entry, chosen by cartId, to commodityQty.
 */
package com.veldavio.zhenguose.data.protocal;

public class CartNumberUpdateReq {
    /**
     * cartId : 4
     * commodityQty : 1
     */

    public int cartId;
    public int commodityQty;

    public CartNumberUpdateReq(int cartId, int commodityQty) {
        this.cartId = cartId;
        this.commodityQty = commodityQty;
    }
}
