package com.dorvelia.paycat.entity;

import java.util.List;

/**
 * A home category section with its products.
 */
public class HomeEntity {

    private String category_id;
    private String catname;
    private List<CatinfoEntity> catinfo;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public List<CatinfoEntity> getCatinfo() {
        return catinfo;
    }

    public void setCatinfo(List<CatinfoEntity> catinfo) {
        this.catinfo = catinfo;
    }

    /**
     * A product of the section: the same row as the product lists.
     */
    public static class CatinfoEntity extends ProductsListEntity {
    }
}
