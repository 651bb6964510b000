/*
 * Declares the server's HTTP endpoints as a Retrofit interface, grouped into user, driver,
 * vehicle, order and common sections. Retrofit builds the implementation in RetrofitClient, where
 * Gson decodes each JSON reply into BaseModel and the RxJava 2 adapter wraps it in an Observable.
 * Each Observable is cold: no request is sent until it is subscribed, for example through
 * RxHelper.subscribe2. Responses can also be passed through BaseViewModel's transformer for
 * error-code handling. No method takes the token, because the client's interceptor adds it to
 * every call.
 */
package com.ts.easycar.api;

import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.BranchModel;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.model.HomeInfoModel;
import com.ts.easycar.model.HomeListModel;
import com.ts.easycar.model.LeaveListModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.model.MessageModel;
import com.ts.easycar.model.OrderListModel;
import com.ts.easycar.model.StatisticsModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /*==============================================用户模块================================================*/

    /**
     * 登录
     */
    @POST("/api/login")
    Observable<BaseModel<LoginModel>> login(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("/api/sms/sendCode")
    Observable<BaseModel<Object>> sendCode(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/api/register")
    Observable<BaseModel<LoginModel>> register(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("/api/resetpwd")
    Observable<BaseModel<Object>> resetPassword(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("/api/setting/updatePwd")
    Observable<BaseModel<Object>> updatePassword(@Body RequestBody body);

    /**
     * 修改手机
     */
    @POST("/api/setting/updatePhone")
    Observable<BaseModel<Object>> updatePhone(@Body RequestBody body);

    /**
     * 获取部门列表
     */
    @POST("/api/departments")
    Observable<BaseModel<List<BranchModel>>> departments(@Body RequestBody body);

    /**
     * 消息统计
     */
    @POST("/api/setting/statistics")
    Observable<BaseModel<StatisticsModel>> statistics(@Body RequestBody body);

    /**
     * 订单历史列表
     */
    @POST("/api/order/history")
    Observable<BaseModel<List<OrderListModel>>> orderHistory(@Body RequestBody body);

    /**
     * 消息信息
     */
    @POST("/api/message/infor")
    Observable<BaseModel<HomeInfoModel>> messageInfo(@Body RequestBody body);

    /**
     * 用户消息列表
     */
    @POST("/api/message/lists")
    Observable<BaseModel<List<MessageModel>>> listMessages(@Body RequestBody body);

    /*==============================================司机模块================================================*/

    /**
     * 可用客户用车记录
     */
    @POST("/api/order/clientOrder")
    Observable<BaseModel<List<HomeListModel>>> clientOrders(@Body RequestBody body);

    /**
     * 请假
     */
    @POST("/api/driver/createLeave")
    Observable<BaseModel<Object>> createLeave(@Body RequestBody body);

    /**
     * 请假列表
     */
    @POST("/api/driver/leaveLists")
    Observable<BaseModel<List<LeaveListModel>>> leaveLists(@Body RequestBody body);

    /**
     * 更新请假
     */
    @POST("/api/driver/leaveUpdate")
    Observable<BaseModel<Object>> updateLeave(@Body RequestBody body);

    /**
     * 撤销请假
     */
    @POST("/api/driver/leaveCancel")
    Observable<BaseModel<Object>> cancelLeave(@Body RequestBody body);

    /*==============================================车辆模块================================================*/

    /**
     * 可用车辆
     */
    @POST("/api/driver/availableDrivers")
    Observable<BaseModel<CarModel>> availableDrivers(@Body RequestBody body);

    /*==============================================订单模块================================================*/

    /**
     * 创建订单
     */
    @POST("/api/order/create")
    Observable<BaseModel<Object>> createOrder(@Body RequestBody body);

    /**
     * 更新订单
     */
    @POST("/api/order/update")
    Observable<BaseModel<Object>> updateOrder(@Body RequestBody body);

    /**
     * 取消用车
     */
    @POST("/api/order/cancel")
    Observable<BaseModel<Object>> cancelOrder(@Body RequestBody body);

    /**
     * 接受订单
     */
    @POST("/api/order/accept")
    Observable<BaseModel<Object>> acceptOrder(@Body RequestBody body);

    /**
     * 拒绝用车
     */
    @POST("/api/order/reject")
    Observable<BaseModel<Object>> rejectOrder(@Body RequestBody body);

    /**
     * 开启行程
     */
    @POST("/api/order/start")
    Observable<BaseModel<Object>> startOrder(@Body MultipartBody body);

    /**
     * 停止订单
     */
    @POST("/api/order/stop")
    Observable<BaseModel<Object>> stopOrder(@Body MultipartBody body);

    /**
     * 延长订单
     */
    @POST("/api/order/extension")
    Observable<BaseModel<Object>> extendOrder(@Body MultipartBody body);

    /**
     * 完成订单
     */
    @POST("/api/order/end")
    Observable<BaseModel<Object>> endOrder(@Body MultipartBody body);

    /**
     * 更新评分
     */
    @POST("/api/order/updateStar")
    Observable<BaseModel<Object>> updateStar(@Body RequestBody body);

    /*==============================================通用模块================================================*/

    /**
     * 更新RegistrationID
     */
    @POST("/api/setting/updateRegistrationID")
    Observable<BaseModel<Object>> updateRegistrationId(@Body RequestBody body);

}
