/*
 * Shows an existing appointment order for editing and sends the changed passenger name, phone and
 * head count to the server. initView reads the order from the launching Intent and gets the view
 * model; initData then fills the route, times and passenger fields from that order, and the driver
 * card from its driver. On submit, the three editable fields are read back, each must be
 * non-empty, and a confirm dialog guards the update call. Only name, phone and count are sent;
 * locations and times are shown but never submitted.
 */
package com.ts.easycar.ui.person.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.ui.person.viewmodel.CreateAppointmentViewModel;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.util.Objects;

/**
 * 修改预约订单信息
 */
public class CreateAppointmentEditActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_start_space)
    TextView edStartSpace;
    @BindView(R.id.ed_end_space)
    TextView edEndSpace;
    @BindView(R.id.tv_start_time_hint)
    TextView tvStartTimeHint;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_hint)
    TextView tvEndTimeHint;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.lyContent)
    LinearLayout lyContent;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;
    @BindView(R.id.lySelectInfo)
    RelativeLayout lySelectInfo;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_num_hint)
    TextView tvNumHint;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;


    /**
     * The order being edited, taken from the Intent extra "data"; initData and the submit path
     * both dereference it, including its driver, with no null check.
     */
    private HomeListModel model;
    private CreateAppointmentViewModel viewModel;
    /**
     * clientName, clientPhone and peopleCount start as the order's stored values and are replaced
     * by the edit fields' text on each submit, so the update sends what is on screen at that
     * moment.
     */
    private String clientName;
    private String clientPhone;
    private String peopleCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_appointment_edit;
    }

    /**
     * Runs against model, which is assigned only in initView, so initView must already have run or
     * every getter here hits a null model.
     */
    @Override
    protected void initData() {
        clientName = model.getClient();
        clientPhone = model.getPhone();
        // The count is turned into text so it can be shown in the EditText and later sent back as
        // a String.
        peopleCount = String.valueOf(model.getCount());
        edStartSpace.setText(model.getStart_location());
        edEndSpace.setText(model.getEnd_location());
        // Stored times are multiplied by 1000 to get milliseconds; the long literal makes the
        // product long, so 1,600,000,000 seconds becomes 1,600,000,000,000 without overflowing
        // int.
        tvStartTime.setText(DateUtils.formatTime(model.getStart_time() * 1000L));
        tvEndTime.setText(DateUtils.formatTime(model.getEnd_time() * 1000L));
        tvNum.setText(peopleCount);
        tvName.setText(clientName);
        tvPhone.setText(clientPhone);

        // The driver's photo paths are joined onto the server address (RetrofitClient.BASE_URL).
        Glide.with(getContext())
                .load(RetrofitClient.BASE_URL + "/" + model.getDriver().getCar_photo())
                .transform(new CenterCrop())
                .into(imgPic);

        // CenterCrop runs before CircleCrop, so the photo is first cropped to fill the view and
        // then clipped to a circle; the same resource is used for both the loading and the failure
        // image.
        Glide.with(getContext())
                .load(RetrofitClient.BASE_URL + "/" + model.getDriver().getPhoto())
                .transform(new CenterCrop(), new CircleCrop())
                .error(2131558436)
                .placeholder(2131558436)
                .into(imgAvatar);
        tvScore.setText(model.getDriver().getStar());
        tvCar.setText(model.getDriver().getCar_brand());
        // Text is concatenated as is, so a car type value of "5" shows as "5人座" and an order count
        // of 12 shows as "12单".
        tvCarNum.setText(model.getDriver().getCar_type() + "人座");
        tvCarName.setText(model.getDriver().getName());
        tvOrderNum.setText(model.getDriver().getOrder_count() + "单");

        // Both cards get identical shadow arguments; dp2px turns the 8 dp sizes into pixels for
        // the current screen density.
        ShadowDrawable.setShadowBackground(lyInfo, EasycarApplication.getContext().getColor(2131034434), DensityUtils.dp2px(getContext(), 8),
                EasycarApplication.getContext().getColor(2131034178), DensityUtils.dp2px(getContext(), 8), 0, 0);
        ShadowDrawable.setShadowBackground(lySelectInfo, EasycarApplication.getContext().getColor(2131034434), DensityUtils.dp2px(getContext(), 8),
                EasycarApplication.getContext().getColor(2131034178), DensityUtils.dp2px(getContext(), 8), 0, 0);

    }

    @Override
    protected void initView() {
        // The order arrives as a Parcelable under the key "data"; a missing extra leaves model
        // null.
        model = getIntent().getParcelableExtra("data");
        viewModel = getViewModel(CreateAppointmentViewModel.class);
    }

    /**
     * Both the back button and the submit button route here and are told apart by view id.
     */
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Fields are checked in order name, phone, count, and only the first empty one is
                // reported; TextUtils.isEmpty rejects only zero-length text, so a lone space
                // passes.
                clientName = tvName.getText().toString();
                if (TextUtils.isEmpty(clientName)) {
                    ToastUtil.show("请输入乘车人");
                    return;
                }
                clientPhone = tvPhone.getText().toString();
                if (TextUtils.isEmpty(clientPhone)) {
                    ToastUtil.show("请输入联系人手机号");
                    return;
                }
                peopleCount = tvNum.getText().toString();
                if (TextUtils.isEmpty(peopleCount)) {
                    ToastUtil.show("请输入出行人数");
                    return;
                }

                // requireNonNull throws at once if getContext() returns null, rather than building
                // a dialog without a context.
                ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                dialog.builder();
                dialog.setMessage("确定修改订单？");
                // The cancel button has an empty handler, so choosing it sends nothing.
                dialog.setNegativeButton("再想想", v -> {

                });
                // The progress dialog is shown before the request starts; the callback receives
                // the activity's disposable list along with the activity itself.
                dialog.setPositiveButton("确定修改", v -> {
                    dialogShow();
                    //更改订单内容
                    viewModel.updateAppointment(UserManager.getUser().getUid(), model.getId(), clientName, clientPhone,
                            peopleCount, new ModifyAppointmentCallback(this, getDisposableList()));
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
