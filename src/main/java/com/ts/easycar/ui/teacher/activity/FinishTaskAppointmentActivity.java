/*
 * Closes out an appointment by taking a mileage entry and one attached picture, then sending both
 * to the server. The appointment id comes from the launching intent. The picked image's path and
 * MIME type live in fields that the delete icon clears and the submit branch checks. Submit
 * validates the entry and then the image, shows a progress dialog and calls the view model's
 * stopTrip. On a 200 reply it sets result code 1000 and closes; otherwise it shows the server's
 * message.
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

public class FinishTaskAppointmentActivity extends BaseActivity {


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
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.imgDel)
    ImageView imgDel;
    /**
     * Null or empty means no picture is attached, and submit refuses to proceed until a gallery
     * pick sets it.
     */
    private String imagePath;
    /**
     * Sent along with imagePath and cleared together with it.
     */
    private String mimeType;
    private TeacherHomeViewModel viewModel;
    /**
     * 0 when the intent carries no "id" extra.
     */
    private int appointmentId;
    /**
     * Read from the input only when submit is pressed.
     */
    private String kilometer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_task_appointment;
    }

    @Override
    protected void initData() {

        // setFilters replaces any filters the layout gave this field. Returning null accepts the
        // typed text unchanged, and returning "" discards it. A lone dot typed into an empty field
        // is replaced by "0.".
        edStartKilometer.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The length includes the dot, so 3 means two digits already follow it. With
                    // "12.34", ".34" has length 3, and a further insertion after the dot is
                    // rejected.
                    int mlength = dest.toString().substring(index).length();
                    // Only insertions after the dot are limited, so digits can still go in before
                    // it; with index 2, an insertion at position 0 turns "12.34" into "912.34".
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
        appointmentId = getIntent().getIntExtra("id",0);
        viewModel = getViewModel(TeacherHomeViewModel.class);
    }

    /**
     * One handler serves all four clickable views, and the binding routes each click here.
     */
    @OnClick({R.id.btnBack, R.id.imgDel,R.id.img_pic, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgDel:
                //删除图片
                imagePath = "";
                // Emptying both values makes the submit check fail until another picture is
                // chosen.
                mimeType = "";
                Glide.with(getContext())
                        .load(R.mipmap.ic_tianjiazhaopian)
                        .transform(new CenterCrop())
                        .into(imgPic);
                imgDel.setVisibility(View.GONE);
                break;
            case R.id.img_pic:
                // Opens the gallery for a single image with compression on; the result arrives
                // later in the callback below.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> data) {
                                //图片选择结果回调
                                if (data != null && data.size() > 0) {
                                    // Only the first item is used. A null or empty list leaves the
                                    // previous picture and path untouched.
                                    LocalMedia localMedia = data.get(0);
                                    //判断是否Android10以上,是否开启压缩，获取到压缩后的地址
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // A compressed copy wins when present. Otherwise Android
                                        // 10 and later use the path from getAndroidQToPath, and
                                        // older releases use the plain path. Both branches take
                                        // the MIME type from the item.
                                        if (localMedia.isCompressed()) {
                                            imagePath = localMedia.getCompressPath();
                                        } else {
                                            imagePath = localMedia.getAndroidQToPath();
                                        }
                                        mimeType = localMedia.getMimeType();
                                    } else {
                                        mimeType = localMedia.getMimeType();
                                        if (localMedia.isCompressed()) {
                                            imagePath = localMedia.getCompressPath();
                                        } else {
                                            imagePath = localMedia.getPath();
                                        }
                                    }
                                    // The preview and delete icon update only after imagePath is
                                    // set, so what is shown matches what submit sends.
                                    Glide.with(getContext())
                                            .load(imagePath)
                                            .transform(new CenterCrop())
                                            .into(imgPic);
                                    imgDel.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {
                                //图片选择取消回调
                            }
                        });
                break;

            case R.id.btnSubmit:
                kilometer = edStartKilometer.getText().toString();
                // The checks run in order, so an empty entry is reported before a missing picture.
                if (TextUtils.isEmpty(kilometer)){
                    ToastUtil.show("请输入里程数");
                    return;
                }
                if (TextUtils.isEmpty(imagePath)){
                    ToastUtil.show("请选择凭证");
                    return;
                }
                // The dialog stays up until onNext or onError dismisses it. The observer is
                // registered in the activity's disposable list.
                dialogShow();
                viewModel.stopTrip(
                        UserManager.getUser().getUid(),appointmentId,
                        kilometer, imagePath, mimeType,
                        new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                            @Override
                            public void onNext(BaseModel<Object> objectBaseModel) {
                                dialogDismiss();
                                if (objectBaseModel.getCode() == 200) {
                                    ToastUtil.show("已结束任务");
                                    // Result code 1000 reaches the screen that launched this one.
                                    // A non-200 code keeps this screen open with the server's
                                    // message.
                                    setResult(1000);
                                    finish();
                                }else {
                                    ToastUtil.showError(objectBaseModel.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogDismiss();
                                // The dialog is dismissed before the base observer handles the
                                // error.
                                super.onError(e);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
