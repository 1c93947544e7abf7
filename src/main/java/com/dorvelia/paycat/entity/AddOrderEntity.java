/*
 * Plain data holder for one line of the order being confirmed. Every field is a String, including
 * the prices and amount, so callers must parse them before doing any arithmetic.
 */
package com.dorvelia.paycat.entity;

/**
 * A line of the order being confirmed (addorder data list).
 * price is in $, price_2 in RMB.
 */
public class AddOrderEntity {

    private String product;
    /**
     * Kept as text, so a value such as "12.50" keeps its exact form for display.
     */
    private String price;
    private String price_2;
    private String amount;
    private String img;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
