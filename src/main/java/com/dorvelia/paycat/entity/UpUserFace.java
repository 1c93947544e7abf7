/*
 * Holds a single imgface string, a path in the sample, which stays null until setImgface runs.
 */
package com.dorvelia.paycat.entity;

public class UpUserFace {

    /**
     * imgface : /20180413/5aced54bb2050.png
     */

    private String imgface;

    public String getImgface() {
        return imgface;
    }

    public void setImgface(String imgface) {
        this.imgface = imgface;
    }
}
