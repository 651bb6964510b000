/*
 * Gives ViewModels a shared RxJava mapping step that checks each server response for a
 * session-ending code before passing it on.
 */
package com.ts.easycar.aac;

import androidx.lifecycle.ViewModel;

import com.ts.easycar.R;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ScreenUtil;

import io.reactivex.functions.Function;

public class BaseViewModel extends ViewModel {

    /**
     * 统一处理错误码
     */
    protected <T> Function<BaseModel<T>, BaseModel<T>> getResultTransformer() {
        return baseModel -> handleErrorCode(baseModel);
    }

    /**
     * Code 300 replaces the message with the phone_login string and logs the user out. The same
     * object is returned, possibly mutated, for every code.
     */
    private <T> BaseModel<T> handleErrorCode(final BaseModel<T> baseModel) {
        if (baseModel.getCode() == 300) {
            baseModel.setMsg(EasycarApplication.getContext().getString(R.string.phone_login));
            ScreenUtil.logout();
        }
        return baseModel;
    }

}
