/*
 * Robolectric tests that drive the driver's screens as account 2001 (uid 2) against a live backend
 * reached through RetrofitClient. The screens covered are the task list, the trip steps, refusal,
 * history, order detail and extra cost. Each test makes its own orders with book(), which signs in
 * as passenger 1001, finds a free far-off slot, creates the order and signs back in as the driver.
 * trip() then pushes an order through the statuses by direct API calls. The static fields slot,
 * booked and lastGallery carry state from test to test, so bookings never overlap and gallery
 * openings stay spaced. Results are checked against server state read back page by page through
 * orders() and order().
 */
package com.ts.easycar.ui.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ts.easycar.R;
import com.ts.easycar.TestSupport;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.ApiService;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.model.MessageModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.ui.teacher.activity.ExpandMoneyActivity;
import com.ts.easycar.ui.teacher.activity.FinishAppointmentActivity;
import com.ts.easycar.ui.teacher.activity.FinishTaskAppointmentActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.ui.teacher.activity.OrderDetailChangeTeacherActivity;
import com.ts.easycar.ui.teacher.activity.OrderDetailTeacherActivity;
import com.ts.easycar.ui.teacher.activity.OrderTeacherActivity;
import com.ts.easycar.ui.teacher.activity.RefuseAppointmentActivity;
import com.ts.easycar.ui.teacher.activity.StartAppointmentActivity;
import com.ts.easycar.util.DateUtils;
import com.ts.easycar.util.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** The driver's jobs, driven through the screens against the backend stand-in as driver 2001 (uid 2). */
@RunWith(RobolectricTestRunner.class)
public class DriverTest {

    /**
     * The server is reset once per class, not per test, so orders from earlier tests remain and
     * later tests must allow for them.
     */
    @BeforeClass
    public static void freshServer() {
        // Runs before any test's setUp, so every sign-in and booking in the class sees the freshly
        // reset data.
        TestSupport.resetServer();
    }

    /**
     * The driver's uid; it goes into every JSON body and is matched against car ids returned by
     * availableDrivers.
     */
    private static final int DRIVER = 2;
    /** Bookings go to far-ahead days of their own, one 2-hour slot after another. */
    private static final long FIRST_SLOT = LocalDate.now().plusDays(400).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 8 * 3600;
    /**
     * Start of the next booking attempt; book() advances it by 3 hours per attempt, so each 2-hour
     * booking is followed by a free hour. For example, 08:00 is followed by 11:00 and then 14:00.
     */
    private static long slot = FIRST_SLOT;
    /**
     * Bumped per booking and appended to the end location, so book() can pick its own order out of
     * the driver's list.
     */
    private static int booked;
    /**
     * Wall-clock milliseconds of the last gallery tap; gallery() waits until 900 ms have passed
     * since it.
     */
    private static long lastGallery;

    /**
     * Holds the PNGs made by image(); JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every test starts as the driver; tests that switch user rely on book() or the next setUp to
     * switch back.
     */
    @Before
    public void setUp() {
        // Signs in as the driver account, so screens and API calls in the test act for uid 2.
        TestSupport.signIn("2001");
    }

    // ---- home

