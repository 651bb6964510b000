/*
 * Handles the server reply to cancelling one leave record. On code 200 it drops that row from the
 * activity's leave list and redraws the list; any other code shows the server's message. The
 * loading dialog is closed on every path, including errors, which are then handed on to the shared
 * observer handling.
 */
package com.ts.easycar.ui.teacher.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.util.ToastUtil;

class CancelLeaveRecordCallback extends HttpObserver<BaseModel<Object>> {
    final LeaveRecordActivity activity;
    /**
     * Index of the row in activity.leaveList, captured when the cancel request was made.
     */
    final int position;
    final BaseQuickAdapter adapter;

    CancelLeaveRecordCallback(LeaveRecordActivity leaveRecordActivity, io.reactivex.disposables.CompositeDisposable disposables, int position, BaseQuickAdapter baseQuickAdapter) {
        super(disposables);
        this.activity = leaveRecordActivity;
        this.position = position;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public void onNext(BaseModel<Object> result) {
        activity.dialogDismiss();
        // Only code 200 counts as success; any other code leaves the list untouched.
        if (result.getCode() == 200) {
            activity.leaveList.remove(position);
            adapter.notifyDataSetChanged();
            ToastUtil.show("取消成功");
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
