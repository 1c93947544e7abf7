/*
 * Holds two integer point balances, myIntegral and pbpIntegral, each reading 0 until set; nothing
 * here relates or validates them.
 */
package com.dorvelia.paycat.entity;

public class CreditEntity {

    /**
     * myIntegral : 970
     * pbpIntegral : 0
     */

    private int myIntegral;
    private int pbpIntegral;

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public int getPbpIntegral() {
        return pbpIntegral;
    }

    public void setPbpIntegral(int pbpIntegral) {
        this.pbpIntegral = pbpIntegral;
    }
}
