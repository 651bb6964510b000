/*
 * Shows the teacher's totals for mileage, orders, rejected orders and timed-out orders, each for
 * the month, the year and overall. initView obtains StatisticsViewModel and initData uses it to
 * request the figures for the current user's uid, so initView must run before initData. A code-200
 * reply fills twelve text views; any other code shows the server message and leaves them as laid
 * out. No loading dialog is shown, and the back button only closes the screen.
 */
package com.ts.easycar.ui.teacher.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.StatisticsModel;
import com.ts.easycar.ui.teacher.viewmodel.StatisticsViewModel;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Label for the mileage row. This class binds it but never changes it, and the same goes for
     * the other three hint views.
     */
    @BindView(R.id.tv_kilometer_hint)
    TextView tvKilometerHint;
    @BindView(R.id.tv_month_kilometer)
    TextView tvMonthKilometer;
    @BindView(R.id.tv_year_kilometer)
    TextView tvYearKilometer;
    @BindView(R.id.tv_all_kilometer)
    TextView tvAllKilometer;
    @BindView(R.id.tv_order_hint)
    TextView tvOrderHint;
    @BindView(R.id.tv_month_order)
    TextView tvMonthOrder;
    @BindView(R.id.tv_year_order)
    TextView tvYearOrder;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_order_refuse_hint)
    TextView tvOrderRefuseHint;
    @BindView(R.id.tv_month_order_refuse)
    TextView tvMonthOrderRefuse;
    @BindView(R.id.tv_year_order_refuse)
    TextView tvYearOrderRefuse;
    @BindView(R.id.tv_all_order_refuse)
    TextView tvAllOrderRefuse;
    @BindView(R.id.tv_order_noR_hint)
    TextView tvOrderNoRHint;
    @BindView(R.id.tv_month_order_noR)
    TextView tvMonthOrderNoR;
    @BindView(R.id.tv_year_order_noR)
    TextView tvYearOrderNoR;
    @BindView(R.id.tv_all_order_noR)
    TextView tvAllOrderNoR;

    /**
     * Assigned in initView and null until then.
     */
    private StatisticsViewModel viewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initData() {
        // The observer is registered with the activity's disposable list. It does not override
        // onError, so failures go only to the base observer handling.
        viewModel.getStatistics(UserManager.getUser().getUid(),
                new HttpObserver<BaseModel<StatisticsModel>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<StatisticsModel> result) {
                        if (result.getCode() == 200) {
                            // String.valueOf turns each figure into text whatever its type; an int
                            // passed straight to setText would be taken as a string resource id.
                            tvMonthKilometer.setText(String.valueOf(result.getData().getMonth_mileage()));
                            tvYearKilometer.setText(String.valueOf(result.getData().getYear_mileage()));
                            tvAllKilometer.setText(String.valueOf(result.getData().getTotal_mileage()));
                            tvMonthOrder.setText(String.valueOf(result.getData().getMonth_order()));
                            tvYearOrder.setText(String.valueOf(result.getData().getYear_order()));
                            tvAllOrder.setText(String.valueOf(result.getData().getTotal_order()));
                            // The next two groups fill the rejected-order counts and then the
                            // timed-out counts, each for month, year and total.
                            tvMonthOrderRefuse.setText(String.valueOf(result.getData().getMonth_reject()));
                            tvYearOrderRefuse.setText(String.valueOf(result.getData().getYear_reject()));
                            tvAllOrderRefuse.setText(String.valueOf(result.getData().getTotal_reject()));
                            tvMonthOrderNoR.setText(String.valueOf(result.getData().getMonth_timeout()));
                            tvYearOrderNoR.setText(String.valueOf(result.getData().getYear_timeout()));
                            tvAllOrderNoR.setText(String.valueOf(result.getData().getTotal_timeout()));
                        } else {
                            ToastUtil.showError(result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        viewModel = getViewModel(StatisticsViewModel.class);
    }


    /**
     * Bound only to the back button, so it takes no view argument.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
