/*
 * Adds no fields of its own; the public no-argument constructor serves parsing, and parcelling is
 * handled entirely by OrderListModel.
 */
package com.ts.easycar.model;

import android.os.Parcel;

/**
 * One open order of the home lists (/api/order/clientOrder): the same record as OrderListModel. It has its own
 * CREATOR, so that an order passed as extra "data" is read back as a HomeListModel.
 */
public class HomeListModel extends OrderListModel {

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

    protected HomeListModel(Parcel in) {
        // Reading is done wholly by the parent's Parcel constructor, so any field added here would
        // need writing and reading in the same order.
        super(in);
    }
}
