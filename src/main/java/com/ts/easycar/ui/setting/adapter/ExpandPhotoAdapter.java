package com.ts.easycar.ui.setting.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.q.c.g_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ScreenUtil;

import java.util.List;

public class ExpandPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExpandPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void l(@NonNull BaseViewHolder helper, String path) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.a(R.id.imgPic).getLayoutParams();
        // Cells are square: the screen width minus 104dp, split four ways. For example, 1080px at
        // 3x density gives (1080 - 312) / 4 = 192px per side.
        layoutParams.width = (ScreenUtil.getScreenWidth(s()) - DensityUtils.dp2px(s(),104))/4;
        layoutParams.height = (ScreenUtil.getScreenWidth(s()) - DensityUtils.dp2px(s(),104))/4;
        helper.a(R.id.imgPic).setLayoutParams(layoutParams);

        // Each item string is a relative path, appended to the fixed server base URL before
        // loading.
        c_2.t(s()).t("http://203.0.113.10:8030/"+path).b0(new g_2()).f(j.a_4).s0((ImageView) helper.a(R.id.imgPic));
    }

}
