package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

/**
 * 用于设置颜色的alpha，最终仍旧返回一个正常的AARRGGBB形式的颜色
 */
class AlphaColor {

    /**
     * 向当前颜色值中添加alpha
     *
     * @param alpha 0-1.0的浮点数值
     * @return 0xAARRGGBB的int数值
     */
    fun Int.toColorWithAlphaFraction(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // Member extension: callable only with an AlphaColor instance in scope, e.g. inside
        // with(AlphaColor()) { ... }.
        return withAlphaFraction(this, alpha)
    }

    /**
     * 向当前颜色值中添加alpha
     *
     * @param alpha 0-255的alpha值
     * @return 0xAARRGGBB的int数值
     */
    fun Int.toColorWithAlpha(@IntRange(from = 0L, to = 255L) alpha: Int): Int {
        return withAlpha(this, alpha)
    }

    companion object {

        /**
         * 向指定的16进制颜色值中添加alpha
         *
         * @param color 0xRRGGBB的int数值
         * @param alpha 0-255的alpha值
         * @return 0xAARRGGBB的int数值
         */
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @IntRange(from = 0L, to = 255L) alpha: Int): Int {
            // Alpha is clamped to 0..255 and any alpha already in color is dropped, e.g.
            // (0xFF336699, 128) gives 0x80336699.
            return (Math.min(0xff, Math.max(0, alpha)) shl 24) + (color and 0x00ffffff)
        }

        /**
         * 向指定的16进制颜色值中添加alpha
         *
         * @param color 0xRRGGBB的int数值
         * @param alpha 0-1.0的浮点数值
         * @return 0xAARRGGBB的int数值
         */
        @JvmStatic
        fun withAlphaFraction(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // toInt truncates, so 0.5f gives 127 (0x7F); fractions outside 0..1 are clamped on the
            // next line, e.g. 1.5f gives 255.
            val setAlpha = (alpha * 255).toInt()
            return (Math.min(0xff, Math.max(0, setAlpha)) shl 24) + (color and 0x00ffffff)
        }
    }
}
