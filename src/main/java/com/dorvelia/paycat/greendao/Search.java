/*
 * Holds one search-history row as a nullable Long id plus its text. SearchDao builds it from
 * cursor columns and writes the generated id back after an insert.
 */
package com.dorvelia.paycat.greendao;

/**
 * One search-history row (greenDAO entity, table SEARCH).
 */
public class Search {

    private Long id;
    private String text;

    public Search() {
    }

    public Search(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
