/*
 * Sends analytics events and crash reports through static methods, one per tracked user action.
 * Most methods go through newEvent, which gets the SnailStaticsAPI singleton (initialising it from
 * the application context when none exists), opens an event by id, attaches zero or more key/value
 * pairs and calls send(). Most pairs use the generic slots eb_key1 and eb_key2, and a few events
 * use named keys instead. The timer methods call the singleton directly and pair start and stop by
 * a shared timer name. logRateStar returns its builder unsent, and exceptions go to Crashlytics
 * instead.
 */
package unnamed;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.snail.statics.SnailStaticsAPI;
import com.st.calculator.MainApp;

/**
 * Holds no instance state: every member is static, and the only shared state is the analytics
 * singleton that newEvent and the timer methods fetch on each call.
 */
public final class StatsLogger {

  /**
   * Builds, but does not send, an event named eventId; when sharedInstance() returns null the SDK
   * is first initialised with MainApp.getAppContext() and the returned instance is used.
   */
  private static EventBuilder newEvent(String eventId) {
    SnailStaticsAPI snailStaticsAPI = SnailStaticsAPI.sharedInstance();
    if (null == snailStaticsAPI) {
      // The result of init replaces the null reference, so if init also returned null the next
      // line would throw NullPointerException.
      snailStaticsAPI = SnailStaticsAPI.init(MainApp.getAppContext());
    }
    // Every caller in this class either chains send() onto this builder or, in logRateStar's case,
    // hands it back unsent.
    return snailStaticsAPI.trackEvent512(eventId);
  }

  /**
   * Eighteen unit category labels in a fixed order; Electric potential is the only entry
   * containing a space.
   */
  public static class Units {
    public static final String[] units = {
      "Weight", "Length", "Temperature", "Volume", "Area", "Pressure",
      "Speed", "Time", "Sound", "Energy", "Power", "Frequency",
      "Concentration", "Density", "Angle", "Current",
      "Conductance", "Electric potential"
    };
  }

  /**
   * A null throwable is dropped here rather than forwarded, so callers need no null check of their
   * own.
   */
  public static void reportException(Throwable throwable) {
    if (null != throwable) {
      Crashlytics.logException(throwable);
    }
  }

  /**
   * 统计事件(最简单)
   * @param eventId 事件id
   */
  public static void logEvent(String eventId) {
    // eventId is passed on exactly as given; no null or empty check happens here, and the event
    // carries no attributes.
    newEvent(eventId).send();
  }

  /**
   * 记录点开激励
   * @param style 激励类型
   */
  public static void logClickReward(String style) {
    // click_reward is one of the events that stores its value under a named key, style, rather
    // than eb_key1.
    newEvent("click_reward").put("style", style).send();
  }

  /**
   * 记录app打开
   */
  public static void logAppOpen() {
    newEvent("app_open").send();
  }

  /**
   * 开始app存活时长计时
   */
  public static EventTimer startAppTimer() {
    // Unlike newEvent, this calls sharedInstance() with no null fallback, so the SDK must already
    // be initialised or a NullPointerException follows.
    return SnailStaticsAPI.sharedInstance().trackTimer512("app_timelong");
  }

  /**
   * 手动终止app存活时长计时
   */
  public static void stopAppTimer() {
    // Ends the timer by name rather than through the EventTimer that startAppTimer returned, so
    // both literals must stay identical for start and stop to pair.
    SnailStaticsAPI.sharedInstance().trackTimerEnd("app_timelong");
  }

  /**
   * 记录页面展示
   * @param source 展示入口
   */
  public static void logPageShow(String source) {
    newEvent("page_show").put("eb_key1", source).send();
  }

  /**
   * 记录计算器使用次数
   */
  public static void logCalculatorTimes(String btnName, String times) {
    // times arrives as a String, so the count goes out exactly as the caller formatted it.
    newEvent("calculator_times").put("eb_key1", btnName).put("eb_key2", times).send();
  }


