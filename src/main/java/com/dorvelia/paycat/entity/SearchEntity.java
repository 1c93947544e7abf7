/*
 * Plain data holder for one search result: id, name, two price texts and an image path, each with
 * a getter and setter.
 */
package com.dorvelia.paycat.entity;

/**
 * A search result. product_prices is in $, price in RMB.
 */
public class SearchEntity {

    private String product_id;
    private String product;
    /**
     * The naming differs from ProductsListEntity, where price and price_2 hold the two prices.
     * Code that maps between the two types therefore must not match fields by name.
     */
    private String product_prices;
    private String price;
    /**
     * The image path is text with no check.
     */
    private String images_path;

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

    public String getProduct_prices() {
        return product_prices;
    }

    public void setProduct_prices(String product_prices) {
        this.product_prices = product_prices;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImages_path() {
        return images_path;
    }

    public void setImages_path(String images_path) {
        this.images_path = images_path;
    }
}
