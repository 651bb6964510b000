/*
 * Shows one appointment order passed in through the intent, with its route, times, passengers and
 * driver details, and lets the user edit or cancel it while its status allows. initView reads the
 * order and the view model, then initData fills the views from that order. Edit opens another
 * screen for a result and closes this one when that screen answers with code 2000. Cancel asks for
 * confirmation, then hands the user id and order id to the view model together with a callback.
 */
package com.ts.easycar.ui.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.util.Objects;

public class OrderDetailChangePersonActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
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
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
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
    @BindView(R.id.ly_select_info)
    RelativeLayout lySelectInfo;
    @BindView(R.id.btn_submit_eidt)
    Button btnSubmitEidt;
    @BindView(R.id.btn_submit_cancel)
    Button btnSubmitCancel;

    /**
     * Used only for the cancel request.
     */
    private CreateAppointmentViewModel viewModel;
    /**
     * The order being shown; null until initView reads the "data" extra, and passed on as is to
     * the edit screen.
     */
    private HomeListModel order;

    // Gives the info cards their shadowed background.
    private void applyCardStyle() {
        // All three card layouts get the same style: white fill, both 8 dp sizes converted to
        // pixels for the current density, the shadow colour, and zero x and y offsets.
        ShadowDrawable.setShadowBackground(lyInfoTop,
                EasycarApplication.getContext().getColor(R.color.white),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.shadow), DensityUtils.dp2px(getContext(), 8.0F), 0, 0);

        ShadowDrawable.setShadowBackground(lyPersonInfo,
                EasycarApplication.getContext().getColor(R.color.white),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.shadow), DensityUtils.dp2px(getContext(), 8.0F), 0, 0);

        ShadowDrawable.setShadowBackground(lySelectInfo,
                EasycarApplication.getContext().getColor(R.color.white),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.shadow), DensityUtils.dp2px(getContext(), 8.0F), 0, 0);
    }

    @Override
    protected void initData() {
        // Every line below dereferences order and order.getDriver(), and order is set only in
        // initView, so initData needs initView to have run and the "data" extra to hold an order
        // with a driver.
        tvOrder.setText(order.getOrder_No());
        tvStart.setText(order.getStart_location());
        tvEnd.setText(order.getEnd_location());
        // Times are scaled by 1000 before formatting; the L suffix makes the product long, so a
        // value like 1,600,000,000 becomes 1,600,000,000,000 instead of overflowing an int.
        tvStartTime.setText(DateUtils.formatTime(order.getStart_time() * 1000L));
        tvEndTime.setText(DateUtils.formatTime(order.getEnd_time() * 1000L));
        // The count is joined to a fixed unit suffix, so 3 becomes "3" followed by that suffix;
        // the seat and order counts below follow the same pattern.
        tvPersonNum.setText(order.getCount() + "人");
        tvPerson.setText(order.getClient());
        tvPhone.setText(order.getPhone());

        // Photo paths are joined to the API base URL with a slash. The car photo is
        // centre-cropped; the avatar is also circle-cropped and shows the same resource while
        // loading and on failure.
        Glide.with(getContext())
                .load(RetrofitClient.BASE_URL + "/" + order.getDriver().getCar_photo())
                .transform(new CenterCrop())
                .into(imgPic);

        Glide.with(getContext())
                .load(RetrofitClient.BASE_URL + "/" + order.getDriver().getPhoto())
                .transform(new CenterCrop(), new CircleCrop())
                .error(2131558436)
                .placeholder(2131558436)
                .into(imgAvatar);
        tvScore.setText(order.getDriver().getStar());
        tvCar.setText(order.getDriver().getCar_brand());
        tvCarNum.setText(order.getDriver().getCar_type() + "人座");
        tvCarName.setText(order.getDriver().getName());
        tvOrderNum.setText(order.getDriver().getOrder_count() + "单");

        // Only statuses 1 and 2 keep the edit and cancel buttons; any other status, for example 3,
        // hides both.
        if (order.getStatus() == 1 || order.getStatus() == 2) {
            btnSubmitEidt.setVisibility(View.VISIBLE);
            btnSubmitCancel.setVisibility(View.VISIBLE);
        } else {
            btnSubmitEidt.setVisibility(View.GONE);
            btnSubmitCancel.setVisibility(View.GONE);
        }
        // Runs again in onResume, so the card style is reapplied each time the screen resumes.
        applyCardStyle();
    }

    @Override
    protected void initView() {
        order = getIntent().getParcelableExtra("data");
        viewModel = getViewModel(CreateAppointmentViewModel.class);
        tvTitle.setText("订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used when launching the edit screen; any other result code,
        // such as a cancelled edit, keeps this screen open.
        if (requestCode == 2000 && resultCode == 2000) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyCardStyle();
    }

    @OnClick({R.id.btn_back, R.id.btn_submit_eidt, R.id.btn_submit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit_eidt:
                Intent intent = new Intent(getContext(), CreateAppointmentEditActivity.class);
                intent.putExtra("data", order);
                // The answer arrives in onActivityResult under request code 2000.
                startActivityForResult(intent, 2000);
                break;
            case R.id.btn_submit_cancel:
                // requireNonNull throws at once if there is no context, rather than failing inside
                // the dialog.
                ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                dialog.builder();
                dialog.setMessage("是否取消本次预约？");
                dialog.setNegativeButton("再想想", v -> {
                });
                dialog.setPositiveButton("确定取消", v -> {
                    // dialogShow runs before the request is sent, and the callback receives this
                    // activity and its disposable list along with the request.
                    dialogShow();
                    viewModel.cancelAppointment(UserManager.getUser().getUid(), order.getId(),
                            new CancelOrderCallback(this, getDisposableList()));
                });
                dialog.show();
                break;
        }
    }
}
