package com.didi.elvelio

// 悬浮框异常信息

/** 上下文类型异常 */
const val ERROR_CONTEXT_TYPE = "context error, please use activity context"

/** 未初始化异常 */
const val ERROR_UNINITIALIZED = "uninitialized error, please init first"

/** 重复注册异常 */
const val ERROR_OVERLOAD = "overload error, please remove other float dialog"

/** 未定义布局异常 */
const val ERROR_NO_LAYOUT = "no layout error, please set the layout file or custom view"

/** 标识重复使用异常*/
const val ERROR_TAG_DUPLICATED = "tag duplicated error, please change tag"
