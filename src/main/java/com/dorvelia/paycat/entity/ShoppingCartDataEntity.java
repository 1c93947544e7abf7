/*
 * Plain data holder for cart totals: two totals and a weight, all text, each with a getter and
 * setter.
 */
package com.dorvelia.paycat.entity;

/**
 * Cart totals: total in $, total_2 in RMB, weight in kg.
 */
public class ShoppingCartDataEntity {

    private String total;
    private String total_2;
    /**
     * The units appear only in the comment above; the text carries none and is not parsed here.
     */
    private String weight;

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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
