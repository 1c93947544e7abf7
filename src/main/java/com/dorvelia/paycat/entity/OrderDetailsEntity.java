/*
 * Data holder for one order's details: identifiers, recipient contact and address, money amounts,
 * a status int, time, payment text, notes and a list of ProductarrEntity line items. Several
 * amounts come as pairs of a plain field and a _2 field, and the pairs differ in type: subtotal,
 * freight and total are Strings with double twins, while integral, wallet_coupon, youhui and
 * user_v are doubles on both sides. No method computes or checks one amount from the others; each
 * value is only what was last set.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

public class OrderDetailsEntity {

    /**
     * order_id : 订单ID
     * order_inv_id : 订单编号
     * username : 收货人
     * phone : 收货人电话
     * address : 配送地址
     * subtotal : 小计
     * integral : 积分抵现
     * freight : 运费
     * total : 总金额
     * strtus : 订单状态
     * times : 下单时间
     * payment : 支付方式：微信支付、银联支付、积分折现
     * youhui : 优惠券
     * user_v : 会员优目折现
     * notes : 填写信息
     */

    private String order_id;
    private String order_inv_id;
    private String username;
    private String phone;
    private String address;
    /**
     * subtotal is a String and subtotal_2 a double; code doing arithmetic should read the double
     * rather than parse the text.
     */
    private String subtotal;
    /**
     * Unset double fields read as 0.0, so an amount that was never set cannot be told apart from a
     * real zero.
     */
    private double subtotal_2;
    private double wallet_coupon;
    private double wallet_coupon_2;
    private double integral;
    private double integral_2;
    /**
     * Same split as subtotal: freight is text and freight_2 the double to use in calculations.
     */
    private String freight;
    private double freight_2;
    /**
     * total is text and total_2 its double twin; nothing here checks that total_2 matches the sum
     * of the other amounts.
     */
    private String total;
    private double total_2;
    /**
     * The spelling strtus carries into getStrtus and setStrtus, and this class defines no
     * constants for its values.
     */
    private int strtus;
    private String times;
    private String payment;
    private double youhui;
    private double youhui_2;
    /**
     * The twin is named user_v2, without the underscore the other _2 fields use, so code matching
     * fields by name must use this exact spelling.
     */
    private double user_v;
    private double user_v2;
    private String notes;
    /**
     * Null until setProductarr runs; the getter returns the stored list itself, so changes made
     * through it alter this order's items.
     */
    private List<ProductarrEntity> productarr;

    public double getWallet_coupon() {
        return wallet_coupon;
    }

    public void setWallet_coupon(double wallet_coupon) {
        this.wallet_coupon = wallet_coupon;
    }

    public double getWallet_coupon_2() {
        return wallet_coupon_2;
    }

    public void setWallet_coupon_2(double wallet_coupon_2) {
        this.wallet_coupon_2 = wallet_coupon_2;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_inv_id() {
        return order_inv_id;
    }

    public void setOrder_inv_id(String order_inv_id) {
        this.order_inv_id = order_inv_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public double getSubtotal_2() {
        return subtotal_2;
    }

    public void setSubtotal_2(double subtotal_2) {
        this.subtotal_2 = subtotal_2;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getIntegral_2() {
        return integral_2;
    }

    public void setIntegral_2(double integral_2) {
        this.integral_2 = integral_2;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getFreight_2() {
        return freight_2;
    }

    public void setFreight_2(double freight_2) {
        this.freight_2 = freight_2;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public double getTotal_2() {
        return total_2;
    }

    public void setTotal_2(double total_2) {
        this.total_2 = total_2;
    }

    public int getStrtus() {
        return strtus;
    }

    public void setStrtus(int strtus) {
        this.strtus = strtus;
    }

    public List<ProductarrEntity> getProductarr() {
        return productarr;
    }

    public void setProductarr(List<ProductarrEntity> productarr) {
        this.productarr = productarr;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getYouhui() {
        return youhui;
    }

    public void setYouhui(double youhui) {
        this.youhui = youhui;
    }

    public double getYouhui_2() {
        return youhui_2;
    }

    public void setYouhui_2(double youhui_2) {
        this.youhui_2 = youhui_2;
    }

    public double getUser_v() {
        return user_v;
    }

    public void setUser_v(double user_v) {
        this.user_v = user_v;
    }

    public double getUser_v2() {
        return user_v2;
    }

    public void setUser_v2(double user_v2) {
        this.user_v2 = user_v2;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * In the sample below, price is display text such as ¥ 100 and amount carries a label prefix
     * before the count. Use price_2 for the number, and strip the label before parsing amount.
     */
    public static class ProductarrEntity {
        /**
         * product : 好好爱家
         * price : ¥ 100
         * amount :  数量：1
         */

        private String product;
        private String product_id;
        private String img;
        private String price;
        /**
         * A double here, while price_2 in CreditMallEntity.IntegralmallEntity and
         * ProductsProparameterEntity is an int, so copying between them needs a cast or
         * conversion.
         */
        private double price_2;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getPrice_2() {
            return price_2;
        }

        public void setPrice_2(double price_2) {
            this.price_2 = price_2;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
