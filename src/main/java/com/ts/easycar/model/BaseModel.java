/*
 * Generic envelope for every server reply; callers test getCode against 200 before reading
 * getData, and otherwise show getMsg.
 */
package com.ts.easycar.model;

/**
 * 服务器统一返回格式 {code, msg, data}，code 200 为成功
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
