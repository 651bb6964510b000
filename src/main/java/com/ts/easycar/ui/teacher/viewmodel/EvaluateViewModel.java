/*
 * Submits a rating for an order. uid, oid, three star values given as strings and a comment go as
 * one JSON body to updateStar. The response is mapped through getResultTransformer and reaches the
 * caller's observer through RxHelper.subscribe2.
 */
package com.ts.easycar.ui.teacher.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateViewModel extends BaseViewModel {

    // 提交评价
    public void submitEvaluation(int uid, int oid, String clean_star, String secure_star, String serve_star, String comment, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            paramObject.put("oid", oid);
            // JSONObject.put removes the key when the value is null, so a null star or comment is
            // simply absent from the body.
            paramObject.put("clean_star", clean_star);
            paramObject.put("secure_star", secure_star);
            paramObject.put("serve_star", serve_star);
            paramObject.put("comment", comment);

            // The JSON text is sent with the content type application/json in UTF-8.
            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().updateStar(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            // A JSONException is only printed; nothing is sent and the observer gets no callback.
            e.printStackTrace();
        }
    }
}
