/*
 * Handles the reply to rejecting one order in the teacher's main list. On code 200 it removes the
 * order at the captured position, redraws the list and shows or hides the empty-state view to
 * match what remains. Other codes show the server message; errors close the dialog and then go to
 * the shared handling.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ToastUtil;

class RejectOrderCallback extends HttpObserver<BaseModel<Object>> {
    final MainActivityTeacher teacherActivity;
    final int position;
    final BaseQuickAdapter adapter;

    RejectOrderCallback(MainActivityTeacher teacherActivity, io.reactivex.disposables.CompositeDisposable disposables, int position, BaseQuickAdapter adapter) {
        super(disposables);
        this.teacherActivity = teacherActivity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onNext(BaseModel<Object> result) {
        teacherActivity.dialogDismiss();
        if (result.getCode() == 200) {
            ToastUtil.show("已拒绝");
            teacherActivity.orderList.remove(position);
            adapter.notifyDataSetChanged();
            // The empty view follows the list size after removal. For example, rejecting the only
            // remaining order leaves size 0, so lyEmpty becomes visible.
            if (teacherActivity.orderList.size() > 0) {
                teacherActivity.lyEmpty.setVisibility(View.GONE);
            } else {
                teacherActivity.lyEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showError(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        teacherActivity.dialogDismiss();
        super.onError(e);
    }
}
