// Stand-in for the app's backend (not available here): the data and the rules behind the POST endpoints of
// com.ts.easycar.api.ApiService, kept in memory and seeded from seed.json. StubServer puts it on HTTP.
// Requests are the JSON objects (or multipart form fields) the view models send; replies are {code, msg, data}
// with data shaped as the app's model classes read it (Gson field names). Times are seconds.
package com.ts.easycar.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Backend {

    static final int OK = 200;
    static final int TAKEN = 204;
    static final int LOGIN = 300;
    static final int REFUSED = 400;
    private static final int PAGE_SIZE = 10;

    /** The endpoints under /api/, as ApiService declares them. */
    static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList(
            "login", "sms/sendCode", "register", "resetpwd", "departments",
            "setting/updatePwd", "setting/updatePhone", "setting/statistics", "setting/updateRegistrationID",
            "message/infor", "message/lists",
            "order/clientOrder", "order/history", "order/create", "order/update", "order/cancel", "order/accept",
            "order/reject", "order/start", "order/end", "order/stop", "order/extension", "order/updateStar",
            "driver/availableDrivers", "driver/createLeave", "driver/leaveLists", "driver/leaveUpdate",
            "driver/leaveCancel"));

    static class Department {
        String id;
        String name;
    }

    static class User {
        int uid;
        String job_No;
        String pwd;
        int identity;          // 1 passenger, 2 driver
        String name;
        String department;
        String phone;
        String photo;
        String registrationID;
        int driver_age;        // drivers only, with the car below
        String car_brand;
        String car_photo;
        int car_type;          // seats: 5 or 7
    }

    /** Field names as OrderListModel / HomeListModel read them; uid and driver_id are the two parties. */
    static class Order {
        int id;
        String order_No;
        int uid;
        int driver_id;
        String client;
        String phone;
        int count;
        String start_location;
        String end_location;
        long start_time;
        long end_time;
        long create_time;
        int status;            // 1 new, 2 accepted, 3 started, 4 trip ended, 5 finished, -1 unanswered, -2 cancelled, -3 rejected
        String create_type;
        String start_mileage;
        String end_mileage;
        String stop_mileage;
        String total_mileage;
        String start_mileage_photo;
        String end_mileage_photo;
        String stop_mileage_photo;
        String extendCost;
        List<String> extendCost_photo;
        String cost_remark;
        String reject_reason;
        boolean evaluate;
        String clean_star;
        String secure_star;
        String serve_star;
        String comment;
    }

    static class Leave {
        int id;
        int uid;
        long start_time;
        long end_time;
    }

    static class Message {
        int id;
        int uid;
        int type;              // 1 order, 2 system
        String content;
        String end_location;
        long create_time;
        boolean read;
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static class Seed {
        Department company;
        List<Department> departments;
        List<User> users;
        List<Order> orders;
        List<Leave> leaves;
        List<Message> messages;
    }

    /** A refusal: answered as {code, msg}. */
    private static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final List<Department> departments = new ArrayList<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Leave> leaves = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Random random = new Random();

    static Backend fromSeed() {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not on the classpath (stubs/server must be a resource directory too)");
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        Backend backend = new Backend();
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        backend.departments.add(seed.company);
        backend.departments.addAll(seed.departments);
        for (User u : seed.users) {
            backend.users.put(u.uid, u);
            backend.placeholder(u.photo);
            backend.placeholder(u.car_photo);
        }
        for (Order o : seed.orders) {
            o.start_time += today;
            o.end_time += today;
            o.create_time += today;
            backend.orders.put(o.id, o);
            backend.placeholder(o.start_mileage_photo);
            backend.placeholder(o.end_mileage_photo);
            backend.placeholder(o.stop_mileage_photo);
            if (o.extendCost_photo != null) {
                o.extendCost_photo.forEach(backend::placeholder);
            }
        }
        for (Leave l : seed.leaves) {
            l.start_time += today;
            l.end_time += today;
            backend.leaves.put(l.id, l);
        }
        for (Message m : seed.messages) {
            m.create_time += today;
            backend.messages.add(m);
        }
        return backend;
    }

    /** An uploaded (or seeded) file by the relative path the replies carry, or null. */
    synchronized Upload file(String path) {
        return files.get(path);
    }

    /** Answers one POST /api/{endpoint}; endpoint is one of ENDPOINTS. */
    synchronized JsonObject call(String endpoint, JsonObject req, List<Upload> uploads, String token) {
        try {
            expireUnanswered();
            return reply(OK, "success", handle(endpoint, req, uploads, token));
        } catch (Refused r) {
            return reply(r.code, r.getMessage(), null);
        }
    }

    private JsonElement handle(String endpoint, JsonObject req, List<Upload> uploads, String token) {
        // These need no login.
        switch (endpoint) {
            case "login": {
                User u = userByJobNo(str(req, "job_No"));
                if (u == null || !u.pwd.equals(str(req, "pwd"))) {
                    throw refuse("工号或密码错误");
                }
                return loginModel(u);
            }
            case "departments":
                return gson.toJsonTree(departments);
            case "sms/sendCode": {
                String phone = required(req, "phone");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[StubServer] SMS code for " + phone + " (type " + str(req, "type") + "): " + code);
                return null;
            }
            case "register": {
                String jobNo = required(req, "job_No");
                if (userByJobNo(jobNo) != null) {
                    throw refuse("该工号已注册");
                }
                String departmentId = required(req, "departmentId");
                Department department = departments.stream().filter(d -> d.id.equals(departmentId)).findFirst()
                        .orElseThrow(() -> refuse("部门不存在"));
                User u = new User();
                u.uid = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
                u.job_No = jobNo;
                u.pwd = required(req, "pwd");
                u.identity = 1;
                u.name = required(req, "name");
                u.department = department.name;
                u.phone = required(req, "phone");
                u.photo = "";
                users.put(u.uid, u);
                return loginModel(u);
            }
            case "resetpwd": {
                User u = userByJobNo(str(req, "job_No"));
                String phone = required(req, "phone");
                if (u == null || !u.name.equals(str(req, "name")) || !u.phone.equals(phone)) {
                    throw refuse("姓名、工号与手机号不匹配");
                }
                checkCode(phone, str(req, "code"));
                u.pwd = required(req, "pwd");
                return null;
            }
            default:
                break;
        }

        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            throw new Refused(LOGIN, "未登录或登录已过期");
        }
        User me = users.get(uid);
        if (req.has("uid") && num(req, "uid") != me.uid) {
            throw refuse("用户不匹配");
        }

        switch (endpoint) {
            case "message/infor": {
                JsonObject info = new JsonObject();
                info.addProperty("has_unread", messages.stream().anyMatch(m -> m.uid == me.uid && !m.read) ? 1 : 0);
                if (me.identity == 2) {
                    info.addProperty("driver_age", me.driver_age);
                    info.addProperty("star", star(me));
                    info.addProperty("order_count", orderCount(me));
                }
                return info;
            }
            case "setting/updateRegistrationID":
                me.registrationID = str(req, "registrationID");
                return null;
            case "driver/availableDrivers": {
                long start = num(req, "start_time");
                long end = num(req, "end_time");
                JsonObject cars = new JsonObject();
                JsonArray type5 = new JsonArray();
                JsonArray type7 = new JsonArray();
                for (User d : users.values()) {
                    if (d.identity == 2) {
                        JsonObject car = driverBean(d);
                        car.addProperty("enable", !busy(d.uid, start, end));
                        (d.car_type == 7 ? type7 : type5).add(car);
                    }
                }
                cars.add("type5", type5);
                cars.add("type7", type7);
                return cars;
            }
            case "order/create": {
                User driver = users.get((int) num(req, "driver_id"));
                if (driver == null || driver.identity != 2) {
                    throw refuse("司机不存在");
                }
                Order o = new Order();
                o.start_time = num(req, "start_time");
                o.end_time = num(req, "end_time");
                if (busy(driver.uid, o.start_time, o.end_time)) {
                    throw new Refused(TAKEN, "预约时间段内车辆和司机已约满");
                }
                o.id = orders.keySet().stream().max(Integer::compare).orElse(0) + 1;
                o.order_No = String.format("YC%08d", o.id);
                o.uid = me.uid;
                o.driver_id = driver.uid;
                o.start_location = required(req, "start_location");
                o.end_location = required(req, "end_location");
                o.client = required(req, "client");
                o.phone = required(req, "phone");
                o.count = (int) num(req, "count");
                o.create_time = now();
                o.status = 1;
                o.create_type = "1";
                orders.put(o.id, o);
                notify(driver.uid, "您有新的用车订单，目的地：" + o.end_location, o.end_location);
                return null;
            }
            case "order/update": {
                Order o = order(req, me, false);
                if (o.status != 1 && o.status != 2) {
                    throw refuse("订单当前状态不可修改");
                }
                o.client = required(req, "client");
                o.phone = required(req, "phone");
                o.count = (int) num(req, "count");
                return null;
            }
            case "order/cancel": {
                Order o = order(req, me, false);
                if (o.status != 1 && o.status != 2) {
                    throw refuse("订单当前状态不可取消");
                }
                o.status = -2;
                notify(o.driver_id, "乘客已取消前往" + o.end_location + "的用车订单", o.end_location);
                return null;
            }
            case "order/clientOrder":
                return orderList(req, me, o -> o.status >= 1 && o.status <= 4, false);
            case "order/history":
                return orderList(req, me, o -> o.status == 5 || o.status < 0, true);
            case "order/updateStar": {
                Order o = order(req, me, false);
                if (o.status != 5) {
                    throw refuse("订单未结束，不能评价");
                }
                if (o.evaluate) {
                    throw refuse("订单已评价");
                }
                o.clean_star = required(req, "clean_star");
                o.secure_star = required(req, "secure_star");
                o.serve_star = required(req, "serve_star");
                o.comment = str(req, "comment");
                o.evaluate = true;
                return null;
            }
            case "order/accept": {
                Order o = order(req, me, true);
                if (o.status != 1) {
                    throw refuse("订单当前状态不可接单");
                }
                o.status = 2;
                notify(o.uid, "您前往" + o.end_location + "的用车订单已被司机" + me.name + "接单", o.end_location);
                return null;
            }
            case "order/reject": {
                Order o = order(req, me, true);
                if (o.status != 1) {
                    throw refuse("订单当前状态不可拒绝");
                }
                String reason = str(req, "content");
                o.status = -3;
                o.reject_reason = reason;
                notify(o.uid, "您前往" + o.end_location + "的用车订单已被司机拒绝"
                        + (reason == null || reason.isEmpty() ? "" : "，原因：" + reason), o.end_location);
                return null;
            }
            case "order/start": {
                Order o = order(req, me, true);
                if (o.status != 2) {
                    throw refuse("订单当前状态不可开始行程");
                }
                o.start_mileage = mileage(req);
                o.start_mileage_photo = savePhoto(uploads);
                o.status = 3;
                return null;
            }
            case "order/end": {
                Order o = order(req, me, true);
                if (o.status != 3) {
                    throw refuse("订单当前状态不可结束行程");
                }
                o.end_mileage = mileage(req);
                o.end_mileage_photo = savePhoto(uploads);
                o.status = 4;
                return null;
            }
            case "order/stop": {
                Order o = order(req, me, true);
                if (o.status != 4) {
                    throw refuse("订单当前状态不可结束任务");
                }
                o.stop_mileage = mileage(req);
                o.stop_mileage_photo = savePhoto(uploads);
                o.total_mileage = new BigDecimal(o.stop_mileage).subtract(new BigDecimal(o.start_mileage)).toPlainString();
                o.status = 5;
                return null;
            }
            case "order/extension": {
                Order o = order(req, me, true);
                if (o.status != 5) {
                    throw refuse("订单未结束");
                }
                String price = required(req, "price");
                try {
                    new BigDecimal(price);
                } catch (NumberFormatException e) {
                    throw refuse("请输入正确的金额");
                }
                o.extendCost = price;
                o.extendCost_photo = uploads.stream().map(this::save).collect(Collectors.toList());
                o.cost_remark = str(req, "cost_remark");
                return null;
            }
            case "driver/createLeave": {
                if (me.identity != 2) {
                    throw refuse("仅司机可以请假");
                }
                Leave l = new Leave();
                l.id = leaves.keySet().stream().max(Integer::compare).orElse(0) + 1;
                l.uid = me.uid;
                setLeaveTimes(l, req);
                leaves.put(l.id, l);
                return null;
            }
            case "driver/leaveLists": {
                List<Leave> mine = leaves.values().stream().filter(l -> l.uid == me.uid)
                        .sorted(Comparator.comparingLong((Leave l) -> l.start_time).thenComparingInt(l -> l.id).reversed())
                        .collect(Collectors.toList());
                return gson.toJsonTree(page(mine, req));
            }
            case "driver/leaveUpdate":
                setLeaveTimes(leave(req, me), req);
                return null;
            case "driver/leaveCancel":
                leaves.remove(leave(req, me).id);
                return null;
            case "setting/statistics":
                return statistics(me);
            case "message/lists": {
                List<Message> mine = messages.stream().filter(m -> m.uid == me.uid)
                        .sorted(Comparator.comparingLong((Message m) -> m.create_time).thenComparingInt(m -> m.id).reversed())
                        .collect(Collectors.toList());
                List<Message> page = page(mine, req);
                JsonElement reply = gson.toJsonTree(page);
                page.forEach(m -> m.read = true);
                return reply;
            }
            case "setting/updatePwd":
                me.pwd = required(req, "pwd");
                return null;
            case "setting/updatePhone": {
                String phone = required(req, "phone");
                checkCode(phone, str(req, "code"));
                me.phone = phone;
                return null;
            }
            default:
                throw new IllegalArgumentException(endpoint);
        }
    }

    // ---- users

    private User userByJobNo(String jobNo) {
        return users.values().stream().filter(u -> u.job_No.equals(jobNo)).findFirst().orElse(null);
    }

    /** LoginModel, with a new token; the user's earlier token stops working. */
    private JsonObject loginModel(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().removeIf(id -> id == u.uid);
        tokens.put(token, u.uid);
        JsonObject m = new JsonObject();
        m.addProperty("token", token);
        m.addProperty("uid", u.uid);
        m.addProperty("identity", u.identity);
        m.addProperty("name", u.name);
        m.addProperty("department", u.department);
        m.addProperty("phone", u.phone);
        m.addProperty("photo", u.photo);
        return m;
    }

    /** The SMS code must be the last one sent to this phone; it is used up. */
    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw refuse("验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- drivers and orders

    /** The driver record as CarModel's beans and OrderListModel.DriverBean read it. */
    private JsonObject driverBean(User d) {
        JsonObject b = new JsonObject();
        b.addProperty("id", d.uid);
        b.addProperty("name", d.name);
        b.addProperty("photo", d.photo);
        b.addProperty("car_photo", d.car_photo);
        b.addProperty("car_brand", d.car_brand);
        b.addProperty("car_type", d.car_type);
        b.addProperty("star", star(d));
        b.addProperty("order_count", orderCount(d));
        b.addProperty("driver_age", d.driver_age);
        return b;
    }

    private int orderCount(User driver) {
        return (int) orders.values().stream().filter(o -> o.driver_id == driver.uid && o.status == 5).count();
    }

    /** Mean of all ratings the driver's orders got, "5.0" before the first. */
    private String star(User driver) {
        double[] stars = orders.values().stream().filter(o -> o.driver_id == driver.uid && o.evaluate)
                .flatMap(o -> Arrays.asList(o.clean_star, o.secure_star, o.serve_star).stream())
                .mapToDouble(Double::parseDouble).toArray();
        return String.format(Locale.ROOT, "%.1f", stars.length == 0 ? 5.0 : Arrays.stream(stars).average().getAsDouble());
    }

    /** A driver is taken by an open order (status 1-4) or a leave overlapping start..end. */
    private boolean busy(int driverId, long start, long end) {
        return orders.values().stream().anyMatch(o -> o.driver_id == driverId && o.status >= 1 && o.status <= 4
                && o.start_time < end && start < o.end_time)
                || leaves.values().stream().anyMatch(l -> l.uid == driverId && l.start_time < end && start < l.end_time);
    }

    /** New orders nobody accepted before their start time count as unanswered. */
    private void expireUnanswered() {
        long now = now();
        orders.values().stream().filter(o -> o.status == 1 && o.start_time <= now).forEach(o -> o.status = -1);
    }

    /** The order "oid", which must be the user's own (as passenger, or as its driver). */
    private Order order(JsonObject req, User me, boolean asDriver) {
        Order o = orders.get((int) num(req, "oid"));
        if (o == null || (asDriver ? o.driver_id : o.uid) != me.uid) {
            throw refuse("订单不存在");
        }
        return o;
    }

    private boolean mine(Order o, User me) {
        return me.identity == 2 ? o.driver_id == me.uid : o.uid == me.uid;
    }

    /** One page of the user's orders, soonest or latest start first, each with its driver. */
    private JsonArray orderList(JsonObject req, User me, Predicate<Order> which, boolean latestFirst) {
        Comparator<Order> soonest = Comparator.comparingLong((Order o) -> o.start_time).thenComparingInt(o -> o.id);
        List<Order> list = orders.values().stream().filter(o -> mine(o, me) && which.test(o))
                .sorted(latestFirst ? soonest.reversed() : soonest)
                .collect(Collectors.toList());
        JsonArray array = new JsonArray();
        for (Order o : page(list, req)) {
            JsonObject json = gson.toJsonTree(o).getAsJsonObject();
            json.add("driver", driverBean(users.get(o.driver_id)));
            array.add(json);
        }
        return array;
    }

    private String mileage(JsonObject req) {
        String value = required(req, "value").trim();
        try {
            if (new BigDecimal(value).signum() < 0) {
                throw refuse("请输入正确的里程数");
            }
        } catch (NumberFormatException e) {
            throw refuse("请输入正确的里程数");
        }
        return value;
    }

    private JsonObject statistics(User me) {
        ZonedDateTime today = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        String[] spans = {"month", "year", "total"};
        long[] from = {today.withDayOfMonth(1).toEpochSecond(), today.withDayOfYear(1).toEpochSecond(), Long.MIN_VALUE};
        long[] to = {today.withDayOfMonth(1).plusMonths(1).toEpochSecond(),
                today.withDayOfYear(1).plusYears(1).toEpochSecond(), Long.MAX_VALUE};
        JsonObject st = new JsonObject();
        for (int i = 0; i < spans.length; i++) {
            BigDecimal mileage = BigDecimal.ZERO;
            int done = 0;
            int rejected = 0;
            int unanswered = 0;
            for (Order o : orders.values()) {
                if (mine(o, me) && o.start_time >= from[i] && o.start_time < to[i]) {
                    if (o.status == 5) {
                        done++;
                        mileage = o.total_mileage == null ? mileage : mileage.add(new BigDecimal(o.total_mileage));
                    } else if (o.status == -3) {
                        rejected++;
                    } else if (o.status == -1) {
                        unanswered++;
                    }
                }
            }
            st.addProperty(spans[i] + "_mileage", mileage);
            st.addProperty(spans[i] + "_order", done);
            st.addProperty(spans[i] + "_reject", rejected);
            st.addProperty(spans[i] + "_timeout", unanswered);
        }
        return st;
    }

    // ---- leaves and messages

    private Leave leave(JsonObject req, User me) {
        Leave l = leaves.get((int) num(req, "lid"));
        if (l == null || l.uid != me.uid) {
            throw refuse("请假记录不存在");
        }
        return l;
    }

    private void setLeaveTimes(Leave l, JsonObject req) {
        long start = num(req, "start_time");
        long end = num(req, "end_time");
        if (end < start) {
            throw refuse("结束时间不能早于开始时间");
        }
        l.start_time = start;
        l.end_time = end;
    }

    /** An order message (type 1) for a user. */
    private void notify(int uid, String content, String endLocation) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.uid = uid;
        m.type = 1;
        m.content = content;
        m.end_location = endLocation;
        m.create_time = now();
        messages.add(m);
    }

    // ---- files

    private String savePhoto(List<Upload> uploads) {
        if (uploads.isEmpty()) {
            throw refuse("请上传里程表照片");
        }
        return save(uploads.get(0));
    }

    /** Keeps an upload and answers the relative path it is served back at. */
    private String save(Upload upload) {
        String path = "upload/" + (files.size() + 1) + "_" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, upload);
        return path;
    }

    /** A plain coloured PNG for a seeded photo path. */
    private void placeholder(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(path, new Upload(path.substring(path.lastIndexOf('/') + 1), png.toByteArray()));
    }

    // ---- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static Refused refuse(String msg) {
        return new Refused(REFUSED, msg);
    }

    private static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject req, String key) {
        String value = str(req, key);
        if (value == null || value.trim().isEmpty()) {
            throw refuse("缺少参数：" + key);
        }
        return value;
    }

    /** A whole number, sent as a JSON number or as text (the app sends count and the form fields as text). */
    private static long num(JsonObject req, String key) {
        try {
            return Long.parseLong(required(req, key).trim());
        } catch (NumberFormatException e) {
            throw refuse("参数格式错误：" + key);
        }
    }

    private static <T> List<T> page(List<T> all, JsonObject req) {
        int page = Math.max(1, (int) num(req, "page"));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
