/*
 * Drives the app's entry and account screens under Robolectric against the stub server. It covers
 * the agreement dialog and splash routing, login, first-login registration with a department
 * picker, password recovery with a code read from the server's console output, the agreement web
 * pages, notification taps and the forced logout on reply code 300. Robolectric does not launch
 * started activities, so each test reads the next started intent from a shadow and builds that
 * screen itself. The server is reset once per class, so registering tests use fresh job numbers
 * from newJobNo.
 */
package com.ts.easycar.ui;

import static com.ts.easycar.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ts.easycar.R;
import com.ts.easycar.TestSupport;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.ui.login.activity.BranchActivity;
import com.ts.easycar.ui.login.activity.LoginActivity;
import com.ts.easycar.ui.login.activity.LoginFirstActivity;
import com.ts.easycar.ui.login.activity.RetrievePwdActivity;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.ui.webview.UniversalWebViewActivity;
import com.ts.easycar.util.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The start and the account jobs, driven through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void freshServer() {
        TestSupport.resetServer();
    }

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    // ---- agreement and splash

    @Test
    public void firstLaunchAsksForTheAgreementAndAfterAgreeingOpensLogin() {
        // Nothing is stored in a fresh Robolectric app, so the splash shows the agreement dialog
        // instead of moving on.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        TestSupport.click(dialog.findViewById(R.id.btn_dialog_positive));
        // Agreeing stores the flag under a key equal to its value. Later tests write the same pair
        // directly to skip the dialog.
        assertEquals("AlertDialogAgreement", agreementPrefs().getString("AlertDialogAgreement", ""));
        assertNull(shadowOf(splash).getNextStartedActivity());   // not before the 1 s delay
        // The navigation is posted with a delay: only after a full second of looper time does the
        // login screen start and the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesAndAsksAgainWhileTheTextOpensThePrivacyPage() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the message text opens the privacy page at the server's /yinsi path in the web
        // view screen, and the dialog stays up for an answer.
        TestSupport.click(dialog.findViewById(R.id.tv_dialog_message));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(UniversalWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策和权限", page.getStringExtra("title"));
        assertEquals(RetrofitClient.BASE_URL + "/yinsi", page.getStringExtra("url"));
        assertTrue(dialog.isShowing());

        // Declining finishes the splash. Idling two more seconds shows that no delayed navigation
        // was scheduled either.
        TestSupport.click(dialog.findViewById(R.id.btn_dialog_negative));
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Declining stored no flag, so a new splash asks again with a new dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void acceptedAgreementOpensTheHomeScreenOfTheSavedIdentityWithTheFlag() {
        // Stands in for having agreed earlier; commit writes synchronously before the splash reads
        // it.
        agreementPrefs().edit().putString("AlertDialogAgreement", "AlertDialogAgreement").commit();
        TestSupport.signIn("1001");
        // The splash routes by the stored user's identity and forwards its FLAG extra unchanged.
        // When the launch carries none, the home intent carries none either.
        Intent next = splashNavigation(new Intent(app, SplashActivity.class).putExtra("FLAG", "SOME_FLAG"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SOME_FLAG", next.getStringExtra("FLAG"));

        // Signing in as the driver replaces the stored user, so the same splash now routes to the
        // driver's home.
        TestSupport.signIn("2001");
        next = splashNavigation(new Intent(app, SplashActivity.class));
        assertEquals(MainActivityTeacher.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("FLAG"));
    }

    // ---- login

    @Test
    public void seededPassengerAndDriverLogInToTheirHomeScreens() {
        LoginActivity login = login("1001", "123456");
        // Login answers on a network thread, so the test waits for the screen to finish before
        // reading what it started.
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getString("token", "").isEmpty());
        // The stored user is the one the server returned, so its uid and identity can be checked
        // against the seed.
        assertEquals(1, UserManager.getUser().getUid());

        login = login("2001", "123456");
        idleUntil(login::isFinishing);
        assertEquals(MainActivityTeacher.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, UserManager.getUser().getIdentity());
    }

    @Test
    public void loginAsksForEmptyFieldsAndShowsTheServersRefusal() {
        // Empty fields are refused before any request is made, so the toast is already there right
        // after the click.
        assertToast("请输入职工工号", login("", "123456"));
        assertToast("请输入密码", login("1001", ""));
        LoginActivity login = login("1001", "wrong");
        // The refusal message comes from the server, so the test waits for it instead of reading
        // it at once.
        idleUntil(() -> "工号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login stores no user.
        assertNull(UserManager.getUser());
    }

    // ---- registration

    @Test
    public void firstLoginRegistersInTheChosenDepartmentAndSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.btn_login_first));
        // The first-login button's intent is taken from the shadow and built into a real activity.
        LoginFirstActivity first = Robolectric.buildActivity(LoginFirstActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        TestSupport.click(first.findViewById(R.id.ly_department));
        // The department row starts BranchActivity for a result. Its intent is kept so it can both
        // build the picker and deliver the result back later.
        Intent toBranch = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(BranchActivity.class.getName(), toBranch.getComponent().getClassName());
        // Both a failing server and an empty department list must leave the picker open. answering
        // fakes only the departments call. The wait accepts a toast only if its text appears,
        // quoted, in that reply's JSON, and confirming with nothing chosen is then refused.
        for (String none : new String[]{TestSupport.BUSY, "{\"code\":200,\"msg\":\"暂无部门\",\"data\":[]}"}) {   // the picker stays, with the message
            TestSupport.answering(none, () -> {
                BranchActivity empty = Robolectric.buildActivity(BranchActivity.class, toBranch).setup().get();
                idleUntil(() -> none.contains("\"" + ShadowToast.getTextOfLatestToast() + "\""));
                TestSupport.click(empty.findViewById(R.id.tvMenu));
                assertToast("请选择部门", empty);
            }, "departments");
        }
        BranchActivity branch = Robolectric.buildActivity(BranchActivity.class, toBranch).setup().get();
        RecyclerView list = branch.findViewById(R.id.recycler_view);
        // Four entries once the real list arrives. Confirming before any tap is refused and keeps
        // the picker open.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        TestSupport.click(branch.findViewById(R.id.tvMenu));
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        assertFalse(branch.isFinishing());

        // Measured and laid out by hand so the rows' view holders exist; nothing draws frames
        // here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TestSupport.click(list.findViewHolderForAdapterPosition(1).itemView);
        // A second tap moves the selection, so only the last tapped row is selected.
        TestSupport.click(list.findViewHolderForAdapterPosition(2).itemView);
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).isSelected());
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).isSelected());
        TestSupport.click(branch.findViewById(R.id.tvMenu));
        // 1000 is the result code the picker sets. The extras carry company and department, each
        // with its id as a string.
        assertEquals(1000, shadowOf(branch).getResultCode());
        Intent chosen = shadowOf(branch).getResultIntent();
        assertEquals("示例科技有限公司", chosen.getStringExtra("company"));
        assertEquals("1", chosen.getStringExtra("companyId"));
        assertEquals("技术部", chosen.getStringExtra("department"));
        assertEquals("3", chosen.getStringExtra("departmentId"));

        // The result is handed back by hand, which fills the department field on the registration
        // screen.
        shadowOf(first).receiveResult(toBranch, 1000, chosen);
        assertEquals("技术部", ((TextView) first.findViewById(R.id.tv_department)).getText().toString());
        // A new job number, so this registration does not clash with others made during the same
        // server lifetime.
        String jobNo = newJobNo();
        fillRegistration(first, jobNo);
        TestSupport.click(first.findViewById(R.id.btn_submit));
        // Registration signs in directly: the screen finishes into the passenger home and stores
        // the token and the new user.
        idleUntil(first::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getString("token", "").isEmpty());
        assertEquals("技术部", UserManager.getUser().getDepartment());
        assertEquals("新同事", UserManager.getUser().getName());

        // The same job number is submitted again from a new screen, which must be refused by the
        // server while the screen stays open.
        LoginFirstActivity again = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        shadowOf(again).receiveResult(new Intent(app, BranchActivity.class), 1000, chosen);
        fillRegistration(again, jobNo);
        TestSupport.click(again.findViewById(R.id.btn_submit));
        idleUntil(() -> "该工号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    // ---- password recovery

    @Test
    public void forgottenPasswordIsResetWithTheTextedCodeOnly() throws Exception {
        String jobNo = newJobNo();
        // newJobNo always has 9 digits, so the phone is 139 followed by its last 8 digits. For
        // example, 956789012 gives 13956789012, unique along with the job number.
        String phone = "139" + jobNo.substring(jobNo.length() - 8);
        // The user is registered through the API so that only the recovery flow goes through the
        // screens.
        register("刘洋", jobNo, phone, "oldpass");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.tv_btn_pwd));
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        setText(retrieve, R.id.ed_name, "刘洋");
        setText(retrieve, R.id.ed_job_no, jobNo);
        setText(retrieve, R.id.ed_phone, phone);
        // The code is taken from what the server prints, not from the app.
        String code = textedCode(retrieve, phone);

        // Builds a wrong code that differs only in its first digit: a leading 0 becomes 1, and any
        // other digit becomes 0. For example, 482913 is sent as 082913.
        setText(retrieve, R.id.ed_code, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        setText(retrieve, R.id.ed_pwd, "newpass");
        TestSupport.click(retrieve.findViewById(R.id.btn_submit));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(retrieve.isFinishing());

        setText(retrieve, R.id.ed_code, code);
        TestSupport.click(retrieve.findViewById(R.id.btn_submit));
        idleUntil(retrieve::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // After the reset the old password is refused and the new one logs in.
        LoginActivity old = login(jobNo, "oldpass");
        idleUntil(() -> "工号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        LoginActivity again = login(jobNo, "newpass");
        idleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- agreement pages

    @Test
    public void agreementLinksShowTheStandInsPagesUnderTheirTitles() throws Exception {
        // The expected titles are the ones the server's pages carry in their title tag.
        assertPage(R.id.tvHint2, "用户协议", "/xieyi");
        assertPage(R.id.privacy_link, "隐私政策", "/yinsi");
    }

    // ---- push taps

    @Test
    public void notificationTapOpensMessagesOrTheSplashDependingOnTheApp() {
        agreementPrefs().edit().putString("AlertDialogAgreement", "AlertDialogAgreement").commit();
        TestSupport.signIn("1001");
        // A live activity counts as the app running, so the tap goes straight to the message list.
        Robolectric.buildActivity(LoginActivity.class).setup();   // the app is running
        assertEquals(MessageActivity.class.getName(), tapNotification().getComponent().getClassName());

        // Without a token the tap opens the splash with no FLAG, so the user goes through login.
        UserManager.remove("token");
        Intent splash = tapNotification();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertNull(splash.getStringExtra("FLAG"));

        TestSupport.signIn("1001");
        // Signed in but with no activity counted, the tap opens the splash carrying MESSAGE_FLAG.
        // The splash passes it to home, and home then opens the message list itself.
        setNothingRunning();
        splash = tapNotification();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("MESSAGE_FLAG", splash.getStringExtra("FLAG"));
        Intent home = splashNavigation(splash);
        assertEquals("MESSAGE_FLAG", home.getStringExtra("FLAG"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- forced logout

    @Test
    public void replyCode300ClearsTheSessionAndOpensLogin() {
        TestSupport.signIn("1001");
        // blockingFirst waits until the server has issued the new token before any screen sends
        // the old one.
        RetrofitClient.getApiService().login(RequestBody.create("{\"job_No\":\"1001\",\"pwd\":\"123456\"}",
                MediaType.get("application/json; charset=utf-8"))).blockingFirst();   // signed in elsewhere: the stored token is stale
        // The message screen requests data on creation with the stale token, and the reply carries
        // code 300.
        Robolectric.buildActivity(MessageActivity.class).setup();
        // The expected toast is read from the phone_login string resource, so the check follows
        // whatever text it holds.
        String expired = app.getString(R.string.phone_login);
        idleUntil(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserManager.getString("token", ""));
        assertNull(UserManager.getUser());
        // The login screen is started from the application rather than from the message screen, so
        // it is read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers

    private SharedPreferences agreementPrefs() {
        // Mode 0 is MODE_PRIVATE. This is the file the splash reads and writes the agreement flag
        // in.
        return app.getSharedPreferences("KVSPUtilOneTime", 0);
    }

    /** Launches the splash (agreement accepted before) and returns what it opens after its delay. */
    private Intent splashNavigation(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // One second of looper time is what the splash waits before navigating; a shorter idle
        // finds nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Fills both fields and taps login without waiting. Each caller waits for the toast or for
     * finishing, as its case needs.
     */
    private LoginActivity login(String jobNo, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.tvName, jobNo);
        setText(login, R.id.tvPwd, pwd);
        TestSupport.click(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * Checks a toast made without a request: it is the latest one and the screen stays open.
     */
    private static void assertToast(String text, Activity screen) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String newJobNo() {
        // Microseconds modulo 10^8, plus 9×10^8, give a 9-digit number from 900000000 to
        // 999999999. For example, nanoTime 123456789012345 gives 123456789012 µs, which modulo
        // 10^8 is 56789012, hence 956789012. Two calls get different numbers only if at least a
        // microsecond apart within that cycle.
        return String.valueOf(900000000L + System.nanoTime() / 1000 % 100000000);
    }

    private static void fillRegistration(Activity screen, String jobNo) {
        setText(screen, R.id.ed_name, "新同事");
        setText(screen, R.id.ed_job_no, jobNo);
        setText(screen, R.id.ed_phone, "13700000000");
        setText(screen, R.id.ed_pwd, "secret");
    }

    private static void register(String name, String jobNo, String phone, String pwd) {
        // departmentId is sent as a string, as the registration screen's result extras carry it.
        String body = "{\"name\":\"" + name + "\",\"pwd\":\"" + pwd + "\",\"phone\":\"" + phone + "\",\"job_No\":\""
                + jobNo + "\",\"departmentId\":\"2\"}";
        LoginModel user = RetrofitClient.getApiService().register(RequestBody.create(body,
                MediaType.get("application/json; charset=utf-8"))).blockingFirst().getData();
        // A refused registration answers no data, so a clash is reported here rather than later in
        // the recovery flow.
        assertNotNull(user);
    }

    /** Taps "get code" and reads the code the stand-in prints, as the phone would receive it. */
    private static String textedCode(Activity screen, String phone) {
        // System.out is swapped only for the click and the wait, and put back in finally so later
        // output is not lost after a timeout.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes each printed line into the buffer as it is written.
        System.setOut(new PrintStream(printed, true));
        try {
            TestSupport.click(screen.findViewById(R.id.btn_code));
            idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(console);
        }
        // The pattern names the phone, so a code printed for another number is not matched. The
        // six digits after ': ' are the code.
        Matcher m = Pattern.compile("SMS code for " + phone + " .*: (\\d{6})")
                .matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8));
        assertTrue("no code printed", m.find());
        return m.group(1);
    }

    /**
     * Opens the link from the login screen and checks the web view loaded the server URL under the
     * given title. It then fetches that URL directly to check it serves an HTML page with the same
     * title.
     */
    private void assertPage(int link, String title, String path) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(link));
        UniversalWebViewActivity page = Robolectric.buildActivity(UniversalWebViewActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(RetrofitClient.BASE_URL + path, url);
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        assertTrue(http.getContentType().startsWith("text/html"));
        // The \\A delimiter makes next() return the whole body at once.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(in.next().contains("<title>" + title + "</title>"));
        }
    }

    /** A notification-opened broadcast as JPush sends it; returns the screen the app opens. */
    private Intent tapNotification() {
        // The category is the app's package, as the broadcast is addressed. Idling lets the
        // receiver run before the started activity is read.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the notification tap opened nothing", opened);
        return opened;
    }

    /** The process as just started by the tap: no activity alive (the count is static, so earlier tests leave theirs). */
    private static void setNothingRunning() {
        try {
            // Reached by reflection with setAccessible. A count of zero is what the app reads as
            // no activity alive.
            Field count = EasycarApplication.class.getDeclaredField("appCount");
            count.setAccessible(true);
            count.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
