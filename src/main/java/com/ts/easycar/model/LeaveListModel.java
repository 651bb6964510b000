/*
 * One leave period; multiply both times by 1000 before handing them to Java's millisecond date
 * APIs.
 */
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
}
