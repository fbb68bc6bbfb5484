/*
 * Resolves a set of host names through an HTTP DNS service and hands the records to a callback.
 * lookupHosts builds the URL from HttpDnsManager.config, posts the hosts as one form field and
 * enqueues the call on the configured OkHttp client. The callback gets either the filtered records
 * or an empty list. HttpDnsManager.config must be set before any non-empty lookup, or the non-null
 * assertions throw on the caller's thread.
 */
package solrofen.dns

import annotations.Exposed

import com.didiglobal.solrofen.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

object HttpSender {
    const val tag = "HttpSender"

    @Exposed
    @JvmStatic
    fun lookupHosts(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // An empty set gets an empty list at once, on the caller's thread, and no request is sent.
        if (list.isEmpty()) {
            dnsCallback.invoke(arrayListOf())
            return
        }
        // The query carries v=1.0.0 and ipv6=1, then the configured uid, which may leave the value
        // after uid= empty.
        val requestUrl = StringBuilder()
            .append(HttpDnsManager.config!!.baseUrl)
            .append("?v=1.0.0")
            .append("&ipv6=1")
            .append("&uid=").append(HttpDnsManager.config!!.uid.let { if (it.isNotEmpty()) it else "" })
            .toString()

        val hostsBuilder = StringBuilder()
        // Joins hosts with single spaces in the set's iteration order, so {"a.com", "b.com"}
        // becomes "a.com b.com".
        list.forEachIndexed { index, host ->
            if (index != 0) hostsBuilder.append(" ")
            hostsBuilder.append(host)
        }
        val formBody = FormBody.Builder()
            .add("hosts", hostsBuilder.toString())
            .build()

        // FORCE_NETWORK makes OkHttp skip its HTTP cache, so each lookup reaches the server.
        val request = Request.Builder()
            .url(requestUrl)
            .post(formBody)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()

        HttpDnsManager.config!!.httpClient.newCall(request).enqueue(object : Callback {
            // Network failures still reach the caller, as an empty list.
            override fun onFailure(call: Call, e: IOException) {
                HttpLog.error(tag, "onFailure", e)
                dnsCallback.invoke(arrayListOf())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code() == 200) {
                        val body = response.body()?.string()
                        val dnsResponse = GsonProvider.gson().fromJson(body, DnsResponse::class.java)
                        // Drops records with an empty host or a ttl of zero or less; if none
                        // remain or the service code isn't 0, control falls through to the empty
                        // result.
                        val records = dnsResponse.records?.filter { it.host.isNotEmpty() && it.ttl > 0 }
                        if (dnsResponse.code == 0 && !records.isNullOrEmpty()) {
                            // Null ipRecords become an empty list, so consumers can iterate
                            // without null checks.
                            records.forEach { dns ->
                                if (dns.ipRecords.isNullOrEmpty()) {
                                    dns.ipRecords = arrayListOf()
                                }
                            }
                            dnsCallback.invoke(records)
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Parsing errors are logged and then also end in the empty result.
                    HttpLog.error(tag, "onResponse error", e)
                }
                response.close()
                dnsCallback.invoke(arrayListOf())
            }
        })
    }
}
