/*
 * Shows each SelectModel as a plain text row holding only its key. Nothing else from the item is
 * displayed, and this adapter sets no click handling.
 */
package com.ts.easycar.ui.person.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.SelectModel;

import java.util.List;

public class SpaceAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {
    public SpaceAdapter(int layoutResId, @Nullable List<SelectModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectModel item) {
        helper.setText(R.id.tv_name, item.getKey());
    }
}