  /**
   * 记录主题选择结果
   */
  public static void logThemeSelect(String selectType, String desk, boolean isSelect) {
    // res is chosen from isSelect: true sends sec and false sends fail, alongside file_name and
    // name.
    newEvent("theme_sel")
            .put("file_name", selectType)
            .put("name", desk)
            .put("res", isSelect ? "sec" : "fail")
            .send();
  }

  /**
   * 记录复制
   * @param input 复制的文本内容
   * @param type 复制的位置
   */
  public static void logCopy(String input, String type) {
    // The copied text itself goes in eb_key1 with the copy location in eb_key2.
    newEvent("copy").put("eb_key1", input).put("eb_key2", type).send();
  }

  /**
   * 展示退出提示框
   */
  public static void logExitShow() {
    newEvent("exit_show").send();
  }

  /**
   * 选择退出退出提示框
   */
  public static void logExitYes() {
    newEvent("exit_yes").send();
  }

  /**
   * 选择不退出退出提示框
   */
  public static void logExitNo() {
    newEvent("exit_no").send();
  }

  /**
   * 展示bmi 单位
   * @param bmi 单位
   */
  public static void logBmiUnit(String bmi) {
    newEvent("bmi_unit").put("eb_key1", bmi).send();
  }

  /**
   * 记录bmi 结果
   * @param bmi bmi 结果
   */
  public static void logBmiResult(float bmi) {
    // bmi is put as a float, whereas logBmiUnit puts a String, so eb_key1 holds different value
    // types across these two events.
    newEvent("bmi_res").put("eb_key1", bmi).send();
  }
  
  /**
   * 历史记录点统计
   */
  public static void logHistory(String cardPos) {
    newEvent("history").put("eb_key1", cardPos).send();
  }

  /**
   * menu展示
   */
  public static void logMenuShow() {
    newEvent("menu_show").send();
  }

  /**
   * menuItem 点击
   * @param itemType item类型
   */
  public static void logMenuItemClick(String itemType) {
    newEvent("menu_item_click").put("eb_key1", itemType).send();
  }

  /**
   * rate 联系用户点击
   */
  public static void logRateContact() {
    newEvent("gp_rate_contact").send();
  }

  /**
   * rate 展示
   * @param type 从哪里打开rate
   */
  public static void logRateShow(String type) {
    newEvent("gp_rate_show").put("eb_key1", type).send();
  }

  /**
   * rate gp点击
   */
  public static void logRateGooglePlay() {
    newEvent("gp_rate_gp").send();
  }

  /**
   * rate 评星，返回的事件需由调用方发送
   */
  public static EventBuilder logRateStar(int starNum) {
    // The star count is attached but send() is not called; the caller may add more attributes and
    // must call send() itself, since nothing is sent from here.
    return newEvent("gp_rate_star").put("eb_key1", starNum);
  }

  /**
   * 科学键盘打开
   */
  public static void logKeyboardOpen() {
    newEvent("scien_key_open").send();
  }

  /**
   * 记录悬浮球展示
   */
  public static void logFloatIconShow() {
    newEvent("float_ic_show").send();
  }

  /**
   * 记录悬浮球切换
   * @param areaType 切换来源
   */
  public static void logFloatSwitch(String areaType) {
    // The switch source goes under the named key from instead of eb_key1.
    newEvent("float_swich").put("from", areaType).send();
  }

  /**
   * 开始悬浮球展示时长计时
   */
  public static EventTimer startFloatIconTimer() {
    // Same pattern as startAppTimer under the name float_ic_timelong, with the same need for the
    // SDK to be initialised beforehand because newEvent is bypassed.
    return SnailStaticsAPI.sharedInstance().trackTimer512("float_ic_timelong");
  }

  /**
   * 手动终止悬浮球展示时长计时
   */
  public static void stopFloatIconTimer() {
    // The literal must match the one in startFloatIconTimer exactly; renaming one without the
    // other breaks the pairing.
    SnailStaticsAPI.sharedInstance().trackTimerEnd("float_ic_timelong");
  }

