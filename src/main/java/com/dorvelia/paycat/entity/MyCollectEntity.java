/*
 * Plain data holder for one collected product: row id, product id, name, image and two prices,
 * each a text field with a getter and setter.
 */
package com.dorvelia.paycat.entity;

/**
 * A collected product. item_id is the collection row id.
 */
public class MyCollectEntity {

    /**
     * Kept apart from product_id because the collection row id and the product id are different
     * values.
     */
    private String item_id;
    private String product_id;
    private String product;
    private String img;
    private String price;
    /**
     * price and price_2 are two separate price texts, and this class does no conversion between
     * them.
     */
    private String price_2;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
