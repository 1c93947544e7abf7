/*
 * Data holder for an order-confirmation payload: two flags, an integer prointegral, and a nested
 * ProfileEntity holding address, phone, profile_id and user_login strings. Callers read the
 * top-level values and then reach into getProfile() for the nested fields; nothing here builds,
 * fills or validates the nested object.
 */
package com.dorvelia.paycat.entity;

public class ConfirmOrderEntity {

    /**
     * Held as a String, unlike the int is_profile, so tests on it need string equality rather than
     * a numeric comparison.
     */
    private String is_direct_sell;
    private int is_profile;
    /**
     * Null until setProfile runs, and is_profile is never checked against it, so a call such as
     * getProfile().getB_phone() needs a null guard first.
     */
    private ProfileEntity profile;
    private int prointegral;

    public String getIs_direct_sell() {
        return is_direct_sell;
    }

    public void setIs_direct_sell(String is_direct_sell) {
        this.is_direct_sell = is_direct_sell;
    }

    public int getIs_profile() {
        return is_profile;
    }

    public void setIs_profile(int is_profile) {
        this.is_profile = is_profile;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public int getProintegral() {
        return prointegral;
    }

    public void setProintegral(int prointegral) {
        this.prointegral = prointegral;
    }

    public static class ProfileEntity {
        private String b_address;
        private String b_phone;
        private String profile_id;
        private String user_login;

        public String getB_address() {
            return b_address;
        }

        public void setB_address(String b_address) {
            this.b_address = b_address;
        }

        public String getB_phone() {
            return b_phone;
        }

        public void setB_phone(String b_phone) {
            this.b_phone = b_phone;
        }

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
    }
}
