/*
 * Plain data holder for one saved delivery address: four text fields, each with a getter and
 * setter. Nothing is checked, so any field may be null until it is set.
 */
package com.dorvelia.paycat.entity;

/**
 * A delivery address (profile) in the address list.
 */
public class AddressEntity {

    /**
     * Names this address profile and is kept as text, like the other three fields.
     */
    private String profile_id;
    private String user_login;
    private String b_phone;
    /**
     * The whole address is one text value here, whereas AddressShowEntity splits it into province,
     * city, street text and zipcode.
     */
    private String b_address;

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getB_phone() {
        return b_phone;
    }

    public void setB_phone(String b_phone) {
        this.b_phone = b_phone;
    }

    public String getB_address() {
        return b_address;
    }

    public void setB_address(String b_address) {
        this.b_address = b_address;
    }
}
