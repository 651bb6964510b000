/*
 * Lets a user report an extra cost for an order: an amount limited to two decimals, an optional
 * reason, and up to five gallery photos in a three-column grid, all sent through
 * TeacherHomeViewModel.uploadCost. The grid list holds one entry per chosen photo, plus a trailing
 * add cell while fewer than five entries exist. photoFiles and mimeTypes hold one entry per photo
 * in the same order, so a grid position also indexes those lists. Picking, deleting and submitting
 * all edit these three lists together. On a 200 reply the activity sets result code 1000 and
 * closes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.SelectModel;
import com.ts.easycar.ui.teacher.adapter.SelectPhotoAdapter;
import com.ts.easycar.ui.teacher.viewmodel.TeacherHomeViewModel;
import com.ts.easycar.util.ImageEngineProvider;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpandMoneyActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edMoney)
    EditText edMoney;
    @BindView(R.id.edReason)
    EditText edReason;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.lyContent)
    LinearLayout lyContent;

    /**
     * Adapter over selectModels. It is created in initView, so initData must run after initView.
     */
    private SelectPhotoAdapter photoAdapter;

    private TeacherHomeViewModel viewModel;

    private int orderId;

    private String money;

    private String reason;

    /**
     * Files to upload, index-aligned with the photo entries of selectModels and with mimeTypes.
     */
    private List<File> photoFiles = new ArrayList<>();

    /**
     * Grid backing list: photo entries first, then at most one add cell, which only ever sits
     * last.
     */
    private List<SelectModel> selectModels = new ArrayList<>();

    private List<String> mimeTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_money;
    }

    @Override
    protected void initData() {
        // Starts the grid with just the add cell so the user can open the gallery.
        SelectModel model = new SelectModel();
        model.setAdd(true);
        selectModels.add(model);

        // The adapter was built over selectModels itself, so changing that list and notifying is
        // enough to show the new cell.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        orderId = getIntent().getIntExtra("id", 0);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        photoAdapter = new SelectPhotoAdapter(R.layout.item_img_select, selectModels);
        photoAdapter.setAnimationFirstOnly(true);
        photoAdapter.setAnimationEnable(true);
        photoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        photoAdapter.setOnItemClickListener(this);

        // Only the delete icon reports child clicks; a tap elsewhere on a cell goes to
        // onItemClick.
        photoAdapter.addChildClickViewIds(R.id.iv_del);
        photoAdapter.setOnItemChildClickListener(this);

        recyclerView.setAdapter(photoAdapter);

        viewModel = getViewModel(TeacherHomeViewModel.class);

        // Typing "." into an empty field becomes "0.". Once the text already has two digits after
        // the dot, every insertion after the dot is refused. Deletions still work.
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
                    // Example: dest "12.34" has its dot at 2 and ".34" has length 3, so typing at
                    // position 3 or later is refused. Typing at 0 still gives "512.34".
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        };
        edMoney.setFilters(new InputFilter[]{lengthfilter});
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The same position is removed from all three lists. This keeps them aligned as long as
        // the position is a photo cell, since photo cells come before the add cell.
        selectModels.remove(position);
        photoFiles.remove(position);
        mimeTypes.remove(position);
        // After a delete the grid may lack an add cell: five photos become four, and a new add
        // cell is appended at the end.
        if (selectModels.size() < 5) {
            if (!selectModels.get(selectModels.size() - 1).isAdd()) {
                SelectModel model = new SelectModel();
                model.setAdd(true);
                selectModels.add(model);
            }
        }

        // Every cell is redrawn, since all positions after the deleted one have moved.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The add cell opens the gallery; any photo cell opens a full-screen preview instead.
        if (selectModels.get(position).isAdd()) {
            // The limit counts the add cell in selectModels.size(), hence the + 1. With two photos
            // plus the add cell, 5 - 3 + 1 = 3 more may be picked, reaching exactly five.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .compress(true)
                    .maxSelectNum(5 - selectModels.size() + 1)
                    .loadImageEngine(ImageEngineProvider.getEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            if (list != null && list.size() > 0) {
                                // The add cell is dropped first so new photos land after existing
                                // ones, ahead of the add cell that may be re-added below.
                                if (selectModels.get(selectModels.size() - 1).isAdd()) {
                                    selectModels.remove(selectModels.size() - 1);
                                }

                                for (int i = 0; i < list.size(); i++) {
                                    LocalMedia localMedia = list.get(i);
                                    SelectModel model = new SelectModel();

                                    // API 29 and up read getAndroidQToPath; older versions
                                    // read getPath. The thumbnail prefers the compressed
                                    // copy, but the file queued for upload is always the
                                    // uncompressed path.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (localMedia.isCompressed()) {
                                            model.setPath(localMedia.getCompressPath());
                                        } else {
                                            model.setPath(localMedia.getAndroidQToPath());
                                        }

                                        // The MIME type and file are appended in the same order as
                                        // the grid entry, keeping the index alignment that
                                        // deletion and upload rely on.
                                        mimeTypes.add(localMedia.getMimeType());
                                        photoFiles.add(new File(localMedia.getAndroidQToPath()));
                                    } else {
                                        if (localMedia.isCompressed()) {
                                            model.setPath(localMedia.getCompressPath());
                                        } else {
                                            model.setPath(localMedia.getPath());
                                        }

                                        mimeTypes.add(localMedia.getMimeType());
                                        photoFiles.add(new File(localMedia.getPath()));
                                    }

                                    selectModels.add(model);
                                }

                                // The add cell comes back only while there are fewer than five
                                // entries. Picking up to the limit leaves exactly five photos and
                                // no add cell.
                                if (selectModels.size() < 5) {
                                    SelectModel model = new SelectModel();
                                    model.setAdd(true);
                                    selectModels.add(model);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            // One preview entry is built per grid cell, the add cell included, so the clicked
            // position is the same index in the preview list.
            List<LocalMedia> localMedias = new ArrayList<>();
            for (int i = 0; i < selectModels.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(selectModels.get(i).getPath());
                localMedias.add(media);
            }

            PictureSelector.create(getContext())
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(ImageEngineProvider.getEngine())
                    .openExternalPreview(position, localMedias);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                money = edMoney.getText().toString();
                // The amount is required. Beyond it, either a photo or a reason is enough; with
                // both missing, a toast stops the submit.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.show("请填写停车总价格");
                    return;
                }
                reason = edReason.getText().toString();
                if (photoFiles.size() <= 0 && TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请上传凭证或添加备注");
                    return;
                }

                // The progress dialog is dismissed in both onNext and onError, so it closes
                // whether the call succeeds or fails.
                dialogShow();
                viewModel.uploadCost(UserManager.getUser().getUid(), orderId, money, photoFiles, mimeTypes, reason, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> tBaseModel) {
                        dialogDismiss();
                        // Only code 200 counts as success; result code 1000 is then returned to
                        // the caller before this screen closes.
                        if (tBaseModel.getCode() == 200) {
                            ToastUtil.show("提交成功");
                            setResult(1000);
                            finish();
                        } else {
                            // Any other code shows the server's message and keeps the screen open
                            // for another try.
                            ToastUtil.showError(tBaseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // super.onError still runs, so the base observer's own error handling
                        // applies.
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
