/*
 * Collects a three-part rating and an optional text comment for one order and submits it. Each
 * rating bar's listener stores its value as a whole number; submit refuses while any of the three
 * is still zero, then sends the three scores as strings with the comment and the order id from the
 * Intent. On a 200 reply it sets result code 1000 and closes; any other code shows the server's
 * message.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.teacher.viewmodel.EvaluateViewModel;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.simpleRatingBar1)
    SimpleRatingBar simpleRatingBar1;
    @BindView(R.id.simpleRatingBar2)
    SimpleRatingBar simpleRatingBar2;
    @BindView(R.id.simpleRatingBar3)
    SimpleRatingBar simpleRatingBar3;
    @BindView(R.id.edReason)
    EditText edReason;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;

    /**
     * Each score starts at 0 and stays 0 until its rating bar changes, and 0 is what blocks
     * submit.
     */
    private int carScore;
    private int safetyScore;
    private int serviceScore;
    private String reason = "";
    /**
     * Read from the Intent extra "oid"; a missing extra gives 0, which is still sent.
     */
    private int orderId;
    private EvaluateViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData() {
        // The float rating is truncated to an int, so 3.5 stores 3 and 0.5 stores 0, which submit
        // treats as no rating.
        simpleRatingBar1.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
            carScore = (int) simpleRatingBar1.getRating();
        });

        simpleRatingBar2.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
            safetyScore = (int) simpleRatingBar2.getRating();
        });

        simpleRatingBar3.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
            serviceScore = (int) simpleRatingBar3.getRating();
        });

    }

    @Override
    protected void initView() {
        tvTitle.setText("评价");
        orderId = getIntent().getIntExtra("oid", 0);
        viewModel = getViewModel(EvaluateViewModel.class);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Checks run in the order car, safety, service, and only the first zero score is
                // reported.
                if (carScore == 0) {
                    ToastUtil.show("请为车辆整洁评分");
                    return;
                }
                if (safetyScore == 0) {
                    ToastUtil.show("请为安全驾驶评分");
                    return;
                }
                if (serviceScore == 0) {
                    ToastUtil.show("请为服务质量评分");
                    return;
                }
                // The comment is optional; an empty field sends an empty string.
                reason = edReason.getText().toString();
                viewModel.submitEvaluation(UserManager.getUser().getUid(), orderId, String.valueOf(carScore), String.valueOf(safetyScore),
                        String.valueOf(serviceScore), reason, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                            @Override
                            public void onNext(BaseModel<Object> model) {
                                // Only code 200 counts as success; the screen stays open on any
                                // other code so the user can retry.
                                if (model.getCode() == 200) {
                                    ToastUtil.show("已提交");
                                    // Result code 1000 is what the caller receives when the rating
                                    // was accepted.
                                    EvaluateActivity.this.setResult(1000);
                                    EvaluateActivity.this.finish();
                                } else {
                                    ToastUtil.showError(model.getMsg());
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }
}
