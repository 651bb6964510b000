/*
 * Holds one order record together with its nested driver record, and lets both travel through
 * Android's Parcel mechanism so they can be passed between components. The pair of getter and
 * setter for each field reads or replaces that field directly, with no checks. Writing goes
 * through writeToParcel, and reading goes through the static CREATOR, which calls the protected
 * Parcel constructor. Both of them walk the same fixed field order, and this class and DriverBean
 * each keep their own such order. The driver is written as a nested Parcelable, and the photo list
 * is written as a string list.
 */
package com.ts.easycar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Objects start with all fields at Java defaults (null, 0, false) unless the no-arg constructor is
 * followed by setters or the Parcel constructor fills them.
 */
public class OrderListModel implements Parcelable {

    private int id;
    private String phone;
    private int count;
    private String end_location;
    private long start_time;
    private String order_No;
    /**
     * Kept as a boolean here but carried through the Parcel as a single byte.
     */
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
    /**
     * May be null; writeParcelable and readParcelable both accept a null Parcelable, so a missing
     * driver survives the round trip as null.
     */
    private DriverBean driver;
    private String reject_reason;
    private String cost_remark;
    private String create_type;
    private String total_mileage;
    /**
     * May be null; writeStringList writes a null marker in that case and createStringArrayList
     * turns it back into null.
     */
    private List<String> extendCost_photo;

    /**
     * Returns the same static CREATOR instance declared below, so both ways of reaching it give
     * one shared object.
     */
    public static Creator<OrderListModel> getCREATOR() {
        return CREATOR;
    }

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

    public DriverBean getDriver() {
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this model.
     */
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

    public void setDriver(DriverBean driver) {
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

    /**
     * Stores the caller's list reference as is; later edits to that list are seen here and are
     * written by writeToParcel.
     */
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


    /**
     * Driver details nested in an order. It is parcelled on its own, and the outer writeToParcel
     * and Parcel constructor call into it.
     */
    public static class DriverBean implements Parcelable {

        private String name;
        private String photo;
        private int order_count;
        private String car_brand;
        private String car_photo;
        private int car_type;
        private String star;

        /**
         * Leaves all fields at defaults; the setters are the only way to fill an instance built
         * this way.
         */
        public DriverBean() {
        }

        /**
         * Android looks up this public static field by reflection when readParcelable rebuilds a
         * DriverBean, so it must keep this exact name and stay static and public.
         */
        public static final Creator<DriverBean> CREATOR = new Creator<DriverBean>() {
            @Override
            public DriverBean createFromParcel(Parcel in) {
                return new DriverBean(in);
            }

            @Override
            public DriverBean[] newArray(int size) {
                return new DriverBean[size];
            }
        };

        public String getCar_brand() {
            return car_brand;
        }

        public String getCar_photo() {
            return car_photo;
        }

        public int getCar_type() {
            return car_type;
        }

        public String getName() {
            return name;
        }

        public int getOrder_count() {
            return order_count;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStar() {
            return star;
        }

        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public void setCar_photo(String car_photo) {
            this.car_photo = car_photo;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setStar(String star) {
            this.star = star;
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must stay identical to the read order in the Parcel constructor
            // below. For example, swapping name and photo on one side only would give each field
            // the other's value.
            dest.writeString(this.name);
            dest.writeString(this.photo);
            dest.writeInt(this.order_count);
            dest.writeString(this.car_brand);
            dest.writeString(this.car_photo);
            dest.writeInt(this.car_type);
            dest.writeString(this.star);
        }

        /**
         * Reads in the same sequence writeToParcel uses: three strings and two ints interleaved as
         * name, photo, order_count, car_brand, car_photo, car_type, star.
         */
        protected DriverBean(Parcel in) {
            this.name = in.readString();
            this.photo = in.readString();
            this.order_count = in.readInt();
            this.car_brand = in.readString();
            this.car_photo = in.readString();
            this.car_type = in.readInt();
            this.star = in.readString();
        }
    }



    /**
     * Used by Parcel and Intent reading code to rebuild an OrderListModel or an array of them;
     * newArray only allocates, leaving each slot null.
     */
    public static final Creator<OrderListModel> CREATOR = new Creator<OrderListModel>() {
        @Override
        public OrderListModel createFromParcel(Parcel in) {
            return new OrderListModel(in);
        }

        @Override
        public OrderListModel[] newArray(int size) {
            return new OrderListModel[size];
        }
    };

    /**
     * The Parcel constructor is protected, so code outside this class and its package creates
     * instances through this constructor and the setters.
     */
    public OrderListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here and in the Parcel constructor must match field by field, because a Parcel
        // stores values without names. For instance, if a new String were written right after
        // phone but not read there, count's readInt would consume that string's bytes and every
        // later field would be misread.
        dest.writeInt(this.id);
        dest.writeString(this.phone);
        dest.writeInt(this.count);
        dest.writeString(this.end_location);
        dest.writeLong(this.start_time);
        dest.writeString(this.order_No);
        // Parcel has no plain boolean writer used here, so true becomes byte 1 and false byte 0.
        // The reader treats any nonzero byte as true.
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
        // Writes the DriverBean's class name followed by its own writeToParcel output, or a null
        // marker when driver is null; flags are passed through unchanged.
        dest.writeParcelable(this.driver, flags);
        dest.writeString(this.reject_reason);
        dest.writeString(this.cost_remark);
        dest.writeString(this.create_type);
        dest.writeString(this.total_mileage);
        // Writes the list length, then each string, or a null marker when the list is null.
        dest.writeStringList(this.extendCost_photo);
    }

    /**
     * Called only through CREATOR; it fills every field in the order writeToParcel wrote them.
     */
    protected OrderListModel(Parcel in) {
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
        // The class loader lets the Parcel resolve the DriverBean class name written at 413. The
        // nested DriverBean.CREATOR then reads the seven driver fields before reading continues
        // with reject_reason.
        this.driver = in.readParcelable(DriverBean.class.getClassLoader());
        this.reject_reason = in.readString();
        this.cost_remark = in.readString();
        this.create_type = in.readString();
        this.total_mileage = in.readString();
        // Builds a fresh ArrayList from the parcelled strings, so the restored list is not the
        // same object that was written.
        this.extendCost_photo = in.createStringArrayList();
    }
}
