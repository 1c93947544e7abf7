/*
 * Plain data holder for the logged-in user: ids, login name, two type codes, face, the phone kept
 * in email, and a nested AgencyInfoBean with the agent's name and phone. Every member is a private
 * field with a getter and setter, and none checks its value.
 */
package com.dorvelia.paycat.entity;

/**
 * Logged-in user: data of the login reply, also kept as JSON in the "lzb" preferences.
 */
public class LoginEntity {

    /**
     * userid and user_login are both text, and nothing here ties one to the other.
     */
    private String userid;
    private String user_login;
    private String usergroup_type;
    /**
     * A separate field from usergroup_type; the two are not linked or checked against each other
     * here.
     */
    private String user_tyep;
    private String face;
    /**
     * holds the account's phone number
     */
    private String email;
    /**
     * Null when never set, so reading the agent's name or phone needs a null check on this object
     * first.
     */
    private AgencyInfoBean agencyInfo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUsergroup_type() {
        return usergroup_type;
    }

    public void setUsergroup_type(String usergroup_type) {
        this.usergroup_type = usergroup_type;
    }

    public String getUser_tyep() {
        return user_tyep;
    }

    public void setUser_tyep(String user_tyep) {
        this.user_tyep = user_tyep;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AgencyInfoBean getAgencyInfo() {
        return agencyInfo;
    }

    public void setAgencyInfo(AgencyInfoBean agencyInfo) {
        this.agencyInfo = agencyInfo;
    }

    /**
     * Agent's contact, prefilled in the order form.
     */
    public static class AgencyInfoBean {

        /**
         * Both agent fields are plain text, with no format check on the phone.
         */
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
