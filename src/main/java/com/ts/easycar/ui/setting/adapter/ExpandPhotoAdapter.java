/*
 * Shows each string in a list as a square thumbnail loaded from the server with Glide. convert
 * first sizes the image view to a quarter of the screen width minus a fixed margin, then loads the
 * path with centre crop and full disk caching.
 */
package com.ts.easycar.ui.setting.adapter;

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
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ScreenUtil;

import java.util.List;

public class ExpandPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExpandPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String path) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.imgPic).getLayoutParams();
        // Four cells share the screen width after subtracting 104 dp. With a 1080 px screen and
        // 312 px from dp2px, each side is (1080 - 312) / 4 = 192 px.
        layoutParams.width = (ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(),104))/4;
        layoutParams.height = (ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(),104))/4;
        // Height uses the same formula, so every cell is square, and setLayoutParams makes the
        // view lay out again at the new size.
        helper.getView(R.id.imgPic).setLayoutParams(layoutParams);

        // Each item string is a relative path, appended to the server base URL before
        // loading.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/"+path).transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgPic));
    }

}
