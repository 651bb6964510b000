/*
 * Fills each task card on the home list from a HomeListModel: start time, start and end location,
 * a status label and buttons chosen by the status code, and a shadowed background. Status 1 shows
 * the paired left and right buttons, while statuses 2 to 4 hide them and show the single tv_btn
 * instead. Each handled status sets the label and all three button visibilities itself, because
 * holders are recycled. Any other status code leaves those views as the recycled holder last had
 * them.
 */
package com.ts.easycar.ui.teacher.adapter;

import android.view.View;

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

public class MainHomeTeacherAdapter extends BaseQuickAdapter<HomeListModel, BaseViewHolder> {

    public MainHomeTeacherAdapter(int layoutResId, @Nullable List<HomeListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeListModel item) {
        // start_time is in seconds, and ×1000L gives the milliseconds that formatTime takes.
        helper.setText(R.id.tv_time, DateUtils.formatTime(item.getStart_time() * 1000L));

        // Status 1 shows a new order: the label "新订单" in color2, the left button "接单" on
        // rect_fill_ff6666 and the right button "拒绝", with tv_btn hidden.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_order_status, "新订单");
            helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.color2));
            helper.setText(R.id.tv_left_btn, "接单");
            helper.setBackgroundResource(R.id.tv_left_btn, R.drawable.rect_fill_ff6666);
            helper.setText(R.id.tv_right_btn, "拒绝");
            helper.getView(R.id.tv_left_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_right_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_btn).setVisibility(View.GONE);
        } else {
            if (item.getStatus() == 2) {
                // Only the holder at adapter position 1 gets the label "即将出发". Every other
                // status-2 row, at position 0 or 2 and on, gets "等待出发". The two branches differ
                // only in that label text.
                if(helper.getAdapterPosition() == 1) {
                    helper.setText(R.id.tv_order_status, "即将出发");
                    helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.color7));
                    helper.setText(R.id.tv_btn, "开始行程");
                    helper.getView(R.id.tv_left_btn).setVisibility(View.GONE);
                    helper.getView(R.id.tv_right_btn).setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_btn, R.drawable.rect_fill_6699ff);
                    helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
                } else{
                    helper.setText(R.id.tv_order_status, "等待出发");
                    helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.color7));
                    helper.setText(R.id.tv_btn, "开始行程");
                    helper.getView(R.id.tv_left_btn).setVisibility(View.GONE);
                    helper.getView(R.id.tv_right_btn).setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.tv_btn, R.drawable.rect_fill_6699ff);
                    helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
                }

            } else if (item.getStatus() == 3) {
                helper.setText(R.id.tv_order_status, "进行中");
                helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.color7));
                helper.setText(R.id.tv_btn, "结束行程");
                helper.getView(R.id.tv_left_btn).setVisibility(View.GONE);
                helper.getView(R.id.tv_right_btn).setVisibility(View.GONE);

                helper.setBackgroundResource(R.id.tv_btn, R.drawable.rect_fill_00cc9b);
                helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 4) {
                helper.setText(R.id.tv_order_status, "进行中");
                helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.color7));
                helper.setText(R.id.tv_btn, "结束任务");
                helper.getView(R.id.tv_left_btn).setVisibility(View.GONE);
                helper.getView(R.id.tv_right_btn).setVisibility(View.GONE);

                helper.setBackgroundResource(R.id.tv_btn, R.drawable.rect_fill_00cc9b);
                helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
            }
        }
        // Locations are set after the status branch, so every row gets them whatever its status.
        helper.setText(R.id.tv_start, item.getStart_location());
        helper.setText(R.id.tv_end, item.getEnd_location());

        // The shadow is applied to ll_bg on every bind, with colors color18 and color5, two 8 dp
        // sizes converted to pixels, and two zero arguments. The application context supplies the
        // colors, while the adapter context converts the sizes.
        ShadowDrawable.setShadowBackground(helper.getView(R.id.ll_bg), EasycarApplication.getContext().getColor(R.color.color18),
                DensityUtils.dp2px(getContext(), 8), EasycarApplication.getContext().getColor(R.color.color5), DensityUtils.dp2px(getContext(), 8), 0, 0);
    }
}
