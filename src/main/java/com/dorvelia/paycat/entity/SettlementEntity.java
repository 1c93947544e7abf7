/*
 * Data holder for a checkout settlement in which every amount is a double and each comes as a pair
 * of a plain field and a _2 field: integrals, prototal, shifu, yufei, wallet_coupon, youhui, and
 * user_v with user_v2. The class only stores what its setters receive; no method totals, rounds or
 * cross-checks any of the values.
 */
package com.dorvelia.paycat.entity;

/**
 * In the sample below, prototal is 900, yufei 0 and shifu 900 while integrals is 11. So shifu
 * cannot be assumed to equal prototal + yufei − integrals. Take it as given.
 */
public class SettlementEntity {

    /**
     * integrals : 11 用户抵现积分
     * prototal : 900 订单金额
     * shifu : 900 实付金额
     * yufei : 0 运费
     */

    private double integrals;
    private double integrals_2;
    private double prototal;
    private double prototal_2;
    private double shifu;
    private double shifu_2;
    private double yufei;
    private double yufei_2;
    /**
     * wallet_coupon, youhui and user_v match the names and double type of the same fields in
     * OrderDetailsEntity, so values copy across getter to setter without conversion.
     */
    private double wallet_coupon;
    private double wallet_coupon_2;
    private double youhui;
    private double youhui_2;
    /**
     * The twin is user_v2, without the underscore of the other _2 fields, and its accessors
     * getUser_v2 and setUser_v2 keep that spelling.
     */
    private double user_v;
    private double user_v2;

    public double getIntegrals() {
        return integrals;
    }

    public void setIntegrals(double integrals) {
        this.integrals = integrals;
    }

    public double getIntegrals_2() {
        return integrals_2;
    }

    public void setIntegrals_2(double integrals_2) {
        this.integrals_2 = integrals_2;
    }

    public double getPrototal() {
        return prototal;
    }

    public void setPrototal(double prototal) {
        this.prototal = prototal;
    }

    public double getPrototal_2() {
        return prototal_2;
    }

    public void setPrototal_2(double prototal_2) {
        this.prototal_2 = prototal_2;
    }

    public double getShifu() {
        return shifu;
    }

    public void setShifu(double shifu) {
        this.shifu = shifu;
    }

    public double getShifu_2() {
        return shifu_2;
    }

    public void setShifu_2(double shifu_2) {
        this.shifu_2 = shifu_2;
    }

    public double getYufei() {
        return yufei;
    }

    public void setYufei(double yufei) {
        this.yufei = yufei;
    }

    public double getYufei_2() {
        return yufei_2;
    }

    public void setYufei_2(double yufei_2) {
        this.yufei_2 = yufei_2;
    }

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
}
