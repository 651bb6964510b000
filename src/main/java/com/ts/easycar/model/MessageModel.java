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

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_location(String end_location) {
        this.end_location = end_location;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
