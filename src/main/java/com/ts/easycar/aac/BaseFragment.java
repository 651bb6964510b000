/*
 * Base fragment that creates its RxJava disposable container in onCreate, lets the subclass
 * inflate a view, binds ButterKnife to it, and then calls initView and initData. onDestroy unbinds
 * the views and disposes any pending subscriptions.
 */
package com.ts.easycar.aac;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.dialog.PictureLoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {

    private CompositeDisposable disposables;
    private Unbinder unbinder;

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 释放资源
     */
    private void releaseResources() {
        // The guard turns a repeated release into a no-op; dispose cancels all tracked
        // subscriptions.
        if (disposables == null) {
            return;
        }
        disposables.dispose();
        disposables = null;
    }

    /**
     * 获取Activity级别的ViewModelProvider
     */
    private ViewModelProvider getActivityViewModelProvider() {
        // Uses the host activity as the ViewModel store, so fragments of one activity share
        // instances; throws NullPointerException when the fragment is not attached.
        return ViewModelProviders.of(Objects.requireNonNull(getActivity()));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        getActivityViewModelProvider();
        new PictureLoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView must return the root view; it becomes the binding target and the argument
        // passed to initView.
        View view = createView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires onCreateView to have run, since unbinder is only assigned there.
        unbinder.unbind();
        releaseResources();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
