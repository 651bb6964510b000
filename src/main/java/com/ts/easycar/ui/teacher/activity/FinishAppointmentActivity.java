/*
 * Ends a trip for an order. The user enters a kilometer reading limited to two decimals, picks one
 * gallery photo as proof, and submits both through TeacherHomeViewModel.finishTrip. photoPath and
 * mimeType hold the current photo: picking sets them and shows the thumbnail and delete icon, and
 * deleting empties them and restores the camera placeholder. Submitting needs both a reading and a
 * photo, and a 200 reply sets result code 1000 and closes the screen.
 */
package com.ts.easycar.ui.teacher.activity;

import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.teacher.viewmodel.TeacherHomeViewModel;
import com.ts.easycar.util.ImageEngineProvider;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

import java.util.List;

public class FinishAppointmentActivity extends BaseActivity {

    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_start_kilometer)
    EditText edStartKilometer;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.imgDel)
    ImageView imgDel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;

    private TeacherHomeViewModel viewModel;

    /**
     * Order id from the "id" intent extra; 0 when absent.
     */
    private int orderId;

    private String kilometer;

    /**
     * Null before any pick and empty after a delete; the submit check treats both as no photo.
     */
    private String photoPath;

    private String mimeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_appointment;
    }

    @Override
    protected void initData() {
        // Same decimal filter as the cost screen: "." into an empty field becomes "0.", and once
        // two decimals exist, further input after the dot is refused.
        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // 已有两位小数时不再接受输入
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Example: with "105.5" in the field, ".5" has length 2, so a second decimal
                    // may still be typed. Once it reads "105.50", input after the dot is refused.
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The filter array replaces any filter set in the layout.
        edStartKilometer.setFilters(new InputFilter[]{lengthfilter});
    }

    @Override
    protected void initView() {
        orderId = getIntent().getIntExtra("id", 0);
        viewModel = getViewModel(TeacherHomeViewModel.class);
    }

    @OnClick({R.id.btnBack, R.id.imgDel, R.id.img_pic, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgDel:
                // Emptying both fields is what makes the submit check ask for a photo again.
                photoPath = "";
                mimeType = "";
                // The camera image goes back into the same view that showed the photo, and the
                // delete icon hides until a new pick.
                Glide.with(getContext()).load(R.mipmap.ic_camera)
                        .transform(new CenterCrop()).into(imgPic);
                imgDel.setVisibility(View.GONE);
                break;
            case R.id.img_pic:
                // Single mode allows one image, so a new pick replaces the previous photo.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> list) {
                                // A cancelled or empty result leaves the previous photo unchanged.
                                if (list != null && list.size() > 0) {
                                    LocalMedia localMedia = list.get(0);
                                    // On API 29 and up the uncompressed path comes from
                                    // getAndroidQToPath; older versions use getPath.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // Unlike the cost screen, the path kept here is the
                                        // compressed copy when one exists, and that same path is
                                        // both shown and uploaded.
                                        if (localMedia.isCompressed()) {
                                            photoPath = localMedia.getCompressPath();
                                        } else {
                                            photoPath = localMedia.getAndroidQToPath();
                                        }
                                        mimeType = localMedia.getMimeType();
                                    } else {
                                        mimeType = localMedia.getMimeType();
                                        if (localMedia.isCompressed()) {
                                            photoPath = localMedia.getCompressPath();
                                        } else {
                                            photoPath = localMedia.getPath();
                                        }
                                    }

                                    Glide.with(getContext())
                                            .load(photoPath)
                                            .transform(new CenterCrop())
                                            .into(imgPic);

                                    imgDel.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.btnSubmit:
                kilometer = edStartKilometer.getText().toString();
                // The reading is checked first, then the photo; the first missing one stops the
                // submit with its own toast.
                if (TextUtils.isEmpty(kilometer)) {
                    ToastUtil.show("请输入里程数");
                    return;
                }

                if (TextUtils.isEmpty(photoPath)) {
                    ToastUtil.show("请选择凭证");
                    return;
                }

                dialogShow();
                // The reading is sent as the entered string, together with the photo path and its
                // MIME type.
                viewModel.finishTrip(UserManager.getUser().getUid(), orderId, kilometer, photoPath, mimeType, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> tBaseModel) {
                        dialogDismiss();
                        // Only code 200 counts as success; other codes show the server message and
                        // keep the screen open.
                        if (tBaseModel.getCode() == 200) {
                            ToastUtil.show("已结束行程");
                            setResult(1000);
                            finish();
                        } else {
                            ToastUtil.showError(tBaseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before super.onError runs the base observer's error
                        // handling.
                        dialogDismiss();
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
