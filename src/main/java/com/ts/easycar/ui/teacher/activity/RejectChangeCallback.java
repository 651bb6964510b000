/*
 * Handles the reply to rejecting a change request, and the dialog is closed on every path. On code
 * 200 the screen reports success, sets result code 1000 and closes. Any other code shows the
 * server message and leaves the screen open, while errors close the dialog before the shared
 * handling.
 */
package com.ts.easycar.ui.teacher.activity;

import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ToastUtil;

class RejectChangeCallback extends HttpObserver<BaseModel<Object>> {
    final OrderDetailChangeTeacherActivity activity;

    RejectChangeCallback(OrderDetailChangeTeacherActivity detailChangeTeacherActivity, io.reactivex.disposables.CompositeDisposable disposables) {
        super(disposables);
        this.activity = detailChangeTeacherActivity;
    }

    @Override
    public void onNext(BaseModel<Object> result) {
        activity.dialogDismiss();
        if (result.getCode() == 200) {
            ToastUtil.show("已拒绝");
            activity.setResult(1000);
            activity.finish();
        } else {
            ToastUtil.showError(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dialogDismiss();
        super.onError(e);
    }
}
