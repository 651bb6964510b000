/*
 * A read-only message record; create_time must be multiplied by 1000 for Java's millisecond date
 * APIs, so 60 s becomes 60,000 ms.
 */
package com.ts.easycar.model;

/**
 * 消息，type 1 订单消息、2 系统消息，create_time 为秒
 */
public class MessageModel {

    private int type;
    private String content;
    private String end_location;
    private long create_time;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_location() {
        return end_location;
    }

    public long getCreate_time() {
        return create_time;
    }
}
