/*
 * Turns a URL's query into two &-joined strings, one of decoded keys and one of decoded values,
 * with each side decoded and filtered on its own.
 */
package app.url

import android.text.TextUtils
import java.net.URLDecoder

/**
 * Splits the query of [url] into two strings: all decoded keys and all decoded values,
 * each starting with "&" and each entry followed by "&".
 */
fun parseQuery(url: String): Array<String> {
    val queryRef = arrayOf("", "")
    if (TextUtils.isEmpty(url)) {
        return queryRef
    }
    // Both builders start with "&", so a URL without a query yields "&" twice, unlike the two
    // empty strings for an empty URL.
    val keyBuilder = StringBuilder("&")
    val valueBuilder = StringBuilder("&")
    val end = url.indexOf("?")
    if (end >= 0 && url.length > end + 1) {
        val queryStr = url.substring(end + 1)
        val query = queryStr.split("&".toRegex()).toTypedArray()
        for (i in query) {
            val end2 = i.indexOf("=")
            // A part needs "=" with text after it, so "a=1" is kept while "a=" or "a" is skipped.
            if (end2 >= 0 && i.length > end2 + 1) {
                // Parts that cannot be decoded are skipped.
                try {
                    val key = URLDecoder.decode(i.substring(0, end2), "UTF-8")
                    // An empty key is skipped even when its value is kept.
                    if (!TextUtils.isEmpty(key)) {
                        keyBuilder
                            .append(key)
                            .append("&")
                    }
                } catch (t: Throwable) {
                }
                try {
                    val value = URLDecoder.decode(
                        i.substring(end2 + 1)
                        , "UTF-8")
                    if (!TextUtils.isEmpty(value)) {
                        valueBuilder
                            .append(value)
                            .append("&")
                    }
                } catch (t: Throwable) {
                }
            }
        }
    }
    // For "x?a=1&b=2", keys become "&a&b&" and values become "&1&2&".
    queryRef[0] = keyBuilder.toString()
    queryRef[1] = valueBuilder.toString()
    return queryRef
}
