/*
 * Runs the teacher's home screen. It has a drawer that holds a side menu fragment, and a
 * pull-to-refresh list of orders under a header showing the teacher's avatar, name, driving years,
 * star rating and order count. initView reads the logged-in user, binds the push registration id
 * and offers to open notification settings, and initData wires the adapter and the refresh
 * callbacks. Each onResume resets pageIndex to 1 and calls loadData, which fetches the header info
 * and one page of orders into orderList, the same list the adapter renders. Taps on an order's
 * buttons act by its status: they confirm or reject the order, or open the screen for its next
 * step.
 */
package com.ts.easycar.ui.teacher.activity;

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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.ui.person.SliddingMenuFragment;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.ui.teacher.adapter.MainHomeTeacherAdapter;
import com.ts.easycar.ui.teacher.viewmodel.TeacherHomeViewModel;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ScreenUtil;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Teacher home screen. It implements both click listeners so that initData can pass this same object to the
 * adapter as both the item click listener and the item child click listener.
 */
public class MainActivityTeacher extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {


    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;

    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sidebar_menu)
    FrameLayout sidebarMenu;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /**
     * These four views live inside headerView rather than the activity layout, so initView looks
     * them up there and not through binding.
     */
    private TextView tvName;
    private TextView tvAge;
    private TextView tvStar;
    private TextView tvOrderCount;

    private FragmentManager fragmentManager;
    /**
     * Built over orderList itself, so changes to orderList show up once the adapter is notified.
     */
    private MainHomeTeacherAdapter orderAdapter;
    private ImageView imgAvatar;
    private TeacherHomeViewModel viewModel;
    /**
     * Cached in initView and reused by the header and footer drag callbacks to size the top
     * background.
     */
    private int screenWidth;
    /**
     * Holds the "FLAG" intent extra read in initView.
     */
    private String flag;
    /**
     * Inflated with no parent in initView and added to the adapter as its header row in initData.
     */
    private View headerView;

    /**
     * On Android O and newer, a notification importance of IMPORTANCE_NONE returns false at once.
     * Otherwise the method reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow
     * through reflection, and it returns true only when the result equals MODE_ALLOWED. Any
     * exception from the lookup or the call is printed and the method returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This is the same list object the adapter renders, so change it here and then notify the
     * adapter.
     */
    List<HomeListModel> orderList = new ArrayList<>();
    /**
     * The next page to request, starting at 1.
     */
    private int pageIndex = 1;

    /**
     * Sends two independent requests: home info for the header and the unread dot, and the order
     * page at pageIndex. Both observers are tied to getDisposableList(). Either reply can end the
     * refresh or load-more animation.
     */
    private void loadData() {
        viewModel.getHomeInfo(UserManager.getUser().getUid(), new HttpObserver<BaseModel<HomeInfoModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<HomeInfoModel> model) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (model.getData() != null) {
                    // A value of 1 shows the red dot. Any other value hides it.
                    if (model.getData().getHas_unread() == 1) {
                        viewRed.setVisibility(View.VISIBLE);
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                    tvAge.setText("驾龄" + model.getData().getDriver_age() + "年");
                    tvStar.setText(model.getData().getStar());
                    tvOrderCount.setText("共" + model.getData().getOrder_count() + "单");
                }

            }

            @Override
            public void onError(Throwable e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                super.onError(e);
            }
        });
        // Captured so the callback works with the page it asked for, even if a refresh or resume
        // resets pageIndex before the reply arrives.
        final int page = pageIndex;
        viewModel.getHomeList(UserManager.getUser().getUid(), page, new HttpObserver<BaseModel<List<HomeListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<HomeListModel>> model) {
                if (model.getCode() == 200) {
                    // The list is cleared only when this request asked for page 1. A refresh or
                    // resume therefore replaces it, while later pages append.
                    if (page == 1) {
                        orderList.clear();
                    }
                    // pageIndex advances only after a non-empty page. Example: page 1 returns 10
                    // orders, so pageIndex becomes 2. A load-more then asks for page 2. If that
                    // page is empty, pageIndex stays 2 and the footer reports no more data.
                    if (model.getData().size() > 0) {
                        lyEmpty.setVisibility(View.GONE);
                        orderList.addAll(model.getData());
                        orderAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        pageIndex = page + 1;
                    } else {
                        // An empty first page shows the empty layout. An empty later page keeps it
                        // hidden because earlier orders are still on screen.
                        if (page == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                        }
                        orderAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showError(model.getMsg());
                }

            }
        });


    }


    /**
     * Puts a new SliddingMenuFragment into the drawer's sidebar_menu container and commits the
     * transaction itself.
     */
    private void addSideMenu(FragmentTransaction transaction) {
        transaction.add(R.id.sidebar_menu, new SliddingMenuFragment());
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_teacher;
    }

    /**
     * Runs on the main thread. A message whose what is 1 closes the left drawer after 500 ms, and
     * other values are ignored. It only receives messages while registered, which starts in
     * initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(Message msg) {
        if (msg.what == 1) {
            try {
                new Handler().postDelayed(() -> drawerLayout.closeDrawer(Gravity.LEFT), 500);
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    /**
     * Tries the app's notification settings screen first. If starting it throws, the app details
     * settings screen opens instead.
     */
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            // The intent carries the package both as the platform extra and under the plain
            // "app_package" and "app_uid" keys.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_ID");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * headerView is inflated in initView, so initView must have run before the adapter header is
     * added here.
     */
    @Override
    protected void initData() {


        fragmentManager = getSupportFragmentManager();
        addSideMenu(fragmentManager.beginTransaction());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new MainHomeTeacherAdapter(R.layout.item_home_teacher, orderList);
        // Rows fade in with an alpha animation, and only the first time each one appears.
        orderAdapter.setAnimationFirstOnly(true);
        orderAdapter.setAnimationEnable(true);
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        orderAdapter.addHeaderView(headerView);
        orderAdapter.setOnItemClickListener(this);
        // Only these three ids trigger onItemChildClick. This activity handles both item clicks
        // and child clicks.
        orderAdapter.addChildClickViewIds(R.id.tv_left_btn, R.id.tv_right_btn, R.id.tv_btn);
        orderAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(orderAdapter);
        // Load-more keeps pageIndex, so the next page is fetched and appended. Refresh resets it
        // to 1, so page 1 replaces the list.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();

        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadData();
        });
        smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Shrink the top background while the header is pulled, but not below 70dp
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
                params.width = screenWidth;
                // Example: with screenWidth 1080 the resting height is 570. An offset of 100 gives
                // 470. An offset of 550 gives 20, which is raised to the 70dp minimum in pixels.
                int height = screenWidth * 570 / 1080 - offset;
                int min = DensityUtils.dp2px(getContext(), 70);
                params.height = height <= min ? min : height;
                imgTopBg.setLayoutParams(params);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
                params.width = screenWidth;
                // Dragging the footer grows the background by the footer offset with no upper
                // limit, e.g. 570 + 80 = 650 at width 1080.
                params.height = screenWidth * 570 / 1080 + offset;
                imgTopBg.setLayoutParams(params);
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }
        });
    }

    @Override
    protected void initView() {
        // When FLAG equals "MESSAGE_FLAG", the message screen opens right away on top of this one.
        flag = getIntent().getStringExtra("FLAG");
        if ("MESSAGE_FLAG".equals(flag)) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_teacher_header, null);
        imgAvatar = headerView.findViewById(R.id.img_avatar);
        tvName = headerView.findViewById(R.id.tv_name);
        tvAge = headerView.findViewById(R.id.tv_age);
        tvStar = headerView.findViewById(R.id.tv_star);
        tvOrderCount = headerView.findViewById(R.id.tv_order_count);
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Top background keeps a 1080x570 aspect ratio at screen width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
        params.width = screenWidth;
        // Example: a 720px wide screen gives 720 * 570 / 1080 = 380px, since integer division
        // rounds down.
        params.height = screenWidth * 570 / 1080;
        imgTopBg.setLayoutParams(params);
        // The avatar path is appended to BASE_URL. Errors and loading both show the default
        // avatar, and the image is centre-cropped and then cut to a circle.
        Glide.with(getContext())
                .load(RetrofitClient.BASE_URL + "/" + UserManager.getUser().getPhoto())
                .error(R.mipmap.ico_default_avatar)
                .placeholder(R.mipmap.ico_default_avatar)
                .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imgAvatar);
        tvName.setText(UserManager.getUser().getName());
        // viewModel must be set here, before bindPush below and before any loadData call.
        viewModel = getViewModel(TeacherHomeViewModel.class);

        // Sends this device's JPush registration id to the server under the user's uid. Only a
        // non-200 reply shows an error toast.
        String id = JPushInterface.getRegistrationID(getContext());
        viewModel.bindPush(UserManager.getUser().getUid(), id, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<Object> model) {
                if (model.getCode() != 200) {

                    ToastUtil.showError("推送消息初始化失败");

                }
            }
        });
        // When notifications look disabled, a dialog offers to open the settings. Its negative
        // button only closes the dialog.
        if (!isNotificationEnabled(getContext())) {
            ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
            dialog.builder();
            dialog.setMessage("暂未开启通知权限\n无法接受订单通知");
            dialog.setPositiveButton("立即前往", v -> {
                //设置通知
                gotoNotificationSetting();
            });

            dialog.setNegativeButton("暂不开启", v -> {

            });
            dialog.show();
        }
    }

    /**
     * The menu icon opens the left drawer and the message icon opens MessageActivity.
     */
    @SuppressLint("RtlHardcoded")
    @OnClick({R.id.img_menu, R.id.img_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                drawerLayout.openDrawer(Gravity.LEFT);

                break;
            case R.id.img_msg:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
        }
    }

    /**
     * The time of the last back press that showed the exit hint. At 0, the first press always
     * shows the hint.
     */
    private long lastBackTime = 0;

    /**
     * An open drawer is closed first. Otherwise a press more than 2000 ms after the recorded time
     * shows the hint and records the new time, and a press within 2000 ms finishes the activity.
     * Example: presses at 10,000 and 11,500 ms finish the activity. Presses at 10,000 and 12,500
     * ms only show the hint again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showMessage("再按一次退出应用");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The action depends on the button and the order's status. On the left button, status 1
     * confirms the order and status 2 opens StartAppointmentActivity. On the right button, status
     * 1 asks before rejecting. On the single button, status 2, 3 or 4 opens the start, finish or
     * finish-task screen. Each screen receives the order id as "id", and any other status does
     * nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_left_btn) {
            if (orderList.get(position).getStatus() == 1) {
                dialogShow();
                viewModel.confirmOrder(UserManager.getUser().getUid(), orderList.get(position).getId(), new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        dialogDismiss();
                        if (model.getCode() == 200) {
                            // On success the status is set to 2 locally, so the row redraws as
                            // accepted without a reload.
                            orderList.get(position).setStatus(2);
                            adapter.notifyDataSetChanged();
                            ToastUtil.showMessage("接单成功");
                        } else {
                            ToastUtil.showError(model.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        super.onError(e);
                    }
                });
            } else if (orderList.get(position).getStatus() == 2) {
                Intent intent = new Intent(getContext(), StartAppointmentActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startActivity(intent);
            }

        } else if (view.getId() == R.id.tv_right_btn) {
            if (orderList.get(position).getStatus() == 1) {
                ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                dialog.builder();
                dialog.setMessage("是否拒绝接单？");
                dialog.setPositiveButton("确定", v -> {
                    dialogShow();
                    // The reply is handled by RejectOrderCallback, which is given the row position
                    // and the adapter.
                    viewModel.rejectOrder(UserManager.getUser().getUid(), orderList.get(position).getId(), "", new RejectOrderCallback(this, getDisposableList(), position, adapter));
                });

                dialog.setNegativeButton("再想想", v -> {

                });
                dialog.show();
            }

        } else if (view.getId() == R.id.tv_btn) {
            if (orderList.get(position).getStatus() == 2) {
                Intent intent = new Intent(getContext(), StartAppointmentActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startActivity(intent);
            } else if (orderList.get(position).getStatus() == 3) {
                Intent intent = new Intent(getContext(), FinishAppointmentActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startActivity(intent);
            } else if (orderList.get(position).getStatus() == 4) {
                Intent intent = new Intent(getContext(), FinishTaskAppointmentActivity.class);
                intent.putExtra("id", orderList.get(position).getId());
                startActivity(intent);
            }
        }
    }

    /**
     * Sends the whole order as "data" with request code 1000. The order object therefore has to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailChangeTeacherActivity.class);
        intent.putExtra("data", orderList.get(position));
        startActivityForResult(intent, 1000);
    }

    /**
     * Runs on first display and on every return, e.g. back from an order screen, so page 1 is
     * fetched again and replaces the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        loadData();
    }
}
