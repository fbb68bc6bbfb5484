/*
 * Declares the contract for a push connection service. It covers lifecycle calls (init, release,
 * connect, pause, resume, reconnect, disconnect), several ways to send a message, and registration
 * of handlers, sinks and listeners for incoming data and connection changes. Sending comes in four
 * forms that differ in how the type and body are given: a MsgType with a Wire Message, an int type
 * with a Wire Message, an int type with raw bytes, or a frame id with a BinaryMsg. Each form
 * returns a BigInteger. The nested PushMsgType interface holds named integer codes for push
 * messages and for message display kinds. Only declarations appear here, so behaviour and call
 * order are set by implementations.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import api.DriverApiAnnotation;

@DriverApiAnnotation
public interface PushService {
    void init();


    void release();

    BigInteger sendMessage(MsgType msgType, Message message);

    /**
     * add and remove are overloaded on MessageHandler and MessageSink, and both parameters are
     * nullable. A bare null literal such as add(null) therefore fails to compile as ambiguous, so
     * callers must cast it, for example add((MessageSink) null).
     */
    void add(@Nullable MessageHandler<?> messageHandler);

    void remove(@Nullable MessageHandler<?> messageHandler);

    void add(@Nullable MessageSink messageSink);

    void remove(@Nullable MessageSink messageSink);

    boolean isConnected();

    void registerConnectionListener(@Nullable ConnectionListener connectionListener);

    void addConnectionListener(@Nullable ConnectionListener connectionListener);


    void removeConnectionListener(@Nullable ConnectionListener connectionListener);

    void handleIntent(Intent intent);

    /**
     * The result is marked nullable, so callers check it before use. setDispatcher, by contrast,
     * is marked as never taking null.
     */
    @Nullable
    PushDispatcher getDispatcher();

    void setDispatcher(@NonNull PushDispatcher dispatcher);

    void reset();

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    interface PushMsgType {
        /**
         * Fields in an interface are implicitly public, static and final. The explicit modifiers
         * here and their absence further down give the same kind of constant.
         */
        public static final int TYPE_DRIVER_START_QUEUE = 2000;
        /**
         * 退出登记Msg
         */
        public static final int TYPE_DRIVER_EXIT_QUEUE = 2001;
        /**
         * 取消再接单
         */
        public static final int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        /**
         * 今日签到卡片
         */
        public static final int TYPE_SIGN_IN_CARD = 2060;

        /**
         * 安全中心安全模式
         */
        public static final int TYPE_SHOW_SAFETY_CARD = 2073;

        public static final int TYPE_SHOW_SAFETY_DIALOG = 2074;

        public static final int TYPE_USER_PAY_SUCCESS = 2072;

        /**
         * 司机疲劳驾驶
         */
        public static final int TYPE_TIRED_DRIVE_CARD = 2070;
        /**
         * 司机取消疲劳驾驶
         */
        public static final int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071;

        /**
         * 展示首页派单气泡卡片
         */
        public static final int TYPE_SHOW_DISPATCH_CARD = 2050;

        /**
         * Nothing here enforces distinct values, and the compiler does not check for repeats. A
         * new constant should be checked against both the 2000-range values and the small ones,
         * such as 13, 22 and 35.
         */
        public static final int TYPE_CANCELLED_BY_PASSENGER = 13;

        /**
         * 服务中订单修改时，返回TIPS显示消息
         */
        public static final int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;
        /**
         * 服务中修改目的地消息
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;
        /**
         * 服务中修改目的地消息（步行）
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;

        /**
         * 服务中订单修改出发地时的推送消息
         */
        public static final int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;
        /**
         * 服务订单修改目的地时，出现修改加价气泡消息
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;

        /**
         * 隐藏首页派单气泡卡片
         */
        public static final int TYPE_HIDE_DISPATCH_CARD = 2051;

        /**
         * 扫码支付（收款码）
         */
        public static final int TYPE_CASH_QR_PAY = 2075;

        public static final int TYPE_INTERRUPT_PUSH_MSG = 301;

        /**
         * 费用明细消息
         */
        public static final int TYPE_PAY_PUSH_MSG = 303;

        public static final int TYPE_GET_CONFIG = 22;

        /**
         * 新的拼卡提示
         */
        public static final int TYPE_NEW_COMBO_TIPS = 2076;

        /**
         * 醉酒唤醒
         */
        int TYPE_DRUNK_WAKE_MSG = 2089;

        /**
         * 行程取消消息
         */
        int TYPE_TRAVEL_CANCEL = 3300;

        //文本信息
        int KF_MSG_SHOW_TYPE_TEXT = 0;

        //TTS播报
        int KF_MSG_SHOW_TYPE_TTS = 1;

        //语音播报
        int KF_MSG_SHOW_TYPE_VOICE = 2;

        //IMAGE
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        // 高危行为记录
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;
    }

    /**
     * 发送二进制消息
     */
    BigInteger sendBinaryMessage(int frameId, BinaryMsg msg);

    /**
     * Takes the same int type as sendMessageWithType, but with an already encoded byte array in
     * place of a Wire Message.
     */
    BigInteger sendRawMessage(int msgType, byte[] data);

    BigInteger sendMessageWithType(int msgType, Message message);

    void connect();

    void setHeartbeatEnabled(boolean enabled);

    void resume();

    void startPush();

    void stopPush();

    void disconnect();

    boolean isPushEnabled();

    boolean isInForeground();

    void pause();

    void reconnect();

    void setBackgroundMode(boolean isBackground);

    /**
     * 设置数据监听器
     */
    void setDataListener(@Nullable AbsPushRcvDataListener listener);

    void removeDataListener(@Nullable AbsPushRcvDataListener listener);

    void setPushToken(String token);

    /**
     * 设置连接监听器
     */
    void setConnectionListener(@Nullable IConnectionRspListener listener);

    String getConfigValue(Context ctx, String key);
}
