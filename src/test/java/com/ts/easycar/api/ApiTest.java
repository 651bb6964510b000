/*
 * Calls ApiService directly through RetrofitClient with blocking reads against the stub server. It
 * checks what a login answers and that a token stored in UserManager is what authorises later
 * calls. The server is reset once per class and the token is removed before each test, so every
 * test starts unsigned.
 */
package com.ts.easycar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ts.easycar.TestSupport;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.util.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The network layer as the app joins it: RetrofitClient + ApiService against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @BeforeClass
    public static void freshServer() {
        TestSupport.resetServer();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Without this, a token left by an earlier test would sign messageInfo and the 300 reply
        // would never be seen.
        UserManager.remove("token");
    }

    private static RequestBody json(String text) {
        return RequestBody.create(text, MediaType.get("application/json; charset=utf-8"));
    }

    private static BaseModel<LoginModel> login(String jobNo, String pwd) {
        return RetrofitClient.getApiService().login(json("{\"job_No\":\"" + jobNo + "\",\"pwd\":\"" + pwd + "\"}")).blockingFirst();
    }

    @Test
    public void loginAnswersTheUserWithATokenOrTheServersMessage() {
        BaseModel<LoginModel> ok = login("1001", "123456");
        assertEquals(200, ok.getCode());
        // Identity 1 is what seeded job number 1001 holds; AccountTest sees identity 2 for the
        // driver 2001.
        assertEquals(1, ok.getData().getIdentity());
        assertFalse(ok.getData().getToken().isEmpty());

        BaseModel<LoginModel> wrong = login("1001", "bad");
        // A wrong password still answers normally. Only the code differs from 200, a message
        // explains, and data is null.
        assertFalse(wrong.getCode() == 200);
        assertNotNull(wrong.getMsg());
        assertNull(wrong.getData());
    }

    @Test
    public void storedTokenSignsTheRequestsAndNoTokenAnswers300() {
        BaseModel<LoginModel> ok = login("2001", "123456");   // the seeded driver, 8 years at the wheel
        String body = "{\"uid\":" + ok.getData().getUid() + "}";

        // With no token stored, the server answers with code 300 in an ordinary reply rather than
        // an HTTP error. That is the code the app treats as a lost session, as AccountTest shows.
        assertEquals(300, RetrofitClient.getApiService().messageInfo(json(body)).blockingFirst().getCode());

        // Putting the token in UserManager is all it takes: the same request body now comes back
        // with 200 and the driver's data.
        UserManager.putString("token", ok.getData().getToken());
        BaseModel<HomeInfoModel> info = RetrofitClient.getApiService().messageInfo(json(body)).blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals(8, info.getData().getDriver_age());
    }
}
