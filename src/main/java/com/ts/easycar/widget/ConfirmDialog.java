/*
 * builder() inflates dialog_confirm and creates the Dialog. It must run before any setter or
 * show(), which would otherwise hit null fields. Each button stays hidden until its setter shows
 * it. Subclasses reach the dialog and the message view through the protected fields.
 */
package com.ts.easycar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ts.easycar.R;

/**
 * 确认对话框：标题（可选）、提示文字、取消与确定按钮；点按钮先执行其监听再关闭对话框
 * 用法：new ConfirmDialog(context) -> builder() -> setTitle/setMessage/setPositiveButton/setNegativeButton -> show()
 */
public class ConfirmDialog {

    private final Context context;
    protected Dialog dialog;
    private TextView tvTitle;
    protected TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;
    private View viewDivider;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling builder() again makes a fresh view and dialog, discarding earlier settings.
     */
    public ConfirmDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvMessage = view.findViewById(R.id.tv_dialog_message);
        btnPositive = view.findViewById(R.id.btn_dialog_positive);
        btnNegative = view.findViewById(R.id.btn_dialog_negative);
        viewDivider = view.findViewById(R.id.view_dialog_divider);
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(view);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        // The listener runs before dismissal; if it throws, the dialog stays open.
        btnPositive.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        showDivider();
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        showDivider();
        return this;
    }

    private void showDivider() {
        // Rechecked after each button setter, so the divider is right whichever order the two are
        // set in.
        boolean both = btnPositive.getVisibility() == View.VISIBLE && btnNegative.getVisibility() == View.VISIBLE;
        viewDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
        // 宽度为屏幕的80%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
