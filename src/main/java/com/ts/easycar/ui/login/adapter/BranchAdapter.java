/*
 * Renders a list of branch entries as rows. Each row's text view gets the entry's name, and the
 * entry's selection flag is mirrored onto that view's selected state, so the layout can style the
 * chosen branch differently.
 */
package com.ts.easycar.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.BranchModel;

import java.util.List;

public class BranchAdapter extends BaseQuickAdapter<BranchModel, BaseViewHolder> {

    public BranchAdapter(int layoutResId, @Nullable List<BranchModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BranchModel model) {
        helper.setText(R.id.tv_name, model.getName());
        helper.getView(R.id.tv_name).setSelected(model.isSelect());
    }
}
