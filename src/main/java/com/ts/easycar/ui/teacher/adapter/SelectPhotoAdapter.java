/*
 * Shows picked photos as square thumbnails, three to a row, where an item flagged isAdd is an add
 * slot. Each bind sizes the image to a third of the screen width less 96 dp. It then loads a fixed
 * image for the add slot or the item's path for a photo, and shows the delete control only on
 * photos.
 */
package com.ts.easycar.ui.teacher.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.model.SelectModel;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ScreenUtil;

import java.util.List;

/**
 * 选择图片适配器.
 */

public class SelectPhotoAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

    public SelectPhotoAdapter(int layoutResId, @Nullable List<SelectModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectModel item) {
        // The cast needs iv_pic to sit inside a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.iv_pic).getLayoutParams();
        // Uses integer division. On a 1080 px screen where dp2px(96) gives 288, each side is (1080
        // - 288) / 3 = 264 px. Width and height use the same formula, so cells are square.
        layoutParams.width = (ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(),96)) / 3;
        layoutParams.height = (ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(),96)) / 3;
        helper.getView(R.id.iv_pic).setLayoutParams(layoutParams);

        if(item.isAdd()){
            // Add slots load the fixed numeric image value, center-cropped and disk-cached, and
            // hide iv_del so the slot cannot be removed.
            Glide.with(getContext()).load(2131558440).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_pic));
            helper.getView(R.id.iv_del).setVisibility(View.GONE);
        }else{
            // Photos load from item.getPath() with the same crop and cache, and show iv_del.
            Glide.with(getContext()).load(item.getPath()).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_pic));
            helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        }
    }
}
