/*
 * Plain data holder for one cart line: row id, product id, name, image path, two prices and amount
 * as text, with the check flag inherited from ItemCart. Each field has only a getter and setter,
 * so any selection logic sits in ItemCart or its callers.
 */
package com.dorvelia.paycat.entity;

/**
 * A cart line. The check flag comes from ItemCart. product_prices is in $,
 * price in RMB.
 */
public class ShoppingCarEntity extends ItemCart {

    /**
     * item_id names the cart row and differs from product_id, which names the product the row
     * holds.
     */
    private String item_id;
    private String product_id;
    private String product;
    private String images_path;
    /**
     * Named the same way as in SearchEntity, and nothing here keeps the two prices in step.
     */
    private String product_prices;
    private String price;
    /**
     * The amount is text and is not parsed here.
     */
    private String amount;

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

    public String getImages_path() {
        return images_path;
    }

    public void setImages_path(String images_path) {
        this.images_path = images_path;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
