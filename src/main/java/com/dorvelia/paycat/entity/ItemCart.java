/*
 * Holds one checked flag that starts false; changeCheck inverts it, so two calls restore the
 * original state.
 */
package com.dorvelia.paycat.entity;

public class ItemCart {
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void changeCheck() {
        isCheck = !isCheck;
    }
}
