/*
 * Loads one page of a user's order history. uid and page go into a UTF-8 JSON body for the
 * orderHistory endpoint, and the response is mapped through getResultTransformer() and handed to
 * the given HttpObserver by RxHelper.subscribe2.
 */
package com.ts.easycar.ui.person.viewmodel;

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

public class OrderPersonViewModel extends BaseViewModel {

    public void loadOrderList(int uid, int page, HttpObserver<BaseModel<List<OrderListModel>>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("page", page);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().orderHistory(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            // Only the stack trace is printed here: no request is sent and the observer is never
            // called.
            e.printStackTrace();
        }
    }
}