    @Test
    public void homeShowsTheDriverHisTasksAndSendsThePushId() throws Exception {
        // Booked first, so it is already on the server when the home screen loads.
        HomeListModel order = book();
        ApiService real = api();
        List<String> sent = new ArrayList<>();
        // Wraps the real service so that every call is forwarded unchanged, but the body of
        // updateRegistrationId is written out and recorded first.
        RetrofitClient.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateRegistrationId")) {
                        Buffer body = new Buffer();
                        ((RequestBody) args[0]).writeTo(body);
                        // Keeps the recorded body as text, so the last assertion can compare the
                        // whole JSON payload.
                        sent.add(body.readUtf8());
                    }
                    return method.invoke(real, args);
                });
        MainActivityTeacher home;
        // The proxy is live only while the activity is set up; the finally restores the real
        // service even if setup throws, so no later call is recorded.
        try {
            home = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        } finally {
            RetrofitClient.apiService = real;
        }
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Adapter position 0 is the header with the driver's info; order rows follow it.
        View header = tile(list, 0);
        // The info arrives asynchronously, so the test waits until the order count has been filled
        // in.
        TestSupport.idleUntil(() -> text(header, R.id.tv_order_count).length() > 0);
        View row = row(list, order.getId());
        // The star rating and count are read from the same endpoint the screen uses, because both
        // change as other tests book orders.
        HomeInfoModel info = api().messageInfo(json("{\"uid\":" + DRIVER + "}")).blockingFirst().getData();

        assertEquals("李师傅", text(header, R.id.tv_name));
        assertEquals("驾龄8年", text(header, R.id.tv_age));
        assertEquals(info.getStar(), text(header, R.id.tv_star));
        assertEquals("共" + info.getOrder_count() + "单", text(header, R.id.tv_order_count));
        // A new order (status 1) shows the accept button on the left and hides the single action
        // button.
        assertEquals("新订单", text(row, R.id.tv_order_status));
        assertEquals(order.getEnd_location(), text(row, R.id.tv_end));
        assertEquals(DateUtils.formatTime(order.getStart_time() * 1000L), text(row, R.id.tv_time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_left_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_btn).getVisibility());
        // Exactly one registration call was made, carrying uid 2 and the ID that JPush reports for
        // this app.
        assertEquals("[{\"uid\":2,\"registrationID\":\"" + JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()) + "\"}]",
                sent.toString());
    }

    @Test
    public void homePullRefreshesLoadsMorePagesAndShowsEmpty() {
        // Needs at least 11 open tasks, so that at 10 rows per page a second page exists.
        while (orders(true).size() < 11) {
            book();
        }
        MainActivityTeacher home = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = home.findViewById(R.id.smartRefreshLayout);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // settle() also advances the looper clock, so the first page can finish loading and
        // animating.
        settle(() -> rows.size() == 10);

        // The slot is moved a day before FIRST_SLOT for one booking, then restored so later
        // bookings still follow the latest one.
        long next = slot;
        slot = FIRST_SLOT - 24 * 3600;   // sooner than every task, so it comes on page 1
        HomeListModel sooner = book();
        slot = next;
        settle(refresh::autoRefresh);   // it starts once the last refresh has finished animating
        settle(() -> position(list, sooner.getId()) != null);
        // A refresh replaces the page rather than appending, so the list still holds 10 rows.
        assertEquals(10, rows.size());

        // Fetched after the sooner order was added, so the 11th entry matches what page 2 should
        // begin with.
        List<OrderListModel> all = orders(true);
        settle(refresh::autoLoadMore);   // it starts once the last refresh has finished animating
        settle(() -> rows.size() > 10);
        // Page 2 adds at most 10 rows, so the list holds 20 or every order, whichever is fewer.
        assertEquals(Math.min(20, all.size()), rows.size());
        assertEquals(all.get(10).getId(), ((OrderListModel) rows.get(10)).getId());
        for (OrderListModel o : all) {   // refused, so that the other tests' tasks come on page 1
            api().rejectOrder(json("{\"uid\":2,\"oid\":" + o.getId() + ",\"content\":\"有事\"}")).blockingFirst();
        }

        // A freshly registered user has no tasks, which makes the empty view appear.
        signInNewUser();
        MainActivityTeacher empty = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        // The empty view appears only once the first (empty) page has loaded.
        TestSupport.idleUntil(() -> empty.findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeOpensTheMessagesFromAPushOffersNotificationSettingsAndExitsOnTheSecondBackPress() {
        // With the app's notification importance set to none, the home screen sees notifications
        // as off and shows its settings dialog.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_NONE);
        // The FLAG extra makes the home screen forward straight to the message list on start.
        MainActivityTeacher home = Robolectric.buildActivity(MainActivityTeacher.class, new Intent().putExtra("FLAG", "MESSAGE_FLAG"))
                .setup().get();
        assertEquals(MessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The dialog's positive button opens the app notification settings, identifying the app by
        // its uid in the app_uid extra.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(home.getApplicationInfo().uid, settings.getIntExtra("app_uid", -1));

        // The first back press only warns with a toast; a second press right after it finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ---- from a row

    @Test
    public void aRowAcceptsRefusesAndOpensTheStartStep() {
        // Two fresh orders, one to accept and one to refuse.
        HomeListModel accept = book();
        HomeListModel refuse = book();
        MainActivityTeacher home = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);

        // Accepting from the row turns the order into status 2, and the row's single button then
        // offers to start the trip.
        TestSupport.click(row(list, accept.getId()).findViewById(R.id.tv_left_btn));
        TestSupport.idleUntil(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始行程", text(row(list, accept.getId()), R.id.tv_btn));
        assertEquals(2, order(accept.getId()).getStatus());

        TestSupport.click(row(list, refuse.getId()).findViewById(R.id.tv_right_btn));
        // Dismissing the confirmation with the negative button leaves the order new (status 1).
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative));
        assertEquals(1, order(refuse.getId()).getStatus());
        TestSupport.click(row(list, refuse.getId()).findViewById(R.id.tv_right_btn));
        assertEquals("是否拒绝接单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // Confirming the refusal sets status -3 and removes the row from the task list.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        TestSupport.idleUntil(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(position(list, refuse.getId()));
        assertEquals(-3, order(refuse.getId()).getStatus());

        // The accepted row's button opens the start step, passing the order id as "id".
        TestSupport.click(row(list, accept.getId()).findViewById(R.id.tv_btn));
        assertStarted(home, StartAppointmentActivity.class, accept.getId());
    }

    @Test
    public void runningTripsReadInProgressAndTheirButtonOpensTheNextStep() throws Exception {
        // Status 3 is a started trip and status 4 an ended trip; trip() brings each order there
        // through the API.
        HomeListModel started = book();
        trip(started.getId(), 3);
        HomeListModel ended = book();
        trip(ended.getId(), 4);
        MainActivityTeacher home = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);

        View row = row(list, started.getId());
        assertEquals("进行中", text(row, R.id.tv_order_status));
        // A running trip hides the accept button and keeps only the single action button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_left_btn).getVisibility());
        TestSupport.click(row.findViewById(R.id.tv_btn));
        assertStarted(home, FinishAppointmentActivity.class, started.getId());
        row = row(list, ended.getId());
        // At status 4 the button finishes the task and opens FinishTaskAppointmentActivity
        // instead.
        assertEquals("结束任务", text(row, R.id.tv_btn));
        TestSupport.click(row.findViewById(R.id.tv_btn));
        assertStarted(home, FinishTaskAppointmentActivity.class, ended.getId());
    }

    @Test
    public void theTappedTaskOpensItsDetailWhoseButtonsDoTheSame() throws Exception {
        HomeListModel first = book();
        HomeListModel second = book();
        MainActivityTeacher home = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        // Tapping a row opens the changeable detail for a result; the detail is then built from
        // that intent.
        TestSupport.click(row(home.findViewById(R.id.recycler_view), first.getId()));
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        OrderDetailChangeTeacherActivity detail = Robolectric.buildActivity(OrderDetailChangeTeacherActivity.class, opened).setup().get();
        assertEquals(first.getOrder_No(), text(detail.getWindow().getDecorView(), R.id.tv_order));
        assertEquals("2人", text(detail.getWindow().getDecorView(), R.id.tv_person_num));
        // For a new order the detail offers accept and cancel, and hides start.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit_start).getVisibility());
        TestSupport.click(detail.findViewById(R.id.btn_submit_accept));
        TestSupport.idleUntil(detail::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(first.getId()).getStatus());

        detail = detail(second.getId());
        TestSupport.click(detail.findViewById(R.id.btn_submit_cancel));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        TestSupport.idleUntil(detail::isFinishing);
        // Refusing from the detail closes it with result code 1000, the code the screens use for a
        // change.
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals(-3, order(second.getId()).getStatus());

        // Buttons and step screens line up by index: status 2 starts, status 3 finishes the trip,
        // status 4 finishes the task.
        int[] buttons = {R.id.btn_submit_start, R.id.btn_submit_finish, R.id.btn_submit_finish_task};
        Class<?>[] steps = {StartAppointmentActivity.class, FinishAppointmentActivity.class, FinishTaskAppointmentActivity.class};
        for (int i = 0; i < 3; i++) {
            // trip() continues from the order's current status, so each pass moves the order on by
            // one step: 2, then 3, then 4.
            trip(first.getId(), 2 + i);
            detail = detail(first.getId());
            // Once accepted, the detail never offers accept again.
            assertEquals(View.GONE, detail.findViewById(R.id.btn_submit_accept).getVisibility());
            TestSupport.click(detail.findViewById(buttons[i]));
            Intent step = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(steps[i].getName(), step.getComponent().getClassName());
            assertEquals(first.getId(), step.getIntExtra("id", 0));
        }
    }

    // ---- trip steps

    @Test
    public void tripStepsTakeMileageAndAPhotoAndMoveTheOrderOn() throws Exception {
        HomeListModel order = book();
        trip(order.getId(), 2);
        OrderDetailChangeTeacherActivity detail = detail(order.getId());
        TestSupport.click(detail.findViewById(R.id.btn_submit_start));
        Intent opened = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = image();

        // Passes through the start step with a mileage of 100.5 and one photo.
        Activity start = step(opened, "100.5", photo, "已开始行程");
        // Feeds the start step's result back to the detail, which then closes with 1000 as well.
        shadowOf(detail).receiveResult(opened, shadowOf(start).getResultCode(), null);
        assertTrue(detail.isFinishing());
        assertEquals(1000, shadowOf(detail).getResultCode());
        OrderListModel started = order(order.getId());
        assertEquals(3, started.getStatus());
        assertEquals("100.5", started.getStart_mileage());
        // The stored photo path serves exactly the bytes that were uploaded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(started.getStart_mileage_photo()));

        step(open(FinishAppointmentActivity.class, order.getId()), "130", image(), "已结束行程");
        assertEquals(4, order(order.getId()).getStatus());
        step(open(FinishTaskAppointmentActivity.class, order.getId()), "140.25", image(), "已结束任务");
        OrderListModel done = order(order.getId());
        assertEquals(5, done.getStatus());
        // The total is the stop reading minus the start reading: 140.25 - 100.5 = 39.75; the end
        // reading of 130 is not used.
        assertEquals("39.75", done.getTotal_mileage());
    }

    @Test
    public void eachTripStepFiltersTheMileageChecksItsInputsAndDeletesThePhoto() throws Exception {
        // Ids per step: submit button, then photo delete. The start screen uses snake_case ids and
        // the other two camelCase; the mileage field and photo view share one id on all three.
        int[][] ids = {{R.id.btn_submit, R.id.img_del}, {R.id.btnSubmit, R.id.imgDel}, {R.id.btnSubmit, R.id.imgDel}};
        List<Class<? extends Activity>> steps = List.of(StartAppointmentActivity.class, FinishAppointmentActivity.class,
                FinishTaskAppointmentActivity.class);
        for (int i = 0; i < 3; i++) {
            // Order id 1 is only carried along; no submit here gets past local validation.
            Activity a = Robolectric.buildActivity(steps.get(i), open(steps.get(i), 1)).setup().get();
            EditText mileage = a.findViewById(R.id.ed_start_kilometer);
            // The filter turns a leading "." into "0." and keeps two decimals. Typing "12.345" key
            // by key drops the final 5 and leaves "12.34".
            type(mileage, ".");
            assertEquals("0.", mileage.getText().toString());
            mileage.setText("");
            type(mileage, "12.345");
            assertEquals("12.34", mileage.getText().toString());

            // The mileage is checked before the photo: an empty field gives the mileage toast, and
            // 12 with no photo gives the photo toast.
            mileage.setText("");
            TestSupport.click(a.findViewById(ids[i][0]));
            assertEquals("请输入里程数", ShadowToast.getTextOfLatestToast());
            type(mileage, "12");
            TestSupport.click(a.findViewById(ids[i][0]));
            assertEquals("请选择凭证", ShadowToast.getTextOfLatestToast());

            // Picking a photo shows the delete icon; tapping it removes the photo and hides the
            // icon.
            gallery(a.findViewById(R.id.img_pic));
            pick(a, image());
            assertEquals(View.VISIBLE, a.findViewById(ids[i][1]).getVisibility());
            TestSupport.click(a.findViewById(ids[i][1]));
            assertEquals(View.GONE, a.findViewById(ids[i][1]).getVisibility());
            // Clears the earlier identical toast, so the next assertion proves a new one was
            // shown.
            ShadowToast.reset();
            TestSupport.click(a.findViewById(ids[i][0]));
            assertEquals("请选择凭证", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void aStepTheOrderIsNoLongerAtStaysOpenWithTheServersMessage() throws Exception {
        HomeListModel order = book();
        // Already started (status 3), so the server refuses another start.
        trip(order.getId(), 3);
        Activity start = Robolectric.buildActivity(StartAppointmentActivity.class, open(StartAppointmentActivity.class, order.getId())).setup().get();
        type(start.findViewById(R.id.ed_start_kilometer), "5");
        gallery(start.findViewById(R.id.img_pic));
        pick(start, image());
        // The first submit gets an injected timeout for startOrder; the error toast shows and the
        // loading dialog must be closed again.
        TestSupport.answering(new SocketTimeoutException("timeout"), () -> TestSupport.click(start.findViewById(R.id.btn_submit)), "startOrder");
        TestSupport.idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the loading dialog is gone", ((BaseActivity) start).getDialog().isShowing());
        // The second submit reaches the server, whose message is shown as a toast; the screen
        // stays open and the status stays 3.
        TestSupport.click(start.findViewById(R.id.btn_submit));
        TestSupport.idleUntil(() -> "订单当前状态不可开始行程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(start.isFinishing());
        assertEquals(3, order(order.getId()).getStatus());
    }

    // ---- refusal with a reason

    @Test
    public void refusingWithAReasonNeedsTheCallAndAReason() {
        HomeListModel order = book();
        Intent intent = new Intent().putExtra("name", "张伟").putExtra("phone", "13800000001").putExtra("id", order.getId());
        RefuseAppointmentActivity refuse = Robolectric.buildActivity(RefuseAppointmentActivity.class, intent).setup().get();
        assertEquals("乘车人：张伟", text(refuse.getWindow().getDecorView(), R.id.tv_name));

        // Submit is refused until the contact has been called.
        TestSupport.click(refuse.findViewById(R.id.btn_submit));
        assertEquals("请先致电乘车联系人", ShadowToast.getTextOfLatestToast());
        // Tapping the phone opens the dialer with a tel: URI for the passed phone number, and that
        // unlocks the reason check.
        TestSupport.click(refuse.findViewById(R.id.tv_phone));
        Intent dial = shadowOf(refuse).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        TestSupport.click(refuse.findViewById(R.id.btn_submit));
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        // Neither failed submit changed the order.
        assertEquals(1, order(order.getId()).getStatus());

        ((EditText) refuse.findViewById(R.id.ed_reason)).setText("车辆临时送修");
        // With a reason entered the refusal goes through, closes with 1000 and stores the reason
        // on the order.
        TestSupport.click(refuse.findViewById(R.id.btn_submit));
        TestSupport.idleUntil(refuse::isFinishing);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(refuse).getResultCode());
        OrderListModel refused = order(order.getId());
        assertEquals(-3, refused.getStatus());
        assertEquals("车辆临时送修", refused.getReject_reason());

        // The passenger (uid 1) gets a message naming the order's destination and the driver's
        // reason.
        TestSupport.signIn("1001");
        List<MessageModel> messages = api().listMessages(json("{\"uid\":1,\"page\":1}")).blockingFirst().getData();
        assertTrue(messages.stream().anyMatch(m -> m.getContent().contains(order.getEnd_location()) && m.getContent().contains("车辆临时送修")));
    }

    // ---- history and detail

    @Test
    public void historyListsEndedAndRefusedOrdersAndOpensTheirDetail() throws Exception {
        // Moves to 08:00 of a fresh day, so these two orders share a date of their own.
        slot = nextDay(slot);
        HomeListModel ended = book();
        trip(ended.getId(), 5);
        HomeListModel refused = book();
        // The refusal is made through the API, and the server must accept it.
        assertEquals(200, api().rejectOrder(json("{\"uid\":2,\"oid\":" + refused.getId() + ",\"content\":\"临时出差\"}")).blockingFirst().getCode());
        OrderTeacherActivity history = Robolectric.buildActivity(OrderTeacherActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);

        View refusedRow = row(list, refused.getId());
        // The refused row shows its date, while the ended row directly below it does not.
        assertEquals("已拒绝", text(refusedRow, R.id.tv_order_status));
        assertEquals(View.GONE, refusedRow.findViewById(R.id.tv_extend).getVisibility());
        assertEquals(View.VISIBLE, refusedRow.findViewById(R.id.tv_date).getVisibility());
        assertEquals(DateUtils.formatDate(refused.getStart_time() * 1000L), text(refusedRow, R.id.tv_date));
        // The refused order starts three hours later and is listed directly above the ended one.
        assertEquals(position(list, refused.getId()) + 1, (int) position(list, ended.getId()));
        View endedRow = row(list, ended.getId());
        assertEquals("已结束", text(endedRow, R.id.tv_order_status));
        assertEquals(View.GONE, endedRow.findViewById(R.id.tv_date).getVisibility());
        // Only an ended order offers the extra-cost entry.
        assertEquals(View.VISIBLE, endedRow.findViewById(R.id.tv_extend).getVisibility());
        TestSupport.click(endedRow.findViewById(R.id.tv_extend));
        assertStarted(history, ExpandMoneyActivity.class, ended.getId());

        TestSupport.click(row(list, ended.getId()));
        OrderDetailTeacherActivity detail = Robolectric.buildActivity(OrderDetailTeacherActivity.class,
                shadowOf(history).getNextStartedActivityForResult().intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_kilometer).getVisibility());
        // The start and stop readings from trip(), 100 and 140.5, are shown with two decimals.
        assertEquals("100.00", text(root, R.id.tv_start_kilometer_view));
        assertEquals("140.50", text(root, R.id.tv_end_task_kilometer_view));
        // No extra cost yet, so the add entry is visible and the surcharge section hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_expand).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ly_fujiafei).getVisibility());
        // Tapping the end-mileage photo previews it from the server URL: BASE_URL, "/", then the
        // stored path.
        gallery(detail.findViewById(R.id.img_end_kilometer_view));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        assertEquals(RetrofitClient.BASE_URL + "/" + order(ended.getId()).getEnd_mileage_photo(), shown.get(0).getPath());
        TestSupport.click(detail.findViewById(R.id.ly_expand));
        Intent expand = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ended.getId(), expand.getIntExtra("id", 0));
        // The extra-cost screen's 1000 is passed on, and the detail closes with 1000 as well.
        shadowOf(detail).receiveResult(expand, 1000, null);
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        TestSupport.click(row(list, refused.getId()));
        detail = Robolectric.buildActivity(OrderDetailTeacherActivity.class, shadowOf(history).getNextStartedActivityForResult().intent).setup().get();
        // A refused order's detail shows the refusal section with the reason that was given.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_refuse).getVisibility());
        assertEquals("临时出差", text(detail.getWindow().getDecorView(), R.id.tv_refuse));
        TestSupport.click(detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void historyLoadsMorePagesAndTheDetailOfAnOrderWithoutReadingsShowsTheTotal() {
        // Each new order is refused at once with an empty reason, so it moves into history, until
        // history has a second page.
        while (orders(false).size() < 11) {
            HomeListModel o = book();
            api().rejectOrder(json("{\"uid\":2,\"oid\":" + o.getId() + ",\"content\":\"\"}")).blockingFirst();
        }
        OrderTeacherActivity history = Robolectric.buildActivity(OrderTeacherActivity.class).setup().get();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) history.findViewById(R.id.recycler_view)).getAdapter()).getData();
        settle(() -> rows.size() == 10);
        List<OrderListModel> all = orders(false);
        settle(((SmartRefreshLayout) history.findViewById(R.id.smart_refresh_layout))::autoLoadMore);
        settle(() -> rows.size() > 10);
        assertEquals(all.get(10).getId(), ((OrderListModel) rows.get(10)).getId());
        // Both a busy reply and a timeout for orderHistory must still let the pull-to-refresh and
        // load-more end.
        for (Object failure : new Object[]{TestSupport.BUSY, new SocketTimeoutException("timeout")}) {
            TestSupport.answering(failure, () -> TestSupport.pullsComeToRest(history.findViewById(R.id.smart_refresh_layout)), "orderHistory");
        }

        // Order 2 comes from the reset server's data; its detail shows only a total and hides the
        // per-reading block.
        OrderDetailTeacherActivity detail = Robolectric.buildActivity(OrderDetailTeacherActivity.class,
                new Intent().putExtra("data", order(2))).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_all_kilometer).getVisibility());
        assertEquals("18.60", text(detail.getWindow().getDecorView(), R.id.tv_all_kilometer));
        assertEquals(View.GONE, detail.findViewById(R.id.ly_kilometer).getVisibility());
    }

    // ---- extra cost

    @Test
    public void extraCostTakesAPriceUpToFivePhotosAndShowsInHistory() throws Exception {
        HomeListModel order = book();
        // Only an ended order (status 5) accepts an extra cost.
        trip(order.getId(), 5);
        OrderTeacherActivity history = Robolectric.buildActivity(OrderTeacherActivity.class).setup().get();
        RecyclerView historyList = history.findViewById(R.id.recycler_view);
        TestSupport.click(row(historyList, order.getId()).findViewById(R.id.tv_extend));
        Intent opened = shadowOf(history).getNextStartedActivityForResult().intent;
        ExpandMoneyActivity cost = Robolectric.buildActivity(ExpandMoneyActivity.class, opened).setup().get();
        RecyclerView photos = cost.findViewById(R.id.recyclerView);
        List<?> tiles = ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData();

        type(cost.findViewById(R.id.edMoney), "25.5");
        File[] files = {image(), image(), image(), image(), image(), image()};
        gallery(tile(photos, 0));
        pick(cost, files[0], files[1]);
        // Two picked photos plus the trailing add tile make 3 tiles.
        assertEquals(3, tiles.size());
        TestSupport.click(tile(photos, 0).findViewById(R.id.iv_del));
        // Deleting the first photo leaves one photo and the add tile.
        assertEquals(2, tiles.size());
        gallery(tile(photos, 1));
        pick(cost, files[2], files[3], files[4], files[5]);
        // Four more photos make five, the limit; the add tile gives way and the fifth tile carries
        // a delete icon.
        assertEquals(5, tiles.size());
        assertEquals(View.VISIBLE, tile(photos, 4).findViewById(R.id.iv_del).getVisibility());
        ((EditText) cost.findViewById(R.id.edReason)).setText("机场停车费");
        TestSupport.click(cost.findViewById(R.id.btnSubmit));
        TestSupport.idleUntil(cost::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(cost).getResultCode());
        OrderListModel charged = order(order.getId());
        assertEquals("25.5", charged.getExtendCost());
        assertEquals("机场停车费", charged.getCost_remark());
        assertEquals(5, charged.getExtendCost_photo().size());
        // files[0] was deleted, so the stored photos are files[1] to files[5].
        for (int i = 0; i < 5; i++) {   // in the order they were chosen
            assertArrayEquals(Files.readAllBytes(files[i + 1].toPath()), served(charged.getExtendCost_photo().get(i)));
        }

        // Passing 1000 back reloads history; the row's extra-cost entry hides once the cost is
        // recorded.
        shadowOf(history).receiveResult(opened, 1000, null);
        settle(() -> row(historyList, order.getId()).findViewById(R.id.tv_extend).getVisibility() == View.GONE);
        TestSupport.click(row(historyList, order.getId()));
        OrderDetailTeacherActivity detail = Robolectric.buildActivity(OrderDetailTeacherActivity.class,
                shadowOf(history).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_fujiafei).getVisibility());
        // The price 25.5 is shown with two decimals.
        assertEquals("25.50", text(detail.getWindow().getDecorView(), R.id.tv_fujiafei));
        assertEquals("机场停车费", text(detail.getWindow().getDecorView(), R.id.tv_fujiafei_remark));
        assertEquals(View.GONE, detail.findViewById(R.id.ly_expand).getVisibility());
    }

    @Test
    public void extraCostFiltersThePriceAndNeedsAPhotoOrARemark() throws Exception {
        HomeListModel order = book();
        // Ended trip but not ended task (status 4), so the server refuses the cost.
        trip(order.getId(), 4);
        ExpandMoneyActivity cost = Robolectric.buildActivity(ExpandMoneyActivity.class, open(ExpandMoneyActivity.class, order.getId())).setup().get();
        EditText price = cost.findViewById(R.id.edMoney);
        TestSupport.click(cost.findViewById(R.id.btnSubmit));
        assertEquals("请填写停车总价格", ShadowToast.getTextOfLatestToast());
        // A leading "." becomes "0.". Typing "567" keeps two decimals, so 5 and 6 stay and 7 is
        // dropped, giving "0.56".
        type(price, ".");
        assertEquals("0.", price.getText().toString());
        type(price, "567");
        assertEquals("0.56", price.getText().toString());
        // A price alone is not enough: a photo or a remark is required.
        TestSupport.click(cost.findViewById(R.id.btnSubmit));
        assertEquals("请上传凭证或添加备注", ShadowToast.getTextOfLatestToast());

        ((EditText) cost.findViewById(R.id.edReason)).setText("过路费");
        TestSupport.click(cost.findViewById(R.id.btnSubmit));
        // With a remark the request is sent, but the server refuses an order that has not ended,
        // and the screen stays open.
        TestSupport.idleUntil(() -> "订单未结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cost.isFinishing());
    }

    // ---- helpers

    private static ApiService api() {
        return RetrofitClient.getApiService();
    }

    /**
     * Builds a UTF-8 JSON body from literal text; callers build the text by string concatenation.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(text, MediaType.get("application/json; charset=utf-8"));
    }

    /** 08:00 of the day after the given time. */
    private static long nextDay(long time) {
        ZoneId zone = ZoneId.systemDefault();
        // Works on the local date, so 15:00 of one day gives 08:00 of the next whatever that day's
        // length.
        return Instant.ofEpochSecond(time).atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toEpochSecond() + 8 * 3600;
    }

    /** The passenger books driver 2001 for the next slot the car is free (as the booking screen asks); the driver is signed in again. */
    private static HomeListModel book() {
        // Orders are created by the passenger account, uid 1.
        TestSupport.signIn("1001");
        String to = "司机测试站" + (++booked);
        // Each attempt tries the window [slot, slot + 7200] and moves slot on 3 hours whether or
        // not it succeeds. The loop ends only when driver 2 is listed and enabled among the type5
        // cars.
        while (true) {
            String times = "\"uid\":1,\"start_time\":" + slot + ",\"end_time\":" + (slot + 7200);
            slot += 3 * 3600;
            CarModel cars = api().availableDrivers(json("{" + times + "}")).blockingFirst().getData();
            if (cars.getType5().stream().anyMatch(c -> c.getId() == DRIVER && c.isEnable())) {
                BaseModel<Object> made = api().createOrder(json("{" + times + ",\"start_location\":\"公司总部\",\"end_location\":\"" + to
                        + "\",\"phone\":\"13800000001\",\"client\":\"张伟\",\"count\":\"2\",\"driver_id\":" + DRIVER + "}")).blockingFirst();
                // On failure the server's message becomes the assertion message.
                assertEquals(made.getMsg(), 200, made.getCode());
                break;
            }
        }
        TestSupport.signIn("2001");
        // Finds the new order by its unique destination in the driver's open list; items there are
        // HomeListModel.
        for (OrderListModel o : orders(true)) {
            if (to.equals(o.getEnd_location())) {
                return (HomeListModel) o;
            }
        }
        throw new AssertionError("booked order not listed for the driver");
    }

    private static void signInNewUser() {
        // Takes the last 8 digits of nanoTime, so each call registers under its own job number.
        String jobNo = "D" + System.nanoTime() % 100000000;
        LoginModel user = api().register(json("{\"name\":\"赵新\",\"pwd\":\"123456\",\"phone\":\"13900000009\",\"job_No\":\"" + jobNo
                + "\",\"departmentId\":\"2\"}")).blockingFirst().getData();
        // Stores the new token and user, so activities built afterwards act for this account.
        UserManager.putString("token", user.getToken());
        UserManager.saveUser(user);
    }

    /** Every order of the driver's task list (open) or history, all pages, as the server has them now. */
    private static List<OrderListModel> orders(boolean open) {
        // Reads page 1, 2 and so on until a page comes back empty; open selects the task list
        // endpoint, otherwise history.
        List<OrderListModel> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            String body = "{\"uid\":" + DRIVER + ",\"page\":" + page + "}";
            List<? extends OrderListModel> one = open ? api().clientOrders(json(body)).blockingFirst().getData()
                    : api().orderHistory(json(body)).blockingFirst().getData();
            if (one.isEmpty()) {
                return all;
            }
            all.addAll(one);
        }
    }

    private static OrderListModel order(int id) {
        // Looks in the task list first and then in history, fetching every page each time, so the
        // result reflects the server now.
        for (boolean open : new boolean[]{true, false}) {
            for (OrderListModel o : orders(open)) {
                if (o.getId() == id) {
                    return o;
                }
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The driver takes a new order on through the API up to the status (2 accepted ... 5 ended); mileages 100, 130, 140.5. */
    private void trip(int id, int status) throws Exception {
        // Statuses 3, 4 and 5 use index s - 3. For example, going from status 1 to 4 means:
        // accept, then start with 100, then end with 130.
        String[] types = {"start", "end", "stop"};
        String[] values = {"100", "130", "140.5"};
        for (int s = order(id).getStatus() + 1; s <= status; s++) {
            // Status 2 needs only acceptance, with no reading and no photo.
            if (s == 2) {
                assertEquals(200, api().acceptOrder(json("{\"uid\":2,\"oid\":" + id + "}")).blockingFirst().getCode());
                continue;
            }
            File photo = image();
            // Sends the form fields uid, oid, value and type, plus a fresh PNG as the file part.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "2")
                    .addFormDataPart("oid", String.valueOf(id)).addFormDataPart("value", values[s - 3]).addFormDataPart("type", types[s - 3])
                    .addFormDataPart("file", photo.getName(), RequestBody.create(photo, MediaType.get("image/png"))).build();
            BaseModel<Object> reply = (s == 3 ? api().startOrder(body) : s == 4 ? api().endOrder(body) : api().stopOrder(body)).blockingFirst();
            assertEquals(reply.getMsg(), 200, reply.getCode());
        }
    }

    /**
     * The shape of intent the screens use: target class plus the order id under "id".
     */
    private static Intent open(Class<? extends Activity> screen, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    /** The order's detail as the task list opens it. */
    private static OrderDetailChangeTeacherActivity detail(int id) {
        // The order goes in as the "data" extra, the way the task list passes it.
        return Robolectric.buildActivity(OrderDetailChangeTeacherActivity.class, new Intent().putExtra("data", (HomeListModel) order(id)))
                .setup().get();
    }

    /** Runs one trip step from its intent: mileage, the photo from the gallery, submit; it closes with 1000. */
    private Activity step(Intent intent, String mileage, File photo, String done) throws Exception {
        // Builds whichever step screen the intent names.
        Activity a = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        type(a.findViewById(R.id.ed_start_kilometer), mileage);
        gallery(a.findViewById(R.id.img_pic));
        pick(a, photo);
        // The start screen's submit id is snake_case; the other two steps use btnSubmit.
        TestSupport.click(a.findViewById(a instanceof StartAppointmentActivity ? R.id.btn_submit : R.id.btnSubmit));
        TestSupport.idleUntil(a::isFinishing);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(a).getResultCode());
        return a;
    }

    private static void assertStarted(Activity from, Class<?> screen, int id) {
        // Checks the next plain start (not for result), its target class and its "id" extra.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("id", 0));
    }

    /** Types key by key, so the field's input filter sees each one. */
    private static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            // Appends at the end, so input filters judge each character against the text before
            // it.
            field.getText().insert(field.getText().length(), String.valueOf(c));
        }
    }

    /** Runs the main looper with its clock (animations) until the condition holds. */
    private static void settle(BooleanSupplier done) {
        // Moves the main looper's clock on by 100 ms per check, which lets animations and delayed
        // posts finish.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The adapter position of the order's row (after any header), or null. */
    private static Integer position(RecyclerView list, int id) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((OrderListModel) adapter.getData().get(i)).getId() == id) {
                // Adds the header count, so on the home list data index 0 is adapter position 1.
                return i + adapter.getHeaderLayoutCount();
            }
        }
        return null;
    }

    /** The order's row, laid out and scrolled into view (waits for the list to hold it). */
    private static View row(RecyclerView list, int id) {
        // Waits for the list to contain the order before looking it up.
        TestSupport.idleUntil(() -> position(list, id) != null);
        return tile(list, position(list, id));
    }

    private static View tile(RecyclerView list, int position) {
        // Scrolls and then runs the looper for 100 ms, so the holder is laid out before it is
        // looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row not laid out", holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static byte[] served(String path) throws Exception {
        // Fetches a stored file from the server, relative to BASE_URL, and returns its bytes.
        return new OkHttpClient().newCall(new Request.Builder().url(RetrofitClient.BASE_URL + "/" + path).build()).execute().body().bytes();
    }

    /** A small real PNG, as the gallery would hand it over. */
    private File image() throws Exception {
        // A unique file name per call inside the temporary folder.
        File f = tmp.newFile("IMG_" + System.nanoTime() + ".png");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // One pixel is coloured from nanoTime, so each file almost surely differs and byte
        // comparisons can tell them apart.
        image.setRGB(0, 0, (int) System.nanoTime() & 0xffffff);
        ImageIO.write(image, "png", f);
        return f;
    }

    /** Taps a view that opens PictureSelector, which ignores an opening within 800 ms of the last (a double tap). */
    private static void gallery(View view) throws InterruptedException {
        // Waits out the rest of 900 ms since the last tap, 100 ms above the 800 ms window. For
        // example, a tap 300 ms after the last one waits 600 ms.
        long wait = lastGallery + 900 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        TestSupport.click(view);
        lastGallery = System.currentTimeMillis();
    }

    /** The gallery was opened; it hands back the chosen files as PictureSelector does on Android 10+ with compression on. */
    private static void pick(Activity screen, File... files) {
        // Confirms that the gallery was really launched before answering for it.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        List<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            // A made-up content URI; the Android Q path and the compressed path both point at the
            // real file.
            m.setPath("content://media/external/images/media/" + Math.abs(f.getName().hashCode()));
            m.setAndroidQToPath(f.getPath());
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            m.setMimeType("image/png");
            result.add(m);
        }
        // Delivers the result through the selector's static listener, then idles the main looper
        // so the screen handles it.
        PictureSelectionConfig.listener.onResult(result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
