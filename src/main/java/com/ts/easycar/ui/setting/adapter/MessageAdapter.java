/*
 * Binds message records to list rows: a type label and icon, content text with the end location
 * shown in bold brown, a formatted time and a shadowed background. Types 1 and 2 get their own
 * label and icon. Any other type leaves the type view as the layout or the recycled row left it.
 */
package com.ts.easycar.ui.setting.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ts.easycar.R;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.MessageModel;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.DensityUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageModel> data) {
        super(layoutResId, data);
        EasycarApplication.getContext().getColor(R.color.brown_FDFAF8);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageModel model) {
        if (1 == model.getType()) {
            helper.setText(R.id.tvType, "订单消息");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_dingdan);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvType)).setCompoundDrawables(drawable, null, null, null);
        } else if (2 == model.getType()) {
            helper.setText(R.id.tvType, "系统消息");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_message);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvType)).setCompoundDrawables(drawable, null, null, null);
        }
        String content = model.getContent();
        String locName = model.getEnd_location();
        // Example: content "Trip to Park ended" with location "Park" gives index 8.
        int index = content.indexOf(locName);
        if (index != -1) {
            String strCenter = " ";
            // A space is inserted on each side of the location, which shifts it one character
            // right: "Trip to  Park  ended", with "Park" now at 9 to 13.
            String newStr = content.substring(0, index) + strCenter + locName + strCenter + content.substring(index + locName.length());
            SpannableString spannable = new SpannableString(newStr);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getColor(R.color.brown_341814));
            // Spans start at index + 1 to follow that shift, so bold and colour cover the location
            // only and not the added spaces.
            spannable.setSpan(boldSpan, index + 1, locName.length() + index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan, index + 1, locName.length() + index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tvContent)).setText(spannable);
        } else {
            helper.setText(R.id.tvContent, model.getContent());
        }

        // create_time is multiplied by a long 1000, so seconds become milliseconds in long
        // arithmetic and cannot overflow an int.
        helper.setText(R.id.tvTime,DateUtils.formatTime(model.getCreate_time()*1000l));

        // Background colour and shadow are painted onto the content layout, with 8 dp sizes and
        // zero offsets.
        com.sxu.shadowdrawable.ShadowDrawable.setShadowBackground(helper.getView(R.id.lyContent),EasycarApplication.getContext().getColor(R.color.brown_FDFAF8),
                DensityUtils.dp2px(getContext(),8), EasycarApplication.getContext().getColor(R.color.black_11_0000), DensityUtils.dp2px(getContext(),8),0,0);
    }
}
