package com.dorvelia.paycat.entity;

/**
 * One of the user's reviews: the reviewed line with the time it was posted.
 */
public class MyEvaluateEntity extends EvaluateEntity {

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
