package com.dorvelia.paycat.entity;

/**
 * A hot-sale image on the home page.
 */
public class HomeHotEntity {

    private String img;
    private String product_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
