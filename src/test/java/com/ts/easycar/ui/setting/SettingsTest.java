/*
 * Drives the leave, leave-record, statistics, message, personal-info and about screens under
 * Robolectric against a test server, checking both what each screen shows and what the server
 * holds afterwards. Each test signs in through TestSupport, as the seeded driver 2002 or as a
 * freshly registered passenger. It seeds state with direct ApiService calls made through call(),
 * which briefly swaps the stored token. It then builds the activity and waits with
 * TestSupport.idleUntil for the asynchronous loads. The server is reset once for the class and
 * started before every test, so tests share data; those that create leaves remove them in finally
 * blocks to keep the shared driver's calendar free. Helpers such as pick and swipeLeft imitate
 * user gestures on the picker wheels and sliding rows.
 */
package com.ts.easycar.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.d.lib.slidelayout.SlideLayout;
import com.ts.easycar.R;
import com.ts.easycar.TestSupport;
import com.ts.easycar.api.ApiService;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.model.LeaveListModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.model.StatisticsModel;
import com.ts.easycar.ui.login.activity.LoginActivity;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.setting.activity.AboutActivity;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.ui.setting.activity.NotifyInfoActivity;
import com.ts.easycar.ui.setting.activity.NotifyPhoneActivity;
import com.ts.easycar.ui.setting.activity.NotifyPwdActivity;
import com.ts.easycar.ui.teacher.activity.LeaveActivity;
import com.ts.easycar.ui.teacher.activity.LeaveEditActivity;
import com.ts.easycar.ui.teacher.activity.LeaveRecordActivity;
import com.ts.easycar.ui.teacher.activity.StatisticsActivity;
import com.ts.easycar.ui.teacher.adapter.LeaveRecordAdapter;
import com.ts.easycar.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Leave, leave records, statistics, messages, personal info and about, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once for the whole class, so orders, messages and leaves made by one test are still
     * there for the next; tests therefore measure against a baseline or match their own unique
     * places and times.
     */
    @BeforeClass
    public static void freshServer() {
        TestSupport.resetServer();
    }

    /**
     * Every request body sent on the driver's behalf carries this uid, and driverFree looks for it
     * among the type-7 cars, so it must be the id of the account signed in as 2002.
     */
    private static final int DRIVER_UID = 3;    // 2002, the 7-seat driver: leaves and orders of these tests are his
    /**
     * Matches how the leave fields and message times are shown: minute precision in the default
     * time zone, with seconds dropped, which editedEndBeforeAStartWithSecondsIsRefused relies on.
     */
    private static final SimpleDateFormat MINUTES = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Before
    public void setUp() {
        // Runs before every test; the data reset happens only once, in freshServer.
        TestSupport.startServer();
    }

    // ---- leave

    @Test
    public void leaveIsRequestedWithPickedTimesAndMenuOpensRecords() {
        // The returned model carries the token that call() uses for the driver's own API requests.
        LoginModel driver = TestSupport.signIn("2002");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();

        // The menu's target is read from the next started intent; the records screen is not
        // actually launched here.
        TestSupport.click(leave.findViewById(R.id.tvMenu));
        assertEquals(LeaveRecordActivity.class.getName(), shadowOf(leave).getNextStartedActivity().getComponent().getClassName());

        // Submitting with nothing picked, or tapping the end field before a start exists, must
        // only toast and open no picker.
        TestSupport.click(leave.findViewById(R.id.btnSubmit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        TestSupport.click(leave.findViewById(R.id.ed_end_time));
        assertEquals("请选择请假开始时间", ShadowToast.getTextOfLatestToast());

        // Two days ahead at 03:10, moved forward by leaveDay if the end picker could not reach
        // that day.
        Calendar start = leaveDay(2, 3, 10);
        TestSupport.click(leave.findViewById(R.id.ed_start_time));
        pick(leave, start);
        assertEquals(MINUTES.format(start.getTime()), text(leave, R.id.ed_start_time));
        TestSupport.click(leave.findViewById(R.id.btnSubmit));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        Calendar end = (Calendar) start.clone();
        // Forty minutes later on the same day, so the end is valid and stays on the start's date.
        end.add(Calendar.MINUTE, 40);
        TestSupport.click(leave.findViewById(R.id.ed_end_time));
        pick(leave, end);
        assertEquals(MINUTES.format(end.getTime()), text(leave, R.id.ed_end_time));
        TestSupport.click(leave.findViewById(R.id.btnSubmit));
        // The screen finishes only after the server accepts the leave, so waiting for isFinishing
        // also waits for the request.
        TestSupport.idleUntil(leave::isFinishing);
        assertEquals("请假设置成功", ShadowToast.getTextOfLatestToast());

        // Start times are epoch seconds; dayAhead zeroes seconds and milliseconds, so
        // seconds(start) equals the stored value exactly.
        LeaveListModel made = leaves(driver).stream().filter(l -> l.getStart_time() == seconds(start)).findFirst().orElse(null);
        try {
            assertNotNull(made);
            assertEquals(seconds(end), made.getEnd_time());
            // The window from 10 to 20 minutes after the start lies inside the 40-minute leave, so
            // the driver must not appear as enabled for it.
            assertFalse("the driver on leave is not offered", driverFree(driver, seconds(start) + 600, seconds(start) + 1200));
        } finally {
            // Cleanup sits in finally so a failed assertion does not leave the leave in place and
            // block later freeSlot searches.
            cancelLeaves(driver, l -> l.getStart_time() == seconds(start));
        }
    }

    @Test
    public void endPickerStartsAtTheStartAndANewStartClearsTheEnd() {
        TestSupport.signIn("2002");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        // Three days ahead at 09:00; the end picked next is five hours earlier, at 04:00 the same
        // day.
        Calendar start = leaveDay(3, 9, 0);
        TestSupport.click(leave.findViewById(R.id.ed_start_time));
        pick(leave, start);

        Calendar earlier = (Calendar) start.clone();
        earlier.add(Calendar.HOUR_OF_DAY, -5);
        TestSupport.click(leave.findViewById(R.id.ed_end_time));
        pick(leave, earlier);
        assertEquals("请假结束时间必须大于请假开始时间", ShadowToast.getTextOfLatestToast());
        // A refused end leaves the field empty instead of keeping the rejected value.
        assertEquals("an end at or before the start cannot be chosen", "", text(leave, R.id.ed_end_time));

        // Picking a new start, a day later, must clear any end, so submitting then asks for the
        // end again.
        TestSupport.click(leave.findViewById(R.id.ed_start_time));
        pick(leave, leaveDay(4, 9, 0));
        assertEquals("", text(leave, R.id.ed_end_time));
        TestSupport.click(leave.findViewById(R.id.btnSubmit));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
    }

    // ---- leave records

    @Test
    public void currentLeaveRowsOpenToCancelAfterConfirmingOrToEdit() {
        LoginModel driver = TestSupport.signIn("2002");
        // Two days in the past, so this leave is already over and its row must not slide open.
        long finishedStart = seconds(dayAhead(-2, 10, 0));
        long cancelStart = seconds(leaveDay(5, 1, 0));
        long editStart = seconds(leaveDay(6, 1, 0));
        // Leaves are made through the API, one hour for the finished one and half an hour for the
        // others, so the test controls their exact times.
        call(driver, api -> api.createLeave(json("uid", DRIVER_UID, "start_time", finishedStart, "end_time", finishedStart + 3600)));
        call(driver, api -> api.createLeave(json("uid", DRIVER_UID, "start_time", cancelStart, "end_time", cancelStart + 1800)));
        call(driver, api -> api.createLeave(json("uid", DRIVER_UID, "start_time", editStart, "end_time", editStart + 1800)));
        try {
            LeaveRecordActivity records = Robolectric.buildActivity(LeaveRecordActivity.class).setup().get();
            RecyclerView list = records.findViewById(R.id.recyclerView);
            // leaveRow returns null until the row is both loaded and laid out, so this waits for
            // the list to fill.
            TestSupport.idleUntil(() -> leaveRow(list, editStart) != null);

            SlideLayout finished = leaveRow(list, finishedStart);
            swipeLeft(finished);
            assertFalse("a finished leave does not open", finished.isOpen());

            SlideLayout current = leaveRow(list, cancelStart);
            swipeLeft(current);
            assertTrue(current.isOpen());
            // Cancelling asks for confirmation first; nothing reaches the server until the
            // positive button is tapped.
            TestSupport.click(current.findViewById(R.id.tv_cancel));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("是否确定取消？", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_message));
            TestSupport.click(confirm.findViewById(R.id.btn_dialog_positive));
            TestSupport.idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(leaveRow(list, cancelStart));
            // Checks the server as well as the list, so the row's removal is not merely a local
            // change.
            assertFalse(leaves(driver).stream().anyMatch(l -> l.getStart_time() == cancelStart));

            SlideLayout toEdit = leaveRow(list, editStart);
            swipeLeft(toEdit);
            TestSupport.click(toEdit.findViewById(R.id.tv_edit));
            // The edit screen is built from the intent the records screen really sent, so its
            // extras are what the edit form reads.
            Intent editIntent = shadowOf(records).getNextStartedActivity();
            LeaveEditActivity edit = Robolectric.buildActivity(LeaveEditActivity.class, editIntent).setup().get();
            assertEquals(MINUTES.format(editStart * 1000), text(edit, R.id.ed_start_time));
            assertEquals(MINUTES.format((editStart + 1800) * 1000), text(edit, R.id.ed_end_time));
            Calendar newEnd = Calendar.getInstance();
            // Two hours after the start (editStart + 7200 seconds), moving the end out by 90
            // minutes from the original half hour.
            newEnd.setTimeInMillis((editStart + 7200) * 1000);
            TestSupport.click(edit.findViewById(R.id.ed_end_time));
            pick(edit, newEnd);
            TestSupport.click(edit.findViewById(R.id.btnSubmit));
            TestSupport.idleUntil(edit::isFinishing);
            // 1000 is the result code the records screen is sent back with after a successful
            // edit.
            assertEquals(1000, shadowOf(edit).getResultCode());

            // Robolectric does not deliver results between separately built activities, so the
            // test hands the result back to trigger the records screen's reload.
            shadowOf(records).receiveResult(editIntent, 1000, null);
            String shown = MINUTES.format(editStart * 1000) + " 至 " + MINUTES.format((editStart + 7200) * 1000);
            TestSupport.idleUntil(() -> leaveRow(list, editStart) != null
                    && shown.equals(text(leaveRow(list, editStart), R.id.tv_time)));
        } finally {
            // Only the two future leaves are cleaned up; the cancelled one is already gone and
            // will not match, and the finished one is left on record.
            cancelLeaves(driver, l -> l.getStart_time() == cancelStart || l.getStart_time() == editStart);
        }
    }

    @Test
    public void leaveRecordsComeTenAPageNewestFirstOrShowTheEmptyText() {
        LoginModel driver = TestSupport.signIn("2002");
        // 200 days back at 08:00, far from the other tests' leaves; eleven leaves one day apart
        // exceed the page size of ten, so a second page is needed.
        long base = seconds(dayAhead(-200, 8, 0));
        for (int i = 0; i < 11; i++) {
            long s = base + i * 86400L;
            call(driver, api -> api.createLeave(json("uid", DRIVER_UID, "start_time", s, "end_time", s + 3600)));
        }
        // Read by paging through the server, so it includes leaves left by earlier tests; it sizes
        // the second page.
        List<LeaveListModel> all = leaves(driver);
        try {
            LeaveRecordActivity records = Robolectric.buildActivity(LeaveRecordActivity.class).setup().get();
            RecyclerView list = records.findViewById(R.id.recyclerView);
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
            records.onLoadMore(records.findViewById(R.id.smartRefreshLayout));
            // After one load-more the list holds up to two pages; with, say, only these 11 leaves
            // on record it settles at 11.
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == Math.min(20, all.size()));
            List<LeaveListModel> shown = ((LeaveRecordAdapter) list.getAdapter()).getData();
            // Each adjacent pair must have a non-increasing start, across the join between the two
            // pages as well.
            for (int i = 1; i < shown.size(); i++) {
                assertTrue("newest first", shown.get(i - 1).getStart_time() >= shown.get(i).getStart_time());
            }
            // The refresh layout's pulls must come to rest while leaveLists is answered with
            // TestSupport.BUSY.
            TestSupport.answering(TestSupport.BUSY, () -> TestSupport.pullsComeToRest(records.findViewById(R.id.smartRefreshLayout)), "leaveLists");
        } finally {
            // Removes exactly the eleven made here: starts from base up to, but not including,
            // base plus eleven days.
            cancelLeaves(driver, l -> l.getStart_time() >= base && l.getStart_time() < base + 11 * 86400L);
        }

        // A brand-new passenger has no leave records, so the screen must show its empty text.
        LoginModel fresh = register();
        signInAs(fresh);
        LeaveRecordActivity none = Robolectric.buildActivity(LeaveRecordActivity.class).setup().get();
        // The empty view only exists once the first load has come back, so the test waits for it
        // to appear.
        TestSupport.idleUntil(() -> none.findViewById(R.id.tv_empty) != null);
        assertEquals("您还没有请假记录~", text(none, R.id.tv_empty));
    }

    @Test
    public void editedEndBeforeAStartWithSecondsIsRefused() {
        TestSupport.signIn("2002");
        // Thirty seconds past a whole minute, so the display shows the minute but the stored start
        // is later than it.
        long start = seconds(leaveDay(7, 2, 0)) + 30;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveEditActivity.class)
                .putExtra("lid", 0).putExtra("start_time", start).putExtra("end_time", start + 600);
        LeaveEditActivity edit = Robolectric.buildActivity(LeaveEditActivity.class, intent).setup().get();
        Calendar sameMinute = Calendar.getInstance();
        sameMinute.setTimeInMillis(start * 1000);
        TestSupport.click(edit.findViewById(R.id.ed_end_time));
        // The picker sets the end to the shown minute with zero seconds, 30 seconds before the
        // real start, so it must be refused even though both read the same.
        pick(edit, sameMinute);
        assertEquals("请假结束时间必须大于请假开始时间", ShadowToast.getTextOfLatestToast());
        // A refused end keeps the end already given by the intent, 600 seconds after the start.
        assertEquals(MINUTES.format((start + 600) * 1000), text(edit, R.id.ed_end_time));
    }

    // ---- statistics

    @Test
    public void statisticsShowTheFiguresOfTheDriversOrders() {
        LoginModel driver = TestSupport.signIn("2002");
        LoginModel passenger = register();
        // Baseline figures, so the screen is checked against what this test adds rather than
        // against absolute numbers.
        StatisticsModel before = call(driver, api -> api.statistics(json("uid", DRIVER_UID))).getData();

        // Searched hour by hour from tomorrow 04:00 until the driver has a free half hour.
        long trip = freeSlot(passenger, seconds(dayAhead(1, 4, 0)));
        int tripId = book(passenger, trip, "统计行程");
        call(driver, api -> api.acceptOrder(json("uid", DRIVER_UID, "oid", tripId)));
        // Meter readings of 1000 at start and 1012.5 at stop; the all-time mileage check below
        // expects 1012.5 - 1000 = 12.5 to be added.
        call(driver, api -> api.startOrder(mileage(tripId, "start", "1000")));
        call(driver, api -> api.endOrder(mileage(tripId, "end", "1010.5")));
        call(driver, api -> api.stopOrder(mileage(tripId, "stop", "1012.5")));
        // An hour after the trip, so it is searched from a slot that cannot overlap the trip just
        // booked.
        long refused = freeSlot(passenger, trip + 3600);
        int refusedId = book(passenger, refused, "统计拒单");
        call(driver, api -> api.rejectOrder(json("uid", DRIVER_UID, "oid", refusedId, "content", "有事")));
        // Yesterday at 03:00, already past and never answered; its id is not needed.
        long lapsed = freeSlot(passenger, seconds(dayAhead(-1, 3, 0)));
        book(passenger, lapsed, "统计超时");

        // what the driver's finished, refused and unanswered orders add up to
        double[][] expected = new double[3][4];
        // Start and end of the current month, the current year and all time; each span is the
        // half-open range from[span] up to, but not including, to[span].
        long[] from = {LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                LocalDate.now().withDayOfYear(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), Long.MIN_VALUE};
        long[] to = {LocalDate.now().withDayOfMonth(1).plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                LocalDate.now().withDayOfYear(1).plusYears(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), Long.MAX_VALUE};
        // Reads every history page until an empty one, so expected figures cover orders from
        // earlier tests as well.
        for (int page = 1; ; page++) {
            int p = page;
            List<OrderListModel> orders = call(driver, api -> api.orderHistory(json("uid", DRIVER_UID, "page", p))).getData();
            if (orders.isEmpty()) {
                break;
            }
            for (OrderListModel o : orders) {
                for (int span = 0; span < 3; span++) {
                    if (o.getStart_time() >= from[span] && o.getStart_time() < to[span]) {
                        // Status 5 counts in column 1, -3 in column 2 and -1 in column 3, and any
                        // other status in none. Only status 5 with a mileage adds to column 0.
                        // Yesterday's order falls outside the month span when today is the 1st,
                        // which this derivation follows.
                        int col = o.getStatus() == 5 ? 1 : o.getStatus() == -3 ? 2 : o.getStatus() == -1 ? 3 : -1;
                        if (col > 0) {
                            expected[span][col]++;
                        }
                        if (o.getStatus() == 5 && o.getTotal_mileage() != null) {
                            expected[span][0] += Double.parseDouble(o.getTotal_mileage());
                        }
                    }
                }
            }
        }

        StatisticsActivity screen = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // The screen loads asynchronously; the all-time count including the new finished order
        // shows that fresh figures have arrived.
        TestSupport.idleUntil(() -> text(screen, R.id.tv_all_order).equals(String.valueOf(before.getTotal_order() + 1)));
        int[][] ids = {{R.id.tv_month_kilometer, R.id.tv_month_order, R.id.tv_month_order_refuse, R.id.tv_month_order_noR},
                {R.id.tv_year_kilometer, R.id.tv_year_order, R.id.tv_year_order_refuse, R.id.tv_year_order_noR},
                {R.id.tv_all_kilometer, R.id.tv_all_order, R.id.tv_all_order_refuse, R.id.tv_all_order_noR}};
        for (int span = 0; span < 3; span++) {
            // Mileage sums are doubles parsed from text, so they are compared within 0.001.
            assertEquals(expected[span][0], Double.parseDouble(text(screen, ids[span][0])), 0.001);
            for (int col = 1; col < 4; col++) {
                assertEquals(String.valueOf((int) expected[span][col]), text(screen, ids[span][col]));
            }
        }
        // The all-time figures are also checked against the baseline: 12.5 km more and exactly one
        // more finished, refused and unanswered order.
        assertEquals(before.getTotal_mileage() + 12.5, Double.parseDouble(text(screen, R.id.tv_all_kilometer)), 0.001);
        assertEquals(String.valueOf(before.getTotal_order() + 1), text(screen, R.id.tv_all_order));
        assertEquals(String.valueOf(before.getTotal_reject() + 1), text(screen, R.id.tv_all_order_refuse));
        assertEquals(String.valueOf(before.getTotal_timeout() + 1), text(screen, R.id.tv_all_order_noR));
    }

    // ---- messages

    @Test
    public void messagesFromTheBellShowTypeHighlightedPlaceAndTimeAndClearTheDot() throws Exception {
        LoginModel driver = TestSupport.signIn("2002");
        LoginModel passenger = register();
        // The passenger's job number makes the place unique, so this test's messages cannot be
        // confused with those of other tests on the shared server.
        String place = "消息园区" + jobNo(passenger);
        refusedBookings(driver, passenger, place, 1);
        // From here the app runs as the passenger, who received the refusal message.
        signInAs(passenger);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = home.get().findViewById(R.id.view_red);
        // The bell's red dot shows once the home screen finds an unread message.
        TestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        TestSupport.click(home.get().findViewById(R.id.img_msg));
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);   // spacer header, the message, spacer footer
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("订单消息", text(row, R.id.tvType));
        CharSequence content = ((TextView) row.findViewById(R.id.tvContent)).getText();
        // The place is written between spaces inside the refusal text, and the refusal reason
        // comes from the rejectOrder call.
        assertEquals("您前往 " + place + " 的用车订单已被司机拒绝，原因：有事", content.toString());
        Spanned spanned = (Spanned) content;
        // The first StyleSpan must cover exactly the place and nothing around it.
        StyleSpan bold = spanned.getSpans(0, content.length(), StyleSpan.class)[0];
        assertEquals(place, content.subSequence(spanned.getSpanStart(bold), spanned.getSpanEnd(bold)).toString());
        String time = text(row, R.id.tvTime);
        // The time is the message's creation time and must lie within two minutes of now.
        assertTrue(time, Math.abs(MINUTES.parse(time).getTime() - System.currentTimeMillis()) < 120_000);

        // Cycling the home screen back to resume makes it query again; having opened the messages,
        // the passenger has no unread left, so the dot hides.
        home.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void pushTapWhileSignedInOpensTheMessages() {
        TestSupport.signIn("2002");
        // Builds an activity so that the app has a running screen when the broadcast arrives.
        Robolectric.buildActivity(AboutActivity.class).setup();   // the app is running
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The notification-opened action, with the app's package as both category and target
        // package, so only this app's receiver gets it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so it must be idled before the started
        // activity can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesComeTenAPageAndOnlyTheReadOnesStopCountingAsUnread() {
        LoginModel driver = TestSupport.signIn("2002");
        LoginModel passenger = register();
        signInAs(passenger);
        MessageActivity empty = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestSupport.idleUntil(() -> empty.findViewById(R.id.tv_hint) != null);
        // A new passenger's message screen shows the hint text once its empty first page returns.
        assertEquals("您还没有消息记录~", text(empty, R.id.tv_hint));

        String place = "分页园区" + jobNo(passenger);
        refusedBookings(driver, passenger, place, 11);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Ten messages plus the spacer header and footer; the eleventh message is still unloaded.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // With one message not yet shown, the passenger still has unread messages.
        assertEquals(1, call(passenger, api -> api.messageInfo(json("uid", passenger.getUid()))).getData().getHas_unread());
        messages.onLoadMore(messages.findViewById(R.id.smart_refresh_layout));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        TestSupport.answering(TestSupport.BUSY, () -> TestSupport.pullsComeToRest(messages.findViewById(R.id.smart_refresh_layout)), "listMessages");
        // Once the eleventh message has been loaded, none count as unread.
        assertEquals(0, call(passenger, api -> api.messageInfo(json("uid", passenger.getUid()))).getData().getHas_unread());
    }

    @Test
    public void systemMessagesAreLabelledAsSuch() {
        LoginModel driver = TestSupport.signIn("2002");
        int count = 0;
        // Counts the driver's messages by paging until an empty page, since earlier tests add to
        // them.
        for (int page = 1; ; page++) {
            int p = page;
            int got = call(driver, api -> api.listMessages(json("uid", DRIVER_UID, "page", p))).getData().size();
            if (got == 0) {
                break;
            }
            count += got;
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Each load-more adds ten rows; for example, with 23 messages it waits for 12, loads,
        // waits for 22, loads, and the final wait expects 25.
        for (int shown = 10; shown < count; shown += 10) {
            int want = shown + 2;
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == want);
            messages.onLoadMore(messages.findViewById(R.id.smart_refresh_layout));
        }
        // Position 0 is the spacer header and messages run from 1 to count, newest first, so the
        // oldest sits at position count.
        int oldest = count;   // the seeded welcome message, after the spacer header
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == oldest + 2);
        list.scrollToPosition(oldest);
        // The row is only bound after scrolling and layout, so the test waits until a holder
        // exists.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(oldest) != null);
        View row = list.findViewHolderForAdapterPosition(oldest).itemView;
        assertEquals("系统消息", text(row, R.id.tvType));
        // Spaces are stripped because the content text may contain padding spaces.
        assertEquals("欢迎使用易用车，祝您行车平安", text(row, R.id.tvContent).replace(" ", ""));
    }

    // ---- personal info

    @Test
    public void phoneAndPasswordAreChangedAndLogoutReturnsToLogin() {
        LoginModel user = register();
        signInAs(user);
        NotifyInfoActivity info = Robolectric.buildActivity(NotifyInfoActivity.class).setup().get();
        // A passenger's info screen hides the avatar row; the driver test below expects it shown.
        assertEquals(View.GONE, info.findViewById(R.id.ly_avatar).getVisibility());
        assertEquals(user.getPhone(), text(info, R.id.tv_phone));

        TestSupport.click(info.findViewById(R.id.ly_phone));
        Intent phoneIntent = shadowOf(info).getNextStartedActivity();
        NotifyPhoneActivity phone = Robolectric.buildActivity(NotifyPhoneActivity.class, phoneIntent).setup().get();
        // 137 followed by eight digits from the nanosecond clock, distinct from the 139 numbers
        // that register() uses.
        String newPhone = "137" + String.format("%08d", System.nanoTime() % 100_000_000);
        ((EditText) phone.findViewById(R.id.ed_phone)).setText(newPhone);
        // The code is only known from the server's console output, so it is captured while the
        // code button is tapped.
        String code = sentCode(newPhone, () -> TestSupport.click(phone.findViewById(R.id.btn_code)));
        ((EditText) phone.findViewById(R.id.ed_code)).setText(code.equals("000000") ? "111111" : "000000");
        TestSupport.click(phone.findViewById(R.id.btn_submit));
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must keep the screen open for another try.
        assertFalse(phone.isFinishing());
        ((EditText) phone.findViewById(R.id.ed_code)).setText(code);
        TestSupport.click(phone.findViewById(R.id.btn_submit));
        TestSupport.idleUntil(phone::isFinishing);
        assertEquals(1000, shadowOf(phone).getResultCode());
        // As with the edit screen, the result is handed back by hand, and the info screen then
        // shows the new phone.
        shadowOf(info).receiveResult(phoneIntent, 1000, null);
        assertEquals(newPhone, text(info, R.id.tv_phone));

        TestSupport.click(info.findViewById(R.id.ly_notify_pwd));
        NotifyPwdActivity pwd = Robolectric.buildActivity(NotifyPwdActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // An empty new password is refused before any request.
        TestSupport.click(pwd.findViewById(R.id.btn_submit));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.ed_pwd)).setText("654321");
        TestSupport.click(pwd.findViewById(R.id.btn_submit));
        TestSupport.idleUntil(pwd::isFinishing);
        // Logs in through the API without a stored session, proving that the new password and the
        // new phone were both saved.
        BaseModel<LoginModel> login = RetrofitClient.getApiService()
                .login(json("job_No", jobNo(user), "pwd", "654321")).blockingFirst();
        assertEquals(200, login.getCode());
        assertEquals(newPhone, login.getData().getPhone());
        // 123456 is the password register() gave the account; it must no longer work.
        assertNotEquals(200, RetrofitClient.getApiService().login(json("job_No", jobNo(user), "pwd", "123456")).blockingFirst().getCode());
        // The session is switched to the fresh login's token and user before logging out.
        signInAs(login.getData());

        TestSupport.click(info.findViewById(R.id.tv_btn_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录？", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_message));
        TestSupport.click(confirm.findViewById(R.id.btn_dialog_positive));
        // Logout clears the stored token to empty and the saved user, then starts the login screen
        // from the application context.
        assertEquals("", UserManager.getString("token", ""));
        assertNull(UserManager.getUser());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void driverInfoShowsTheAvatarRow() {
        LoginModel driver = TestSupport.signIn("2002");
        NotifyInfoActivity info = Robolectric.buildActivity(NotifyInfoActivity.class).setup().get();
        // The driver account shows the avatar row that passengers do not.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ly_avatar).getVisibility());
        assertEquals(driver.getPhone(), text(info, R.id.tv_phone));
    }

    // ---- about

    @Test
    public void aboutShowsTitleAndVersion() throws Exception {
        TestSupport.signIn("2002");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The version is read from the package manager, and the screen must show the same version
        // behind its label.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("1.0", version);
        assertEquals("当前版本 1.0", text(about, R.id.tv_version));
    }

    // ---- helpers

    private static String text(Activity activity, int id) {
        // Looks up ids through the decor view, so views shown under the activity's window are
        // found as well.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Keys sit at even positions and their values at the odd positions after them; an odd-length
     * list throws ArrayIndexOutOfBoundsException. A JSONException from put fails the test as an
     * AssertionError.
     */
    private static RequestBody json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return RequestBody.create(o.toString(), MediaType.get("application/json; charset=utf-8"));
    }

    /** One API call signed with this user's token; the stored token is put back afterwards. */
    private static <T> BaseModel<T> call(LoginModel user, Function<ApiService, Observable<BaseModel<T>>> request) {
        String stored = UserManager.getString("token", "");
        UserManager.putString("token", user.getToken());
        try {
            BaseModel<T> reply = request.apply(RetrofitClient.getApiService()).blockingFirst();
            assertEquals(reply.getMsg(), 200, reply.getCode());
            return reply;
        } finally {
            UserManager.putString("token", stored);
        }
    }

    /** A passenger of our own (POST /api/register), so that the seeded accounts stay as they are. */
    private static LoginModel register() {
        // Eight digits from the nanosecond clock, reused in the name, the job number T plus n and
        // the phone 139 plus n; the password is always 123456 and the department 3.
        String n = String.format("%08d", System.nanoTime() % 100_000_000);
        LoginModel user = RetrofitClient.getApiService().register(json("name", "测试" + n, "job_No", "T" + n, "pwd", "123456",
                "phone", "139" + n, "departmentId", "3")).blockingFirst().getData();
        assertNotNull(user);
        return user;
    }

    private static String jobNo(LoginModel registered) {
        // Rebuilds the job number from the name by dropping its two-character prefix: name
        // 测试01234567 gives T01234567.
        return "T" + registered.getName().substring(2);
    }

    private static void signInAs(LoginModel user) {
        // Writes the token and user where the app reads its session, switching the signed-in
        // account without using the login screen.
        UserManager.putString("token", user.getToken());
        UserManager.saveUser(user);
    }

    /**
     * days may be negative. Hour and minute are set after the day shift, and seconds and
     * milliseconds are zeroed so seconds() divides exactly.
     */
    private static Calendar dayAhead(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * dayAhead, moved on to a day the end picker can reach: LeaveActivity/LeaveEditActivity build the end range on
     * today's date with the start's month set first, which rolls over when today's day is past that month's end.
     */
    private static Calendar leaveDay(int days, int hour, int minute) {
        // For example, on the 31st a date landing in a 30-day month has maximum 30 < 31, so it
        // moves forward a day at a time until it is in today's month or in a month long enough.
        Calendar c = dayAhead(days, hour, minute);
        Calendar today = Calendar.getInstance();
        while (c.get(Calendar.MONTH) != today.get(Calendar.MONTH)
                && c.getActualMaximum(Calendar.DAY_OF_MONTH) < today.get(Calendar.DAY_OF_MONTH)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }

    private static long seconds(Calendar c) {
        // Integer division truncates to whole epoch seconds, matching the server's times.
        return c.getTimeInMillis() / 1000;
    }

    /** Turns the open picker's wheels (year, month, day, hour, minute) to c as a user would and taps 完成. */
    private static void pick(Activity activity, Calendar c) {
        // The picker is the last child added to the content frame, so it is taken from the end.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<View> views = new ArrayList<>();
        collect(picker, views);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                NumberPicker w = (NumberPicker) v;
                // Calendar months count from 0 while the month wheel counts from 1, so wheel 1
                // gets one added.
                int value = c.get(fields[wheel]) + (wheel == 1 ? 1 : 0);
                // Calls the wheel's change listener directly with old and new values, as scrolling
                // would, because setting the value alone does not fire it.
                shadowOf(w).getOnValueChangeListener().onValueChange(w, w.getValue(), value);
                wheel++;
            }
        }
        // Exactly five wheels must have been found, so values cannot land on the wrong fields
        // unnoticed.
        assertEquals(5, wheel);
        for (View v : views) {
            if (v instanceof TextView && "完成".contentEquals(((TextView) v).getText())) {
                TestSupport.click(v);
                return;
            }
        }
        throw new AssertionError("no 完成 in the picker");
    }

    private static void collect(View view, List<View> out) {
        // Pre-order depth-first, so the wheels are met in layout order: year, month, day, hour,
        // minute.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A finger dragged right to left across the row. */
    private static void swipeLeft(View row) {
        // Touches down 20 px from the right edge, moves 40 px left every 10 ms for ten steps, and
        // lifts 400 px left at 120 ms. It then advances the main looper 300 ms so the settling
        // animation ends before isOpen is read.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 20f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private static List<LeaveListModel> leaves(LoginModel driver) {
        // Pages until an empty page comes back, so it returns every leave of the driver, including
        // those of other tests.
        List<LeaveListModel> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            int p = page;
            List<LeaveListModel> got = call(driver, api -> api.leaveLists(json("uid", DRIVER_UID, "page", p))).getData();
            if (got.isEmpty()) {
                return all;
            }
            all.addAll(got);
        }
    }

    private static void cancelLeaves(LoginModel driver, java.util.function.Predicate<LeaveListModel> which) {
        // Fetches a fresh list and cancels each matching leave by its id; each cancellation must
        // return code 200.
        leaves(driver).stream().filter(which).forEach(l -> call(driver, api -> api.cancelLeave(json("uid", DRIVER_UID, "lid", l.getId()))));
    }

    /** The laid-out row of the leave starting at start, or null; the list is scrolled to it. */
    private static SlideLayout leaveRow(RecyclerView list, long start) {
        // Returns null when the leave is not in the adapter's data, or when its holder is not
        // bound after scrolling.
        List<LeaveListModel> data = ((LeaveRecordAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStart_time() == start) {
                list.scrollToPosition(i);
                // Idling lets the scroll lay out and bind the row before its holder is looked up.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView.findViewById(R.id.slideLayout);
            }
        }
        return null;
    }

    private static boolean driverFree(LoginModel user, long start, long end) {
        // Asks which drivers are available between start and end; the driver counts as free only
        // if listed among type-7 cars and enabled.
        CarModel cars = call(user, api -> api.availableDrivers(json("start_time", start, "end_time", end))).getData();
        return cars.getType7().stream().anyMatch(c -> c.getId() == DRIVER_UID && c.isEnable());
    }

    /** The first half hour from `from` on, hour by hour, in which driver 2002 is free. */
    private static long freeSlot(LoginModel user, long from) {
        // For example, from 04:00 with the driver busy, it next tries 05:00 to 05:30, and so on
        // hour by hour.
        long s = from;
        while (!driverFree(user, s, s + 1800)) {
            s += 3600;
        }
        return s;
    }

    /** The passenger books driver 2002 for half an hour from start, to place; answers the order's id (0 once lapsed). */
    private static int book(LoginModel passenger, long start, String place) {
        // Each booking is half an hour to place for one person, with the passenger's own name and
        // phone.
        call(passenger, api -> api.createOrder(json("driver_id", DRIVER_UID, "start_time", start, "end_time", start + 1800,
                "start_location", "公司总部", "end_location", place, "client", passenger.getName(), "phone", passenger.getPhone(), "count", 1)));
        List<HomeListModel> open = call(passenger, api -> api.clientOrders(json("uid", passenger.getUid(), "page", 1))).getData();
        // The id is found by destination among the first page of the passenger's orders, so place
        // must be unique to the booking; 0 when no such order is listed.
        return open.stream().filter(o -> place.equals(o.getEnd_location())).mapToInt(OrderListModel::getId).findFirst().orElse(0);
    }

    /** count bookings of driver 2002 by the passenger to place, each refused by the driver (one message each). */
    private static void refusedBookings(LoginModel driver, LoginModel passenger, String place, int count) {
        // One slot eight days ahead is reused for every booking; each booking is refused before
        // the next is made in the same slot.
        long slot = freeSlot(passenger, seconds(dayAhead(8, 5, 0)));
        for (int i = 0; i < count; i++) {
            int oid = book(passenger, slot, place);
            call(driver, api -> api.rejectOrder(json("uid", DRIVER_UID, "oid", oid, "content", "有事")));
        }
    }

    private static MultipartBody mileage(int oid, String type, String value) {
        // The driver's meter-reading form: uid, order id, reading, the kind of reading and a
        // three-byte image part named meter.png.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", String.valueOf(DRIVER_UID)).addFormDataPart("oid", String.valueOf(oid))
                .addFormDataPart("value", value).addFormDataPart("type", type)
                .addFormDataPart("file", "meter.png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")))
                .build();
    }

    /** The SMS code the server sends to phone while tap runs (it prints the code on its console). */
    private static String sentCode(String phone, Runnable tap) {
        // System.out is swapped for a buffer and restored in finally, so later output is
        // unaffected even if no code appears.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            tap.run();
            // The phone is only digits, so it can be put in the pattern unquoted; the group
            // captures the digits after the last colon.
            Pattern p = Pattern.compile("SMS code for " + phone + " .*: (\\d+)");
            TestSupport.idleUntil(() -> p.matcher(console.toString()).find());
            Matcher m = p.matcher(console.toString());
            assertTrue(m.find());
            return m.group(1);
        } finally {
            System.setOut(out);
        }
    }
}
