/*
 * Home-screen figures from the server; has_unread is an int flag rather than a boolean, so callers
 * compare it with 1, and star is kept as text.
 */
package com.ts.easycar.model;

/**
 * 首页信息：未读消息标记（1 有未读）、司机驾龄、评分、接单数
 */
public class HomeInfoModel {

    private int has_unread;
    private int driver_age;
    private String star;
    private int order_count;

    public int getHas_unread() {
        return has_unread;
    }

    public int getDriver_age() {
        return driver_age;
    }

    public String getStar() {
        return star;
    }

    public int getOrder_count() {
        return order_count;
    }
}
