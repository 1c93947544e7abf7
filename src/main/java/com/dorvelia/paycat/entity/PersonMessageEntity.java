/*
 * Plain data holder for one user message: the time it was added, a title and the content, all text
 * with getters and setters.
 */
package com.dorvelia.paycat.entity;

/**
 * A message to the user.
 */
public class PersonMessageEntity {

    /**
     * add_time is text rather than a date type, so sorting or formatting it means parsing it
     * first.
     */
    private String add_time;
    private String n_title;
    private String n_content;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }
}
