/*
 * Shows a read-only detail screen for one order handed in through the launching intent: route,
 * times, passengers, client contact, driver and vehicle. Depending on the order's status it also
 * shows a rejection reason or the extra-fee and mileage sections. initView stores the order in a
 * field, and initData, the click handler and the photo-click lambda all read it from there, so
 * initView has to run before any of them. Tapping a mileage photo opens a full-screen preview.
 * Tapping the extra-fee entry opens ExpandMoneyActivity, and a result of 1000 from it makes this
 * screen return 1000 to its own caller and close.
 */
package com.ts.easycar.ui.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.ui.setting.adapter.ExpandPhotoAdapter;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ImageEngineProvider;
import com.ts.easycar.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailTeacherActivity extends BaseActivity {
    /**
     * Every view below is injected by ButterKnife from the layout returned by getLayoutId, so each
     * ID must exist in that layout for binding to succeed.
     */
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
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
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.simpleRatingBar_1)
    SimpleRatingBar simpleRatingBar1;
    @BindView(R.id.simpleRatingBar_2)
    SimpleRatingBar simpleRatingBar2;
    @BindView(R.id.simpleRatingBar_3)
    SimpleRatingBar simpleRatingBar3;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ly_evaluate)
    LinearLayout lyEvaluate;

    /**
     * Mileage views: three readings, each with a photo, are shown when create_type is "1";
     * otherwise only the total mileage row is shown.
     */
    @BindView(R.id.tv_start_kilometer)
    TextView tvStartKilometer;
    @BindView(R.id.img_start_kilometer)
    ImageView imgStartKilometer;
    @BindView(R.id.tv_end_kilometer)
    TextView tvEndKilometer;
    @BindView(R.id.img_end_kilometer_view)
    ImageView imgEndKilometerView;
    @BindView(R.id.tv_end_task_kilometer)
    TextView tvEndTaskKilometer;
    @BindView(R.id.img_end_task_kilometer_view)
    ImageView imgEndTaskKilometerView;
    @BindView(R.id.tv_all_kilometer)
    TextView tvAllKilometer;

    /**
     * Extra-fee card: the amount, a grid of receipt photos and an optional remark, shown only when
     * status is 5 and an extra cost is recorded.
     */
    @BindView(R.id.tv_fujiafei)
    TextView tvFujiafei;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ly_fujiafei)
    RelativeLayout lyFujiafei;
    @BindView(R.id.ly_kilometer)
    LinearLayout lyKilometer;
    @BindView(R.id.ly_all_kilometer)
    RelativeLayout lyAllKilometer;
    @BindView(R.id.tv_start_kilometer_view)
    TextView tvStartKilometerView;
    @BindView(R.id.tv_end_kilometer_view)
    TextView tvEndKilometerView;
    @BindView(R.id.tv_end_task_kilometer_view)
    TextView tvEndTaskKilometerView;
    /**
     * Entry that opens the extra-fee screen; visible only when status is 5 and no extra cost is
     * recorded yet.
     */
    @BindView(R.id.ly_expand)
    LinearLayout lyExpand;
    @BindView(R.id.ly_refuse)
    LinearLayout lyRefuse;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.ly_info_top)
    RelativeLayout lyInfoTop;
    @BindView(R.id.ly_person_info)
    RelativeLayout lyPersonInfo;
    @BindView(R.id.ly_select_info)
    RelativeLayout lySelectInfo;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
    @BindView(R.id.tv_fujiafei_remark)
    TextView tvFujiafeiRemark;
    @BindView(R.id.tv_fujiafei_hint)
    TextView tvFujiafeiHint;

    /**
     * Read from the "data" extra in initView and used by every later method without a null check,
     * so a missing extra fails at the first getter call in initData.
     */
    private OrderListModel order;
    /**
     * Created only when status is 5, an extra cost exists and there is at least one fee photo; in
     * every other case it stays null.
     */
    private ExpandPhotoAdapter photoAdapter;

    {
        Context context= EasycarApplication.getContext();
        context.getColor(R.color.colorBackground);
    }
    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        // The key "data" must match the one the launching screen uses, and the extra must be a
        // Parcelable OrderListModel.
        order=getIntent().getParcelableExtra("data");
    }

    /**
     * 应用阴影背景
     */
    private void applyCardBackgrounds() {

        // Both colours are read through the application context, so they do not depend on this
        // activity's theme.
        int colorBackground = EasycarApplication.getContext().getColor(R.color.colorBackground);
        int colorShadow = EasycarApplication.getContext().getColor(R.color.colorShadow);
        // The pixel size of 8dp is passed for both radius arguments below, and both offsets are
        // zero, so every card gets the same rounded shadow.
        int dp8 = DensityUtils.dp2px(getContext(), 8.0F);

        // All eight cards get the same style whether or not they are visible, so a card that
        // appears later needs no extra call.
        ShadowDrawable.setShadowBackground(lyInfoTop, colorBackground, dp8, colorShadow, dp8, 0, 0);
        ShadowDrawable.setShadowBackground(lyPersonInfo, colorBackground, dp8, colorShadow, dp8, 0, 0);

        ShadowDrawable.setShadowBackground(lySelectInfo, colorBackground, dp8, colorShadow, dp8, 0, 0);
        ShadowDrawable.setShadowBackground(lyFujiafei, colorBackground, dp8, colorShadow, dp8, 0, 0);

        ShadowDrawable.setShadowBackground(lyAllKilometer, colorBackground, dp8, colorShadow, dp8, 0, 0);
        ShadowDrawable.setShadowBackground(lyKilometer, colorBackground, dp8, colorShadow, dp8, 0, 0);

        ShadowDrawable.setShadowBackground(lyExpand, colorBackground, dp8, colorShadow, dp8, 0, 0);
        ShadowDrawable.setShadowBackground(lyRefuse, colorBackground, dp8, colorShadow, dp8, 0, 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_teacher;
    }

    @Override
    protected void initData() {
        // Fills every view from the order; none of the getters are null-checked, so getDriver() in
        // particular must return a driver.
        tvOrder.setText(order.getOrder_No());
        tvStart.setText(order.getStart_location());
        tvEnd.setText(order.getEnd_location());
        // The times are in seconds and are scaled to milliseconds; the long literal keeps the
        // product from overflowing int, e.g. 1,700,000,000 s × 1000 is far beyond
        // Integer.MAX_VALUE.
        tvStartTime.setText(DateUtils.formatDateTime(order.getStart_time() * 1000L));
        tvEndTime.setText(DateUtils.formatDateTime(order.getEnd_time() * 1000L));
        tvPersonNum.setText(order.getCount() + "人");
        tvPerson.setText(order.getClient());
        tvPhone.setText(order.getPhone());
        // Image URLs are built as BASE_URL + "/" + the relative path from the server; the car
        // photo has no placeholder, so the view stays empty until it loads.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + order.getDriver().getCar_photo()).transform(new CenterCrop()).into(imgPic);
        // The avatar is center-cropped and then circle-cropped, and the logo is shown both while
        // it loads and if loading fails.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + order.getDriver().getPhoto()).transform(new CenterCrop(), new CircleCrop()).error(R.mipmap.logo).placeholder(R.mipmap.logo).into(imgAvatar);
        tvScore.setText(order.getDriver().getStar());
        tvCar.setText(order.getDriver().getCar_brand());
        tvCarNum.setText(order.getDriver().getCar_type() + "人座");
        tvCarName.setText(order.getDriver().getName());
        tvOrderNum.setText(order.getDriver().getOrder_count() + "单");

        // The rejection card appears only for status -3 with a non-empty reason; a rejected order
        // with a blank reason shows nothing.
        if (order.getStatus() == -3 && !TextUtils.isEmpty(order.getReject_reason())) {
            tvRefuse.setText(order.getReject_reason());
            lyRefuse.setVisibility(View.VISIBLE);
        } else {
            lyRefuse.setVisibility(View.GONE);
        }
        // Only status 5 reveals the fee and mileage sections; every other status hides all four of
        // them in the final else branch.
        if (order.getStatus() == 5) {
            if (!TextUtils.isEmpty(order.getExtendCost())) {
                // The stored cost string is parsed and shown with two decimals, e.g. "12.5"
                // becomes "12.50"; a non-numeric value makes Float.valueOf throw
                // NumberFormatException.
                tvFujiafei.setText(String.format("%.2f", Float.valueOf(order.getExtendCost())));
                if (order.getExtendCost_photo() != null && order.getExtendCost_photo().size() > 0) {
                    // The fee photos are laid out in a four-column grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    photoAdapter = new ExpandPhotoAdapter(R.layout.item_expand_photo, order.getExtendCost_photo());
                    // The alpha fade-in plays only the first time each item is shown, not on
                    // rebinding.
                    photoAdapter.setAnimationFirstOnly(true);
                    photoAdapter.setAnimationEnable(true);
                    photoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                    // Each tap rebuilds the full list of absolute photo URLs and opens the preview
                    // at the tapped position, so the user can swipe through every fee photo.
                    photoAdapter.setOnItemClickListener((adapter, view, position) -> {
                        List<LocalMedia> list = new ArrayList<>();
                        for (int i = 0; i < order.getExtendCost_photo().size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(RetrofitClient.BASE_URL + "/" + order.getExtendCost_photo().get(i));
                            list.add(localMedia);
                        }

                        PictureSelector.create(getContext())
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(ImageEngineProvider.getEngine())
                                .openExternalPreview(position, list);
                    });
                    recyclerView.setAdapter(photoAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

                // The remark line is hidden rather than left blank when no remark exists.
                if (TextUtils.isEmpty(order.getCost_remark())) {
                    tvFujiafeiRemark.setVisibility(View.GONE);
                } else {
                    tvFujiafeiRemark.setText(order.getCost_remark());
                    tvFujiafeiRemark.setVisibility(View.VISIBLE);
                }
                // Once a cost is recorded, the add-fee entry gives way to the fee card; with no
                // cost, the entry is shown and the card is hidden.
                lyExpand.setVisibility(View.GONE);
                lyFujiafei.setVisibility(View.VISIBLE);
            } else {
                lyExpand.setVisibility(View.VISIBLE);
                lyFujiafei.setVisibility(View.GONE);
            }

            // "1".equals tolerates a null create_type, which falls to the total-mileage branch.
            if ("1".equals(order.getCreate_type())) {
                // Each reading is parsed with Float.valueOf, so a null or non-numeric value throws
                // here; every reading is formatted to two decimals.
                tvStartKilometerView.setText(String.format("%.2f", Float.valueOf(order.getStart_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + order.getStart_mileage_photo()).transform(new CenterCrop()).into(imgStartKilometer);
                tvEndKilometerView.setText(String.format("%.2f", Float.valueOf(order.getEnd_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + order.getEnd_mileage_photo()).transform(new CenterCrop()).into(imgEndKilometerView);
                tvEndTaskKilometerView.setText(String.format("%.2f", Float.valueOf(order.getStop_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + order.getStop_mileage_photo()).transform(new CenterCrop()).into(imgEndTaskKilometerView);
                lyKilometer.setVisibility(View.VISIBLE);
                lyAllKilometer.setVisibility(View.GONE);
            } else {
                // The total mileage is parsed and formatted the same way as the individual
                // readings.
                tvAllKilometer.setText(String.format("%.2f", Float.valueOf(order.getTotal_mileage())));
                lyKilometer.setVisibility(View.GONE);
                lyAllKilometer.setVisibility(View.VISIBLE);
            }
        } else {
            lyKilometer.setVisibility(View.GONE);
            lyAllKilometer.setVisibility(View.GONE);
            lyExpand.setVisibility(View.GONE);
            lyFujiafei.setVisibility(View.GONE);
        }
        // This runs last so that it follows every visibility change above.
        applyCardBackgrounds();
    }

    /**
     * A single handler serves back navigation, the extra-fee entry and the three mileage photo
     * previews.
     */
    @OnClick({R.id.btn_back, R.id.ly_expand, R.id.img_start_kilometer, R.id.img_end_kilometer_view, R.id.img_end_task_kilometer_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ly_expand:
                // The order id is the only data passed on; request code 1000 is the one that
                // onActivityResult checks for.
                Intent intent = new Intent(getContext(), ExpandMoneyActivity.class);
                intent.putExtra("id", order.getId());
                startActivityForResult(intent, 1000);
                break;
            case R.id.img_start_kilometer:
                // Each mileage preview is a one-item list opened at index 0, built from the same
                // URL that was loaded into the thumbnail.
                List<LocalMedia> startKilometer = new ArrayList<>();
                LocalMedia startKilometerPhoto = new LocalMedia();
                startKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + order.getStart_mileage_photo());
                startKilometer.add(startKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, startKilometer);
                break;

            case R.id.img_end_kilometer_view:
                List<LocalMedia> endKilometer = new ArrayList<>();
                LocalMedia endKilometerPhoto = new LocalMedia();
                endKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + order.getEnd_mileage_photo());
                endKilometer.add(endKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, endKilometer);
                break;

            case R.id.img_end_task_kilometer_view:
                List<LocalMedia> taskKilometer = new ArrayList<>();
                LocalMedia taskKilometerPhoto = new LocalMedia();
                taskKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + order.getStop_mileage_photo());
                taskKilometer.add(taskKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, taskKilometer);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning result 1000 counts. This screen then passes 1000 to its own
        // caller and closes instead of reloading the order; any other result leaves the screen
        // unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            setResult(1000);
            finish();
        }
    }
}
