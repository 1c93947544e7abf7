/*
 * Plain data holder for one product category: the id and name as text, plus two int icon ids set
 * in code.
 */
package com.dorvelia.paycat.entity;

/**
 * A product category. icon and icon2 are local drawable ids, not from the server.
 */
public class ProductsEntity {

    private String category_id;
    private String categoryname;
    /**
     * Both icon fields default to 0 until set, and 0 is never a valid resource id on Android.
     */
    private int icon;
    private int icon2;

    public ProductsEntity() {
    }

    /**
     * Sets only the name, leaving category_id null and both icons at 0.
     */
    public ProductsEntity(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon2() {
        return icon2;
    }

    public void setIcon2(int icon2) {
        this.icon2 = icon2;
    }
}
