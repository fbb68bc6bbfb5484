package app.bubble;

import callback.BubbleCallback;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.bubble.BaseBubble;
import listener.BubbleListener;

/**
 * 气泡控制器、操作气泡
 */
public interface BubbleController {

    /**
     * Lifecycle entry point, paired with stop() below.
     */
    void start();

    void stop();

    /**
     * 展示气泡
     *
     * @param point   地图点
     * @param padding 偏移
     */
    void showBubble(LatLng point, Padding padding, boolean showRidder, boolean move, boolean needUpdate);

    /**
     * 根据气泡id移除气泡
     *
     * @param id 气泡id
     */
    void removeBubble(String id);


    /**
     * 气泡是否是可视的
     *
     * @return 是否可视
     */
    boolean isShowing();

    /**
     * 设置气泡可视性
     *
     * @param show 设置是否可视
     */
    void setVisible(boolean show);

    /**
     * 清除所有气泡
     */
    void clearBubbles();

    /**
     * 查找气泡
     *
     * @param clazz 气泡类型
     */
    <T extends BaseBubble> T findBubble(Class<T> clazz, String tag);

    /**
     * A listener added here can be taken off again with removeBubbleListener.
     */
    void addBubbleListener(BubbleListener listener);

    void removeBubbleListener(BubbleListener listener);

    /**
     * This interface has no matching call to remove a callback once it has been added.
     */
    void addBubbleCallback(BubbleCallback cb);
}
