/*
 * Lets the teacher start an appointment's trip by entering the starting mileage and attaching one
 * photo as a voucher, then submits both through TeacherHomeViewModel.startTrip. initView reads the
 * appointment id and the view model, and initData limits the mileage field to two decimals.
 * onViewClicked drives the rest: picking an image fills certPath and certMimeType, deleting clears
 * them, and submitting checks both inputs before sending. A successful reply sets result 1000 and
 * closes the screen.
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
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

import java.util.List;

public class StartAppointmentActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_start_kilometer)
    EditText edStartKilometer;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.img_del)
    ImageView imgDel;

    private TeacherHomeViewModel viewModel;
    /**
     * Taken from the "id" intent extra; it is 0 when the extra is absent.
     */
    private int appointmentId;
    /**
     * Read from the field only at submit time.
     */
    private String startKilometer;
    /**
     * The chosen image's file path and MIME type. They are null before any pick and empty after a
     * delete, and submit treats both states as no voucher.
     */
    private String certPath, certMimeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_appointment;
    }

    @Override
    protected void initData() {
        // This needs edStartKilometer already bound when initData runs.
        edStartKilometer.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field is replaced by "0.", so the value never starts
                // with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The substring from the dot includes the dot itself, so length 3 means two
                    // decimals are already there. For example, "12.34" gives ".34", and new input
                    // after the dot is dropped, which caps the mileage at two decimal places.
                    int mlength = dest.toString().substring(index).length();
                    // Only input placed after the dot is blocked. With "12.34" and the cursor
                    // before the dot, typing 5 is still accepted. Returning "" discards the typed
                    // text, while the null below keeps it unchanged.
                    if (mlength == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @Override
    protected void initView() {
        appointmentId = getIntent().getIntExtra("id", 0);
        viewModel = getViewModel(TeacherHomeViewModel.class);
    }


    @OnClick({R.id.btn_back, R.id.img_del, R.id.img_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_del:
                // Clearing both values makes the next submit stop at the voucher check.
                certPath = "";
                certMimeType = "";
                Glide.with(getContext())
                        .load(2131558439)
                        .transform(new CenterCrop())
                        .into(imgPic);
                imgDel.setVisibility(View.GONE);
                break;
            case R.id.img_pic:
                // Opens the gallery for a single image with compression on. Cancelling runs the
                // empty onCancel, so the previous voucher stays in place.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // A null or empty result keeps the current choice; otherwise only
                                // the first item is used, matching single selection mode.
                                if (result != null && result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    // On Android 10 and above the uncompressed file comes from
                                    // getAndroidQToPath rather than getPath; both branches prefer
                                    // the compressed copy when there is one.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        //android 10版本
                                        if (media.isCompressed()) {
                                            certPath = media.getCompressPath();
                                        } else {
                                            certPath = media.getAndroidQToPath();
                                        }
                                        certMimeType = media.getMimeType();
                                    } else {
                                        //低于android 10版本
                                        certMimeType = media.getMimeType();
                                        if (media.isCompressed()) {
                                            certPath = media.getCompressPath();
                                        } else {
                                            certPath = media.getPath();
                                        }
                                    }
                                    // Shows the picked image as a preview and reveals the delete
                                    // icon so the choice can be undone.
                                    Glide.with(getContext()).load(certPath)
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
            case R.id.btn_submit:
                startKilometer = edStartKilometer.getText().toString();
                // Mileage is checked before the voucher, so when both are missing only the mileage
                // prompt appears.
                if (TextUtils.isEmpty(startKilometer)) {
                    ToastUtil.show("请输入里程数");
                } else if (TextUtils.isEmpty(certPath)) {
                    ToastUtil.show("请选择凭证");
                } else {
                    // The dialog shown here is closed in both onNext and onError, so it does not
                    // stay up after a reply or a failure.
                    dialogShow();
                    // The mileage is sent as the typed string, not parsed, and the observer is
                    // registered with the activity's disposable list.
                    viewModel.startTrip(UserManager.getUser().getUid(),
                            appointmentId,
                            startKilometer,
                            certPath,
                            certMimeType,
                            new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                                @Override
                                public void onNext(BaseModel<Object> result) {
                                    dialogDismiss();
                                    // Only code 200 finishes the screen; other codes show the
                                    // server message and keep the inputs for another try.
                                    if (result.getCode() == 200) {
                                        ToastUtil.show("已开始行程");
                                        setResult(1000);
                                        finish();
                                    } else {
                                        ToastUtil.showError(result.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dialogDismiss();
                                    super.onError(e);
                                }
                            });
                }
                break;
        }
    }
}
