/*
 * Runs the home screen: a drawer hosting a side-menu fragment, a list of the user's HomeListModel
 * entries with a profile header, pull-to-refresh and paged load-more, and buttons to open messages
 * or create an appointment. loadData fires two requests through CreateAppointmentViewModel: one
 * sets the unread-message dot, the other fills homeList page by page using pageNo. onResume and
 * pull-to-refresh reset pageNo to 1, and load-more requests the current page. Pull gestures resize
 * the top background image from the drag offset. At startup it uploads the push registration id,
 * prompts when notifications appear disabled, and listens on EventBus for a message that closes
 * the drawer.
 */
package com.ts.easycar.ui.person.activity;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.ui.person.SliddingMenuFragment;
import com.ts.easycar.ui.person.adapter.MainHomeAdapter;
import com.ts.easycar.ui.person.viewmodel.CreateAppointmentViewModel;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ScreenUtil;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;
import com.ts.easycar.widget.TipDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.sidebar_menu)
    FrameLayout sidebarMenu;
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_btn_bottom)
    ImageView imgBtnBottom;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;

    private FragmentManager fragmentManager;
    private View headerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView departmentView;

    private List<HomeListModel> homeList = new ArrayList<>();
    /**
     * Value of the "FLAG" intent extra; only "MESSAGE_FLAG" changes startup behaviour.
     */
    private String flag;
    private MainHomeAdapter homeAdapter;
    /**
     * Next page to request. It is reset to 1 on resume and refresh, and advanced only after a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    private CreateAppointmentViewModel appointmentViewModel;
    /**
     * Measured once in initView and reused by the pull callbacks to recompute the background image
     * size.
     */
    private int screenWidth;
    /**
     * Time of the last back press that showed the exit hint; the 0 start means the first press
     * always shows it.
     */
    private long lastBackTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    //判断通知权限是否打开
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        // On API 26 and up, an importance of IMPORTANCE_NONE alone means disabled, without
        // reaching the app-ops check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            // 通过反射判断
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // Looks up checkOpNoThrow(int op, int uid, String pkg) and the OP_POST_NOTIFICATION
            // constant by name rather than calling them directly.
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is read as a static field, so the object passed to get is
            // ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Enabled only when the op mode equals MODE_ALLOWED. Any exception from the lookup or
            // the call yields false, which makes initView show the permission dialog.
            return ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadData() {
        // First of two independent requests; this one only drives the unread dot and stops the
        // refresh and load-more spinners, even on error.
        appointmentViewModel.loadHomeInfo(UserManager.getUser().getUid(), new HttpObserver<BaseModel<HomeInfoModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<HomeInfoModel> homeInfoModelBaseModel) {

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (homeInfoModelBaseModel.getData() != null) {
                    // has_unread equal to 1 shows the dot and any other value hides it; null data
                    // leaves the dot as it was.
                    if (homeInfoModelBaseModel.getData().getHas_unread() == 1) {
                        viewRed.setVisibility(View.VISIBLE);
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                super.onError(e);
            }
        });

        final int page = pageNo;
        // Second request, for the list page captured in page; it can finish before or after the
        // home-info request.
        appointmentViewModel.loadHomeList(UserManager.getUser().getUid(), page, new HttpObserver<BaseModel<List<HomeListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<HomeListModel>> listBaseModel) {
                if (listBaseModel.getCode() == 200) {
                    // The page is the one this request asked for, whatever pageNo is now.
                    // Page 1 replaces the list instead of appending to it.
                    if (page == 1) {
                        homeList.clear();
                    }
                    if (listBaseModel.getData().size() > 0) {
                        lyEmpty.setVisibility(View.GONE);
                        //有效数据
                        homeList.addAll(listBaseModel.getData());
                        homeAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // For example, page 1 with 10 items sets pageNo to 2, so the next
                        // load-more asks for page 2.
                        pageNo = page + 1;
                    } else {
                        // An empty first page shows the empty layout, while an empty later page
                        // only switches the footer to the no-more-data state and leaves pageNo
                        // unchanged.
                        if (page == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                        }
                        homeAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-200 code only shows the message; the list and pageNo are left as they
                    // were.
                    ToastUtil.showError(listBaseModel.getMsg());
                }
            }
        });
    }

    private void addSideMenu(FragmentTransaction fragmentTransaction) {
        //存入侧边栏
        fragmentTransaction.add(R.id.sidebar_menu, new SliddingMenuFragment());
        // The transaction is committed here, so callers must not commit it again.
        fragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(Message msg) {
        // Only what == 1 is acted on. The drawer closes 500 ms later on the main thread, where
        // ThreadMode.MAIN delivers the event and the no-arg Handler binds.
        if (msg.what == 1) {
            try {
                new Handler().postDelayed(() -> drawerLayout.closeDrawer(Gravity.LEFT), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取通知权限
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            // The app's notification settings: API 26 and up read EXTRA_APP_PACKAGE, older versions
            // app_package and app_uid. If starting it throws, the catch opens the app's general
            // details page instead.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_ID");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            //下面这种方案是直接跳转到当前应用的设置界面。
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // The side menu fragment is placed into the sidebar_menu container once per initData call.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        addSideMenu(fragmentTransaction);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new MainHomeAdapter(R.layout.item_main_home, homeList);
        homeAdapter.setAnimationFirstOnly(true);
        homeAdapter.setAnimationEnable(true);
        homeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // headerView must already be inflated, which initView does; the header and footer wrap the
        // homeList items.
        homeAdapter.addHeaderView(headerView);
        homeAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footview_no_more_data, null));
        homeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(homeAdapter);

        // Load-more reuses the current pageNo, while refresh first resets it to 1 so page 1
        // replaces the list.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData();
        });

        // Of these callbacks, only onFooterMoving and onHeaderMoving act; they reshape imgTopBg
        // while the list is dragged.
        smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int offset, int footerHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // 背景图高度随偏移量缩小，不低于 70dp
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
                layoutParams.width = screenWidth;
                // Example: with a screenWidth of 1080 the base is 570, and a footer offset of 520
                // gives 50. At 3x density, 70 dp is 210 px, so the height is clamped to 210.
                int layoutParamsHeight = screenWidth * 570 / 1080 - offset;
                int minHeight = DensityUtils.dp2px(getContext(), 70);
                if (layoutParamsHeight <= minHeight) {
                    layoutParamsHeight = minHeight;
                }
                layoutParams.height = layoutParamsHeight;
                imgTopBg.setLayoutParams(layoutParams);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int offset, int headerHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int offset, int headerHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // 背景图高度随偏移量增大
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
                layoutParams.width = screenWidth;
                // Example: with a screenWidth of 1080 and a header offset of 100, the height
                // becomes 570 + 100 = 670.
                layoutParams.height = screenWidth * 570 / 1080 + offset;
                imgTopBg.setLayoutParams(layoutParams);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void initView() {
        // When launched with FLAG set to "MESSAGE_FLAG", the message screen opens right away on
        // top of this one.
        flag = getIntent().getStringExtra("FLAG");
        if ("MESSAGE_FLAG".equals(flag)) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }
        // Registered here and unregistered in onDestroy; EventBusMessage receives the posted
        // Message objects.
        EventBus.getDefault().register(this);

        // The header is inflated without a parent and given its parent later by addHeaderView in
        // initData.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_main_home, null);
        avatarView = headerView.findViewById(R.id.avatar);
        nameView = headerView.findViewById(R.id.name);
        departmentView = headerView.findViewById(R.id.department);

        screenWidth = ScreenUtil.getScreenWidth(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
        layoutParams.width = screenWidth;
        // The height keeps a 570:1080 ratio to the width, e.g. 720 px wide gives 720 * 570 / 1080
        // = 380 px.
        layoutParams.height = screenWidth * 570 / 1080;
        imgTopBg.setLayoutParams(layoutParams);


        // The same local drawable is used as image, placeholder and error fallback, cropped to a
        // circle.
        Glide.with(getContext())
                .load(R.mipmap.avatar_boy)
                .error(R.mipmap.avatar_boy)
                .placeholder(R.mipmap.avatar_boy)
                .transform(new CenterCrop(), new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarView);

        nameView.setText(UserManager.getUser().getName());
        departmentView.setText(UserManager.getUser().getDepartment());

        appointmentViewModel = getViewModel(CreateAppointmentViewModel.class);

        String id = JPushInterface.getRegistrationID(getContext());
        // The device's push registration id is sent with the user id; a non-200 reply only shows a
        // toast.
        appointmentViewModel.uploadRegistrationId(UserManager.getUser().getUid(), id, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<Object> objectBaseModel) {
                if (objectBaseModel.getCode() != 200) {
                    ToastUtil.showError("推送消息初始化失败");
                }
            }
        });

        // When notifications look disabled, the user can jump to settings or dismiss; dismissing
        // only closes the dialog.
        if (!isNotificationEnabled(getContext())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
            confirmDialog.builder();
            confirmDialog.setMessage("暂未开启通知权限\n无法接受订单通知");
            confirmDialog.setPositiveButton("立即前往", view -> gotoNotificationSetting());
            confirmDialog.setNegativeButton("暂不开启", view -> {
            });
            confirmDialog.show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when request code 1000 (from img_btn_bottom) returns with result code 1000;
        // the tip closes itself after 3000 ms.
        if (requestCode == 1000 && resultCode == 1000) {
            TipDialog tipDialog = new TipDialog(Objects.requireNonNull(getContext()));
            tipDialog.create();
            tipDialog.setMessage("预约完成，司机将在60分钟内应答！");
            tipDialog.show();
            new Handler().postDelayed(() -> tipDialog.dismiss(), 3000);
        }

    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // Example: a press at t=0 shows the hint, and a second at t=1500 ms finishes. A second
            // at t=2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                lastBackTime = System.currentTimeMillis();
                ToastUtil.showMessage("再按一次退出应用");
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailChangePersonActivity.class);
        // The clicked HomeListModel is passed whole under the "data" extra.
        intent.putExtra("data", homeList.get(position));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, such as from an order detail or a new appointment, reloads
        // from page 1.
        pageNo = 1;
        loadData();
    }

    @SuppressLint("RtlHardcoded")
    @OnClick({R.id.img_menu, R.id.img_msg, R.id.img_btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.img_msg:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.img_btn_bottom:
                //创建预约
                startActivityForResult(new Intent(getContext(), CreateAppointmentActivity.class), 1000);
                break;
            default:
                break;
        }
    }
}
