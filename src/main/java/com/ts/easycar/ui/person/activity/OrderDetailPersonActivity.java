/*
 * Fills a passenger-side order detail screen from one OrderListModel passed in the launching
 * intent under the key "data". initView sets the title and reads the model. initData depends on
 * that model already being assigned: it writes the route, times, passenger and driver fields and
 * loads driver and car images with Glide from paths joined to RetrofitClient.BASE_URL. It then
 * picks which optional cards to show from the order status, the create type and the evaluation
 * flag: only status 5 reveals the extra cost and mileage cards, and status -3 with a non-empty
 * reason reveals the reject card. Taps on photos open PictureSelector's full-screen preview, built
 * from the same joined URLs.
 */
package com.ts.easycar.ui.person.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * The annotated view fields are assigned by OrderDetailPersonActivity_ViewBinding, whose
 * constructor looks up each one by the id in its annotation and whose unbind sets them all back to
 * null.
 */
public class OrderDetailPersonActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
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
    @BindView(R.id.tv_start_kilometer)
    TextView tvStartKilometer;
    @BindView(R.id.tv_start_kilometer_view)
    TextView tvStartKilometerView;
    @BindView(R.id.tv_end_kilometer)
    TextView tvEndKilometer;
    @BindView(R.id.tv_end_kilometer_view)
    TextView tvEndKilometerView;
    @BindView(R.id.tv_end_task_kilometer)
    TextView tvEndTaskKilometer;
    @BindView(R.id.tv_end_task_kilometer_view)
    TextView tvEndTaskKilometerView;
    @BindView(R.id.tv_fujiafei_hint)
    TextView tvFujiafeiHint;
    @BindView(R.id.tv_fujiafei)
    TextView tvFujiafei;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fujiafei_remark)
    TextView tvFujiafeiRemark;
    @BindView(R.id.img_start_kilometer)
    ImageView imgStartKilometer;
    @BindView(R.id.img_end_kilometer_view)
    ImageView imgEndKilometerView;
    @BindView(R.id.img_end_task_kilometer_view)
    ImageView imgEndTaskKilometerView;
    @BindView(R.id.ly_all_kilometer)
    RelativeLayout lyAllKilometer;
    @BindView(R.id.tv_all_kilometer)
    TextView tvAllKilometer;
    @BindView(R.id.ly_kilometer)
    LinearLayout lyKilometer;
    @BindView(R.id.ly_fujiafei)
    RelativeLayout lyFujiafei;
    @BindView(R.id.simpleRatingBar_1)
    SimpleRatingBar simpleRatingBar1;
    @BindView(R.id.simpleRatingBar_2)
    SimpleRatingBar simpleRatingBar2;
    @BindView(R.id.simpleRatingBar_3)
    SimpleRatingBar simpleRatingBar3;
    @BindView(R.id.ly_evaluate)
    LinearLayout lyEvaluate;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.ly_refuse)
    LinearLayout lyRefuse;

    /**
     * Set only in initView from the intent extra; initData and the click handlers dereference it
     * without a null check, so the extra must be present and must carry a non-null driver.
     */
    private OrderListModel orderModel;
    /**
     * Created only when the order has status 5, a non-empty extra cost and at least one extra cost
     * photo; in every other case it stays null and the grid is hidden.
     */
    private ExpandPhotoAdapter photoAdapter;

    @Override
    protected int getLayoutId() {
        // Every @BindView and @OnClick id in this class must exist in this layout, because the
        // binding looks each one up as required.
        return R.layout.activity_order_detail_person;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        // getParcelableExtra returns null when the "data" extra is absent, and initData would then
        // fail at its first line.
        orderModel = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initData() {
        // Every value below is read from orderModel, so this method relies on initView having run
        // first.
        tvOrder.setText(orderModel.getOrder_No());
        tvStart.setText(orderModel.getStart_location());
        tvEnd.setText(orderModel.getEnd_location());
        // Times arrive in seconds
        tvStartTime.setText(DateUtils.formatDateTime(orderModel.getStart_time() * 1000L));
        // The 1000L literal keeps the product in long arithmetic, so a seconds value of
        // 1,700,000,000 becomes 1,700,000,000,000 milliseconds without int overflow.
        tvEndTime.setText(DateUtils.formatDateTime(orderModel.getEnd_time() * 1000L));
        // Concatenation turns the passenger count into text with a unit suffix, e.g. 3 becomes
        // "3人".
        tvPersonNum.setText(orderModel.getCount() + "人");
        tvPerson.setText(orderModel.getClient());
        tvPhone.setText(orderModel.getPhone());
        // Each driver image is fetched by appending its stored relative path to BASE_URL with a
        // slash between them; getDriver() must not return null. No placeholder or error image is
        // set for the car photo.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + orderModel.getDriver().getCar_photo())
                .transform(new CenterCrop())
                .into(imgPic);
        // CenterCrop runs before CircleCrop, so the photo is first cropped to fill the view and
        // then clipped to a circle; the default head icon shows while loading and on failure.
        Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + orderModel.getDriver().getPhoto())
                .transform(new CenterCrop(), new CircleCrop())
                .error(R.mipmap.icon_head_def)
                .placeholder(R.mipmap.icon_head_def)
                .into(imgAvatar);
        tvScore.setText(orderModel.getDriver().getStar());
        tvCar.setText(orderModel.getDriver().getCar_brand());
        // Seat count with a unit suffix, e.g. a car type of 7 becomes "7人座"; the driver's order
        // count below gets its own suffix the same way.
        tvCarNum.setText(orderModel.getDriver().getCar_type() + "人座");
        tvCarName.setText(orderModel.getDriver().getName());
        tvOrderNum.setText(orderModel.getDriver().getOrder_count() + "单");

        // The reject reason is only shown for status -3
        if (orderModel.getStatus() == -3 && !TextUtils.isEmpty(orderModel.getReject_reason())) {
            tvRefuse.setText(orderModel.getReject_reason());
            lyRefuse.setVisibility(View.VISIBLE);
        } else {
            // Reached for any other status, and also for status -3 with a null or empty reason;
            // GONE removes the card from layout so the cards below move up.
            lyRefuse.setVisibility(View.GONE);
        }
        // Only status 5 reaches the extra cost and mileage cards; any other status hides all three
        // in the else branch at the end.
        if (orderModel.getStatus() == 5) {
            // A null or empty extra cost hides the whole extra cost card, including its photo grid
            // and remark.
            if (!TextUtils.isEmpty(orderModel.getExtendCost())) {
                // The cost text must parse as a float, because Float.valueOf throws
                // NumberFormatException otherwise; it is shown with two decimals in the default
                // locale, e.g. "35" becomes "35.00" in an English locale.
                tvFujiafei.setText(String.format("%.2f", Float.valueOf(orderModel.getExtendCost())));
                // A null or empty photo list hides the grid instead of creating an adapter.
                if (orderModel.getExtendCost_photo() != null && orderModel.getExtendCost_photo().size() > 0) {
                    // Four columns per row, so six photos take two rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    photoAdapter = new ExpandPhotoAdapter(R.layout.item_photo, orderModel.getExtendCost_photo());
                    // With first-only set, the alpha fade-in plays the first time each item
                    // appears and not again when it scrolls back into view.
                    photoAdapter.setAnimationFirstOnly(true);
                    photoAdapter.setAnimationEnable(true);
                    photoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                    // Tapping a photo opens a preview of all extra cost photos
                    photoAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The list is rebuilt from the model on each tap, in the same order as the
                        // adapter's data, so the tapped position points at the matching photo in
                        // the preview.
                        List<LocalMedia> list = new ArrayList<>();
                        for (int i = 0; i < orderModel.getExtendCost_photo().size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(RetrofitClient.BASE_URL + "/" + orderModel.getExtendCost_photo().get(i));
                            list.add(media);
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
                // The remark line is shown only when there is remark text.
                if (TextUtils.isEmpty(orderModel.getCost_remark())) {
                    tvFujiafeiRemark.setVisibility(View.GONE);
                } else {
                    tvFujiafeiRemark.setText(orderModel.getCost_remark());
                    tvFujiafeiRemark.setVisibility(View.VISIBLE);
                }
                lyFujiafei.setVisibility(View.VISIBLE);
            } else {
                lyFujiafei.setVisibility(View.GONE);
            }

            // Create type "1" shows each mileage reading with its photo, otherwise only the total
            if ("1".equals(orderModel.getCreate_type())) {
                // Each of the three readings (start, end and stop) is parsed with Float.valueOf
                // and shown to two decimals, so each must be numeric text; its photo is loaded
                // into the image next to it.
                tvStartKilometerView.setText(String.format("%.2f", Float.valueOf(orderModel.getStart_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + orderModel.getStart_mileage_photo())
                        .transform(new CenterCrop())
                        .into(imgStartKilometer);
                tvEndKilometerView.setText(String.format("%.2f", Float.valueOf(orderModel.getEnd_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + orderModel.getEnd_mileage_photo())
                        .transform(new CenterCrop())
                        .into(imgEndKilometerView);
                tvEndTaskKilometerView.setText(String.format("%.2f", Float.valueOf(orderModel.getStop_mileage())));
                Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + orderModel.getStop_mileage_photo())
                        .transform(new CenterCrop())
                        .into(imgEndTaskKilometerView);
                // The per-reading card and the total card exclude each other, so exactly one of
                // them is visible for status 5.
                lyKilometer.setVisibility(View.VISIBLE);
                lyAllKilometer.setVisibility(View.GONE);
            } else {
                // Every other create type, including null, shows only the total mileage, formatted
                // the same way.
                tvAllKilometer.setText(String.format("%.2f", Float.valueOf(orderModel.getTotal_mileage())));
                lyKilometer.setVisibility(View.GONE);
                lyAllKilometer.setVisibility(View.VISIBLE);
            }
        } else {
            // Mileage and extra cost are shown only for status 5, so here only the common cards
            // remain.
            lyKilometer.setVisibility(View.GONE);
            lyAllKilometer.setVisibility(View.GONE);
            lyFujiafei.setVisibility(View.GONE);
        }
        // The evaluation card does not depend on status; its three star values are parsed with
        // Float.valueOf, so each must be numeric text such as "4.5".
        if (orderModel.isEvaluate()) {
            simpleRatingBar1.setRating(Float.valueOf(orderModel.getClean_star()));
            simpleRatingBar2.setRating(Float.valueOf(orderModel.getSecure_star()));
            simpleRatingBar3.setRating(Float.valueOf(orderModel.getServe_star()));
            lyEvaluate.setVisibility(View.VISIBLE);
        } else {
            lyEvaluate.setVisibility(View.GONE);
        }
        // Runs after visibility is decided and styles every card, the hidden ones included.
        setCardBackgrounds();
    }

    // Gives each info card a rounded, shadowed background
    private void setCardBackgrounds() {
        // Each call uses the same arguments: a light fill colour, an 8dp corner radius, a gray
        // shadow colour, an 8dp shadow radius, and zero x and y offsets so the shadow spreads
        // evenly around the card. dp2px converts the dp values to pixels for the screen density.
        ShadowDrawable.setShadowBackground(lyInfoTop,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyPersonInfo,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lySelectInfo,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyFujiafei,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyAllKilometer,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyKilometer,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyEvaluate,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
        ShadowDrawable.setShadowBackground(lyRefuse,
                EasycarApplication.getContext().getColor(R.color.shadowLightColor),
                DensityUtils.dp2px(getContext(), 8.0F),
                EasycarApplication.getContext().getColor(R.color.colorGray),
                DensityUtils.dp2px(getContext(), 8.0F),
                0, 0);
    }

    /**
     * Receives clicks from the four views that the binding wires to this method; the view id
     * selects the action.
     */
    @OnClick({R.id.btn_back, R.id.img_start_kilometer, R.id.img_end_kilometer_view, R.id.img_end_task_kilometer_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button ends this activity.
                finish();
                break;
            // Each case previews a one-item list, so the start index must be 0.
            case R.id.img_start_kilometer:
                // Wraps the single start-reading photo URL in a LocalMedia so PictureSelector can
                // show it full screen.
                List<LocalMedia> startKilometer = new ArrayList<>();
                LocalMedia startKilometerPhoto = new LocalMedia();
                startKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + orderModel.getStart_mileage_photo());
                startKilometer.add(startKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, startKilometer);
                break;
            // Same one-item preview, for the end-reading photo.
            case R.id.img_end_kilometer_view:
                List<LocalMedia> endKilometer = new ArrayList<>();
                LocalMedia endKilometerPhoto = new LocalMedia();
                endKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + orderModel.getEnd_mileage_photo());
                endKilometer.add(endKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, endKilometer);
                break;
            // Same one-item preview, for the stop-reading photo.
            case R.id.img_end_task_kilometer_view:
                List<LocalMedia> taskKilometer = new ArrayList<>();
                LocalMedia taskKilometerPhoto = new LocalMedia();
                taskKilometerPhoto.setPath(RetrofitClient.BASE_URL + "/" + orderModel.getStop_mileage_photo());
                taskKilometer.add(taskKilometerPhoto);
                PictureSelector.create(getContext())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .openExternalPreview(0, taskKilometer);
                break;
        }
    }
}
