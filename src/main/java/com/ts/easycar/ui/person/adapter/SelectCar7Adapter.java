/*
 * Fills each row of a Type7Bean selection list with the same views and rules as SelectCar5Adapter.
 * A circular server photo is followed by star, name, driving years and order count, and a disabled
 * marker shows only for items that are not enabled.
 */
package com.ts.easycar.ui.person.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.CarModel;

import java.util.List;

public class SelectCar7Adapter extends BaseQuickAdapter<CarModel.Type7Bean, BaseViewHolder> {
    public SelectCar7Adapter(int layoutResId, @Nullable List<CarModel.Type7Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarModel.Type7Bean item) {
        // The photo URL is the server base address, a slash, and the item's photo path. Error and
        // placeholder share one icon, and the crops run CenterCrop then CircleCrop.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + item.getPhoto())
                .error(R.mipmap.icon_empty_order)
                .placeholder(R.mipmap.icon_empty_order)
                .transform(new CenterCrop(), new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_car));
        helper.setText(R.id.tv_car_to, item.getStar());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_age, "驾龄" + item.getDriver_age()+"年");
        // An order_count of 12 gives "12单".
        helper.setText(R.id.tv_total, item.getOrder_count() + "单");
        // Both branches set visibility so that reused row views start from the current item's
        // state.
        if (item.isEnable()) {
            helper.getView(R.id.tv_disable).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_disable).setVisibility(View.VISIBLE);
        }
    }
}
