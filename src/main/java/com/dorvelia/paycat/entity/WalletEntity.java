/*
 * Plain data holder for one wallet record: type, name, amount and timestamp, all text with getters
 * and setters.
 */
package com.dorvelia.paycat.entity;

/**
 * A wallet record. type "cost" is a purchase deduction.
 */
public class WalletEntity {

    /**
     * Compared as text, so the deduction check must match "cost" exactly, case included; any other
     * value is not a deduction by that rule.
     */
    private String type;
    private String name;
    private String amount;
    private String timestamp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
