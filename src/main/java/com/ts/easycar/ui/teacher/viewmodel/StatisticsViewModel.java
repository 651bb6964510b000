/*
 * Requests earnings statistics for one user by sending just uid as a JSON body to the statistics
 * call. The result, mapped to a StatisticsModel, reaches the observer through RxHelper.subscribe2.
 */
package com.ts.easycar.ui.teacher.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.StatisticsModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsViewModel extends BaseViewModel {

    // 收益统计
    public void getStatistics(int uid, HttpObserver<BaseModel<StatisticsModel>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().statistics(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            // On JSONException nothing is sent and the observer is never called.
            e.printStackTrace();
        }
    }
}
