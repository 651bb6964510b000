/*
 * Base observer for network calls. Every subscription is added to the CompositeDisposable it was
 * given, so disposing that container cancels the call. A failure is printed and shown as a generic
 * error toast, and subclasses supply only onNext.
 */
package com.ts.easycar.http;

import com.ts.easycar.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调：订阅加入页面的CompositeDisposable，页面销毁时一并取消
 */
public abstract class HttpObserver<T> implements Observer<T> {

    private CompositeDisposable disposables;

    public HttpObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Handing the Disposable over here is what lets the page cancel the request, so the
        // container passed to the constructor must not be null.
        disposables.add(d);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.showError("网络请求失败");
    }

    @Override
    public void onComplete() {
    }

}
