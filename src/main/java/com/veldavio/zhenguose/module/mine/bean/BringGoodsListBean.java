/*
 * Describes one shop with its commodities, and each commodity with its SKUs, through plain getters
 * and setters over private fields. Every type here implements Serializable and nests only
 * serializable types, so a whole shop can be serialized as long as its lists can be. Commodities
 * adds an isSelected flag, and both nested types define value equality, so lists of them compare
 * element by element.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BringGoodsListBean implements Serializable {

    private long shopId;
    private String shopName;
    private String shopType;
    private List<Commodities> commodities;

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopType() {
        return shopType;
    }

    public void setCommodities(List<Commodities> commodities) {
        this.commodities = commodities;
    }

    public List<Commodities> getCommodities() {
        return commodities;
    }

    public static class Commodities implements Serializable {

        private long commodityId;
        private String commodityPicture;
        private String commodityName;
        private List<Skus> skus;

        /**
         * Starts false and changes only through setSelected; equals and hashCode include it, so
         * toggling it changes how the object behaves in hash-based collections.
         */
        private boolean isSelected;

        public void setCommodityId(long commodityId) {
            this.commodityId = commodityId;
        }

        public long getCommodityId() {
            return commodityId;
        }

        public void setCommodityPicture(String commodityPicture) {
            this.commodityPicture = commodityPicture;
        }

        public String getCommodityPicture() {
            return commodityPicture;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setSkus(List<Skus> skus) {
            this.skus = skus;
        }

        public List<Skus> getSkus() {
            return skus;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Two commodities are equal only when id, picture, name, selection and SKU lists all
         * match; the SKU lists compare element by element through Skus.equals. For example, two
         * copies of commodity 7 stop being equal once one of them is selected.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Commodities that = (Commodities) o;
            return commodityId == that.commodityId && isSelected == that.isSelected && Objects.equals(commodityPicture, that.commodityPicture) && Objects.equals(commodityName, that.commodityName) && Objects.equals(skus, that.skus);
        }

        /**
         * Hashes the same five fields that equals compares; a commodity stored in a HashSet and
         * then selected gets a new hash and can no longer be found there until it is deselected.
         */
        @Override
        public int hashCode() {
            return Objects.hash(commodityId, commodityPicture, commodityName, isSelected, skus);
        }
    }

    public static class Skus implements Serializable {

        private long skuId;
        private String attributesCombination;
        /**
         * salePrice is a long here, while other beans hold prices as int, double or String.
         */
        private long salePrice;

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setAttributesCombination(String attributesCombination) {
            this.attributesCombination = attributesCombination;
        }

        public String getAttributesCombination() {
            return attributesCombination;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public long getSalePrice() {
            return salePrice;
        }

        /**
         * SKUs are equal when id, price and attribute text all match; Objects.equals is null-safe,
         * so two null attribute strings count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Skus skus = (Skus) o;
            return skuId == skus.skuId && salePrice == skus.salePrice && Objects.equals(attributesCombination, skus.attributesCombination);
        }

        @Override
        public int hashCode() {
            return Objects.hash(skuId, attributesCombination, salePrice);
        }
    }
}
