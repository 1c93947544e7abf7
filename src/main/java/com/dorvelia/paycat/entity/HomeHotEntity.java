package com.dorvelia.paycat.entity;

/**
 * A hot-sale image on the home page, with the product it opens.
 */
public class HomeHotEntity extends HomeBannerEntity {
}
