/*
 * Plain data holder for a newly created order: its id and total, both text, each with a getter and
 * setter.
 */
package com.dorvelia.paycat.entity;

/**
 * The order just created (xiadan data1).
 */
public class OrderPayEntity {

    private String orderid;
    /**
     * Kept as text, so any arithmetic on the total needs parsing first.
     */
    private String total;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
