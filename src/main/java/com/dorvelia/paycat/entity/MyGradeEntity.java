/*
 * Plain data holder for the user's membership grade. It holds grade, consumption, upgrade and
 * discount as text, plus a list of InfoEntity rows, one per consumption record with order code,
 * time and total. Each member is a field with a getter and setter.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

/**
 * Membership grade and consumption history.
 */
public class MyGradeEntity {

    private String grade;
    /**
     * consumption, upgrade and discount are all kept as text, and no sums or comparisons are made
     * here.
     */
    private String consumption;
    private String upgrade;
    private String discount;
    /**
     * Null until set, so code that loops over the history has to handle null as well as an empty
     * list.
     */
    private List<InfoEntity> info;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public List<InfoEntity> getInfo() {
        return info;
    }

    public void setInfo(List<InfoEntity> info) {
        this.info = info;
    }

    /**
     * One row of the consumption history: order code, timestamp and total, all kept as text.
     */
    public static class InfoEntity {

        private String order_cn;
        private String timestamp;
        private String total;

        public String getOrder_cn() {
            return order_cn;
        }

        public void setOrder_cn(String order_cn) {
            this.order_cn = order_cn;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
