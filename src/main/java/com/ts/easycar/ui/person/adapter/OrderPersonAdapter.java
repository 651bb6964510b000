/*
 * Fills each order-history row and groups the rows by day. A date header shows on the first row
 * and wherever a row's formatted date differs from the row above it. To read that previous row,
 * the adapter keeps its own reference to the list given to the base class. Statuses 5, -1, -2 and
 * -3 set the label and the evaluate button. Any other status leaves them as they were.
 */
package com.ts.easycar.ui.person.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.util.DateUtils;

import java.util.List;

public class OrderPersonAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    /**
     * This is the same list object as the adapter's data, read only to find the previous row's
     * start time.
     */
    private List<OrderListModel> orders;

    public OrderPersonAdapter(int layoutResId, @Nullable List<OrderListModel> data) {
        super(layoutResId, data);
        orders = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListModel item) {
        helper.setText(R.id.tv_start_time, DateUtils.formatDateTime(item.getStart_time() * 1000L));
        helper.setText(R.id.tv_start_address, item.getStart_location());
        helper.setText(R.id.tv_end_address, item.getEnd_location());
        // Dates are compared as formatted strings, so only what DateUtils.formatDate shows counts,
        // not the time of day. Three orders on the same day give the headers VISIBLE, GONE, GONE.
        if (helper.getAdapterPosition() > 0) {
            if (DateUtils.formatDate(item.getStart_time() * 1000L).equals(DateUtils.formatDate(orders.get(helper.getAdapterPosition() - 1).getStart_time() * 1000L))) {
                // Each branch sets the header's visibility explicitly, because reused row views
                // would otherwise keep the previous row's state.
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_date, DateUtils.formatDate(item.getStart_time() * 1000L));
            }
        } else {
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date, DateUtils.formatDate(item.getStart_time() * 1000L));
        }
        if (item.getStatus() == 5) {
            helper.setText(R.id.tv_status, "已结束");
            // The evaluate button shows only for finished orders that have not been evaluated yet.
            // Its taps reach the activity through the child-click id registered there.
            if (item.isEvaluate()) {
                helper.getView(R.id.tv_evaluate).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_evaluate).setVisibility(View.VISIBLE);
            }
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorTextThree));
        } else if (item.getStatus() == -1) {
            helper.getView(R.id.tv_evaluate).setVisibility(View.GONE);
            helper.setText(R.id.tv_status, "未响应");
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorTextThree));
        } else if (item.getStatus() == -2) {
            helper.getView(R.id.tv_evaluate).setVisibility(View.GONE);
            helper.setText(R.id.tv_status, "已取消");
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorTextThree));
        } else if (item.getStatus() == -3) {
            helper.getView(R.id.tv_evaluate).setVisibility(View.GONE);
            helper.setText(R.id.tv_status, "已拒绝");
            helper.setTextColor(R.id.tv_status, getContext().getColor(R.color.colorTextThree));
        }

    }

}
