/*
 * Binds leave records to swipeable rows: each row shows the leave's start and end time joined by
 * "至", and the swipe menu works only while the leave has not yet ended.
 */
package com.ts.easycar.ui.teacher.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.ts.easycar.R;
import com.ts.easycar.model.LeaveListModel;
import com.ts.easycar.util.DateUtils;

import java.util.List;

/**
 * 请假适配器.
 */

public class LeaveRecordAdapter extends BaseQuickAdapter<LeaveListModel, BaseViewHolder> {

    public LeaveRecordAdapter(int layoutResId, @Nullable List<LeaveListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final LeaveListModel item) {
        // Leave times are held in seconds, so multiplying by 1000L turns them into milliseconds in
        // long arithmetic before formatting.
        helper.setText(R.id.tv_time, DateUtils.formatLeaveTime(item.getStart_time() * 1000L) + " 至 " + DateUtils.formatLeaveTime(item.getEnd_time() * 1000L));

        SlideLayout slideLayout = helper.getView(R.id.slideLayout);
        // Holders are recycled, so a row left open for an earlier item is closed before it shows
        // this one.
        if (slideLayout.isOpen()) {
            slideLayout.close();
        }
        // Compared in whole seconds: with end_time 500 and a clock of 499999 ms (499 s), swiping
        // stays on. A leave ending exactly now still counts as running.
        if (item.getEnd_time() >= (System.currentTimeMillis() / 1000)) { //请假未结束
            slideLayout.setEnable(true);
        } else { //请假结束
            slideLayout.setEnable(false);
        }
    }
}
