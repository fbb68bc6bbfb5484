package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** The outcome of each recognition run, named by its timestamp and process id, on the main thread. */
interface IAssistantRecognizeCallback {
    /** The run ended: index of the phrase heard in the recognition list, or -1 when none. */
    fun onRecognizeResult(timestamp: Long, processId: String?, index: Int, text: String?)

    /** The run could not be made (codes in AssistantRecognizeTask). */
    fun onRecognizeError(timestamp: Long, processId: String?, code: Int)

    fun onRecognizeCancel(timestamp: Long, processId: String?)
}
