/*
 * A list item with two uses: an address-history row reads only key, while a voucher-image row is
 * either the add button or a picked image. Every field is settable, so the list can build its own
 * items.
 */
package com.ts.easycar.model;

/**
 * 列表选择项：地址历史（key）或凭证图片（add 为添加按钮，path 为图片路径）
 */
public class SelectModel {

    private String key;
    private boolean add;
    private String path;

    public String getKey() {
        return key;
    }

    public boolean isAdd() {
        return add;
    }

    public String getPath() {
        return path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
