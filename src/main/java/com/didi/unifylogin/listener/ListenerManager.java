/*
 * Keeps process-wide login callbacks in static fields, so the host app can register them and the
 * login flow can look them up later. Five kinds live in ConcurrentLinkedQueue collections that
 * hold any number of entries, added and removed one at a time. Every other kind has a single
 * static slot, and each setter overwrites it. Nothing is invoked here: getters hand back the
 * stored object or the queue itself, and callers do the calling. A slot that was never set reads
 * as null, so it must be registered before the flow that reads it runs.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * All state is static and shared by every caller in the process, so no instance is ever needed;
 * fields are public and can also be assigned directly, bypassing the setters.
 */
public class ListenerManager {
    // 业务登录成功后置监听
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    // 跳转原业务成功后执行
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    /**
     * Like the two queues above, it may hold the same listener more than once, since
     * ConcurrentLinkedQueue does no duplicate check.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    /**
     * Filled only through addTokenListener and drained only through removeTokenListener, unless a
     * caller changes the public field or the returned queue.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    /**
     * Kept separate from loginListeners, so a listener added here is not in that queue and vice
     * versa.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * From here on, each field is a single slot: setting a new value replaces the old one, and
     * passing null clears it.
     */
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;//权限插件化
    public static LoginListeners.LoadingViewListener loadingViewListener;//加载时外部样式
    public static LoginListeners.FaceListener faceListener;//认证权限
    /**
     * Has no comment of its own; like the other slots it is null until setLoginInterceptor runs.
     */
    public static LoginListeners.LoginInterceptor loginInterceptor;
    public static LoginListeners.ExtraInfoListener extraInfoListener;// 预填拓展参数
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;//登录基类的插件化
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener; // 注销页面关闭后的回调
    public static LoginListeners.WebViewListener webViewListener;//webview的插件化
    public static LoginListeners.VerifyCodeListener verifyCodeListener;//输入验证码
    public static LoginListeners.SetCellListener setCellListener;//手机号换绑
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;// 修改密码通知原业务
    public static LoginListeners.GetParamsListener getParamsListener;
    /**
     * Callers must null-check this slot, as with every single-slot field, because nothing assigns
     * a default.
     */
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener; // ticket失效重试监听

    public static LoginListeners.PrivacyListener privacyListener; // 隐私协议的自定义弹框
    public static LoginListeners.GlobalizationListener globalizationListener; // 国际化后某些差异化配置
    public static LoginListeners.LocationListener locationListener; // 定位监听

    public static LoginListeners.MultiFactorListener multiFactorListener; // MFA认证请求服务端参数传递监听
    public static LoginListeners.ModifyEmailListener modifyEmailListener; // 修改邮箱结果通知
    public static LoginListeners.WhatsAppListener whatsAppListener; // WhatsApp监听

    /**
     * Last of the single-slot fields; its setter and getter sit near the end of the class.
     */
    public static LoginListeners.CustomStateFragment customStateFragment; // 自定义页面切换

    /**
     * Overwrites any earlier WebViewListener without notice; only the most recent registration is
     * kept.
     */
    public static void setWebViewListener(LoginListeners.WebViewListener webListener) {
        webViewListener = webListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        loadingViewListener = listener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate listener) {
        guidePermissionsDelegate = listener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setFaceListener(LoginListeners.FaceListener listener) {
        faceListener = listener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate listener) {
        loginBaseActivityDelegate = listener;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    /**
     * Uses the class-qualified name because the parameter shadows the static field of the same
     * name.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    /**
     * 业务方添加登录监听
     */
    public static void addLoginListener(LoginListeners.LoginListener listener) {
        // ConcurrentLinkedQueue.add throws NullPointerException for null, so a null listener fails
        // here rather than at notification time.
        loginListeners.add(listener);
    }

    /**
     * 业务方移除登录监听
     */
    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        // Removes one matching entry by equals and silently does nothing if absent. Example: add A
        // twice, remove A once, and one A remains, so A is still notified.
        loginListeners.remove(listener);
    }

    /**
     * Returns the live queue, not a copy: adds or removes made through it change what every later
     * caller sees. Iteration is weakly consistent, so a loop never throws on concurrent change but
     * may miss listeners added mid-loop.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * 业务方添加登录跳转监听
     */
    public static void addLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        // Same null and duplicate rules as addLoginListener apply to this queue.
        loginJumpListeners.add(listener);
    }

