/*
 * Sends account-setting requests: asking for a verification code, changing the phone with a code,
 * and setting a new password. Each method builds a small JSON body and posts it as UTF-8
 * application/json through the shared API service. The reply is mapped with the base class result
 * transformer, and the caller's observer is subscribed. On a JSONException the trace is printed
 * and the observer is never called.
 */
package com.ts.easycar.ui.setting.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyInfoViewModel extends BaseViewModel {

    //发送验证码
    public void sendVerifyCode(String phone,String type, HttpObserver<BaseModel<Object>> observer){
        try {
            JSONObject data = new JSONObject();
            data.put("phone",phone);
            data.put("type",type);

            RequestBody body = RequestBody.create(data.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().sendCode(body)
                    .map(getResultTransformer()),observer);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    //校验验证码
    public void verifyCode(String phone,String code,int uid,HttpObserver<BaseModel<Object>> observer){
        try {
            JSONObject data = new JSONObject();
            data.put("phone",phone);
            data.put("code",code);
            data.put("uid",uid);

            RequestBody body = RequestBody.create(data.toString(), MediaType.get("application/json; charset=utf-8"));

            // Checking the code goes to the phone update endpoint, so the phone, the code and the
            // user id travel in one request.
            RxHelper.subscribe2(RetrofitClient.getApiService().updatePhone(body)
                                                    .map(getResultTransformer()), observer);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the password exactly as passed in, together with the user id.
     */
    public void resetPassword(String pwd,int uid,HttpObserver<BaseModel<Object>> observer){
        try {
            JSONObject data = new JSONObject();
            data.put("pwd",pwd);
            data.put("uid",uid);

            RequestBody body = RequestBody.create(data.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().updatePassword(body)
                    .map(getResultTransformer()), observer);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
