/*
 * Plain holder for twelve counters grouped by period (month, year and total), where each period
 * has a mileage, an order count, a reject count and a timeout count. Its getters and setters read
 * and replace fields directly, with no checks and no cross-field rules.
 */
package com.ts.easycar.model;

public class StatisticsModel {
    /**
     * Mileage fields are doubles so fractional distances are kept, while the order, reject and
     * timeout counts are ints.
     */
    private double month_mileage;
    private int month_order;
    private int month_reject;
    private int month_timeout;
    /**
     * Nothing ties total_mileage to the month or year values; each is stored as given and the
     * class never sums or compares them.
     */
    private double total_mileage;
    private int total_order;
    private int total_reject;
    private int total_timeout;
    private double year_mileage;
    private int year_order;
    private int year_reject;
    private int year_timeout;

    /**
     * Getters return the stored value, which stays 0 or 0.0 if it was never set.
     */
    public double getMonth_mileage() {
        return month_mileage;
    }

    public int getMonth_order() {
        return month_order;
    }

    public int getMonth_reject() {
        return month_reject;
    }

    public int getMonth_timeout() {
        return month_timeout;
    }

    public double getTotal_mileage() {
        return total_mileage;
    }

    public int getTotal_order() {
        return total_order;
    }

    public int getTotal_reject() {
        return total_reject;
    }

    public int getTotal_timeout() {
        return total_timeout;
    }

    public double getYear_mileage() {
        return year_mileage;
    }

    public int getYear_order() {
        return year_order;
    }

    public int getYear_reject() {
        return year_reject;
    }

    public int getYear_timeout() {
        return year_timeout;
    }

    /**
     * Setters accept any value, including negative numbers, NaN or a month figure larger than the
     * year figure, because no validation happens here.
     */
    public void setMonth_mileage(double month_mileage) {
        this.month_mileage = month_mileage;
    }

    public void setMonth_order(int month_order) {
        this.month_order = month_order;
    }

    public void setMonth_reject(int month_reject) {
        this.month_reject = month_reject;
    }

    public void setMonth_timeout(int month_timeout) {
        this.month_timeout = month_timeout;
    }

    public void setTotal_mileage(double total_mileage) {
        this.total_mileage = total_mileage;
    }

    public void setTotal_order(int total_order) {
        this.total_order = total_order;
    }

    public void setTotal_reject(int total_reject) {
        this.total_reject = total_reject;
    }

    public void setTotal_timeout(int total_timeout) {
        this.total_timeout = total_timeout;
    }

    public void setYear_mileage(double year_mileage) {
        this.year_mileage = year_mileage;
    }

    public void setYear_order(int year_order) {
        this.year_order = year_order;
    }

    public void setYear_reject(int year_reject) {
        this.year_reject = year_reject;
    }

    public void setYear_timeout(int year_timeout) {
        this.year_timeout = year_timeout;
    }
}
