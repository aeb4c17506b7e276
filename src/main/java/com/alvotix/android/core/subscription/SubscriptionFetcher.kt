/*
 * Downloads a subscription by trying the given URL first and then its mirror copies. It returns
 * the first body that is a JSON array which Subscription.parse accepts. Every attempt sends
 * device-identity headers. Any failure is recorded and the next candidate is tried. An
 * OperationException carrying the last error is raised only after all candidates fail.
 */
package com.alvotix.android.core.subscription

import app.serverlist.DeviceIdentity
import app.serverlist.OperationException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Downloads the subscription (Xray JSON array), falling back to mirror URLs. */
class SubscriptionFetcher(
    private val device: DeviceIdentity,
    http: OkHttpClient? = null,
) {
    /**
     * This client is the default when none is injected. The 25-second call timeout bounds each
     * candidate attempt.
     */
    private val http: OkHttpClient = http ?: OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .callTimeout(25, TimeUnit.SECONDS)
        .build()

    fun buildRequest(url: String): Request = Request.Builder()
        .url(url)
        .header("User-Agent", device.userAgent)
        .header("X-HWID", device.hwid)
        .header("X-Device-OS", "Android")
        .header("X-Ver-OS", device.osVersion)
        .header("X-Device-Model", device.model)
        .header("Accept", "application/json")
        .header("X-Orris-Format", "json")
        .method("GET", null)
        .build()

    fun fetch(subscriptionUrl: String): SubscriptionSnapshot {
        var lastError: Exception? = null
        for (candidate in candidateUrls(subscriptionUrl)) {
            try {
                buildRequest(candidate).let { request ->
                    http.newCall(request).execute().use { response ->
                        val body = response.body?.string().orEmpty()
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        // Leading whitespace is ignored. A body not starting with "[" fails this
                        // candidate before it is parsed.
                        if (!body.trim().startsWith("[")) {
                            throw IllegalArgumentException("Подписка вернула не Xray JSON")
                        }
                        // validate
                        Subscription.parse(body)
                        // The parse result is discarded, so only a throw matters. The snapshot
                        // stores the raw body, the fetch time and the URL that succeeded.
                        val usage = SubscriptionUsage.parseHeader(response.header("subscription-userinfo"))
                        return SubscriptionSnapshot(body, usage, System.currentTimeMillis(), candidate)
                    }
                }
            } catch (e: Exception) {
                // HTTP, shape and parse errors all land here, so the loop moves on, keeping only
                // the latest error.
                lastError = e
            }
        }
        throw OperationException("Не удалось загрузить список серверов", lastError)
    }

    companion object {
        val MIRROR_HOSTS = listOf("sub.mirror-one.example", "sub.mirror-two.example")

        fun candidateUrls(subscriptionUrl: String): List<String> {
            val urls = mutableListOf<String>()
            urls.add(subscriptionUrl)
            val url = try {
                subscriptionUrl.toHttpUrlOrNull()
            } catch (_: IllegalArgumentException) {
                null
            }
            if (url != null && url.encodedPath.startsWith("/sub/")) {
                for (host in MIRROR_HOSTS) {
                    val mirror = url.newBuilder()
                        .scheme("https")
                        .host(host)
                        .port(443)
                        .build()
                    if (urls.none { it.equals(mirror.toString(), ignoreCase = true) }) {
                        urls.add(mirror.toString())
                    }
                }
            }
            return urls
        }
    }
}
