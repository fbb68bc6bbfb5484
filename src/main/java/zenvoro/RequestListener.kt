package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * Load callbacks; R is the resource type, and resource or exception may be null.
 */
interface RequestListener<R> {
    /**
     * @param resource Glide资源
     * @param model 加载数据类型
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean

    /**
     * @param e GlideWrapper异常
     * @param model 加载数据类型
     */
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
