/*
 * Response for the shop owner's page. It holds shop info with avatar, guarantee deposit, purchase
 * and shipment counts and amounts, and status, plus a list of income detail entries.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class ShopMyBean {
    public ShopInfoBean shopInfo;
    public List<IncomeDetailsBean> incomeDetails;

    public static class ShopInfoBean {
        public String accountRole;
        public String avatar;
        public int guaranteeDeposit;
        public String nickname;
        public int purchaseAmount;
        public int purchaseNum;
        public int shipmentAmount;
        public int shipmentNum;
        public String shopIcon;
        public String shopName;
        public String shopStatus;
    }
}
