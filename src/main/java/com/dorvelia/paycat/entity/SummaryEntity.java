/*
 * Data holder for a user summary: login, user and group type strings, sex, and five counters.
 * Values are only stored and returned; nothing here converts, totals or checks them.
 */
package com.dorvelia.paycat.entity;

public class SummaryEntity {
    /**
     * shoucang : 68
     * user_tyep : 普通用户
     * usergroup_type : 消费者
     * sex : 0
     * gouwuche : 8
     * daifukuang : 0
     * daifahuo : 0
     * yifahuo : 9
     */

    private String shoucang;
    private String user_login;
    /**
     * Spelled user_tyep in the field and both accessors; code matching by name must use that exact
     * spelling.
     */
    private String user_tyep;
    private String usergroup_type;
    private String sex;
    private String gouwuche;
    /**
     * The three int counters read 0 when never set, so a zero cannot be told apart from a value
     * that was never supplied.
     */
    private int daifukuang;
    private int daifahuo;
    private int yifahuo;

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }

    public String getGouwuche() {
        return gouwuche;
    }

    public void setGouwuche(String gouwuche) {
        this.gouwuche = gouwuche;
    }

    public int getDaifukuang() {
        return daifukuang;
    }

    public void setDaifukuang(int daifukuang) {
        this.daifukuang = daifukuang;
    }

    public int getDaifahuo() {
        return daifahuo;
    }

    public void setDaifahuo(int daifahuo) {
        this.daifahuo = daifahuo;
    }

    public int getYifahuo() {
        return yifahuo;
    }

    public void setYifahuo(int yifahuo) {
        this.yifahuo = yifahuo;
    }

    public String getUser_tyep() {
        return user_tyep;
    }

    public void setUser_tyep(String user_tyep) {
        this.user_tyep = user_tyep;
    }

    public String getUsergroup_type() {
        return usergroup_type;
    }

    public void setUsergroup_type(String usergroup_type) {
        this.usergroup_type = usergroup_type;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
