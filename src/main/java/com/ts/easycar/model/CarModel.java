/*
 * Available cars come in two lists, type5 and type7, whose elements get every field from CarBean.
 * The two subclasses add nothing and only give each list its own element type. Only getters exist,
 * so the values come from parsing and are never changed in this code. The getter names keep the
 * fields' snake_case spelling, such as getCar_photo.
 */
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

    /**
     * 司机及车辆信息
     */
    public static class CarBean {

        private int id;
        private String name;
        private String photo;
        private String car_photo;
        private String car_brand;
        /**
         * The rating is kept as text, not a number, so a caller must parse it before comparing or
         * sorting ratings.
         */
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
