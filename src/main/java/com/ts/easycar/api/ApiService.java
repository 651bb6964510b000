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

import d.a.l;

import f.e0;
import f.z;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /*==============================================用户模块================================================*/

    /**
     * 登录
     */
    @POST("/api/login")
    l<BaseModel<LoginModel>> login(@Body e0 body);

    /**
     * 发送验证码
     */
    @POST("/api/sms/sendCode")
    l<BaseModel<Object>> sendCode(@Body e0 body);

    /**
     * 注册
     */
    @POST("/api/register")
    l<BaseModel<LoginModel>> register(@Body e0 body);

    /**
     * 重置密码
     */
    @POST("/api/resetpwd")
    l<BaseModel<Object>> resetPassword(@Body e0 body);

    /**
     * 修改密码
     */
    @POST("/api/setting/updatePwd")
    l<BaseModel<Object>> updatePassword(@Body e0 body);

    /**
     * 修改手机
     */
    @POST("/api/setting/updatePhone")
    l<BaseModel<Object>> updatePhone(@Body e0 body);

    /**
     * 获取部门列表
     */
    @POST("/api/departments")
    l<BaseModel<List<BranchModel>>> departments(@Body e0 body);

    /**
     * 消息统计
     */
    @POST("/api/setting/statistics")
    l<BaseModel<StatisticsModel>> statistics(@Body e0 body);

    /**
     * 订单历史列表
     */
    @POST("/api/order/history")
    l<BaseModel<List<OrderListModel>>> orderHistory(@Body e0 body);

    /**
     * 消息信息
     */
    @POST("/api/message/infor")
    l<BaseModel<HomeInfoModel>> messageInfo(@Body e0 body);

    /**
     * 用户消息列表
     */
    @POST("/api/message/lists")
    l<BaseModel<List<MessageModel>>> listMessages(@Body e0 body);

    /*==============================================司机模块================================================*/

    /**
     * 可用客户用车记录
     */
    @POST("/api/order/clientOrder")
    l<BaseModel<List<HomeListModel>>> clientOrders(@Body e0 body);

    /**
     * 请假
     */
    @POST("/api/driver/createLeave")
    l<BaseModel<Object>> createLeave(@Body e0 body);

    /**
     * 请假列表
     */
    @POST("/api/driver/leaveLists")
    l<BaseModel<List<LeaveListModel>>> leaveLists(@Body e0 body);

    /**
     * 更新请假
     */
    @POST("/api/driver/leaveUpdate")
    l<BaseModel<Object>> updateLeave(@Body e0 body);

    /**
     * 撤销请假
     */
    @POST("/api/driver/leaveCancel")
    l<BaseModel<Object>> cancelLeave(@Body e0 body);

    /*==============================================车辆模块================================================*/

    /**
     * 可用车辆
     */
    @POST("/api/driver/availableDrivers")
    l<BaseModel<CarModel>> availableDrivers(@Body e0 body);

    /*==============================================订单模块================================================*/

    /**
     * 创建订单
     */
    @POST("/api/order/create")
    l<BaseModel<Object>> createOrder(@Body e0 body);

    /**
     * 更新订单
     */
    @POST("/api/order/update")
    l<BaseModel<Object>> updateOrder(@Body e0 body);

    /**
     * 取消用车
     */
    @POST("/api/order/cancel")
    l<BaseModel<Object>> cancelOrder(@Body e0 body);

    /**
     * 接受订单
     */
    @POST("/api/order/accept")
    l<BaseModel<Object>> acceptOrder(@Body e0 body);

    /**
     * 拒绝用车
     */
    @POST("/api/order/reject")
    l<BaseModel<Object>> rejectOrder(@Body e0 body);

    /**
     * 开启行程
     */
    @POST("/api/order/start")
    l<BaseModel<Object>> startOrder(@Body z body);

    /**
     * 停止订单
     */
    @POST("/api/order/stop")
    l<BaseModel<Object>> stopOrder(@Body z body);

    /**
     * 延长订单
     */
    @POST("/api/order/extension")
    l<BaseModel<Object>> extendOrder(@Body z body);

    /**
     * 完成订单
     */
    @POST("/api/order/end")
    l<BaseModel<Object>> endOrder(@Body z body);

    /**
     * 更新评分
     */
    @POST("/api/order/updateStar")
    l<BaseModel<Object>> updateStar(@Body e0 body);

    /*==============================================通用模块================================================*/

    /**
     * 更新RegistrationID
     */
    @POST("/api/setting/updateRegistrationID")
    l<BaseModel<Object>> updateRegistrationId(@Body e0 body);

}
