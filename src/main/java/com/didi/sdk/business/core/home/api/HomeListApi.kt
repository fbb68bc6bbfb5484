package com.didi.sdk.business.core.home.api

/**
 * The rows of the home list.
 */
class HomeListApi {
    /** One row: its [type] picks the holder, [data] is what the holder shows. */
    class Item(val type: Int, val data: Any?)
}
