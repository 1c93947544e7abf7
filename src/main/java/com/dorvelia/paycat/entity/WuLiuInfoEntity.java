/*
 * Plain data holder for one delivery mode: shipping and delivery text plus the fee in two
 * currencies, each with a getter and setter.
 */
package com.dorvelia.paycat.entity;

/**
 * Delivery-mode info. yunfei is in $, yunfei_2 in RMB.
 */
public class WuLiuInfoEntity {

    private String shipping;
    private String delivery;
    /**
     * Both fee fields are text and are set separately; nothing here converts one into the other or
     * keeps them consistent.
     */
    private String yunfei;
    private String yunfei_2;

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getYunfei_2() {
        return yunfei_2;
    }

    public void setYunfei_2(String yunfei_2) {
        this.yunfei_2 = yunfei_2;
    }
}
