/*
 * Applies the app's standard threading to API observables.
 */
package com.ts.easycar.api;

import com.ts.easycar.model.BaseModel;
import com.ts.easycar.http.HttpObserver;

import io.reactivex.Observable;

public class RxHelper {

    /**
     * Runs the request and the unsubscription on the IO scheduler and delivers the observer's
     * callbacks on the Android main thread, so those callbacks may touch views.
     */
    public static <T> void subscribe2(Observable<BaseModel<T>> observable, HttpObserver<BaseModel<T>> observer) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
