package com.ts.easycar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页订单（可用客户用车记录），字段与 OrderListModel 相同，通过 Intent 的 "data" 传递
 */
public class HomeListModel implements Parcelable {

    private int id;
    private String phone;
    private int count;
    private String end_location;
    private long start_time;
    private String order_No;
    private boolean evaluate;
    private String start_location;
    private long end_time;
    private String client;
    private int status;
    private String stop_mileage;
    private String start_mileage;
    private String end_mileage;
    private String start_mileage_photo;
    private String end_mileage_photo;
    private String stop_mileage_photo;
    private String extendCost;
    private String clean_star;
    private String secure_star;
    private String serve_star;
    private OrderListModel.DriverBean driver;
    private String reject_reason;
    private String cost_remark;
    private String create_type;
    private String total_mileage;
    private List<String> extendCost_photo;

    public String getClean_star() {
        return clean_star;
    }

    public String getClient() {
        return client;
    }

    public String getCost_remark() {
        return cost_remark;
    }

    public int getCount() {
        return count;
    }

    public String getCreate_type() {
        return create_type;
    }

    public OrderListModel.DriverBean getDriver() {
        return driver;
    }

    public String getEnd_location() {
        return end_location;
    }

    public String getEnd_mileage() {
        return end_mileage;
    }

    public String getEnd_mileage_photo() {
        return end_mileage_photo;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getExtendCost() {
        return extendCost;
    }

    public List<String> getExtendCost_photo() {
        return extendCost_photo;
    }

    public int getId() {
        return id;
    }

    public String getOrder_No() {
        return order_No;
    }

    public String getPhone() {
        return phone;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String getSecure_star() {
        return secure_star;
    }

    public String getServe_star() {
        return serve_star;
    }

    public String getStart_location() {
        return start_location;
    }

    public String getStart_mileage() {
        return start_mileage;
    }

    public String getStart_mileage_photo() {
        return start_mileage_photo;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStop_mileage() {
        return stop_mileage;
    }

    public String getStop_mileage_photo() {
        return stop_mileage_photo;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setClean_star(String clean_star) {
        this.clean_star = clean_star;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCost_remark(String cost_remark) {
        this.cost_remark = cost_remark;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setDriver(OrderListModel.DriverBean driver) {
        this.driver = driver;
    }

    public void setEnd_location(String end_location) {
        this.end_location = end_location;
    }

    public void setEnd_mileage(String end_mileage) {
        this.end_mileage = end_mileage;
    }

    public void setEnd_mileage_photo(String end_mileage_photo) {
        this.end_mileage_photo = end_mileage_photo;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public void setExtendCost(String extendCost) {
        this.extendCost = extendCost;
    }

    public void setExtendCost_photo(List<String> extendCost_photo) {
        this.extendCost_photo = extendCost_photo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_No(String order_No) {
        this.order_No = order_No;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public void setSecure_star(String secure_star) {
        this.secure_star = secure_star;
    }

    public void setServe_star(String serve_star) {
        this.serve_star = serve_star;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public void setStart_mileage(String start_mileage) {
        this.start_mileage = start_mileage;
    }

    public void setStart_mileage_photo(String start_mileage_photo) {
        this.start_mileage_photo = start_mileage_photo;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStop_mileage(String stop_mileage) {
        this.stop_mileage = stop_mileage;
    }

    public void setStop_mileage_photo(String stop_mileage_photo) {
        this.stop_mileage_photo = stop_mileage_photo;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    public static final Creator<HomeListModel> CREATOR = new Creator<HomeListModel>() {
        @Override
        public HomeListModel createFromParcel(Parcel in) {
            return new HomeListModel(in);
        }

        @Override
        public HomeListModel[] newArray(int size) {
            return new HomeListModel[size];
        }
    };

    public HomeListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.phone);
        dest.writeInt(this.count);
        dest.writeString(this.end_location);
        dest.writeLong(this.start_time);
        dest.writeString(this.order_No);
        dest.writeByte(this.evaluate ? (byte) 1 : (byte) 0);
        dest.writeString(this.start_location);
        dest.writeLong(this.end_time);
        dest.writeString(this.client);
        dest.writeInt(this.status);
        dest.writeString(this.stop_mileage);
        dest.writeString(this.start_mileage);
        dest.writeString(this.end_mileage);
        dest.writeString(this.start_mileage_photo);
        dest.writeString(this.end_mileage_photo);
        dest.writeString(this.stop_mileage_photo);
        dest.writeString(this.extendCost);
        dest.writeString(this.clean_star);
        dest.writeString(this.secure_star);
        dest.writeString(this.serve_star);
        dest.writeParcelable(this.driver, flags);
        dest.writeString(this.reject_reason);
        dest.writeString(this.cost_remark);
        dest.writeString(this.create_type);
        dest.writeString(this.total_mileage);
        dest.writeStringList(this.extendCost_photo);
    }

    protected HomeListModel(Parcel in) {
        this.id = in.readInt();
        this.phone = in.readString();
        this.count = in.readInt();
        this.end_location = in.readString();
        this.start_time = in.readLong();
        this.order_No = in.readString();
        this.evaluate = in.readByte() != 0;
        this.start_location = in.readString();
        this.end_time = in.readLong();
        this.client = in.readString();
        this.status = in.readInt();
        this.stop_mileage = in.readString();
        this.start_mileage = in.readString();
        this.end_mileage = in.readString();
        this.start_mileage_photo = in.readString();
        this.end_mileage_photo = in.readString();
        this.stop_mileage_photo = in.readString();
        this.extendCost = in.readString();
        this.clean_star = in.readString();
        this.secure_star = in.readString();
        this.serve_star = in.readString();
        this.driver = in.readParcelable(OrderListModel.DriverBean.class.getClassLoader());
        this.reject_reason = in.readString();
        this.cost_remark = in.readString();
        this.create_type = in.readString();
        this.total_mileage = in.readString();
        this.extendCost_photo = in.createStringArrayList();
    }
}
