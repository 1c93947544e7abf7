package com.dorvelia.paycat.entity;

/**
 * One product line of an order being reviewed. message is the user's text; the
 * line is posted back inside EvaluateList.
 */
public class EvaluateEntity {

    private String product_id;
    private String product;
    private String img;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