  /**
   * 悬浮球点击
   */
  public static void logFloatIconClick() {
    newEvent("float_ic_click").send();
  }

  /**
   * 记录悬浮卡片展示
   */
  public static void logFloatCardShow() {
    newEvent("float_ca_show").send();
  }

  /**
   * 开始悬浮卡片展示时长计时
   */
  public static EventTimer startFloatCardTimer() {
    // Uses its own name, float_ca_timelong, distinct from the icon and app timers, and shares
    // their start/stop pairing rule and initialisation precondition.
    return SnailStaticsAPI.sharedInstance().trackTimer512("float_ca_timelong");
  }

  /**
   * 手动终止悬浮卡片展示时长计时
   */
  public static void stopFloatCardTimer() {
    SnailStaticsAPI.sharedInstance().trackTimerEnd("float_ca_timelong");
  }


  /**
   * solve_tips_show
   */
  public static void logSolveTipsShow() {
    // The solve_* methods from here send bare events whose ids match their names; only
    // solve_answer adds a value, the answer in eb_key1.
    newEvent("solve_tips_show").send();
  }

  /**
   * solve_tips_know
   */
  public static void logSolveTipsKnow() {
    newEvent("solve_tips_know").send();
  }

  /**
   * solve_solve
   */
  public static void logSolveSolve() {
    newEvent("solve_solve").send();
  }

  /**
   * solve_switch
   */
  public static void logSolveSwitch() {
    newEvent("solve_switch").send();
  }

  /**
   * solve_refresh
   */
  public static void logSolveRefresh() {
    newEvent("solve_refresh").send();
  }

  /**
   * solve_back
   */
  public static void logSolveBack() {
    newEvent("solve_back").send();
  }

  /**
   * solve_answer
   */
  public static void logSolveAnswer(String answer) {
    newEvent("solve_answer").put("eb_key1", answer).send();
  }

  /**
   * photo_take
   */
  public static void logPhotoTake() {
    newEvent("photo_take").send();
  }

  /**
   * take_result
   *
   * @param scanId 此次拍题的scanId
   */
  public static void logTakeResult(String scanId, String format) {
    // scanId goes to eb_key1 and format to eb_key2, both sent as the strings given.
    newEvent("take_result").put("eb_key1", scanId).put("eb_key2", format).send();
  }

  /**
   * photo_loading_result
   *
   * @param type the outcome ("sec", "fail", "cancel", "null_data")
   * @param size the picture's size in bytes (-2 when cancelled)
   */
  public static void logPhotoLoadingSize(String type, int size) {
    // Delegates with a null failReason, so msg is put with null; how a null value is handled is up
    // to the builder.
    logPhotoLoadingResult(type, size, null);
  }

  /**
   * Worked case: logPhotoLoadingSize("cancel", -2) arrives here and produces one event with type
   * cancel, size -2 and msg null.
   */
  public static void logPhotoLoadingResult(String type, int size, String failReason) {
    // This event does not use the usual slots: type and size go under their own keys and
    // failReason under "msg".
    newEvent("photo_loading_result")
      .put("type", type)
      .put("size", size)
      .put("msg", failReason)
      .send();
  }

  /**
   * photo_api
   *
   * @param size 题目数量
   */
  public static void logPhotoApi(int size) {
    // Puts the int directly, so eb_key1 is numeric here, while logOcrTake converts its int to text
    // first.
    newEvent("photo_api").put("eb_key1", size).send();
  }

  /**
   * photo_api_error
   */
  public static void logPhotoApiError() {
    newEvent("photo_api_error").send();
  }

  /**
   * p_guide_show
   * @param level 难度
   * @param source 入口
   */
  public static void logPGuideShow(int level, String source) {
    // p_guide_close below records the same pair, level as an int in eb_key1 and source as a String
    // in eb_key2.
    newEvent("p_guide_show").put("eb_key1", level).put("eb_key2", source).send();
  }

