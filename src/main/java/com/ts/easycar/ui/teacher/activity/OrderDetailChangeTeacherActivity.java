/*
 * Shows one order passed in the launching Intent under "data" and lets a teacher act on it
 * according to its status. initView reads the order and gets the view model. initData fills the
 * text views from the order and picks which action buttons are visible, so it needs the order that
 * initView sets. Accept and reject go through the view model with the current user's uid and the
 * order id. Start, finish and finish-task open another screen for result with request code 1000;
 * when that screen returns 1000, this one passes 1000 to its own caller and closes.
 */
package com.ts.easycar.ui.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.ui.teacher.viewmodel.TeacherHomeViewModel;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.util.Objects;

/**
 * 类描述：订单详情
 */
public class OrderDetailChangeTeacherActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ly_info_top)
    RelativeLayout lyInfoTop;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ly_person_info)
    RelativeLayout lyPersonInfo;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
    @BindView(R.id.btn_submit_start)
    Button btnSubmitStart;
    @BindView(R.id.btn_submit_cancel)
    Button btnSubmitCancel;
    @BindView(R.id.btn_submit_accept)
    Button btnSubmitAccept;
    @BindView(R.id.btn_submit_finish)
    Button btnSubmitFinish;
    @BindView(R.id.btn_submit_finish_task)
    Button btnSubmitFinishTask;

    /**
     * The order on display, set from the "data" extra in initView; later code dereferences it
     * without checks, so the launching Intent must carry it.
     */
    private HomeListModel order;
    /**
     * Source of confirmOrder and rejectOrder, obtained through BaseActivity.getViewModel.
     */
    private TeacherHomeViewModel viewModel;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binding class looks up, because each of those
        // lookups is required.
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // getParcelableExtra returns null when the extra is absent, and initData would then fail
        // on its first call to order.
        order = getIntent().getParcelableExtra("data");
        viewModel = getViewModel(TeacherHomeViewModel.class);
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        tvOrder.setText(order.getOrder_No());
        tvStart.setText(order.getStart_location());
        tvEnd.setText(order.getEnd_location());
        // Times are multiplied by 1000L, so the model's values are treated as seconds and
        // formatTime is given milliseconds, e.g. 1600000000 becomes 1600000000000L. The long
        // literal keeps the product in long arithmetic, so a large seconds value is not wrapped.
        tvStartTime.setText(DateUtils.formatTime(order.getStart_time() * 1000L));
        tvEndTime.setText(DateUtils.formatTime(order.getEnd_time() * 1000L));
        // The count is joined with the suffix "人", so a count of 3 shows as 3人.
        tvPersonNum.setText(order.getCount() + "人");
        tvPerson.setText(order.getClient());
        tvPhone.setText(order.getPhone());
        // The car brand comes from the driver nested in the order, so getDriver() must not return
        // null here.
        tvCar.setText(order.getDriver().getCar_brand());
        // Status decides the buttons: 1 shows accept and cancel, 2 shows start, 3 shows finish, 4
        // shows finish-task, and any other value hides all five. Each branch sets all five
        // buttons, so none keeps its visibility from the layout.
        if (order.getStatus() == 1) {
            btnSubmitAccept.setVisibility(View.VISIBLE);
            btnSubmitStart.setVisibility(View.GONE);
            btnSubmitCancel.setVisibility(View.VISIBLE);
            btnSubmitFinish.setVisibility(View.GONE);
            btnSubmitFinishTask.setVisibility(View.GONE);
        } else if (order.getStatus() == 2) {
            btnSubmitAccept.setVisibility(View.GONE);
            btnSubmitStart.setVisibility(View.VISIBLE);
            btnSubmitCancel.setVisibility(View.GONE);
            btnSubmitFinish.setVisibility(View.GONE);
            btnSubmitFinishTask.setVisibility(View.GONE);
        } else if (order.getStatus() == 3) {
            btnSubmitAccept.setVisibility(View.GONE);
            btnSubmitStart.setVisibility(View.GONE);
            btnSubmitCancel.setVisibility(View.GONE);
            btnSubmitFinish.setVisibility(View.VISIBLE);
            btnSubmitFinishTask.setVisibility(View.GONE);
        } else if (order.getStatus() == 4) {
            btnSubmitAccept.setVisibility(View.GONE);
            btnSubmitStart.setVisibility(View.GONE);
            btnSubmitCancel.setVisibility(View.GONE);
            btnSubmitFinish.setVisibility(View.GONE);
            btnSubmitFinishTask.setVisibility(View.VISIBLE);
        } else {
            btnSubmitAccept.setVisibility(View.GONE);
            btnSubmitStart.setVisibility(View.GONE);
            btnSubmitCancel.setVisibility(View.GONE);
            btnSubmitFinish.setVisibility(View.GONE);
            btnSubmitFinishTask.setVisibility(View.GONE);
        }
        applyShadowStyle();
    }

    /**
     * Gives the top info block and the person block the same white background with an 8dp corner
     * radius and an 8dp shadow in shadow_color_color, offset 0 on both axes; dp2px converts the
     * 8dp to pixels for the screen density.
     */
    private void applyShadowStyle() {
        ShadowDrawable.setShadowBackground(lyInfoTop,
                EasycarApplication.getContext().getColor(R.color.white),
                DensityUtils.dp2px(getContext(), 8f),
                EasycarApplication.getContext().getColor(R.color.shadow_color_color),
                DensityUtils.dp2px(getContext(), 8f), 0, 0);

        ShadowDrawable.setShadowBackground(lyPersonInfo,
                EasycarApplication.getContext().getColor(R.color.white),
                DensityUtils.dp2px(getContext(), 8f),
                EasycarApplication.getContext().getColor(R.color.shadow_color_color),
                DensityUtils.dp2px(getContext(), 8f), 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is shared by all three follow-up screens. Only result 1000 makes this
        // screen return 1000 to its caller and close; any other result leaves it open.
        if (requestCode == 1000 && resultCode == 1000) {
            setResult(1000);
            finish();
        }
    }

    /**
     * One handler for all six clickable views, dispatched on the view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_submit_accept, R.id.btn_submit_start, R.id.btn_submit_cancel, R.id.btn_submit_finish, R.id.btn_submit_finish_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit_accept:
                // The progress dialog opened here is closed in both onNext and onError, so either
                // outcome of the request dismisses it.
                dialogShow();
                // The observer is tied to getDisposableList(). Code 200 shows a success toast and
                // closes the screen without setting a result; any other code shows the server
                // message and keeps the screen open.
                viewModel.confirmOrder(UserManager.getUser().getUid(), order.getId(), new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> t) {
                        dialogDismiss();
                        if (t.getCode() == 200) {
                            ToastUtil.showSuccess("接单成功");
                            finish();
                        } else {
                            ToastUtil.showError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // super.onError runs after the dialog is dismissed, leaving the error
                        // handling to HttpObserver.
                        super.onError(e);
                    }
                });
                break;
            case R.id.btn_submit_cancel:
                // Rejection is offered only for status 1, the same status for which initData shows
                // this button.
                if (order.getStatus() == 1) {
                    //是否拒绝接单
                    ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                    dialog.builder();
                    dialog.setMessage("是否拒绝接单？");
                    dialog.setPositiveButton("确定", v -> {
                        // Shows the progress dialog, then sends the rejection with the user's uid,
                        // the order id and an empty string. The reply goes to
                        // RejectChangeCallback, which is built with this activity and the
                        // disposable list.
                        dialogShow();
                        //拒绝接单
                        viewModel.rejectOrder(UserManager.getUser().getUid(), order.getId(), "", new RejectChangeCallback(OrderDetailChangeTeacherActivity.this, getDisposableList()));
                    });
                    dialog.setNegativeButton("再想想", v -> {

                    });
                    dialog.show();
                }
                break;
            case R.id.btn_submit_start:
                //开始预约
                Intent startIntent = new Intent(getContext(), StartAppointmentActivity.class);
                // Each follow-up screen gets only the order id under "id" and is started with
                // request 1000, the code that onActivityResult checks.
                startIntent.putExtra("id", order.getId());
                startActivityForResult(startIntent, 1000);
                break;
            case R.id.btn_submit_finish:
                //结束预约
                Intent finishIntent = new Intent(getContext(), FinishAppointmentActivity.class);
                finishIntent.putExtra("id", order.getId());
                startActivityForResult(finishIntent, 1000);
                break;
            case R.id.btn_submit_finish_task:
                //完成任务
                Intent finishTaskIntent = new Intent(getContext(), FinishTaskAppointmentActivity.class);
                finishTaskIntent.putExtra("id", order.getId());
                startActivityForResult(finishTaskIntent, 1000);
                break;
            default:
                break;
        }
    }
}
