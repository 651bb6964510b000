package com.ts.easycar.model;

/**
 * 请假记录，时间为秒
 */
public class LeaveListModel {

    private int id;
    private long start_time;
    private long end_time;

    public int getId() {
        return id;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
