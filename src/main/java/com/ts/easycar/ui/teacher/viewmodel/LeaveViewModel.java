/*
 * Sends the four leave requests: list, add, update and cancel. Each builds a JSON object from its
 * arguments and sends it as an application/json body to the matching API call. The response is
 * mapped through getResultTransformer, and the stream goes with the observer to
 * RxHelper.subscribe2. No state is kept between calls, so they can be made in any order.
 */
package com.ts.easycar.ui.teacher.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.LeaveListModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveViewModel extends BaseViewModel {

    // 请假列表
    public void getLeaveList(int uid, int page, HttpObserver<BaseModel<List<LeaveListModel>>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // page is sent exactly as given, with no range check.
            paramObject.put("page", page);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            // The observer receives the mapped page of LeaveListModel, the type LeaveRecordAdapter
            // binds.
            RxHelper.subscribe2(RetrofitClient.getApiService().leaveLists(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            // As in every method here, a JSONException is only printed, and the observer is then
            // never called.
            e.printStackTrace();
        }
    }

    // 添加请假
    public void addLeave(int uid, long start_time, long end_time, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // Nothing here checks that end_time comes after start_time; both longs go out as
            // given.
            paramObject.put("start_time", start_time);
            paramObject.put("end_time", end_time);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().createLeave(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 修改请假
    public void updateLeave(int uid, int lid, long start_time, long end_time, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // lid picks the leave to change, and the full start and end pair is sent again rather
            // than only the changed value.
            paramObject.put("lid", lid);
            paramObject.put("start_time", start_time);
            paramObject.put("end_time", end_time);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().updateLeave(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 取消请假
    public void cancelLeave(int uid, int lid, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // Cancelling needs only uid and lid; no times are sent.
            paramObject.put("lid", lid);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().cancelLeave(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
