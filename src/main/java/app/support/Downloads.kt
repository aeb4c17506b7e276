package app.support

import app.api2.ApiClient

/** The bytes at [url] (a file that the API hands out, such as an attachment), fetched with the account's token; null on any failure. */
internal fun downloadBytes(api: ApiClient, url: String): ByteArray? = runCatching {
    val token = api.tokenStore.getAccessToken()
    api.rateLimiter.download(url, null, if (token != null) mapOf("Authorization" to "Bearer $token") else emptyMap())
        .use { response -> if (response.isSuccessful) response.body?.bytes() else null }
}.getOrNull()
