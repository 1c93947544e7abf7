/*
 * Plain data holder for a card value, a profile_id and two images, each image kept as both a
 * profile_imgN field and a profile_imgN_url field. Every field is a String that stays null until
 * its setter runs, and no method derives one field from another.
 */
package com.dorvelia.paycat.entity;

public class CardShowEntity {

    private String card;
    private String profile_id;
    private String profile_img1;
    private String profile_img2;
    /**
     * The _url fields are stored apart from profile_img1 and profile_img2; setting one never
     * updates the other, so a caller that reads both has to fill both.
     */
    private String profile_img1_url;
    private String profile_img2_url;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getProfile_img1() {
        return profile_img1;
    }

    public void setProfile_img1(String profile_img1) {
        this.profile_img1 = profile_img1;
    }

    public String getProfile_img2() {
        return profile_img2;
    }

    public void setProfile_img2(String profile_img2) {
        this.profile_img2 = profile_img2;
    }

    public String getProfile_img1_url() {
        return profile_img1_url;
    }

    public void setProfile_img1_url(String profile_img1_url) {
        this.profile_img1_url = profile_img1_url;
    }

    public String getProfile_img2_url() {
        return profile_img2_url;
    }

    public void setProfile_img2_url(String profile_img2_url) {
        this.profile_img2_url = profile_img2_url;
    }
}
