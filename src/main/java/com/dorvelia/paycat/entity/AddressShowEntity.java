/*
 * Plain data holder for one address shown for editing, with the address split into province, city,
 * street text and zipcode, plus an int status. Every member is a field with a getter and setter,
 * and no value is checked.
 */
package com.dorvelia.paycat.entity;

/**
 * One address for editing. status 1 means the ID card info is filled.
 */
public class AddressShowEntity {

    private String consignee;
    private String phone;
    /**
     * Province, city, address and zipcode are separate text fields, unlike the single b_address of
     * AddressEntity.
     */
    private String province;
    private String city;
    private String address;
    private String zipcode;
    /**
     * As an int it reads 0 when never set, so a test for 1 treats an unset status as not filled.
     */
    private int status;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
