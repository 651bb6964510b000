package com.ts.easycar.model;

import java.util.List;

/**
 * 可用车辆，按5座、7座分组
 */
public class CarModel {

    private List<Type5Bean> type5;
    private List<Type7Bean> type7;

    public List<Type5Bean> getType5() {
        return type5;
    }

    public List<Type7Bean> getType7() {
        return type7;
    }

    public void setType5(List<Type5Bean> type5) {
        this.type5 = type5;
    }

    public void setType7(List<Type7Bean> type7) {
        this.type7 = type7;
    }

    /**
     * 司机及车辆信息
     */
    public static class CarBean {

        private int id;
        private String name;
        private String photo;
        private String car_photo;
        private String car_brand;
        private String star;
        private int car_type;
        private int order_count;
        private int driver_age;
        private boolean enable;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCar_photo() {
            return car_photo;
        }

        public String getCar_brand() {
            return car_brand;
        }

        public String getStar() {
            return star;
        }

        public int getCar_type() {
            return car_type;
        }

        public int getOrder_count() {
            return order_count;
        }

        public int getDriver_age() {
            return driver_age;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setCar_photo(String car_photo) {
            this.car_photo = car_photo;
        }

        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setDriver_age(int driver_age) {
            this.driver_age = driver_age;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 5座车
     */
    public static class Type5Bean extends CarBean {
    }

    /**
     * 7座车
     */
    public static class Type7Bean extends CarBean {
    }

}
