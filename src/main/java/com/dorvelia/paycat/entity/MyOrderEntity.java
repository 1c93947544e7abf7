/*
 * Plain data holder for one order in the list: ids, an int status, paired totals and shipping
 * costs, integral and payment text, and its product lines. The lines are GoodsEntity objects,
 * which take all their fields from AddOrderEntity. Each member is a field with a getter and
 * setter.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

/**
 * An order in the order list. Amounts in $, the _2 twins in RMB.
 */
public class MyOrderEntity {

    /**
     * orderid and order_code are separate text fields, and neither is derived from the other here.
     */
    private String orderid;
    private String order_code;
    /**
     * As an int it defaults to 0 when unset, and this class gives no meaning to its values.
     */
    private int status;
    private String total;
    /**
     * Each amount and its _2 twin are set independently, so nothing here keeps the pair
     * consistent.
     */
    private String total_2;
    private String shipping_cost;
    private String shipping_cost_2;
    /**
     * integral and payment are text with no format check.
     */
    private String integral;
    private String payment;
    /**
     * Null until set, so code that walks the order's lines must check for null before looping.
     */
    private List<GoodsEntity> goods;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_2() {
        return total_2;
    }

    public void setTotal_2(String total_2) {
        this.total_2 = total_2;
    }

    public String getShipping_cost() {
        return shipping_cost;
    }

    public void setShipping_cost(String shipping_cost) {
        this.shipping_cost = shipping_cost;
    }

    public String getShipping_cost_2() {
        return shipping_cost_2;
    }

    public void setShipping_cost_2(String shipping_cost_2) {
        this.shipping_cost_2 = shipping_cost_2;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    /**
     * A product line of the order: the same fields as a line of the order being confirmed.
     */
    public static class GoodsEntity extends AddOrderEntity {
    }
}
