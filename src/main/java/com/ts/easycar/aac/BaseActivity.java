/*
 * Base screen that, in onCreate, wires a subclass's layout, ButterKnife view binding, an
 * activity-scoped ViewModelProvider, a CompositeDisposable for RxJava subscriptions and a loading
 * dialog, then hands control to initView and initData. onDestroy tears these down again so
 * subscriptions and bindings do not outlive the screen.
 */
package com.ts.easycar.aac;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.dialog.PictureLoadingDialog;

import com.ts.easycar.util.ScreenUtil;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {

    private BaseActivity context;
    private ViewModelProvider viewModelProvider;
    private Unbinder unbinder;
    private CompositeDisposable disposables;
    private PictureLoadingDialog dialog;

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 释放资源
     */
    private void releaseResources() {
        viewModelProvider = null;
        // Disposing cancels every subscription added through getDisposableList; the null guard
        // makes a second call harmless.
        if (disposables == null) {
            return;
        }
        disposables.dispose();
        disposables = null;
    }

    /**
     * 初始化ViewModelProvider
     */
    private ViewModelProvider createViewModelProvider() {
        return ViewModelProviders.of(this);
    }

    /**
     * dialog消失
     */
    public void dialogDismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * dialog显示
     */
    public void dialogShow() {
        if (getDialog() != null && !getDialog().isShowing()) {
            getDialog().show();
        }
    }

    /**
     * 通过Activity获取ViewModel
     */
    protected <T extends ViewModel> T getViewModel(Class<T> itemModelClass) {
        // Instances are scoped to this activity and survive configuration changes. The provider is
        // null before onCreate and after onDestroy, so call this only in between.
        return viewModelProvider.get(itemModelClass);
    }

    /**
     * 获取BaseActivity
     */
    public BaseActivity getContext() {
        return context;
    }

    /**
     * 获取dialog
     */
    public PictureLoadingDialog getDialog() {
        return dialog;
    }

    /**
     * 获取RxJava集合
     */
    public CompositeDisposable getDisposableList() {
        // Returns null after onDestroy, so subscriptions must be added while the screen is alive.
        return disposables;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtil.setStatusBar(this);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        context = this;
        unbinder = ButterKnife.bind(this);
        disposables = new CompositeDisposable();
        viewModelProvider = createViewModelProvider();
        // Built after context is assigned, because getContext returns null before that.
        dialog = new PictureLoadingDialog(getContext());

        // initView runs before initData, so views are bound and ready when data loading starts.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // finishing activity.
        dialogDismiss();
        super.onDestroy();
        unbinder.unbind();
        releaseResources();
    }

}
