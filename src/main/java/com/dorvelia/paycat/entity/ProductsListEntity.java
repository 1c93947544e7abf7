/*
 * Plain data holder for one product in a list: id, name, two current prices, two original sale
 * prices, image and amount, all as text. HomeEntity.CatinfoEntity extends it with no changes, so
 * home sections reuse the same fields.
 */
package com.dorvelia.paycat.entity;

/**
 * A product in the product lists. sale and sale_price are the original prices
 * of a flash-sale item ($ and RMB).
 */
public class ProductsListEntity {

    private String product_id;
    private String product;
    /**
     * price and price_2 are the current prices. sale and sale_price are separate fields, and
     * nothing here checks which value is lower.
     */
    private String price;
    private String price_2;
    private String sale;
    private String sale_price;
    private String img;
    /**
     * The amount is text; the class gives it no meaning and does not parse it.
     */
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

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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
