/*
 * Fills each row of a HomeListModel trip list with the start time, a status label and colour, both
 * addresses, and a shadowed card background. Status 1 and statuses 3 and 4 each get one fixed
 * label. Status 2 depends on the row's adapter position. Any other status leaves the label text
 * and colour untouched.
 */
package com.ts.easycar.ui.person.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.ts.easycar.R;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.DensityUtils;

import java.util.List;

public class MainHomeAdapter extends BaseQuickAdapter<HomeListModel, BaseViewHolder> {

    public MainHomeAdapter(int layoutResId, @Nullable List<HomeListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeListModel item) {
        // start_time is multiplied by 1000L, so the value is treated as seconds and the product is
        // computed as a long before formatting.
        helper.setText(R.id.tv_start_time, DateUtils.formatDateTime(item.getStart_time() * 1000L));
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "等待接单");
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorWaitOut));
        } else if (item.getStatus() == 2) {
            // Only the status-2 row at adapter position 1 gets "即将出发" in colorText. Every other
            // status-2 row gets "等待出发" in colorRunning.
            if (helper.getAdapterPosition() == 1) {
                helper.setText(R.id.tv_status, "即将出发");
                helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorText));
            } else {
                helper.setText(R.id.tv_status, "等待出发");
                helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorRunning));
            }
        } else if (item.getStatus() == 3 || item.getStatus() == 4) {
            helper.setText(R.id.tv_status, "进行中");
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorText));
        }
        helper.setText(R.id.tv_start_address, item.getStart_location());
        helper.setText(R.id.tv_end_address, item.getEnd_location());

        // The card gets a white background and colorShadow. Both radius-like arguments are
        // converted from 8dp to pixels, and the last two arguments are 0.
        ShadowDrawable.setShadowBackground(helper.getView(R.id.ll_content),
                EasycarApplication.getContext().getColor(R.color.white), DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorShadow), DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);


    }

}