  /**
   * p_guide_close
   * @param level 难度
   * @param source 入口
   */
  public static void logPGuideClose(int level, String source) {
    newEvent("p_guide_close").put("eb_key1", level).put("eb_key2", source).send();
  }

  /**
   * c_guide_show
   * @param source 入口
   */
  public static void logCGuideShow(String source) {
    newEvent("c_guide_show").put("eb_key1", source).send();
  }

  /**
   * c_guide_close
   * @param source 入口
   */
  public static void logCGuideClose(String source) {
    newEvent("c_guide_close").put("eb_key1", source).send();
  }

  /**
   * calorie_take
   * @param flag 拍摄位置
   */
  public static void logCalorieTake(int flag) {
    newEvent("calorie_take").put("eb_key1", flag).send();
  }

  /**
   * calorie_api
   * @param count 菜品数量
   */
  public static void logCalorieApi(int count) {
    newEvent("calorie_api").put("eb_key1", count).send();
  }

  /**
   * calorie_api_result
   * @param state 状态id
   * @param error 错误id
   */
  public static void logCalorieApiResult(String state, String error) {
    // state and error are both strings here, while logCalorieResultShow sends its error as an int,
    // so eb_key2 holds different types across these two events.
    newEvent("calorie_api_result").put("eb_key1", state).put("eb_key2", error).send();
  }

  /**
   * calorie_take_retry
   */
  public static void logCalorieTakeRetry() {
    newEvent("calorie_take_retry").send();
  }

  /**
   * calorie_food
   * @param foodname 食物名字
   * @param position 返回结果的食物位置
   */
  public static void logCalorieFood(String foodname, int position) {
    // The food name goes in eb_key1 and its int position in eb_key2; logCalorieThings uses the
    // same layout for non-food items.
    newEvent("calorie_food").put("eb_key1", foodname).put("eb_key2", position).send();
  }

  /**
   * calorie_things
   * @param thingName 非食物名字
   * @param position 非食物位置
   */
  public static void logCalorieThings(String thingName, int position) {
    newEvent("calorie_things").put("eb_key1", thingName).put("eb_key2", position).send();
  }

  /**
   * calorie_result_show
   * @param state 展示结果的状态
   * @param error 错误id
   */
  public static void logCalorieResultShow(String state, int error) {
    newEvent("calorie_result_show").put("eb_key1", state).put("eb_key2", error).send();
  }

  /**
   * calorie_result_back
   */
  public static void logCalorieResultBack() {
    newEvent("calorie_result_back").send();
  }

  /**
   * photo_reddot
   */
  public static void logPhotoReddotCalorie(String type) {
    newEvent("photo_reddot").put("eb_key1", "calorie").send();
  }

  /**
   * photo_tab_click
   * @param type 拍题还是卡路里
   */
  public static void logPhotoTabClick(String type) {
    newEvent("photo_tab_click").put("eb_key1", type).send();
  }

  /**
   * photo_click_retry
   */
  public static void logPhotoClickRetry() {
    newEvent("photo_click_retry").send();
  }

  /**
   * photo_solve_result
   *
   * @param problemPosition 题目位置或失败结果
   * @param failReason 失败原因，为空时不上传
   */
  public static void logPhotoSolveResult(String problemPosition, String failReason) {
    // The builder is kept in a variable so that an attribute can be added conditionally before the
    // single send() call.
    EventBuilder builder = newEvent("photo_solve_result")
      .put("eb_key1", problemPosition);
    // TextUtils.isEmpty is true for both null and "", so data is attached only for a non-empty
    // reason; failReason "" yields an event with eb_key1 alone.
    if (!TextUtils.isEmpty(failReason)) {
      builder.put("data", failReason);
    }
    builder.send();
  }

  /**
   * photo_back
   */
  public static void logPhotoBack() {
    newEvent("photo_back").send();
  }

