/*
 * Defines an annotation kept at runtime, whose companion holds distinct Int codes 0 through 6
 * naming the scenes where microphone permission is checked.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * <p>
 *     麦克风权限检查场景-标识
 * </p>
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MicPermissionCheckScene {
    /**
     * The codes are plain Int constants, so the compiler does not restrict a value to this set.
     */
    companion object {
        /** 默认场景 */
        const val SCENE_DEFAULT = 0
        /** 未起航前 */
        const val SCENE_BEFORE_START_OFF = 1
        /** 听单中 */
        const val SCENE_LISTENING_ORDER = 2
        /** 服务行程中 */
        const val SCENE_ORDER_SERVING = 3
        /** 行程结束 */
        const val SCENE_TRIP_END = 4
        /** JS调用 */
        const val JS_CALL = 5
        /** AI助理 */
        const val SCENE_AI_ASSISTANT = 6
    }
}
