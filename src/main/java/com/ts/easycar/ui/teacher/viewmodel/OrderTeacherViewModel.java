/*
 * Fetches one page of order history. uid and page go as a JSON body to orderHistory, and the
 * response is mapped through getResultTransformer. RxHelper.subscribe2 then delivers the list of
 * OrderListModel, the type OrderTeacherAdapter shows, to the caller's observer.
 */
package com.ts.easycar.ui.teacher.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.OrderListModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTeacherViewModel extends BaseViewModel {

    // 订单列表
    public void getOrderList(int uid, int page, HttpObserver<BaseModel<List<OrderListModel>>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            paramObject.put("page", page);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().orderHistory(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            // A JSONException is only printed, and the observer then gets no callback.
            e.printStackTrace();
        }
    }
}