  /**
   * 拍题选项引导按钮1点击失败次数
   *
   * @param failTimes 按钮1点击失败次数
   */
  public static void logPhotoVideoBtn1Failed(int failTimes) {
    // This and the photo_video, calorie_video and ocr_video methods below share one shape: the id
    // ends in _f for failures or _c for closes, and the count goes in eb_key1 as an int.
    newEvent("photo_video_btn1_f").put("eb_key1", failTimes).send();
  }

  /**
   * 拍题选项引导按钮1点击关闭次数
   *
   * @param close 按钮1点击关闭次数
   */
  public static void logPhotoVideoBtn1Closed(int close) {
    newEvent("photo_video_btn1_c").put("eb_key1", close).send();
  }

  /**
   * 拍题选项引导按钮2点击失败次数
   *
   * @param failTimes 按钮2点击失败次数
   */
  public static void logPhotoVideoBtn2Failed(int failTimes) {
    newEvent("photo_video_btn2_f").put("eb_key1", failTimes).send();
  }

  /**
   * 拍题选项引导按钮2点击关闭次数
   *
   * @param close 按钮2点击关闭次数
   */
  public static void logPhotoVideoBtn2Closed(int close) {
    newEvent("photo_video_btn2_c").put("eb_key1", close).send();
  }

  /**
   * 卡路里选项引导按钮1点击失败次数
   *
   * @param failTimes 按钮1点击失败次数
   */
  public static void logCalorieVideoBtn1Failed(int failTimes) {
    newEvent("calorie_video_btn1_f").put("eb_key1", failTimes).send();
  }

  /**
   * 卡路里选项引导按钮1点击关闭次数
   *
   * @param close 按钮1点击关闭次数
   */
  public static void logCalorieVideoBtn1Closed(int close) {
    newEvent("calorie_video_btn1_c").put("eb_key1", close).send();
  }

  /**
   * 卡路里选项引导按钮2点击失败次数
   *
   * @param failTimes 按钮2点击失败次数
   */
  public static void logCalorieVideoBtn2Failed(int failTimes) {
    newEvent("calorie_video_btn2_f").put("eb_key1", failTimes).send();
  }

  /**
   * 卡路里选项引导按钮2点击关闭次数
   *
   * @param close 按钮2点击关闭次数
   */
  public static void logCalorieVideoBtn2Closed(int close) {
    newEvent("calorie_video_btn2_c").put("eb_key1", close).send();
  }

  /**
   * ocr选项引导按钮1点击失败次数
   *
   * @param failTimes 按钮1点击失败次数
   */
  public static void logOcrVideoBtn1Failed(int failTimes) {
    newEvent("ocr_video_btn1_f").put("eb_key1", failTimes).send();
  }

  /**
   * ocr选项引导按钮1点击关闭次数
   *
   * @param close 按钮1点击关闭次数
   */
  public static void logOcrVideoBtn1Closed(int close) {
    newEvent("ocr_video_btn1_c").put("eb_key1", close).send();
  }

  /**
   * ocr选项引导按钮2点击失败次数
   *
   * @param failTimes 按钮2点击失败次数
   */
  public static void logOcrVideoBtn2Failed(int failTimes) {
    newEvent("ocr_video_btn2_f").put("eb_key1", failTimes).send();
  }

  /**
   * ocr选项引导按钮2点击关闭次数
   *
   * @param close 按钮2点击关闭次数
   */
  public static void logOcrVideoBtn2Closed(int close) {
    newEvent("ocr_video_btn2_c").put("eb_key1", close).send();
  }

  /**
   * 拍摄页对话框失败
   */
  public static void logPhotoDialogueFailed() {
    // A bare event whose _f and _c suffixes follow the same failed/closed convention as the video
    // button events.
    newEvent("photo_dialogue_f").send();
  }

  /**
   * 拍摄页对话框关闭
   */
  public static void logPhotoDialogueClosed() {
    newEvent("photo_dialogue_c").send();
  }

  /**
   * 拍题结果页面展示
   *
   */
  public static void logPhotoResultShow() {
    newEvent("photo_result_show").send();
  }

