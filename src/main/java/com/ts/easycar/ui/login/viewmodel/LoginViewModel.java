/*
 * Sends the account requests of the sign-in flow: login, verification code, branch list,
 * registration and password reset. Each method puts its arguments into a JSON object and wraps it
 * as a UTF-8 JSON request body. It then calls the matching endpoint on the shared API service,
 * maps the response through the base class's result transformer, and hands that stream and the
 * caller's observer to RxHelper.subscribe2. No state is kept between calls, and results reach the
 * caller only through the observer.
 */
package com.ts.easycar.ui.login.viewmodel;

import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.BranchModel;
import com.ts.easycar.model.LoginModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {


    public void login(String jobNo, String password, HttpObserver<BaseModel<LoginModel>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("job_No", jobNo);
            jsonObject.put("pwd", password);
            // The JSON keys are sent exactly as spelled here, such as job_No with its capital N,
            // so they must match what the server reads.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().login(body)
                    .map(getResultTransformer()), callback);
        } catch (JSONException e) {
            // If building the JSON throws, the trace is printed and the request is never
            // subscribed, so the callback receives no event at all.
            e.printStackTrace();
        }

    }

    public void sendVerifyCode(String phone, String type, HttpObserver<BaseModel<Object>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().sendCode(body)
                    .map(getResultTransformer()), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void fetchBranches(HttpObserver<BaseModel<List<BranchModel>>> callback) {

        // Branch listing takes no arguments, so an empty JSON object is posted. Nothing is put
        // into it, so no JSONException can arise and no try block is needed.
        RequestBody body = RequestBody.create(new JSONObject().toString(), MediaType.get("application/json; charset=utf-8"));
        RxHelper.subscribe2(RetrofitClient.getApiService().departments(body)
                .map(getResultTransformer()), callback);

    }

    /**
     * All five arguments are plain strings, so callers must pass them in this positional order:
     * name, pwd, phone, jobNo, departmentId.
     */
    public void register(String name,String pwd,String phone ,String jobNo,String departmentId,HttpObserver<BaseModel<LoginModel>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("pwd", pwd);
            jsonObject.put("phone", phone);
            jsonObject.put("job_No", jobNo);
            jsonObject.put("departmentId", departmentId);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().register(body)
                    .map(getResultTransformer()), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order here differs from register: name, jobNo, phone, code, pwd. A caller copying
     * register's argument order would silently send the wrong fields.
     */
    public void resetPassword(String name,String jobNo,String phone ,String code,String pwd, HttpObserver<BaseModel<Object>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("job_No", jobNo);
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            jsonObject.put("pwd", pwd);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().resetPassword(body)
                    .map(getResultTransformer()), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
