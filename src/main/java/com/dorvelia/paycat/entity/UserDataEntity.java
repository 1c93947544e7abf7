/*
 * Plain data holder for the user's profile: nickname, gender and email, all text with getters and
 * setters.
 */
package com.dorvelia.paycat.entity;

/**
 * Profile data. email holds the phone number.
 */
public class UserDataEntity {

    private String nickname;
    /**
     * Gender is free text, and this class checks it against no set of allowed values.
     */
    private String gender;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
