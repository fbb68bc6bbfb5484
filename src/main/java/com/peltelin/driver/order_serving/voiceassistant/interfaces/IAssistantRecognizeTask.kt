package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** The voice assistant's recognition task: listens for one of the given phrases. */
interface IAssistantRecognizeTask : IRecognizeTask {
    /**
     * Listens for recognizeTime milliseconds for one of recognitionList; a run of a higher
     * priority replaces the running one, others wait for no one and are refused.
     */
    fun startRecognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?,
    )
}
