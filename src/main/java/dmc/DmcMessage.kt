package dmc

/**
 * A message pushed through the DMC channel: its id and its parsed body.
 */
open class DmcMessage<T>(val msgId: String?, val msgBody: T?)
