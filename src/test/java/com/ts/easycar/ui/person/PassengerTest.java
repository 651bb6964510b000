/*
 * Drives the passenger's screens under Robolectric against the stub server: home list, side menu,
 * booking, places, order detail and edit, history and rating. The orders they show are prepared
 * through direct ApiService calls. newPassenger gives most tests their own user, and slot hands
 * out unique two-hour windows from a JVM-wide counter. asDriver signs in as a driver and then
 * back, since signIn stores one token for all calls. cleanUp cancels orders left open and puts
 * back an ApiService swapped out by spyOnRequests.
 */
package com.ts.easycar.ui.person;

import static com.ts.easycar.TestSupport.click;
import static com.ts.easycar.TestSupport.idleUntil;
import static com.ts.easycar.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ts.easycar.R;
import com.ts.easycar.TestSupport;
import com.ts.easycar.api.ApiService;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.ui.person.activity.CreateAppointmentActivity;
import com.ts.easycar.ui.person.activity.CreateAppointmentEditActivity;
import com.ts.easycar.ui.person.activity.EvaluateActivity;
import com.ts.easycar.ui.person.activity.InputSpaceActivity;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.person.activity.OrderDetailChangePersonActivity;
import com.ts.easycar.ui.person.activity.OrderDetailPersonActivity;
import com.ts.easycar.ui.person.activity.OrderPersonActivity;
import com.ts.easycar.ui.setting.activity.AboutActivity;
import com.ts.easycar.ui.setting.activity.NotifyInfoActivity;
import com.ts.easycar.ui.teacher.activity.LeaveActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.ui.teacher.activity.OrderTeacherActivity;
import com.ts.easycar.ui.teacher.activity.StatisticsActivity;
import com.ts.easycar.util.DateUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/** The passenger's jobs, driven through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassengerTest {

    @BeforeClass
    public static void freshServer() {
        TestSupport.resetServer();
    }

    /** 2030-01-01 UTC: orders made through the API lie far from the times other tests book. */
    private static final long FAR = 1893456000L;
    /**
     * Seconds in a day: all times sent to the server are Unix seconds.
     */
    private static final long DAY = 86400;

    /**
     * The job number asDriver signs back in with. It stays the seeded 1001 until newPassenger
     * replaces it.
     */
    private String myJobNo = "1001";
    private LoginModel me;
    /**
     * Ids of future orders that book queued, which cleanUp tries to cancel.
     */
    private final List<Integer> toCancel = new ArrayList<>();
    /**
     * Set only by spyOnRequests. When non-null, apiService is a spying proxy that cleanUp must
     * undo.
     */
    private ApiService realApi;

    /** Puts back the ApiService; cancels the bookings still open, so that no driver keeps them. */
    @After
    public void cleanUp() {
        if (realApi != null) {
            RetrofitClient.apiService = realApi;
        }
        // me is the passenger signed in last, whose uid owns the orders. The reply is not checked,
        // so ids already ended or cancelled pass through harmlessly.
        for (int oid : toCancel) {
            api().cancelOrder(json("uid", me.getUid(), "oid", oid)).blockingFirst();   // refused unless open
        }
    }

    // ---- home

    @Test
    public void homeListsOpenOrdersInPagesWithUnreadDotAndSendsPushId() {
        me = newPassenger();
        // The spy goes in before home opens, so the registration-id request home sends on creation
        // is captured.
        List<String> sent = spyOnRequests();
        MainActivity home = open(MainActivity.class, null);
        // A new passenger has no orders, so the list first shows the empty view.
        idleUntil(() -> home.findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);
        assertEquals("赵乘客 技术部", texts(home, R.id.name, R.id.department));
        assertShown(false, home, R.id.view_red);
        String pushId = JPushInterface.getRegistrationID(home);
        // The body is compared as exact JSON text, including the key order the app writes.
        assertTrue(sent.toString(), sent.contains("updateRegistrationId {\"uid\":" + me.getUid() + ",\"registrationID\":\"" + pushId + "\"}"));

        List<HomeListModel> orders = new ArrayList<>();
        // Eleven future orders: one page of ten plus one for load more. The counts below are
        // header + 10 rows + footer = 12, then 13 once the eleventh arrives.
        for (int i = 0; i < 11; i++) {
            orders.add(book(2, slot(false)));
        }
        asDriver("2001", d -> {
            // Accepting orders 0, 2 and 3 and starting order 3 gives the first four rows different
            // states, while order 1 stays unaccepted.
            accept(d, orders.get(0));
            accept(d, orders.get(2));
            accept(d, orders.get(3));
            ok(api().startOrder(form(d, orders.get(3), 1, "value", "100")));
        });
        SmartRefreshLayout refresh = home.findViewById(R.id.smart_refresh);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        settle(refresh::autoRefresh);   // it starts once the last refresh has finished animating
        settle(() -> list.getAdapter().getItemCount() == 12);   // header, page 1, footer
        // The driver's actions on this passenger's orders make home show the unread dot after the
        // refresh.
        assertShown(true, home, R.id.view_red);
        assertRow(list, 1, orders.get(0), "即将出发", R.color.colorText);
        assertRow(list, 2, orders.get(1), "等待接单", R.color.colorWaitOut);
        assertRow(list, 3, orders.get(2), "等待出发", R.color.colorRunning);
        assertRow(list, 4, orders.get(3), "进行中", R.color.colorText);
        settle(refresh::autoLoadMore);   // it starts once the last refresh has finished animating
        settle(() -> list.getAdapter().getItemCount() == 13);
        // The started trip is ended so the driver is not left with a running order for later
        // tests.
        asDriver("2001", d -> finish(d, orders.get(3)));
    }

    @Test
    public void homeOffersNotificationSettingsAndLeavesOnSecondBack() {
        me = signIn("1001");
        // Importance NONE makes notifications count as off, so home opens with a dialog offering
        // the settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_NONE);
        MainActivity home = open(MainActivity.class, null);
        assertEquals("暂未开启通知权限\n无法接受订单通知", dialogText(R.id.tv_dialog_message));
        answerDialog(true);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names this app through its uid under app_uid.
        assertEquals(home.getApplicationInfo().uid, settings.getIntExtra("app_uid", -1));

        // The first back only toasts and keeps home; the second back finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ---- side menu

    @Test
    public void sideMenuOpensEachScreenAndClosesTheDrawer() {
        me = signIn("1001");
        MainActivity home = open(MainActivity.class, null);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tap(home, R.id.img_menu);
        // Waits until the drawer is fully open before its menu is read.
        settleDrawer(drawer, true);
        assertEquals("张伟 行政部", text(menu(home, R.id.tv_name), R.id.tv_name));
        // A passenger's menu hides leave and statistics; the driver's menu in the next test offers
        // them.
        assertShown(false, home.findViewById(R.id.sidebar_menu), R.id.tv_btn_leave, R.id.tv_btn_statistics);

        click(menu(home, R.id.tv_btn_order));
        assertStarted(home, OrderPersonActivity.class);
        // Picking an entry also closes the drawer.
        settleDrawer(drawer, false);
        click(menu(home, R.id.tv_btn_notify_info));
        assertStarted(home, NotifyInfoActivity.class);
        click(menu(home, R.id.tv_btn_about));
        assertStarted(home, AboutActivity.class);
        // The avatar opens the same screen as the notify-info entry.
        click(menu(home, R.id.img_avatar));
        assertStarted(home, NotifyInfoActivity.class);
        click(menu(home, R.id.tv_btn_help));
        // Help starts no screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void driverSideMenuAlsoOffersLeaveAndStatistics() {
        me = signIn("2001");
        MainActivityTeacher home = open(MainActivityTeacher.class, null);
        // The menu's views exist without opening the drawer, so its entries are clicked directly.
        assertEquals("李师傅", text(menu(home, R.id.tv_name), R.id.tv_name));
        click(menu(home, R.id.tv_btn_order));
        assertStarted(home, OrderTeacherActivity.class);
        click(menu(home, R.id.tv_btn_leave));
        assertStarted(home, LeaveActivity.class);
        click(menu(home, R.id.tv_btn_statistics));
        assertStarted(home, StatisticsActivity.class);
    }

    // ---- booking

    @Test
    public void bookingTakesPlacesTimesAndAFreeCarOffersAnotherWhenTakenThenHomeTips() {
        me = newPassenger();
        MainActivity home = open(MainActivity.class, null);
        // The bottom button starts booking for a result; home later receives it and shows the tip
        // dialog.
        tap(home, R.id.img_btn_bottom);
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        CreateAppointmentActivity booking = open(CreateAppointmentActivity.class, started.intent);
        choosePlace(booking, R.id.ed_start_space, "天津站");
        choosePlace(booking, R.id.ed_end_space, "天津图书馆");

        // Twenty days ahead, from 10:00 to 12:00 local time.
        Calendar start = inDays(20, 10, 0);
        Calendar end = inDays(20, 12, 0);
        pickTimes(booking, start, end);

        // Booking driver 3 over the same window before the car list opens makes that driver show
        // as disabled.
        HomeListModel taken = book(3, start.getTimeInMillis() / 1000);   // the 7-seat driver is taken then
        tap(booking, R.id.ly_select);
        View cars = carPopup().getContentView();
        RecyclerView carList = cars.findViewById(R.id.recyclerView);
        click(cars.findViewById(R.id.ly_car7));
        assertShown(true, row(carList, 0), R.id.tv_disable);
        click(row(carList, 0));   // 王师傅, taken
        // Tapping a disabled driver picks nothing and keeps the popup open.
        assertTrue(popup().isShowing());
        click(cars.findViewById(R.id.ly_car5));
        click(row(carList, 0));   // 李师傅
        assertFalse(popup().isShowing());
        assertShown(false, booking, R.id.ly_select);
        assertEquals("李师傅 5人座", texts(booking, R.id.tv_car_name, R.id.tv_car_num));

        fillIn(booking, "钱乘客", "13911112222", "3");

        // Between choosing and submitting, the chosen driver becomes busy and the other becomes
        // free. Booking driver 2 at start − 1800 covers 09:30 to 10:30, which overlaps 10:00 to
        // 12:00, so the server refuses the submit.
        ok(api().cancelOrder(json("uid", me.getUid(), "oid", taken.getId())));   // meanwhile 王师傅 is free again
        book(2, start.getTimeInMillis() / 1000 - 1800);                          // and 李师傅 taken
        tap(booking, R.id.btn_submit);
        // The refusal arrives from the network, so the test waits for a dialog with a message
        // view.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        assertEquals("抱歉，预约时间段内车辆和司机已约满", dialogText(R.id.tv_dialog_message));
        // Answering positively reopens the car list so the choice can be made again.
        answerDialog(true);   // 修改订单
        View again = carPopup().getContentView();
        carList = again.findViewById(R.id.recyclerView);
        // Driver 2 is now the disabled one in the 5-seat list.
        assertShown(true, row(carList, 0), R.id.tv_disable);
        click(again.findViewById(R.id.ly_car7));
        click(row(carList, 0));
        assertEquals("王师傅 7人座", texts(booking, R.id.tv_car_name, R.id.tv_car_num));
        tap(booking, R.id.btn_submit);
        idleUntil(booking::isFinishing);
        // Found by its destination among the passenger's orders and queued so cleanUp cancels it.
        HomeListModel made = find("天津图书馆");
        toCancel.add(made.getId());
        // Start and end are stored as the picked times in seconds, and the count as typed.
        assertEquals("天津站 " + start.getTimeInMillis() / 1000 + " " + end.getTimeInMillis() / 1000 + " 钱乘客 3 王师傅", made.getStart_location() + " "
                + made.getStart_time() + " " + made.getEnd_time() + " " + made.getClient() + " " + made.getCount() + " " + made.getDriver().getName());

        // The booking's result is passed to home by hand, and home then shows the tip.
        shadowOf(home).receiveResult(started.intent, shadowOf(booking).getResultCode(), null);
        assertEquals("预约完成，司机将在60分钟内应答！", dialogText(R.id.tv_dialog_tip));
    }

    @Test
    public void bookingChecksEachFieldInOrderAndTheTimeRules() {
        me = newPassenger();
        CreateAppointmentActivity booking = open(CreateAppointmentActivity.class, null);
        // Each submit shows the toast of the first missing field, in the order the form lists
        // them.
        expectToast(booking, "请输入出发地");
        choosePlace(booking, R.id.ed_start_space, "天津站");
        expectToast(booking, "请输入目的地");
        choosePlace(booking, R.id.ed_end_space, "天津南");
        expectToast(booking, "请先选择出发时间");
        // The end time cannot be opened before a start is set.
        tap(booking, R.id.tv_end_time);
        assertEquals("请先选择出发时间", toast());

        tap(booking, R.id.tv_start_time);
        // Twenty minutes ahead falls short of the 30-minute lead the toast asks for, so no start
        // is set.
        timeListener(booking).onTimeSelect(new Date(System.currentTimeMillis() + 20 * 60000), null);
        assertEquals("出发时间必须大于等于当前时间30分钟", toast());
        Calendar start = inDays(21, 9, 0);
        pickTime(booking, start);
        // The car list also refuses to open until an end time is set.
        tap(booking, R.id.ly_select);
        assertEquals("请先选择结束时间", toast());
        expectToast(booking, "请先选择结束时间");
        tap(booking, R.id.tv_end_time);
        // Five minutes after the start is less than the 10-minute minimum length.
        timeListener(booking).onTimeSelect(new Date(start.getTimeInMillis() + 5 * 60000), null);
        assertEquals("结束时间必须大于等于出发时间10分钟", toast());
        pickTime(booking, inDays(21, 9, 10));   // the earliest end the picker offers

        expectToast(booking, "请输入乘车人");
        type(booking, R.id.tv_name, "钱乘客");
        expectToast(booking, "请输入联系人手机号");
        type(booking, R.id.tv_phone, "13911112222");
        expectToast(booking, "请输入出行人数");
        type(booking, R.id.tv_num, "2");
        expectToast(booking, "请选择车辆和司机");

        tap(booking, R.id.tv_start_time);   // a new start clears the end
        pickTime(booking, inDays(22, 9, 0));
        assertEquals("", texts(booking, R.id.tv_end_time));
    }

    // ---- places

    @Test
    public void placesKeepTypedOnesNewestFirstAtMost20AndClearOnConfirm() {
        me = signIn("1001");
        InputSpaceActivity places = open(InputSpaceActivity.class, null);
        // Confirming with an empty field is refused.
        tap(places, R.id.btn_menu);
        assertEquals("请输入地址", toast());
        // Twenty-one typed places; history keeps 20, so place 1 drops out.
        for (int i = 1; i <= 21; i++) {
            choosePlace((Intent) null, "地点" + i);
        }
        // A preset tag is not added to history, and choosing a kept place neither moves it nor
        // duplicates it. Row 0 stays place 21 and row 19 stays place 2.
        choosePlace((Intent) null, "天津西");   // a preset
        choosePlace((Intent) null, "地点5");    // kept already

        places = open(InputSpaceActivity.class, null);
        RecyclerView history = places.findViewById(R.id.recyclerView);
        assertEquals(20, history.getAdapter().getItemCount());
        assertEquals("地点21", text(row(history, 0), R.id.tv_name));
        assertEquals("地点2", text(row(history, 19), R.id.tv_name));
        // Tapping a history row fills the input with that place.
        click(row(history, 1));
        assertEquals("地点20", texts(places, R.id.ed_space));

        tap(places, R.id.btn_clear);
        assertEquals("确认清除记录？", dialogText(R.id.tv_dialog_message));
        answerDialog(true);
        // Clearing empties the list at once and also for a newly opened screen.
        assertEquals(0, history.getAdapter().getItemCount());
        places = open(InputSpaceActivity.class, null);
        assertEquals(0, ((RecyclerView) places.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // ---- booking detail

    @Test
    public void bookingDetailSavesAnEditAndCancelsTheOrder() {
        me = newPassenger();
        // slot(false) gives a future window, and book queues the order for cleanUp.
        HomeListModel order = book(2, slot(false));
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Three items: header, the one order and footer.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        OrderDetailChangePersonActivity detail = openDetail(home, list);
        assertEquals(order.getOrder_No() + " 2人 李师傅", texts(detail, R.id.tv_order, R.id.tv_person_num, R.id.tv_car_name));

        tap(detail, R.id.btn_submit_eidt);
        IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        CreateAppointmentEditActivity edit = open(CreateAppointmentEditActivity.class, toEdit.intent);
        assertEquals("赵乘客 2", texts(edit, R.id.tv_name, R.id.tv_num));
        type(edit, R.id.tv_name, "孙乘客");
        type(edit, R.id.tv_num, "4");
        tap(edit, R.id.btnSubmit);
        assertEquals("确定修改订单？", dialogText(R.id.tv_dialog_message));
        answerDialog(true);
        idleUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // Receiving the edit's result closes the detail, so it is reopened from home with fresh
        // data.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), null);
        assertTrue(detail.isFinishing());
        HomeListModel edited = find(order.getEnd_location());
        assertEquals("孙乘客 4", edited.getClient() + " " + edited.getCount());

        detail = openDetail(home, list);
        tap(detail, R.id.btn_submit_cancel);
        assertEquals("是否取消本次预约？", dialogText(R.id.tv_dialog_message));
        answerDialog(true);
        idleUntil(detail::isFinishing);
        assertEquals("取消成功", toast());
        // Pausing and resuming home makes it reload. The cancelled order leaves the list and heads
        // history with status −2.
        homeScreen.pause().resume();   // back on home
        idleUntil(() -> home.findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);
        assertEquals(-2, history().get(0).getStatus());
    }

    @Test
    public void bookingDetailChecksTheEditAndShowsTheServersRefusal() {
        me = newPassenger();
        HomeListModel order = book(2, slot(false));
        CreateAppointmentEditActivity edit = open(CreateAppointmentEditActivity.class, new Intent().putExtra("data", order));
        int[] fields = {R.id.tv_name, R.id.tv_phone, R.id.tv_num};
        String[] toasts = {"请输入乘车人", "请输入联系人手机号", "请输入出行人数"};
        // Each field is emptied alone and then restored, so each toast comes from that one field.
        for (int i = 0; i < 3; i++) {
            String kept = texts(edit, fields[i]);
            type(edit, fields[i], "");
            expectToast(edit, toasts[i]);
            type(edit, fields[i], kept);
        }
        type(edit, R.id.tv_name, "孙乘客");
        tap(edit, R.id.btnSubmit);
        answerDialog(false);   // 再想想
        assertFalse(edit.isFinishing());
        // Backing out of the dialog sends nothing: the server still has the old name.
        assertEquals("赵乘客", find(order.getEnd_location()).getClient());

        asDriver("2001", d -> accept(d, order));
        OrderDetailChangePersonActivity detail = open(OrderDetailChangePersonActivity.class, new Intent().putExtra("data", find(order.getEnd_location())));
        // After acceptance, the detail still offers both edit and cancel.
        assertShown(true, detail, R.id.btn_submit_eidt, R.id.btn_submit_cancel);   // accepted: still open to change
        asDriver("2001", d -> ok(api().startOrder(form(d, order, 1, "value", "100"))));   // the trip starts meanwhile
        tap(detail, R.id.btn_submit_cancel);
        answerDialog(true);
        // The screen still offered cancel, but the server refuses it now that the trip has
        // started.
        idleUntil(() -> "订单当前状态不可取消".equals(toast()));
        assertFalse(detail.isFinishing());
        // Reopened with fresh data, the detail hides both buttons for a started trip.
        detail = open(OrderDetailChangePersonActivity.class, new Intent().putExtra("data", find(order.getEnd_location())));
        assertShown(false, detail, R.id.btn_submit_eidt, R.id.btn_submit_cancel);
        // Ends the trip so the driver is free for later tests.
        asDriver("2001", d -> finish(d, order));
    }

    // ---- history

    @Test
    public void historyListsPastOrdersByDayAndOpensTheirDetails() throws InterruptedException {
        me = newPassenger();
        // Nine past orders are never answered. book returns null for them and queues nothing, so
        // they only fill history. With the three below, history holds 12: 10 on the first page,
        // and 2 more after loading.
        for (int i = 0; i < 9; i++) {
            book(3, slot(true));
        }
        // These sit 400 and 401 days after FAR, later than any slot, so history lists them first,
        // newest start first: ended, rejected, cancelled.
        HomeListModel cancelled = book(2, FAR + 400 * DAY);
        ok(api().cancelOrder(json("uid", me.getUid(), "oid", cancelled.getId())));
        HomeListModel rejected = book(3, FAR + 401 * DAY);
        HomeListModel ended = ended(FAR + 401 * DAY + 7200);
        // The driver adds a charge of 35 with a remark and two photos, which the detail later
        // lists.
        asDriver("2001", d -> ok(api().extendOrder(form(d, ended, 2, "price", "35", "cost_remark", "停车费"))));
        // Driver 2002 rejects with a reason that the detail shows in its refusal field.
        asDriver("2002", d -> ok(api().rejectOrder(json("uid", d.getUid(), "oid", rejected.getId(), "content", "车辆保养"))));

        OrderPersonActivity history = open(OrderPersonActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("已结束", text(row(list, 0), R.id.tv_status));
        assertShown(true, row(list, 0), R.id.tv_evaluate);
        assertEquals(DateUtils.formatDate(ended.getStart_time() * 1000), text(row(list, 0), R.id.tv_date));
        assertEquals("已拒绝", text(row(list, 1), R.id.tv_status));
        assertShown(false, row(list, 1), R.id.tv_date, R.id.tv_evaluate);   // the same day; not ended
        assertEquals("已取消", text(row(list, 2), R.id.tv_status));
        assertShown(true, row(list, 2), R.id.tv_date);
        assertEquals("未响应", text(row(list, 3), R.id.tv_status));
        settle(((SmartRefreshLayout) history.findViewById(R.id.smartRefreshLayout))::autoLoadMore);
        settle(() -> list.getAdapter().getItemCount() == 12);
        // With orderHistory failing, both pulls still end with the error message shown and the
        // spinner at rest.
        TestSupport.answering(TestSupport.BUSY, () -> TestSupport.pullsComeToRest(history.findViewById(R.id.smartRefreshLayout)), "orderHistory");

        click(row(list, 0));
        OrderDetailPersonActivity detail = open(OrderDetailPersonActivity.class, shadowOf(history).getNextStartedActivity());
        // 100.00 is the start mileage the driver recorded, shown with two decimals next to the
        // charge and its remark.
        assertEquals(ended.getOrder_No() + " 35.00 停车费 100.00",
                texts(detail, R.id.tv_order, R.id.tv_fujiafei, R.id.tv_fujiafei_remark, R.id.tv_start_kilometer_view));
        assertShown(true, detail, R.id.ly_kilometer);
        assertShown(false, detail, R.id.ly_all_kilometer, R.id.ly_evaluate, R.id.ly_refuse);
        RecyclerView photos = detail.findViewById(R.id.recyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        click(row(photos, 1));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra(PictureConfig.EXTRA_POSITION, -1));
        assertEquals(2, preview.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST).size());
        Thread.sleep(900);   // a second tap comes later than PictureSelector's 800 ms double-tap guard
        tap(detail, R.id.img_start_kilometer);
        List<LocalMedia> one = shadowOf(detail).getNextStartedActivity().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        // The photo path is server-relative, so the preview joins it to BASE_URL.
        assertEquals(RetrofitClient.BASE_URL + "/" + history().get(0).getStart_mileage_photo(), one.get(0).getPath());

        click(row(list, 1));
        detail = open(OrderDetailPersonActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("车辆保养", texts(detail, R.id.tv_refuse));
        assertShown(false, detail, R.id.ly_fujiafei, R.id.ly_kilometer);
    }

    @Test
    public void historyDetailShowsTheTotalMileageOfAnOrderRecordedSo() {
        me = signIn("1001");
        OrderListModel total = null;
        for (int page = 1; total == null; page++) {   // seeded order 2: recorded by its total only (create_type 2)
            for (OrderListModel o : ok(api().orderHistory(json("uid", me.getUid(), "page", page)))) {
                // Keeps the earlier match when later rows are other orders.
                total = o.getId() == 2 ? o : total;
            }
        }
        OrderDetailPersonActivity detail = open(OrderDetailPersonActivity.class, new Intent().putExtra("data", total));
        assertShown(true, detail, R.id.ly_all_kilometer);
        // The seeded total, shown with two decimals. The per-stage mileage and charge rows stay
        // hidden.
        assertEquals("18.60", texts(detail, R.id.tv_all_kilometer));
        assertShown(false, detail, R.id.ly_kilometer, R.id.ly_fujiafei);
    }

    // ---- rating

    @Test
    public void ratingNeedsThreeScoresThenHistoryDropsTheButton() {
        me = newPassenger();
        // One ended order in a future slot, so history holds only it.
        HomeListModel ended = ended(slot(false));
        OrderPersonActivity history = open(OrderPersonActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        click(row(list, 0).findViewById(R.id.tv_evaluate));
        IntentForResult started = shadowOf(history).getNextStartedActivityForResult();
        // The rating screen is started for a result with the order id under oid.
        assertEquals(ended.getId(), started.intent.getIntExtra("oid", 0));
        EvaluateActivity rate = open(EvaluateActivity.class, started.intent);

        // Submit asks for each of the three scores in turn until all are set.
        expectToast(rate, "请为车辆整洁评分");
        tapStar(rate.findViewById(R.id.simpleRatingBar1), 5);
        expectToast(rate, "请为安全驾驶评分");
        tapStar(rate.findViewById(R.id.simpleRatingBar2), 4);
        expectToast(rate, "请为服务质量评分");
        tapStar(rate.findViewById(R.id.simpleRatingBar3), 3);
        tap(rate, R.id.btnSubmit);
        idleUntil(rate::isFinishing);
        assertEquals("已提交", toast());
        // Passing the result back makes history reload, and that row's rate button disappears.
        shadowOf(history).receiveResult(started.intent, shadowOf(rate).getResultCode(), null);
        idleUntil(() -> row(list, 0).findViewById(R.id.tv_evaluate).getVisibility() == View.GONE);
        click(row(list, 0));
        OrderDetailPersonActivity detail = open(OrderDetailPersonActivity.class, shadowOf(history).getNextStartedActivity());
        assertShown(true, detail, R.id.ly_evaluate);
        // The detail shows the second score as it was given, 4.
        assertEquals(4f, ((SimpleRatingBar) detail.findViewById(R.id.simpleRatingBar_2)).getRating(), 0);

        // Rating the same order again through the same intent is refused by the server, and the
        // screen stays open.
        EvaluateActivity again = open(EvaluateActivity.class, started.intent);
        for (int bar : new int[]{R.id.simpleRatingBar1, R.id.simpleRatingBar2, R.id.simpleRatingBar3}) {
            tapStar(again.findViewById(bar), 1);
        }
        tap(again, R.id.btnSubmit);
        idleUntil(() -> "订单已评价".equals(toast()));
        assertFalse(again.isFinishing());
    }

    // ---- helpers: screens

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible. A null
        // intent gives the screen a default one.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with single spaces. Each view is looked up from the window's decor
            // view, so any view in the window is found.
            all.append(all.length() == 0 ? "" : " ").append(text(activity.getWindow().getDecorView(), id));
        }
        return all.toString();
    }

    private static String text(View root, int id) {
        // NO_ID means the root itself is the TextView, as the flow layout's tags are.
        return ((TextView) (id == View.NO_ID ? root : root.findViewById(id))).getText().toString();
    }

    private static void assertShown(boolean shown, Activity activity, int... ids) {
        assertShown(shown, activity.getWindow().getDecorView(), ids);
    }

    private static void assertShown(boolean shown, View root, int... ids) {
        for (int id : ids) {
            // Hidden means GONE; an INVISIBLE view fails the check.
            assertEquals(shown ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static View menu(Activity activity, int id) {
        // Looked up inside the sidebar, so ids such as tv_name resolve to the menu's view rather
        // than one elsewhere in the layout.
        return activity.findViewById(R.id.sidebar_menu).findViewById(id);
    }

    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private static void answerDialog(boolean positive) {
        // Acts on the latest dialog, so it must be called right after the one meant is shown.
        click(ShadowDialog.getLatestDialog().findViewById(positive ? R.id.btn_dialog_positive : R.id.btn_dialog_negative));
    }

    /** The list laid out so that its rows exist (nothing draws frames here). */
    private static View row(RecyclerView list, int position) {
        // A 480 × 4000 pixel layout is tall enough for every row the tests read.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertRow(RecyclerView list, int position, HomeListModel order, String status, int color) {
        TextView tv = row(list, position).findViewById(R.id.tv_status);
        assertEquals(order.getEnd_location() + " " + status, text(row(list, position), R.id.tv_end_address) + " " + tv.getText());
        // The expected color is resolved from the list's context, so the comparison is between
        // resolved ints.
        assertEquals(list.getContext().getColor(color), tv.getCurrentTextColor());
    }

    private static void assertStarted(Activity from, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Idles with the clock moving on, so animations and delayed posts run too. */
    private static void settle(BooleanSupplier done) {
        idleUntil(() -> {
            // 50 ms of clock per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Runs the drawer's slide frame by frame (an animated slide never finishes on its own here). */
    private static void settleDrawer(DrawerLayout drawer, boolean open) {
        idleUntil(() -> {
            // 16 ms per step, about one frame. computeScroll advances the drawer's scroller by
            // that step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
            // Open and visible must both match, so a half-slid drawer does not count as settled.
            return drawer.isDrawerOpen(GravityCompat.START) == open && drawer.isDrawerVisible(GravityCompat.START) == open;
        });
    }

    private static PopupWindow popup() {
        // The latest popup the application has shown, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static PopupWindow carPopup() {
        // The car list may open after a reply arrives, so the test waits until a popup is showing.
        idleUntil(() -> popup() != null && popup().isShowing());
        return popup();
    }

    /** Taps the screen's submit button (btn_submit or btnSubmit) and expects the toast. */
    private static void expectToast(Activity activity, String toast) {
        View submit = activity.findViewById(R.id.btn_submit);
        // btn_submit is tried first and btnSubmit used only when that id is absent.
        click(submit != null ? submit : activity.findViewById(R.id.btnSubmit));
        assertEquals(toast, toast());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** InputSpaceActivity: taps the place's preset tag, else types it, and confirms. */
    private static InputSpaceActivity choosePlace(Intent intent, String place) {
        InputSpaceActivity places = open(InputSpaceActivity.class, intent);
        ViewGroup tags = places.findViewById(R.id.id_flowlayout);
        // Tags are matched by their text. A tapped preset fills ed_space, and otherwise the place
        // is typed below.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text(tags.getChildAt(i), View.NO_ID).equals(place)) {
                click(tags.getChildAt(i));
            }
        }
        if (texts(places, R.id.ed_space).isEmpty()) {
            type(places, R.id.ed_space, place);
        }
        tap(places, R.id.btn_menu);
        // The chosen place comes back under location in the result intent.
        assertEquals(place, shadowOf(places).getResultIntent().getStringExtra("location"));
        return places;
    }

    private static void choosePlace(CreateAppointmentActivity booking, int field, String place) {
        tap(booking, field);
        IntentForResult started = shadowOf(booking).getNextStartedActivityForResult();
        InputSpaceActivity places = choosePlace(started.intent, place);
        // Forwards the places screen's result into the booking screen by hand, which fills the
        // field.
        shadowOf(booking).receiveResult(started.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals(place, texts(booking, field));
    }

    private static void pickTimes(Activity booking, Calendar start, Calendar end) {
        tap(booking, R.id.tv_start_time);
        pickTime(booking, start);
        tap(booking, R.id.tv_end_time);
        pickTime(booking, end);
    }

    private static void fillIn(Activity booking, String name, String phone, String count) {
        type(booking, R.id.tv_name, name);
        type(booking, R.id.tv_phone, phone);
        type(booking, R.id.tv_num, count);
    }

    /** The open time picker: turns its wheels to the time, from the year down, and submits. */
    private static void pickTime(Activity activity, Calendar when) {
        // The wheels are collected in layout order, year first.
        ViewGroup picker = openPicker(activity);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        // Calendar months count from 0, so 1 is added to match the month wheel, e.g. MONTH 0 is
        // wheel value 1.
        int[] values = {when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH),
                when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not notify listeners, so the wheel's change listener is fired by hand
            // for the picker to take the new value.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        click(submitButton(picker));
    }

    private static ViewGroup openPicker(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The picker is the last child added to the content view.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static View submitButton(ViewGroup picker) {
        ArrayList<View> found = new ArrayList<>();
        // The submit button is found by its text, not by an id.
        picker.findViewsWithText(found, "完成", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** What the picker's submit calls (for times its wheels offer no more once the clock moved on). */
    private static OnTimeSelectListener timeListener(Activity activity) {
        View.OnClickListener submit = shadowOf(submitButton(openPicker(activity))).getOnClickListener();
        try {
            // The click listener's first declared field holds the picker, whose options field
            // holds the time listener.
            Field pickerView = submit.getClass().getDeclaredFields()[0];
            pickerView.setAccessible(true);
            Field options = pickerView.getType().getDeclaredField("options");
            options.setAccessible(true);
            return ((PickerOptions) options.get(pickerView.get(submit))).timeSelectListener;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first in child order, so wheels come out in the order they are laid out.
     */
    private static void wheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static Calendar inDays(int days, int hour, int minute) {
        // Local time zone. The day is added first, so the date rolls over month ends (Jan 25 + 20
        // days gives Feb 14); then hour and minute are set.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        // Zero milliseconds, so dividing by 1000 gives exactly the seconds the server stores.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static OrderDetailChangePersonActivity openDetail(MainActivity home, RecyclerView list) {
        // Row 1 is the first order under the header.
        click(row(list, 1));
        return open(OrderDetailChangePersonActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** A tap on the star'th star (the bar is as wide as its stars). */
    private static void tapStar(SimpleRatingBar bar, int star) {
        // Aims at the middle of the star. For star 3 on a 500-pixel bar, x = 500 × 2.5 / 5 = 250.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // Down and up at the same point 50 ms apart make a tap, and the bar then rates exactly
        // that star.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(star, bar.getRating(), 0);
    }

    private List<String> spyOnRequests() {
        realApi = api();
        List<String> sent = new ArrayList<>();
        RetrofitClient.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    // The cast expects every ApiService call to take its body first. writeTo
                    // copies it into a buffer so it can be read as text while the same body still
                    // goes to the real call.
                    Buffer body = new Buffer();
                    ((RequestBody) args[0]).writeTo(body);
                    sent.add(method.getName() + " " + body.readUtf8());
                    return method.invoke(realApi, args);
                });
        return sent;
    }

    // ---- helpers: data made through the API

    private static ApiService api() {
        return RetrofitClient.getApiService();
    }

    private static RequestBody json(Object... keysAndValues) {
        Map<String, Object> o = new HashMap<>();
        // Arguments alternate key and value, and numbers stay numbers in the JSON. For example,
        // json("uid", 5, "page", 1) gives uid 5 and page 1 in the HashMap's key order.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(new JSONObject(o).toString(), MediaType.get("application/json; charset=utf-8"));
    }

    private static MultipartBody form(LoginModel driver, HomeListModel order, int photos, String... keysAndValues) {
        // uid and oid come first, then the extra pairs, then the given number of three-byte PNG
        // parts named photo0.png, photo1.png and so on.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", String.valueOf(driver.getUid())).addFormDataPart("oid", String.valueOf(order.getId()));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.addFormDataPart(keysAndValues[i], keysAndValues[i + 1]);
        }
        for (int i = 0; i < photos; i++) {
            form.addFormDataPart("file", "photo" + i + ".png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")));
        }
        return form.build();
    }

    private static <T> T ok(Observable<BaseModel<T>> call) {
        BaseModel<T> reply = call.blockingFirst();
        // When the code is not 200, the reply's message becomes the failure text.
        assertEquals(reply.getMsg(), 200, reply.getCode());
        return reply.getData();
    }

    /** A passenger of our own, signed in: the lists hold only what the test made. */
    private LoginModel newPassenger() {
        TestSupport.startServer();
        // P, the JVM-wide counter and six digits of nanoTime (e.g. P7-123456), so the number also
        // differs from runs made earlier against the same server.
        myJobNo = "P" + next() + "-" + System.nanoTime() % 1000000;
        // Registered with password 123456, which signIn uses.
        ok(api().register(json("name", "赵乘客", "job_No", myJobNo, "phone", "13900000000", "pwd", "123456", "departmentId", "3")));
        return signIn(myJobNo);
    }

    /** Unique in this JVM (a system property outlives a sandbox's statics). */
    private static synchronized int next() {
        // Reads, increments and writes back in one synchronized step, so two callers never get the
        // same number.
        int n = Integer.getInteger("easycar.passengerTest.seq", 0) + 1;
        System.setProperty("easycar.passengerTest.seq", String.valueOf(n));
        return n;
    }

    /** A 2-hour slot in 2030 that no other order of these tests uses (past: 20 years earlier, never answered). */
    private static long slot(boolean past) {
        // The n-th slot starts at FAR + n × 7200, two hours apart, e.g. n = 3 gives FAR + 21600. A
        // past one starts 20 × 365 days earlier.
        return FAR - (past ? 20 * 365 * DAY : 0) + next() * 7200L;
    }

    /** Books driver uid 2 (5 seats) or 3 (7 seats) for an hour from start (s) to a new place. */
    private HomeListModel book(int driverId, long start) {
        String to = "目的地" + next();
        ok(api().createOrder(json("uid", me.getUid(), "start_time", start, "end_time", start + 3600, "start_location", "公司总部",
                "end_location", to, "phone", "13900000000", "client", "赵乘客", "count", "2", "driver_id", driverId)));
        // Past orders are neither looked up nor queued, and null is returned. Callers use past
        // times only for orders they do not need back.
        if (start < System.currentTimeMillis() / 1000) {
            return null;
        }
        HomeListModel order = find(to);
        toCancel.add(order.getId());
        return order;
    }

    private HomeListModel find(String to) {
        // Walks the pages until the destination turns up; an empty page fails the test instead of
        // looping on.
        for (int page = 1; ; page++) {
            List<HomeListModel> orders = ok(api().clientOrders(json("uid", me.getUid(), "page", page)));
            assertFalse(orders.isEmpty());
            for (HomeListModel o : orders) {
                if (o.getEnd_location().equals(to)) {
                    return o;
                }
            }
        }
    }

    private List<OrderListModel> history() {
        // Only the first page, which holds the newest orders.
        return ok(api().orderHistory(json("uid", me.getUid(), "page", 1)));
    }

    /** An order that 李师傅 drove from start to end: mileage 100, 130, 150, each with a photo. */
    private HomeListModel ended(long start) {
        HomeListModel order = book(2, start);
        // Accepts, starts with mileage 100 and ends the trip, all as the driver.
        asDriver("2001", d -> {
            accept(d, order);
            ok(api().startOrder(form(d, order, 1, "value", "100")));
            finish(d, order);
        });
        return order;
    }

    /** The driver ends a started trip and the task. */
    private static void finish(LoginModel driver, HomeListModel order) {
        // Ending records 130 and stopping records 150, each with one photo.
        ok(api().endOrder(form(driver, order, 1, "value", "130")));
        ok(api().stopOrder(form(driver, order, 1, "value", "150")));
    }

    private void asDriver(String jobNo, Consumer<LoginModel> acts) {
        // signIn replaces the stored token, so every API call in acts runs as the driver.
        acts.accept(signIn(jobNo));
        // Signs back in as the passenger, by job number, with a new token, and refreshes me.
        me = signIn(myJobNo);
    }

    private static void accept(LoginModel driver, HomeListModel order) {
        ok(api().acceptOrder(json("uid", driver.getUid(), "oid", order.getId())));
    }
}
