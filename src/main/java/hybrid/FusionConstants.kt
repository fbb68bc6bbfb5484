/*
 * Declares only compile-time constants for the hybrid web layer: lookup keys, a version number, a
 * user agent tag, error codes, a script template, cache limits, cache entry indices, content
 * source types, header names and event names. There are no types or functions here. Other code
 * reads the values by name, so changing a value changes what every reader sends, stores or
 * compares.
 */
package hybrid

const val WHITE_CHECKER = "whiteChecker"
const val WEB_DELEGATE = "webDelegate"
const val WEB_ASSEMBLER = "webAssembler"

//版本号
const val VERSION = 202206

const val FUSION_UA = "FusionKit/2.0.0"

//错误码
const val ERROR_CODE_NO_INTERFACE = "400"
/**
 * The error codes are strings, not numbers, so they must be compared as text; they run in order
 * from "400" to "403".
 */
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"

/**
 * Format template with eight %s slots, filled in this order: load time, behavior id, launch state,
 * net state, brand, async load, login state and prior start. The first slot is unquoted, so it
 * needs a numeric literal such as 120, giving webviewLoadTime = 120. The other seven sit inside
 * single-quoted strings. Each run assigns a new object to window.FKMetrics.
 */
const val UPLOAD_JS = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"

/// 日志标签
const val PRELOAD_TAG = "[PreLoadBackground]"

const val TRACE_ID_LENGTH = 11

const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"


//-------------------缓存配置参数-------------------//
//缓存目录名
const val HYBRID_DIR = "fusioncache"

//缓存目录最大使用空间
const val MAX_DIR_LEN_M = 150

const val MAX_SIZE_MULTIPLIER = 0.1f

/**
 * Any size multiplied by 0.0f is 0, while 0.1f keeps a tenth of it.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0f

//-------------------entry结构参数-------------------//
const val ENTRY_METADATA = 0

const val ENTRY_BODY = 1

/**
 * One past the highest entry index above, so every valid index is below ENTRY_COUNT.
 */
const val ENTRY_COUNT = 2

/**
 * Source types run from 1 to 5 with no duplicates, and 0 is not among them.
 */
const val OFFLINE = 1

const val DISK = 2

const val HTTP = 3

const val SYSTEM = 4

const val ACTIVE = 5

//离线包声明周期事件类型
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"

//离线包声明周期事件广播
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
/**
 * Unlike the string constants around it, this value is the Int 1.
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
//url敏感参数校验埋点
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"


const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
/**
 * The two event types are strings, but this message value is an Int.
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