  /**
   * 科学键盘内按键点击
   */
  public static void logScienKeyTouch(String touchedKey) {
    newEvent("scien_key_touch").put("eb_key1", touchedKey).send();
  }

  /**
   * menu 内的 switch 点击 eb_key1：name eb_key2：isChecked
   */
  public static void logMenuSwitchClick(String name, Boolean isChecked) {
    // isChecked is a boxed Boolean whose toString() is called directly, so null throws
    // NullPointerException; otherwise eb_key2 receives true or false as text.
    newEvent("menu_switch_click").put("eb_key1", name).put("eb_key2", isChecked.toString()).send();
  }

  /**
   * 用户订阅成功
   */
  public static void logSubSuccess() {
    newEvent("sub_suc").send();
  }

  /**
   * 用户订阅失败
   */
  public static void logSubFail() {
    newEvent("sub_fail").send();
  }

  /**
   * 系统指引对话框展示失败
   *
   */
  public static void logSysDialogFailed() {
    // sys_dialog_f carries no attributes, whereas cancel and sure below carry the function number
    // in eb_key1.
    newEvent("sys_dialog_f").send();
  }

  /**
   * 系统指引对话框选择取消
   *
   * @param funcNum 功能编号
   */
  public static void logSysDialogCancel(String funcNum) {
    newEvent("sys_dialog_cancel").put("eb_key1", funcNum).send();
  }

  /**
   * 系统指引对话框选择确认
   *
   * @param funcNum 功能编号
   */
  public static void logSysDialogSure(String funcNum) {
    newEvent("sys_dialog_sure").put("eb_key1", funcNum).send();
  }

  /**
   * 本次展示失败
   */
  public static void logClientDialogFailed() {
    // The client_dialog events mirror the sys_dialog trio but carry no function number at all.
    newEvent("client_dialog_f").send();
  }

  /**
   * 选择取消
   */
  public static void logClientDialogCancel() {
    newEvent("client_dialog_cancel").send();
  }

  /**
   * 选择确认
   */
  public static void logClientDialogSure() {
    newEvent("client_dialog_sure").send();
  }

  /**
   *点击开启相机权限按钮
   */
  public static void logEnableCameraClick() {
    newEvent("enable_camera_c").send();
  }

  /**
   *成功开启相机权限
   */
  public static void logCameraPermissionSuccess() {
    newEvent("camera_permission_success").send();
  }

  /**
   * con_show
   */
  public static void logConShow(String type, String time) {
    // type and time are both sent as strings, so any timing value must be formatted by the caller.
    newEvent("con_show").put("eb_key1", type).put("eb_key2", time).send();
  }


  /**
   * 切换unit选择
   * @param unit 切换的单位
   */
  public static void logUnitChange(String unit) {
    newEvent("unit_change").put("eb_key1", unit).send();
  }

  /**
   * input点击
   * @param from_type 点击来源
   */
  public static void logInputTouch(String from_type) {
    newEvent("input_touch").put("eb_key1", from_type).send();
  }

  /**
   * 计算器快捷键
   */
  public static void logCalcHotkey() {
    newEvent("calc_hotkey").send();
  }


  /**
   * 搜索全部
   */
  public static void logSearchAll() {
    newEvent("search_all").send();
  }

  /**
   * 单位选择
   * @param from_type 原单位
   * @param target_type 目标单位
   */
  public static void logUnitSelect(String from_type, String target_type) {
    // from_type goes in eb_key1 and target_type in eb_key2, so swapping the arguments swaps what
    // the two slots mean.
    newEvent("unit_select").put("eb_key1", from_type).put("eb_key2", target_type).send();
  }
  /**
   * 交换图标点击
   */
  public static void logExchangeIcon() {
    newEvent("exchange_icon").send();
  }

  /**
   * 分享图标点击
   */
  public static void logShareIcon() {
    newEvent("share_icon").send();
  }

