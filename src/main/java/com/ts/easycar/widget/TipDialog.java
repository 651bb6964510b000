/*
 * Wraps a Dialog showing one text from dialog_tip. create() must run before setMessage(), show()
 * or dismiss(), since they use the dialog and view it makes.
 */
package com.ts.easycar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ts.easycar.R;

/**
 * 提示对话框：只显示一段文字，没有按钮，由调用方关闭
 * 用法：new TipDialog(context) -> create() -> setMessage() -> show() ... dismiss()
 */
public class TipDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvMessage;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        tvMessage = view.findViewById(R.id.tv_dialog_tip);
        // Cancel settings are left at the Dialog defaults, so the back key can close it as well as
        // dismiss().
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(view);
        return this;
    }

    public TipDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
