package com.ts.easycar.ui.person.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.q.c.g_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.CarModel;

import java.util.List;

/**
 * Same as SelectCar5Adapter, but for Type7Bean. Only the order of the image request calls differs.
 */
public class SelectCar7Adapter extends BaseQuickAdapter<CarModel.Type7Bean, BaseViewHolder> {
    public SelectCar7Adapter(int layoutResId, @Nullable List<CarModel.Type7Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarModel.Type7Bean item) {
        Glide.with(s()).load("http://203.0.113.10:8030/" + item.getPhoto())
                .i(R.mipmap.icon_empty_order)
                .S(R.mipmap.icon_empty_order)
                .transform(new g_2(), new com.bumptech.glide.load.q.c.i())
                .into((ImageView) helper.a(R.id.iv_car));
        helper.setText(R.id.tv_car_to, item.getStar());
        helper.setText(R.id.tv_name, item.getName());
        // Example: driver_age 3 gives "驾龄3年".
        helper.setText(R.id.tv_age, "驾龄" + item.getDriver_age()+"年");
        helper.setText(R.id.tv_total, item.getOrder_count() + "单");
        // Both branches set visibility because row views are reused.
        if (item.isEnable()) {
            helper.a(R.id.tv_disable).setVisibility(View.GONE);
        } else {
            helper.a(R.id.tv_disable).setVisibility(View.VISIBLE);
        }
    }
}