  /**
   * 复制图标点击
   */
  public static void logCopyIcon() {
    newEvent("copy_icon").send();
  }
  /**
   * con_use
   */
  public static void logConUse(String from_type) {
    newEvent("con_use").put("eb_key1", from_type).send();
  }

  /**
   * o_guide_show
   */
  public static void logOGuideShow(String scanCount) {
    newEvent("o_guide_show").put("eb_key1", scanCount).send();
  }

  /**
   * o_guide_close
   */
  public static void logOGuideClose(String scanCount) {
    newEvent("o_guide_close").put("eb_key1", scanCount).send();
  }

  /**
   * ocr_take
   * @param scanId 拍摄id
   */
  public static void logOcrTake(int scanId) {
    // String.valueOf turns scanId into text, so 42 is sent as "42"; logOcrApi below puts its int
    // tabId unconverted.
    newEvent("ocr_take").put("eb_key1", String.valueOf(scanId)).send();
  }

  /**
   * ocr_api
   */
  public static void logOcrApi(int tabId) {
    newEvent("ocr_api").put("eb_key1", tabId).send();
  }

  /**
   * ocr_api_result
   * @param state 状态id
   * @param error 错误id
   */
  public static void logOcrApiResult(String state, String error) {
    // Uses the same string state/error layout as calorie_api_result.
    newEvent("ocr_api_result").put("eb_key1", state).put("eb_key2", error).send();
  }

  /**
   * ocr_take_retry
   */
  public static void logOcrTakeRetry() {
    newEvent("ocr_take_retry").send();
  }


  /**
   * ocr_result_show
   */
  public static void logOcrResultShow() {
    newEvent("ocr_result_show").send();
  }

  /**
   * ocr_result_back
   */
  public static void logOcrResultBack() {
    newEvent("ocr_result_back").send();
  }


  /**
   * ocr_copy
   * @param tab_name 翻译语言
   */
  public static void logOcrCopy(String tab_name) {
    // ocr_share and ocr_voice below use the same layout, with the language tab name in eb_key1.
    newEvent("ocr_copy").put("eb_key1", tab_name).send();
  }

  /**
   * ocr_share
   * @param tab_name 翻译语言
   */
  public static void logOcrShare(String tab_name) {
    newEvent("ocr_share").put("eb_key1", tab_name).send();
  }

  /**
   * ocr_voice
   * @param tab_name 翻译语言
   */
  public static void logOcrVoice(String tab_name) {
    newEvent("ocr_voice").put("eb_key1", tab_name).send();
  }

  /**
   * c_lan_click
   */
  public static void logCLanClick() {
    newEvent("c_lan_click").send();
  }

  /**
   * c_lan_change
   * @param from_type 切换语言
   */
  public static void logCLanChange(String from_type) {
    newEvent("c_lan_change").put("eb_key1", from_type).send();
  }

  /**
   * c_click
   */
  public static void logCClick(String tab_name) {
    // c_click and s_click each record only a tab name in eb_key1.
    newEvent("c_click").put("eb_key1", tab_name).send();
  }

  /**
   * s_click
   */
  public static void logSClick(String tab_name) {
    newEvent("s_click").put("eb_key1", tab_name).send();
  }

  /**
   * web_close
   * @param url 网址
   */
  public static void logWebClose(String url) {
    // The url is sent unchanged in eb_key1; the four web methods differ only in event id:
    // web_close, web_refresh, web_f for forward and web_b for back.
    newEvent("web_close").put("eb_key1", url).send();
  }

  /**
   * web_refresh
   * @param url 网址
   */
  public static void logWebRefresh(String url) {
    newEvent("web_refresh").put("eb_key1", url).send();
  }

  /**
   * web_f
   * @param url 网址
   */
  public static void logWebForward(String url) {
    newEvent("web_f").put("eb_key1", url).send();
  }

  /**
   * web_b
   * @param url 网址
   */
  public static void logWebBack(String url) {
    // Like the other web events, url is forwarded with no null or length check in this method.
    newEvent("web_b").put("eb_key1", url).send();
  }


}
