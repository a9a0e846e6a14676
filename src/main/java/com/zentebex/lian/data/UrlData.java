/*
 * Collects the app's server addresses as public static strings, computed once when the class is
 * initialized. Apart from YHXY, FLSM, WEB_XY_URL, PROTOCOL_VER and WEB_URL itself, every field is
 * WEB_URL followed by a controller and action path, so the base decides where nearly all requests
 * go. The class holds no logic and sends nothing; it only supplies strings. Several names are
 * close to each other, and a few of them resolve to the same address, so check the path rather
 * than the name before reusing a field.
 */
package com.zentebex.lian.data;

/**
 * 网络地址
 */



public class UrlData {
    /**
     * Complete page addresses on their own host, not built from WEB_URL; they differ only in the
     * id query value and stay unchanged when WEB_URL is reassigned.
     */
    public  static String YHXY="http://wap.healthwatch.example/#/newsDetail?id=188";
    public  static String FLSM="http://wap.healthwatch.example/#/newsDetail?id=189";
    /**
     * Plain string value that takes no part in any address built in this class.
     */
    public static String PROTOCOL_VER="100";
    /**
     * Base that every derived field below is appended to. It ends with a slash and each appended
     * path starts without one, so SENDSMS becomes the base followed directly by common/sendSms;
     * removing the trailing slash would join each path onto the last base segment. Static
     * initializers run top to bottom, so it must stay above its users, and the derived values are
     * fixed at that moment: reassigning WEB_URL at run time leaves every derived field pointing at
     * the old base.
     */
    public static String WEB_URL="https://api.healthwatch.example/v1/";
    /**
     * Another complete page address that, like YHXY and FLSM, does not depend on WEB_URL.
     */
    public static String WEB_XY_URL="http://wap.healthwatch.example/#/about";
    public static String SENDSMS= WEB_URL+"common/sendSms"; //获取验证码
    public static String SEND_LOGIN_CODE= WEB_URL+"common/sendLoginCode";//免密登录获取验证码
    public static String REGISTER= WEB_URL+"common/register";//注册
    public static String FOR_GET_PASSWORF= WEB_URL+"common/forgetPassword";//忘记密码
    public static String SEND_LOGIN= WEB_URL+"common/sendLogin";//登录
    public static String GET_CURRENT_DEVICE= WEB_URL+"device/getCurrentDevice";//获取全局设备信息
    public static String CHECK_DEVICE_BIND= WEB_URL+"device/checkDeviceBind";//验证设备绑定
    public static String SET_DEVICE_BASIC= WEB_URL+"device/setDeviceBasic";//设置设备基本信息
    /**
     * Despite the near-identical names, GETLIST, LAISON_GET_LIST, GET_LISTS and GET_LIST_NEW each
     * point to a different controller than this one.
     */
    public static String GET_LIST= WEB_URL+"HeartRate/getList";//获取心率数据
    public static String GET_INFO= WEB_URL+"user/getPersonal";//获取用户信息
    public static String SEND_IMAGE= WEB_URL+"user/sendImage";//修改用户头像
    public static String SEND_NICK_NAME= WEB_URL+"user/sendNickname";//修改用户昵称
    public static String SEND_PASSWORD= WEB_URL+"user/sendPassword";//修改用户密码
    public static String GET_DEVICE_LIST= WEB_URL+"device/getDeviceList";//获取设备列表
    public static String SET_DEVICE_ARCHIVE= WEB_URL+"device/setDeviceArchive";//设置用户信息
    public static String SET_BLOOD_PRESSRE= WEB_URL+"device/setBloodPressure";//设置血压参数
    public static String SEND_DRVICE_CODE= WEB_URL+"device/sendDeviceCode";//换绑手表发送短信
    public static String CHECK_DEVICE_CODE= WEB_URL+"device/checkDeviceCode"; //验证设备换绑验证码
    public static String SUB_ACCOUNT_BIND= WEB_URL+"device/subAccountBind";//子账号设备绑定用户
    public static String SUB_ACCOUNT_LOCATION= WEB_URL+"device/subAccountLocation";//子账号设备定位
    public static String SUB_CONTACT_BIND= WEB_URL+"device/subContactBind";//设置用户与设备关系 新增
    public static String SET_CURRENT_DEVICE= WEB_URL+"device/setCurrentDevice";//设置用户绑定设备全局
    public static String GET_CURRENT_DEVICE_INFO= WEB_URL+"device/getCurrentDeviceInfo"; //获取子账号设备绑定用户全局
    /**
     * Path segments mix capitalised and lower-case controller names, such as Location/ here and
     * device/ above; the strings are sent exactly as written, so keep each segment's case when
     * editing.
     */
    public static String GET_LOCATION= WEB_URL+"Location/getLocation";  //获取定位信息
    public static String LAISON_GET_LIST= WEB_URL+"Liaison/getList";//获取联系人列表
    public static String LAISON_SAVE= WEB_URL+"Liaison/sendSave";//编辑联系人列表
    public static String SET_RESTRICTED= WEB_URL+"device/setRestricted";//设置用户绑定设备血压区间
    public static String SEND_HEAR_RATES= WEB_URL+"device/sendHeartRates";//设置用户绑定设备心率区间
    public static String BLOOD_PRESSURE= WEB_URL+"BloodPressure/getList";//获取设备血压列表
    /**
     * Differs from GET_LIST only by the missing underscore, yet targets the BloodOxygen
     * controller.
     */
    public static String GETLIST= WEB_URL+"BloodOxygen/getList";//获取设备血氧列表
    public static String GET_RELATION_LIST= WEB_URL+"Liaison/getRelationList";//获取设备关系人列表
    /**
     * Deletes through the Liaison controller; SEND_DELS further down is a separate action on
     * drugs/.
     */
    public static String SEND_DEL= WEB_URL+"Liaison/sendDel";//删除人員
    public static String SET_FALLING_ALARM= WEB_URL+"device/setFallingAlarm";//设置跌倒报警
    public static String GET_DAILY_PAPER= WEB_URL+"device/getDailyPaper"; //获取设备日体检报告
    public static String GET_DAILY_PAPER_NEW= WEB_URL+"device/getDailyPaperNew";//获取设备的日报数据，新接口
    public static String GET_WEEKLY_PAPER= WEB_URL+"device/getWeeklyPaper";//获取设备周体检报告
    public static String GET_WEEKLY_PAPER_NEW= WEB_URL+"device/getWeeklyPaperNew";//获取设备的周报数据，新接口
    public static String MOTION_GET_LIST= WEB_URL+"Motion/getList";//运动数据列表
    public static String SLEEP_GET_LIST= WEB_URL+"Sleep/getList";//睡眠数据列表
    /**
     * Holds the same address as GET_WEEKLY_PAPER_LIST; the two are built separately, so editing
     * one leaves the other as it was.
     */
    public static String GET_WEEKLY_PAPELIST= WEB_URL+"device/getWeeklyPaperList";//周体检报告列表
    public static String GET_DEVICE_INFO= WEB_URL+"device/getDeviceInfo"; //获取设备详情
    public static String GET_SAFETY= WEB_URL+"Location/getSafety"; //获取设备围栏
    public static String SEND_SAFETY= WEB_URL+"Location/sendSafety"; //设置設備圍欄
    public static String MESSAGE_GET_LIST= WEB_URL+"Message/getList"; //获取设备短信列表
    public static String SEND_AUDIO= WEB_URL+"Message/sendAudio"; //上传语音数据
    public static String SEND_MESSAGE = WEB_URL+"Message/sendMessage"; //发送电话短信
    public static String BLOOD_SUGAR= WEB_URL+"BloodSugar/getListNew"; //血糖数据列表
    /**
     * Separate action from BLOOD_SUGAR, told apart only by the trailing 2 in the action name.
     */
    public static String BLOOD_SUGAR2= WEB_URL+"BloodSugar/getListNew2"; //血糖数据列表
    public static String GET_WATCH_MENUS= WEB_URL+"device/getWatchMenus"; //获取手表功能列表
    public static String SEND_CARD= WEB_URL+"recharge/sendCard"; //检测充值卡
    public static String GET_AD= WEB_URL+"ad/getAd"; //广告列表
    /**
     * Same address as GET_LISTS further down.
     */
    public static String ARTICLES_GET_LIST= WEB_URL+"articles/getList"; //资讯列表
    public static String GET_NEW_GAUGE= WEB_URL+"device/getNewGauge"; //获取对应的最新那一跳最新数据
    public static String PROBLEM_GETLIST= WEB_URL+"Problem/getList"; //獲取問題列表
    public static String GET_SERVICE_LIST= WEB_URL+"service/getServiceList"; //获取服务资料列表
    public static String SEND_ORDER= WEB_URL+"service/sendOrder"; //新建订单
    public static String SERVICE_ORDER= WEB_URL+"service/serviceOrder"; //订单列表
    public static String SERVICE_ORDER_INFO= WEB_URL+"service/serviceOrderInfo"; //订单详情
    public static String SERVICE_SEND_PAY= WEB_URL+"service/sendPay";  //订单支付
    public static String GET_RECHARGE_LIST= WEB_URL+"recharge/getRechargeList";  //充值接口列表
    public static String GET_RECHARGE_INFO= WEB_URL+"recharge/getRechargeInfo";  //充值详情
    public static String CANCEL_ORDER= WEB_URL+"service/cancelOrder";  //取消订单接口
    public static String GET_PACKAGE= WEB_URL+"common/getPackage";  //获取套餐包接口
    public static String SEND_HISTORY= WEB_URL+"CaseHistory/sendCaseHistory";  //提交病例接口
    public static String GET_CASE_HISTORY= WEB_URL+"CaseHistory/getCaseHistoryList";  //获取病例列表
    public static String GET_CASE_INFO= WEB_URL+"CaseHistory/getCaseHistoryInfo";  //获取病例详情接口
    public static String DEL_CASE_HISTORY= WEB_URL+"CaseHistory/delCaseHistory";  //删除病例接口
    public static String GET_ARTICLES= WEB_URL+"articles/getArticles";  //獲取資訊
    public static String SEND_LIKE= WEB_URL+"articles/sendLike";           //点赞接口
    public static String SEND_MOBILE= WEB_URL+"user/sendMobile";           //修改用户手机号碼接口
    public static String GET_SHARE= WEB_URL+"device/getShare";           //获取分享信息
    public static String GET_CONFIG_DATA= WEB_URL+"device/getConfigData";           //获取配置数据
    /**
     * Uses the capitalised Device/ segment, as do DEL_PATIENT, GET_CHEST_PAIN and GET_APOPLEXY,
     * whereas most device entries use device/.
     */
    public static String GET_DOCTOR_INFO= WEB_URL+"Device/getDoctorInfo";           //获取医生信息
    public static String DEL_PATIENT= WEB_URL+"Device/delPatient";           //删除患者接口
    public static String GET_CHAT_RECORD= WEB_URL+"Message/getChatRecord";           //聊天记录
    public static String SEND_CHAT= WEB_URL+"Message/sendChat";           //发送聊天消息
    public static String GET_NEW_CHAT_RECORD= WEB_URL+"Message/getNewChatRecord";           //最新聊天记录
    public static String REGISTER_JG_IM= WEB_URL+"common/registerJgIm";           //极光通信注册
    public static String GET_ARTICLES_CATEGORT= WEB_URL+"articles/getArticlesCategory";           //活动分类
    public static String GET_LISTS= WEB_URL+"articles/getList";           //获取资讯列表
    public static String GET_TASK_LIST= WEB_URL+"Gold/getTaskList";           //获取任务
    public static String SEBD_SIGNIN= WEB_URL+"Gold/sendSignIn";           //签到
    public static String GET_SIGNIN= WEB_URL+"Gold/getSignIn";           //获取当前签到记录
    public static String GET_RECORD_LIST= WEB_URL+"Gold/getRecordList";           //获取金币记录表
    public static String GET_DAILY_PAPER_LIST= WEB_URL+"device/getDailyPaperList";           //获取日报告所有接口
    public static String GET_WEEKLY_PAPER_LIST= WEB_URL+"device/getWeeklyPaperList";           //获取周体检报告列表
    public static String GET_CHEST_PAIN= WEB_URL+"Device/getChestpain";           //获取胸痛设置界面
    public static String GET_APOPLEXY= WEB_URL+"Device/getApoplexy";           //获取脑卒中设置界面
    /**
     * The four drugs/ entries from here to SEND_DELS all call actions ending in New.
     */
    public static String GET_LIST_NEW= WEB_URL+"drugs/getListNew";           //获取新接口用药提醒列表
    public static String SEND_SAVE_NEW= WEB_URL+"drugs/sendSaveNew";           //获取新接口编辑用药提醒
    public static String GET_INFO_NEW= WEB_URL+"drugs/getInfoNew";           //获取新接口获取用药详情
    public static String SEND_DELS= WEB_URL+"drugs/sendDelNew";           //获取新接口删除提醒
    public static String SEND_FEED_BACL= WEB_URL+"user/sendFeedback";           //反馈信息
    public static String CLOCK_GET_INFO= WEB_URL+"clock/getInfo";           //获取防丢提醒，喝水
    public static String CLOCK_SAVE= WEB_URL+"clock/sendSave";           // 防丢提醒编辑
    public static String SEND_SWITCH= WEB_URL+"clock/sendSwitch";           //APP开关切换
    /**
     * Last of the Gold/ entries, alongside GET_TASK_LIST, SEBD_SIGNIN, GET_SIGNIN and
     * GET_RECORD_LIST.
     */
    public static String SEND_TASK= WEB_URL+"Gold/sendTask";           //分享任务
}
