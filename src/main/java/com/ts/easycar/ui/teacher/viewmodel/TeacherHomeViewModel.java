/*
 * Sends the home-screen task requests: push binding, the task list page, summary info, rejecting
 * and accepting an order, uploading costs, and starting, stopping or finishing a trip. Plain
 * requests build a JSON body, while the cost and trip requests build multipart forms. Those forms
 * carry uid and oid as text, a fixed type tag, and file parts all named "file". Each call maps its
 * response through getResultTransformer and hands it with the observer to RxHelper.subscribe2, and
 * the class keeps no state.
 */
package com.ts.easycar.ui.teacher.viewmodel;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.api.RxHelper;
import com.ts.easycar.aac.BaseViewModel;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherHomeViewModel extends BaseViewModel {

    //用户绑定推送
    public void bindPush(int uid, String registrationID, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // A null registrationID makes JSONObject.put drop the key, so the body then carries
            // only uid.
            paramObject.put("registrationID", registrationID);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().updateRegistrationId(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 主/车任务列表
    public void getHomeList(int uid, int page, HttpObserver<BaseModel<List<HomeListModel>>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            paramObject.put("page", page);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            // The observer gets a page of HomeListModel, the type MainHomeTeacherAdapter binds.
            RxHelper.subscribe2(RetrofitClient.getApiService().clientOrders(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 车任务首页信息
    public void getHomeInfo(int uid, HttpObserver<BaseModel<HomeInfoModel>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().messageInfo(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 拒绝用车
    public void rejectOrder(int uid, int oid, String content, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            paramObject.put("oid", oid);
            // content is sent with the rejection; as with any JSON put here, a null value leaves
            // the key out.
            paramObject.put("content", content);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().rejectOrder(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上传费用
    public void uploadCost(int uid, int oid, String price, List<File> files, List<String> mediaTypes, String cost_remark, HttpObserver<BaseModel<Object>> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data type that the named form-data parts rely on.
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("uid", String.valueOf(uid));
        builder.addFormDataPart("oid", String.valueOf(oid));
        builder.addFormDataPart("price", price);
        builder.addFormDataPart("cost_remark", cost_remark);
        // The fixed type "cost" tags this form, as "start", "stop" and "end" tag the trip forms.
        builder.addFormDataPart("type", "cost");

        // mediaTypes is matched to files by index, so it needs at least as many entries or get(i)
        // throws. An empty file list sends only the text fields.
        for (int i = 0; i < files.size(); i++) {
            // MediaType.get throws IllegalArgumentException for an entry that is not a valid media
            // type, before any request exists.
            RequestBody body = RequestBody.create(files.get(i), MediaType.get(mediaTypes.get(i)));
            // Every file goes under the same field name "file" with its own file name, so they are
            // sent as repeated parts in list order.
            builder.addPart(MultipartBody.Part.createFormData("file", files.get(i).getName(), body));
        }

        MultipartBody requestBody = builder.build();

        RxHelper.subscribe2(RetrofitClient.getApiService().extendOrder(requestBody)
                        .map(getResultTransformer())

                , observer);
    }

    // 开始行程
    public void startTrip(int uid, int oid, String value, String filePath, String mediaType, HttpObserver<BaseModel<Object>> observer) {
        // The path is not checked here. OkHttp reads the file only when it writes the request
        // body, so a missing file fails while sending rather than in this call.
        File file = new File(filePath);
        RequestBody body = RequestBody.create(file, MediaType.get(mediaType));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", String.valueOf(uid));
        builder.addFormDataPart("oid", String.valueOf(oid));
        builder.addFormDataPart("value", value);
        // startTrip, stopTrip and finishTrip build the same form. They differ only in this type
        // value ("start", "stop", "end") and in the API call used.
        builder.addFormDataPart("type", "start");
        // The file part is added after the text fields, so it is the last part of the form.
        builder.addPart(filePart);

        MultipartBody requestBody = builder.build();

        RxHelper.subscribe2(RetrofitClient.getApiService().startOrder(requestBody)
                        .map(getResultTransformer())

                , observer);
    }

    // 结束任务
    public void finishTrip(int uid, int oid, String value, String filePath, String mediaType, HttpObserver<BaseModel<Object>> observer) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(file, MediaType.get(mediaType));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("uid", String.valueOf(uid));
        builder.addFormDataPart("oid", String.valueOf(oid));
        builder.addFormDataPart("value", value);
        // The type "end" paired with endOrder marks the finishing request.
        builder.addFormDataPart("type", "end");
        builder.addPart(filePart);

        MultipartBody requestBody = builder.build();

        RxHelper.subscribe2(RetrofitClient.getApiService().endOrder(requestBody)
                        .map(getResultTransformer())

                , observer);
    }

    // 停止行程
    public void stopTrip(int uid, int oid, String value, String filePath, String mediaType, HttpObserver<BaseModel<Object>> observer) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(file, MediaType.get(mediaType));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", String.valueOf(uid));
        builder.addFormDataPart("oid", String.valueOf(oid));
        builder.addFormDataPart("value", value);
        // The type "stop" paired with stopOrder marks the stop request.
        builder.addFormDataPart("type", "stop");
        builder.addPart(filePart);
        MultipartBody requestBody = builder.build();

        RxHelper.subscribe2(RetrofitClient.getApiService().stopOrder(requestBody)
                        .map(getResultTransformer())

                , observer);
    }

    // 接单
    public void confirmOrder(int uid, int oid, HttpObserver<BaseModel<Object>> observer) {
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("uid", uid);
            // Accepting sends only uid and oid as JSON, unlike the multipart trip calls.
            paramObject.put("oid", oid);

            RequestBody requestBody = RequestBody.create(paramObject.toString(), MediaType.get("application/json; charset=utf-8"));

            RxHelper.subscribe2(RetrofitClient.getApiService().acceptOrder(requestBody)
                            .map(getResultTransformer())

                    , observer);
        } catch (JSONException e) {
            // A JSONException is only printed; nothing is sent and the observer is not called.
            e.printStackTrace();
        }
    }
}
