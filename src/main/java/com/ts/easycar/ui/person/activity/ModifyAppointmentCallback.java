/*
 * Handles the reply to an appointment edit sent from CreateAppointmentEditActivity. The dialog
 * closes on success, on failure and on error. Code 200 finishes the screen with result code 2000.
 * Any other code keeps the screen open and shows the server message.
 */
package com.ts.easycar.ui.person.activity;

import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

class ModifyAppointmentCallback extends HttpObserver<BaseModel<Object>> {

    final CreateAppointmentEditActivity activity;

    ModifyAppointmentCallback(CreateAppointmentEditActivity activity, CompositeDisposable disposable) {
        super(disposable);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<Object> objectBaseModel) {
        activity.dialogDismiss();
        if (objectBaseModel.getCode() == 200) {
            ToastUtil.showSuccess("修改成功");
            // The result is set before finish() so that the screen that started this one receives
            // 2000 in onActivityResult.
            activity.setResult(2000);
            activity.finish();
        } else {
            ToastUtil.showMessage(objectBaseModel.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dialogDismiss();
        super.onError(e);
    }
}
