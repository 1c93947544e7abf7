package com.dorvelia.paycat.entity;

/**
 * A local menu item: a title and a drawable id. Never parsed from JSON.
 */
public class MenuEntity {

    private String text;
    private int icon;

    public MenuEntity(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
