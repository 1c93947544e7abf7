package com.dorvelia.paycat.entity;

import java.util.List;

/**
 * A home category section with its products.
 */
public class HomeEntity {

    private String category_id;
    private String catname;
    private List<CatinfoEntity> catinfo;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public List<CatinfoEntity> getCatinfo() {
        return catinfo;
    }

    public void setCatinfo(List<CatinfoEntity> catinfo) {
        this.catinfo = catinfo;
    }

    public static class CatinfoEntity {

        private String product_id;
        private String product;
        private String price;
        private String price_2;
        private String img;
        private String amount;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_2() {
            return price_2;
        }

        public void setPrice_2(String price_2) {
            this.price_2 = price_2;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
