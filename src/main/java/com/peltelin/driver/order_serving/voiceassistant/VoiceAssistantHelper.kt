/*
 * Stateless entry point for voice recognition tasks. A task is built around its result callback
 * and initialized, then started, cancelled or released through pass-through calls. Each of these
 * calls does nothing when given a null task. The raw audio source comes from
 * DefaultAudioSource.getInstance().
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

/**
 * 语音助手辅助类，对外提供方法
 * 1. 进行识别，请阅读方法dispatchRecognizeTask，取消识别，请阅读方法cancelRecognize
 * 2. 创建，或销毁识别task，请阅读方法createRecognizeTask、releaseRecognizeTask
 * 3. 识别结果，在IAssistantRecognizeCallback中，必须进行回调设置
 */
object VoiceAssistantHelper {
    const val TAG: String = "VoiceAssistantHelper -> "

    /**
     * 下发识别任务，任务为空时不做处理
     * @param task 识别任务
     * @param processId 标识是哪个业务方的识别任务
     * @param priority 表示当前识别任务的优先级
     */
    fun dispatchRecognizeTask(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?,
    ) {
        // With a null task nothing is started. Every argument, including timestamp, recognizeTime,
        // robotId and recognitionList, goes to the task unchanged.
        task?.startRecognize(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }

    /**
     * 取消识别
     * @param task 识别任务
     * @param needCallback 是否需要回调
     */
    fun cancelRecognize(
        task: IRecognizeTask?,
        needCallback: Boolean
    ) {
        // needCallback is handed to the task's cancel as given.
        task?.cancel(needCallback)
    }

    /**
     * 获取语音原始音频数据源
     * @return  语音原始音频数据源实例
     * @see IVoiceDataSource
     */
    fun getVoiceDataSource(): IVoiceDataSource? {
        return DefaultAudioSource.getInstance()
    }

    /**
     * 创建识别任务
     * @param callback 结果回调
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // Callers receive the result of init() on the new task, not the bare constructed instance.
        return AssistantRecognizeTask(callback).init()
    }

    /**
     * 释放识别任务
     * @param task  之前创建的识别任务
     */
    fun releaseRecognizeTask(task: IRecognizeTask?) {
        // A null task is ignored, so releasing a task that was never created is a no-op here.
        task?.release()
    }

}
