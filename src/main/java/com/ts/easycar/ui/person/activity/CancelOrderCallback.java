/*
 * Handles the reply to a cancel request made from OrderDetailChangePersonActivity. The progress
 * dialog is dismissed on every outcome. Code 200 shows a success toast and closes the screen. Any
 * other code shows the server message and leaves the screen open.
 */
package com.ts.easycar.ui.person.activity;

import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class CancelOrderCallback extends HttpObserver<BaseModel<Object>> {

    final OrderDetailChangePersonActivity  activity;

    CancelOrderCallback(OrderDetailChangePersonActivity  activity, CompositeDisposable disposable) {
        super(disposable);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Object> objectBaseModel) {
        activity.dialogDismiss();
        if (objectBaseModel.getCode() == 200) {
            ToastUtil.showSuccess("取消成功");
            activity.finish();
        } else {
            ToastUtil.showMessage(objectBaseModel.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before delegating, so a failed request does not leave it on
        // screen.
        activity.dialogDismiss();
        super.onError(e);
    }
}
