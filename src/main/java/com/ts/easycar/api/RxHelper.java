package com.ts.easycar.api;

import com.ts.easycar.model.BaseModel;
import com.ts.easycar.observer.HttpObserver;

import d.a.l;

public class RxHelper {

    public static <T> void subscribe2(l<BaseModel<T>> flowable, HttpObserver<BaseModel<T>> subscriber) {
        flowable
                .subscribeOn(d.a.f0.a.b())
                .unsubscribeOn(d.a.f0.a.b())
                .observeOn(d.a.x.b.a.a())
                .subscribe(subscriber);
    }

}
