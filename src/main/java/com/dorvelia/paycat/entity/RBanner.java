package com.dorvelia.paycat.entity;

/**
 * A banner item for RBannerView: the image URL. Built locally.
 */
public class RBanner {

    private String img;

    public RBanner(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
