/*
 * Pairs a rank string with a list of EvaluateEntity records named pingjiainfo.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

public class EvaluateList {

    /**
     * Package-private, so same-package code can reach these fields without the accessors.
     */
    String rank;
    List<EvaluateEntity> pingjiainfo;

    public List<EvaluateEntity> getPingjiainfo() {
        return pingjiainfo;
    }

    public void setPingjiainfo(List<EvaluateEntity> pingjiainfo) {
        this.pingjiainfo = pingjiainfo;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPingjiainfo.
     */
    public EvaluateList(List<EvaluateEntity> evaluateEntities, String rank) {
        this.pingjiainfo = evaluateEntities;
        this.rank = rank;
    }
    /**
     * Needed explicitly because declaring the two-argument constructor removes Java's implicit
     * no-argument one; both fields stay null.
     */
    public EvaluateList() {
    }
}
