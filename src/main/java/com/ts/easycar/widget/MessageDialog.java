/*
 * Reuses ConfirmDialog's layout and buttons, adding only the non-cancelable setup in builder() and
 * a clickable message.
 */
package com.ts.easycar.widget;

import android.content.Context;
import android.view.View;

/**
 * 协议类提示对话框：同ConfirmDialog，但不可取消（返回键与点外部均不关闭）；
 * 点提示文字执行其监听且不关闭对话框（如查看协议后回到此对话框）
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public MessageDialog builder() {
        super.builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Accepts a CharSequence so styled text can be shown. Unlike the buttons, this listener is not
     * followed by dismiss().
     */
    public MessageDialog setMessage(CharSequence message, View.OnClickListener listener) {
        tvMessage.setText(message);
        tvMessage.setOnClickListener(listener);
        return this;
    }
}
