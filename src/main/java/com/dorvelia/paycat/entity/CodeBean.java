package com.dorvelia.paycat.entity;

/**
 * Reply of the SMS code requests.
 */
public class CodeBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
