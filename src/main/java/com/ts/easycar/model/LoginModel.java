/*
 * The signed-in user, as returned by login and registration. The token is also stored on its own
 * and the whole object is saved through UserManager. Only phone is writable, so the phone-change
 * screen can update the stored copy without signing in again.
 */
package com.ts.easycar.model;

/**
 * 登录用户信息，identity 1 乘客、2 司机
 */
public class LoginModel {

    private int uid;
    private String token;
    private int identity;
    private String name;
    private String department;
    private String phone;
    private String photo;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
