/*
 * One department as the server sends it; only select is writable, so a list can mark the chosen
 * row without touching id or name.
 */
package com.ts.easycar.model;

/**
 * 部门，select 仅用于列表选中状态
 */
public class BranchModel {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
