/*
 * Data holder for a product's purchase parameters: an image, price text, an int price_2, amount
 * text and an infodate list of option groups. Each InfodateEntity is a named group with a
 * type_option_id and a typearr list of TypearrEntity variants, and each variant carries its own
 * name, id and checked flag. Selection state lives only in those per-variant flags, so collecting
 * the chosen variant ids means walking infodate and then each group's typearr.
 */
package com.dorvelia.paycat.entity;

import java.util.List;

/**
 * In the sample below, price is display text ("2 积分"), price_2 is the int 99 and amount is
 * labelled text. Only price_2 can be used as a number directly.
 */
public class ProductsProparameterEntity {

    /**
     * price : 2 积分
     * price_2 : 99
     * amount : 数量：10
     * infodate : [{"typearr":[{"variant_name":"模式1类的","variant_id":"74","isCheck":false},{"variant_name":"模式二类的","variant_id":"75","isCheck":false},{"variant_name":"模式三颗粒","variant_id":"76","isCheck":false}],"typename":"限制规则","type_option_id":"13"},{"typearr":[{"variant_name":"模式1类的卡变开始的规范电焊工","variant_id":"77","isCheck":false},{"variant_name":"电饭锅的身高的范德萨干活","variant_id":"78","isCheck":false},{"variant_name":"ERP的个时代风格地方的","variant_id":"79","isCheck":false},{"variant_name":"底线分发山东能否如期回复","variant_id":"80","isCheck":false}],"typename":"限制规则二","type_option_id":"14"}]
     */

    private String img;
    private String price;
    private int price_2;
    private String amount;
    /**
     * Null until set; while unset, the product has no option groups to walk, so guard before
     * iterating.
     */
    private List<InfodateEntity> infodate;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<InfodateEntity> getInfodate() {
        return infodate;
    }

    public void setInfodate(List<InfodateEntity> infodate) {
        this.infodate = infodate;
    }

    public static class InfodateEntity {
        /**
         * typearr : [{"variant_name":"模式1类的","variant_id":"74","isCheck":false},{"variant_name":"模式二类的","variant_id":"75","isCheck":false},{"variant_name":"模式三颗粒","variant_id":"76","isCheck":false}]
         * typename : 限制规则
         * type_option_id : 13
         */

        private String typename;
        private String type_option_id;
        /**
         * Order is kept as set; nothing here sorts the variants or indexes them by variant_id, so
         * finding one means a linear scan of this list.
         */
        private List<TypearrEntity> typearr;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public List<TypearrEntity> getTypearr() {
            return typearr;
        }

        public void setTypearr(List<TypearrEntity> typearr) {
            this.typearr = typearr;
        }

        public String getType_option_id() {
            return type_option_id;
        }

        public void setType_option_id(String type_option_id) {
            this.type_option_id = type_option_id;
        }

        public static class TypearrEntity {
            /**
             * variant_name : 模式1类的
             * variant_id : 74
             * isCheck : false
             */

            private String variant_name;
            private String variant_id;
            /**
             * Starts false on each new variant and changes only through setCheck; nothing here
             * clears the other variants in the same typearr, so several can be checked at once
             * unless the caller resets them.
             */
            private boolean IsCheck = false;

            public String getVariant_name() {
                return variant_name;
            }

            public void setVariant_name(String variant_name) {
                this.variant_name = variant_name;
            }

            public boolean isCheck() {
                return IsCheck;
            }

            public void setCheck(boolean check) {
                IsCheck = check;
            }

            public String getVariant_id() {
                return variant_id;
            }

            public void setVariant_id(String variant_id) {
                this.variant_id = variant_id;
            }
        }
    }
}
