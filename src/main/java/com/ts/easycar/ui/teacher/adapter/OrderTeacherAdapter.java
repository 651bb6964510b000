/*
 * Shows past orders grouped by day. Each row shows its time and route, a date header only where
 * the day changes from the row above, and a status label in colorShade for statuses 5, -1, -2 and
 * -3. The header check reads the previous order from the list given to the constructor, indexed by
 * adapter position.
 */
package com.ts.easycar.ui.teacher.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.util.DateUtils;

import java.util.List;

public class OrderTeacherAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    /**
     * Holds the same list reference handed to the base adapter, and is used only to look up the
     * previous row's order.
     */
    private List<OrderListModel> orders;

    public OrderTeacherAdapter(int layoutResId, @Nullable List<OrderListModel> data) {
        super(layoutResId, data);
        this.orders = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListModel item) {
        helper.setText(R.id.tv_time, DateUtils.formatTime(item.getStart_time() * 1000L));
        helper.setText(R.id.tv_start, item.getStart_location());
        helper.setText(R.id.tv_end, item.getEnd_location());

        // A row shows tv_date only when its formatted date differs from the row above. For
        // example, two orders on one day at 09:00 and 14:00 give a single header, above the first.
        // The row at position 0 always shows its date.
        if (helper.getAdapterPosition() > 0) {
            if (DateUtils.formatDate(item.getStart_time() * 1000L)
                    .equals(DateUtils.formatDate(orders.get(helper.getAdapterPosition() - 1).getStart_time() * 1000L))) {
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_date, DateUtils.formatDate(item.getStart_time() * 1000L));
            }
        } else {
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date, DateUtils.formatDate(item.getStart_time() * 1000L));
        }

        // Status 5 shows tv_extend only while extendCost is null or empty, so it disappears once a
        // cost is recorded. Statuses -1, -2 and -3 hide it. Any other status code leaves both the
        // label and tv_extend unchanged.
        if (item.getStatus() == 5) {
            if (TextUtils.isEmpty(item.getExtendCost())) {
                helper.getView(R.id.tv_extend).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_extend).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_order_status, "已结束");
            helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.colorShade));

        } else if (item.getStatus() == -1) {
            helper.getView(R.id.tv_extend).setVisibility(View.GONE);
            helper.setText(R.id.tv_order_status, "未响应");
            helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.colorShade));
        } else if (item.getStatus() == -2) {
            helper.getView(R.id.tv_extend).setVisibility(View.GONE);
            helper.setText(R.id.tv_order_status, "已取消");
            helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.colorShade));
        } else if (item.getStatus() == -3) {
            helper.getView(R.id.tv_extend).setVisibility(View.GONE);
            helper.setText(R.id.tv_order_status, "已拒绝");
            helper.setTextColor(R.id.tv_order_status, getContext().getColor(R.color.colorShade));
        }
    }
}
