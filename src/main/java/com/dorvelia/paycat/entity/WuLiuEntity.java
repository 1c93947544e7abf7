/*
 * Holds an order_inv_id, a tracking_number and the wuliu entries, all as plain Strings that stay
 * null until set.
 */
package com.dorvelia.paycat.entity;

public class WuLiuEntity {

    /**
     * order_inv_id : 20180410163213_020505
     * tracking_number : 12321321321
     * wuliu : [{"context":"测试英文","time":"2018-04-09 09:06:11"},{"context":"测试中文","time":"2018-04-09 09:06:11"}]
     */

    private String order_inv_id;
    private String tracking_number;
    /**
     * Typed as String although the sample shows an array of context and time objects, so any
     * caller needing individual entries has to parse this text itself.
     */
    private String wuliu;

    public String getOrder_inv_id() {
        return order_inv_id;
    }

    public void setOrder_inv_id(String order_inv_id) {
        this.order_inv_id = order_inv_id;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public String getWuliu() {
        return wuliu;
    }

    public void setWuliu(String wuliu) {
        this.wuliu = wuliu;
    }
}
