/*
 * Plain data holder for one credit history row: reason, time text, an int status and amount text,
 * each with a getter and setter.
 */
package com.dorvelia.paycat.entity;

/**
 * A credit history row. status 1 is income, anything else an expense.
 */
public class CreditDetailEntity {

    private String reason;
    private String times;
    /**
     * Defaults to 0 when unset, so a row without a status counts as an expense under the rule
     * above.
     */
    private int status;
    /**
     * The amount is kept as text and is not parsed here.
     */
    private String amount;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
