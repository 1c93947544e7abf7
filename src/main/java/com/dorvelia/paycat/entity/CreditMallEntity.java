/*
 * Data holder for a points-mall listing: the user's myIntegral balance plus a list of
 * IntegralmallEntity items, each with product text, an id, an image, an amount and three price
 * fields. A caller reads the balance and iterates getIntegralmall() over the items; no method here
 * filters, sorts or compares them.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

public class CreditMallEntity {

    /**
     * myIntegral : 970
     */

    private int myIntegral;
    /**
     * Capitalised field name, exposed through getIntegralmall and setIntegralmall; the list stays
     * null until set, so iterate it only after a null check.
     */
    private List<IntegralmallEntity> Integralmall;

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public List<IntegralmallEntity> getIntegralmall() {
        return Integralmall;
    }

    public void setIntegralmall(List<IntegralmallEntity> Integralmall) {
        this.Integralmall = Integralmall;
    }

    public static class IntegralmallEntity {
        private String product;
        private String product_id;
        /**
         * price and amount are Strings while price_2 and price_3 are ints, so only the int fields
         * can take part in arithmetic with myIntegral without parsing first.
         */
        private String price;
        private int price_2;
        private String img;
        private int price_3;
        private String amount;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPrice_2() {
            return price_2;
        }

        public void setPrice_2(int price_2) {
            this.price_2 = price_2;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPrice_3() {
            return price_3;
        }

        public void setPrice_3(int price_3) {
            this.price_3 = price_3;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