    /**
     * 登录后跳转原业务监听器中使用
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        // The queue is shared with the add and remove methods around it, so a listener removed
        // while a caller loops may still receive that pass.
        return loginJumpListeners;
    }

    /**
     * 业务方移除登录跳转监听
     */
    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        // A listener that was never added, or is null, leaves the queue unchanged; the boolean
        // result of remove is discarded.
        loginJumpListeners.remove(listener);
    }

    /**
     * 业务方添加登出监听
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        // Appends at the tail, so iteration order follows registration order.
        loginOutListeners.add(listener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * 业务方移除登出监听
     */
    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        // Only the first equal entry is taken out, matching the rule for the other queues.
        loginOutListeners.remove(listener);
    }

    /**
     * 添加token监听
     */
    public static void addTokenListener(LoginListeners.TokenListener listener) {
        // Rejects null with NullPointerException, like every add in this class.
        tokenListeners.add(listener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * 移除token监听
     */
    public static void removeTokenListener(LoginListeners.TokenListener listener) {
        // Returns nothing, so callers cannot tell whether the listener was present.
        tokenListeners.remove(listener);
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        // No Javadoc, but it follows the same rules as addLoginListener: null throws, and
        // duplicates are kept.
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        // Removes a single equal entry; repeated additions need repeated removals.
        bizLoginListeners.remove(listener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        // Hands out the same live queue object held in bizLoginListeners.
        return bizLoginListeners;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener callback) {
        // Paired with getVerifyCodeListener below; the getter returns whatever was set last, or
        // null.
        verifyCodeListener = callback;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener callback) {
        setCellListener = callback;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    /**
     * 预填拓展参数
     */
    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        // The parameter shadows the field, hence the ListenerManager prefix on the assignment.
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    /**
     * 注册ticket失效刷新监听回调
     *
     * @param refreshTicketInvalidListener 刷新ticket回调监听
     */
    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        // Registering again replaces the earlier callback, so only one ticket-refresh handler is
        // active at a time.
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    /**
     * 注册修改密码通知原业务功能
     *
     * @param modifyPasswordListener 修改密码通知原业务功能
     */
    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        // Overwrites, never appends: a second business registering here displaces the first.
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener listener) {
        privacyListener = listener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener listener) {
        globalizationListener = listener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setCustomStateFragment(LoginListeners.CustomStateFragment listener){
        // Overwrites any earlier customStateFragment; its getter returns null until this is
        // called.
        customStateFragment = listener;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment(){
        return customStateFragment;
    }

    public static LoginListeners.GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        // Getter precedes setter here, unlike most pairs, but both touch the same static slot.
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener l) {
        locationListener = l;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    /**
     * 注销页面销毁后回调
     */
    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishL) {
        // Stores the callback; it is kept until replaced or cleared with null.
        ListenerManager.cancelAccFinishListener = cancelAccFinishL;
    }

    /**
     * 获取注销成功页面finish的监听
     */
    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * 注册MFA认证请求服务端参数传递监听
     *
     * @param listener 请求服务端MFA认证参数传递
     */
    public static void setMultiFactorListener(LoginListeners.MultiFactorListener listener) {
        // Passing null unregisters the current MFA listener.
        ListenerManager.multiFactorListener = listener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    /**
     * 注册修改邮箱通知原业务功能
     *
     * @param listener 修改邮箱通知原业务功能
     */
    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener listener) {
        ListenerManager.modifyEmailListener = listener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        // Last single-slot setter; like the rest, it keeps only the newest listener.
        ListenerManager.whatsAppListener = listener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        // Returns null if setWhatsAppListener was never called or was called with null.
        return whatsAppListener;
    }
}
