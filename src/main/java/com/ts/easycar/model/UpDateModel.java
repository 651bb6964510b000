/*
 * Plain holder for update details, with separate Android and iOS fields (text, content, path) plus
 * a shared version, creation time and force indicator. The getters and setters read and replace
 * fields directly, with no validation or parsing.
 */
package com.ts.easycar.model;

public class UpDateModel {

    private String android;
    private String android_content;
    /**
     * An int, unlike the String fields around it, so numeric comparisons can use it directly
     * without parsing.
     */
    private int android_num;
    private String android_path;
    /**
     * Kept as raw text; the class does not parse it into a date or time type.
     */
    private String ctime;
    private String ios;
    private String ios_content;
    private String ios_path;
    /**
     * Stored as an int rather than a boolean, and the class gives no meaning to particular values.
     */
    private int is_force;
    /**
     * Free-form string, unrelated in this class to android_num; nothing checks that the two agree.
     */
    private String version;

    public String getAndroid() {
        return android;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public int getAndroid_num() {
        return android_num;
    }

    public String getAndroid_path() {
        return android_path;
    }

    public String getCtime() {
        return ctime;
    }

    public String getIos() {
        return ios;
    }

    public String getIos_content() {
        return ios_content;
    }

    public String getIos_path() {
        return ios_path;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getVersion() {
        return version;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    public void setAndroid_num(int android_num) {
        this.android_num = android_num;
    }

    public void setAndroid_path(String android_path) {
        this.android_path = android_path;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIos_content(String ios_content) {
        this.ios_content = ios_content;
    }

    public void setIos_path(String ios_path) {
        this.ios_path = ios_path;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
