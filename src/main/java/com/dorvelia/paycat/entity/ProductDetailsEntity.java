/*
 * Plain data holder for one product's full details, sent to other screens in a Bundle through Java
 * serialization. The top level holds ids, name, two prices, description, weight, cart quantity and
 * a collection flag. Nested DiscussioninfoEntity rows hold the reviews, and OriginPriceBean holds
 * one extra price. Every member is a field with a getter and setter, and both nested classes are
 * Serializable too, so the whole tree can be written.
 */
package com.dorvelia.paycat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Product details. Serializable because it is passed to ProductFragment in a
 * Bundle. num is the user's cart quantity as integer text.
 */
public class ProductDetailsEntity implements Serializable {

    private String product_id;
    private String proname;
    /**
     * proprices and proprices_2 are independent texts, and nothing here keeps them in step.
     */
    private String proprices;
    private String proprices_2;
    private String prodescription;
    private String weight;
    /**
     * Kept as text, so a caller needing a number must parse it. An unset num is null, which
     * Integer.parseInt rejects with a NumberFormatException.
     */
    private String num;
    /**
     * As an int it defaults to 0 when unset, and the class gives no meaning to its values.
     */
    private int collection;
    /**
     * Null until set. The field's type is the List interface, so serialization succeeds only if
     * the list object actually stored is itself Serializable, as ArrayList is.
     */
    private List<String> proimg;
    /**
     * Each item must be Serializable as well, which is why DiscussioninfoEntity implements the
     * interface. A list holding an item that is not serializable would make writing the Bundle
     * fail with NotSerializableException.
     */
    private List<DiscussioninfoEntity> discussioninfo;
    /**
     * Null until set. When set, it is written along with the product because OriginPriceBean is
     * Serializable.
     */
    private OriginPriceBean originPrice;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getProprices() {
        return proprices;
    }

    public void setProprices(String proprices) {
        this.proprices = proprices;
    }

    public String getProprices_2() {
        return proprices_2;
    }

    public void setProprices_2(String proprices_2) {
        this.proprices_2 = proprices_2;
    }

    public String getProdescription() {
        return prodescription;
    }

    public void setProdescription(String prodescription) {
        this.prodescription = prodescription;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public List<String> getProimg() {
        return proimg;
    }

    public void setProimg(List<String> proimg) {
        this.proimg = proimg;
    }

    public List<DiscussioninfoEntity> getDiscussioninfo() {
        return discussioninfo;
    }

    public void setDiscussioninfo(List<DiscussioninfoEntity> discussioninfo) {
        this.discussioninfo = discussioninfo;
    }

    public OriginPriceBean getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(OriginPriceBean originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * One review shown under the product: reviewer name, face and sex, message text, timestamp,
     * rating and reply, all kept as text.
     */
    public static class DiscussioninfoEntity implements Serializable {

        private String name;
        private String message;
        private String timestamp;
        /**
         * The rating is text, so showing it as stars or a score needs parsing first.
         */
        private String rating;
        /**
         * The reply is a separate text field that is null when unset, so display code should check
         * it before showing it.
         */
        private String reply;
        private String face;
        private String sex;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    /**
     * A nested object rather than a plain field, so originPrice and its rmbPrice can each be null
     * and need separate checks.
     */
    public static class OriginPriceBean implements Serializable {

        private String rmbPrice;

        public String getRmbPrice() {
            return rmbPrice;
        }

        public void setRmbPrice(String rmbPrice) {
            this.rmbPrice = rmbPrice;
        }
    }
}
