/*
 * Each method here puts its arguments into a JSON object and wraps it as a UTF-8 JSON request
 * body. It then calls one endpoint of RetrofitClient's API service, maps the response through
 * BaseViewModel's getResultTransformer(), and hands it to the caller's HttpObserver through
 * RxHelper.subscribe2. The class keeps no state of its own, so calls are independent and can come
 * in any order. On a JSONException a method only prints the stack trace, sends no request and
 * never calls the observer.
 */
package com.ts.easycar.ui.person.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAppointmentViewModel extends BaseViewModel {

    /**
     * Sends uid and the time window to the availableDrivers endpoint. start_time and end_time are
     * put as plain longs, so their unit is whatever caller and server agree on.
     */
    public void queryAvailableCars(int uid, long start_time, long end_time, HttpObserver<BaseModel<CarModel>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("start_time", start_time);
            obj.put("end_time", end_time);
            // MediaType.get throws IllegalArgumentException for a malformed type string, not
            // JSONException, so the catch below would not cover that case.
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().availableDrivers(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels order oid for user uid through cancelOrder. The payload type is Object, so callers
     * only look at the BaseModel wrapper.
     */
    public void cancelAppointment(int uid, int oid, HttpObserver<BaseModel<Object>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("oid", oid);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().cancelOrder(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of the user's orders from clientOrders. The page number is passed on
     * unchanged, so the caller's numbering applies.
     */
    public void loadHomeList(int uid, int page, HttpObserver<BaseModel<List<HomeListModel>>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("page", page);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().clientOrders(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameter and key names differ: sign_phone is sent as "phone", sign_name as "client",
     * seat_num as "count" and car_id as "driver_id".
     */
    public void createAppointment(int uid, long start_time, long end_time, String start_location, String end_location, String sign_phone, String sign_name, String seat_num, int car_id, HttpObserver<BaseModel<Object>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("start_time", start_time);
            obj.put("end_time", end_time);
            // JSONObject.put with a null value removes the key, so a null location or string below
            // is left out of the body rather than sent as null.
            obj.put("start_location", start_location);
            obj.put("end_location", end_location);
            obj.put("phone", sign_phone);
            obj.put("client", sign_name);
            // seat_num is a String, so "count" goes out as a JSON string, while uid and driver_id
            // go out as numbers.
            obj.put("count", seat_num);
            obj.put("driver_id", car_id);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().createOrder(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches home info from messageInfo. Of all the bodies here, only this one holds just the
     * uid.
     */
    public void loadHomeInfo(int uid, HttpObserver<BaseModel<HomeInfoModel>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().messageInfo(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends new client, phone and count strings for order oid to updateOrder. Times and locations
     * are not part of this body.
     */
    public void updateAppointment(int uid, int oid, String client, String phone, String count, HttpObserver<BaseModel<Object>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("oid", oid);
            obj.put("client", client);
            obj.put("phone", phone);
            obj.put("count", count);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().updateOrder(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * register_id is sent under the key "registrationID".
     */
    public void uploadRegistrationId(int uid, String register_id, HttpObserver<BaseModel<Object>> httpObserver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("registrationID", register_id);
            RequestBody body = RequestBody.create(obj.toString(), MediaType.get("application/json; charset=utf-8"));
            RxHelper.subscribe2(RetrofitClient.getApiService().updateRegistrationId(body).map(getResultTransformer()), httpObserver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
