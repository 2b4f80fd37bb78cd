/*
 * Describes one product: scalar fields such as sku, name, price_x, imagePath, rating text,
 * freight, address, size and color, plus nested lists of images, sale attributes and batch stock.
 * CommendAdapter and OverflowAdapter read name, price_x and imagePath, and CommendAdapter also
 * reads good. JdSkuTongleiBean groups sale values under a saleName, and each value lists the
 * skuIds it applies to.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class GoodsBean {

    private int sku;
    private String name;
    private String price_x;
    private String imagePath;
    private String good;
    private String freight;
    private String addr;
    private String size;
    private String color;
    private int num;
    private List<ImgListBean> img_list;
    private List<JdSkuTongleiBean> jd_sku_tonglei;
    private List<BatgetBean> batget;

    public int getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getPrice_x() {
        return price_x;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getGood() {
        return good;
    }

    public String getFreight() {
        return freight;
    }

    public String getAddr() {
        return addr;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public int getNum() {
        return num;
    }

    /**
     * The only setter on the top-level bean, so num is the one field callers change after loading.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public List<JdSkuTongleiBean> getJd_sku_tonglei() {
        return jd_sku_tonglei;
    }

    public List<BatgetBean> getBatget() {
        return batget;
    }

    public static class JdSkuTongleiBean {

        private String saleName;
        private List<SaleAttrListBean> saleAttrList;

        public String getSaleName() {
            return saleName;
        }

        public List<SaleAttrListBean> getSaleAttrList() {
            return saleAttrList;
        }

        public static class SaleAttrListBean {

            private String saleValue;
            private List<Integer> skuIds;
            /**
             * Public mutable flags stored beside the read-only saleValue and skuIds; they have no
             * accessors and are set directly.
             */
            public boolean clickable;
            public boolean clicked;

            public String getSaleValue() {
                return saleValue;
            }

            public List<Integer> getSkuIds() {
                return skuIds;
            }
        }
    }

    public static class BatgetBean {

        private int remainNum;

        public int getRemainNum() {
            return remainNum;
        }
    }
}
