/*
 * Shows one push message as a dismissable top banner. bindData fills the title, subtitle, icon and
 * rounded background from the model. It then plays the enter animation, reports an exposure and
 * schedules autoDismissRunnable. If that runnable fires while the view is visible, it plays the
 * exit animation, whose listener sets the view GONE. A click tracks the title and, only when a
 * jump URL exists, reports the click and hides the view at once. Detaching cancels both animations
 * and the pending runnable.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.PushActionTracker
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeEventTracker
import com.didi.sdk.foundation.tools.AppTools
import com.didi.sdk.foundation.tools.getColor
import com.didi.sdk.foundation.tools.setGradientBackground
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dp
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * des: push 通知栏
 */
class HomeTopPushMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.LoadListener {

    /**
     * 当前展示的消息数据
     */
    private var data: HomeCenterDialogModel? = null

    /**
     * 图标
     */
    private val iconView: NetImageView

    /**
     * 标题
     */
    private val titleView: KfTextView

    /**
     * 副标题
     */
    private val subTitleView: KfTextView

    /**
     * 顶部显示的动画资源
     */
    private var showAnim: Animation? = null

    /**
     * 顶部隐藏的动画资源
     */
    private var hideAnim: Animation? = null

    //开始自身的隐藏动画
    private val autoDismissRunnable = Runnable {
        // The timer is not cancelled by a click, so this check skips the exit animation when a
        // click has already set the view GONE.
        if (visibility == VISIBLE) {
            // The listener is attached on every run rather than once in init, because
            // onDetachedFromWindow clears it and it must be restored after a reattach.
            hideAnim?.setAnimationListener(mAnimationListener)
            startAnimation(hideAnim)
        }
    }

    //自身消失
    private val mAnimationListener: Animation.AnimationListener =
        object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Hiding waits for the exit animation to end, so the banner stays on screen while
                // it slides out.
                setViewVisible(GONE)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }

    private fun setViewVisible(visibility: Int) {
        this.visibility = visibility
    }

    override fun onClick(v: View?) {
        // Clicks before any bindData do nothing.
        val data = data ?: return
        HomeEventTracker.trackMsgPushClick(data.title)
        if (!TextUtil.isEmpty(data.jumpUrl)) {
            // A null actionType is reported as 0. When jumpUrl is empty, the view stays visible
            // and the auto-dismiss timer still runs.
            PushActionTracker.getInstance().reportClick(
                data.jumpUrl,
                data.actionType ?: 0,
                ""
            )
            //点击关闭dialog
            setViewVisible(GONE)
        }

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        // Dropping the pending runnable stops an exit animation from starting on a detached view.
        removeCallbacks(autoDismissRunnable)
        showAnim?.cancel()
        hideAnim?.cancel()
        hideAnim?.setAnimationListener(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * A null drawable is handled like a failure and gets the default image. Only in that case does
     * the method return true.
     */
    override fun onLoadComplete(drawable: Drawable?): Boolean = if (drawable == null) {
        iconView.setImageResource(AppTools.getDefaultImageRes())
        true
    } else {
        false
    }

    override fun onLoadFailed(): Boolean {
        iconView.setImageResource(AppTools.getDefaultImageRes())
        return true
    }

    /**
     * 绑定数据
     */
    fun bindData(data: HomeCenterDialogModel) {
        //取消自动消失
        removeCallbacks(autoDismissRunnable)
        this.data = data
        titleView.text = data.title
        // Title and subtitle share data.textColor, with R.color.color_000000 passed as the
        // default.
        titleView.setTextColor(data.textColor.getColor(R.color.color_000000))
        subTitleView.text = data.subtitle
        subTitleView.setTextColor(data.textColor.getColor(R.color.color_000000))
        //设置icon
        if (TextUtil.isEmpty(data.imageUrl)) {
            iconView.loadResource(AppTools.getDefaultImageRes())
        } else {
            // Passing this as the listener lets onLoadComplete and onLoadFailed swap in the
            // default image.
            iconView.loadUrl(data.imageUrl, listener = this)
        }
        val drawable = GradientDrawable()
        // The same color is used as both gradient ends, so the fill is solid. All four corners get
        // a 12 dp radius.
        background = drawable.setGradientBackground(
            data.backgroundColor.getColor(R.color.color_white),
            data.backgroundColor.getColor(R.color.color_white),
            GradientDrawable.Orientation.LEFT_RIGHT,
            DP_RADIUS.dp,
            DP_RADIUS.dp,
            DP_RADIUS.dp,
            DP_RADIUS.dp
        )
        //添加自动消失
        val autoDismissDelaySecond = maxOf(
            data.durationSeconds ?: MIN_SHOW_TIME_SECOND,
            MIN_SHOW_TIME_SECOND
        )
        // The delay is at least MIN_SHOW_TIME_SECOND: a null duration or 3 gives 5 s (5000 ms),
        // while 8 gives 8000 ms. Because bindData first removes the old callback, each rebind
        // restarts this timer.
        postDelayed(autoDismissRunnable, (autoDismissDelaySecond * 1000).toLong())
        // bindData never sets visibility itself. A view already GONE stays hidden, and the
        // auto-dismiss check then skips the exit animation.
        startAnimation(showAnim)
        reportExposure()
    }

    /**
     * 上报消息曝光
     */
    private fun reportExposure() {
        // A null or empty msgId skips the report. Otherwise each bind reports once, so rebinding
        // the same message reports it again.
        if (!TextUtil.isEmpty(data?.msgId)) {
            ExposureReporter.getInstance().reportExposure(data?.msgId, 1)
        }
    }

    init {
        // With attachToRoot set to true, the layout's children become direct children of this view
        // before the findViewById calls run.
        LayoutInflater.from(context).inflate(R.layout.hh_home_top_push_msg_view, this, true)
        iconView = findViewById(R.id.iv_invite_icon)
        titleView = findViewById(R.id.tv_invite_title)
        subTitleView = findViewById(R.id.tv_invite_sub_title)
        // Both animations are loaded once here and reused on every bind.
        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)
        setOnClickListener(this)
    }

    companion object {

        /**
         * 最小显示时间
         */
        const val MIN_SHOW_TIME_SECOND = 5

        /**
         * 圆角 dp
         */
        private const val DP_RADIUS = 12f
    }

}
