package app.net

import app.api2.ApiException
import app.api2.JsonConfig
import app.serverlist.str
import com.alvotix.android.OrrisApp
import com.alvotix.android.R
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs the API's HTTP calls: [path] is joined to the base URL of the settings (key [KEY_BASE_URL], else
 * R.string.api_base_url), with the app's [headers] and, when [execute]'s auth is set, the access token.
 * An error answer becomes an [ApiException]; a 401 to a call that carried the token first wipes the local data.
 */
class HttpExecutor(private val headers: () -> Any?) {
    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun execute(method: String, path: String, body: JsonObject?, auth: Boolean, allowRetry: Boolean): String {
        val app = OrrisApp.instance
        val base = app.settings.prefs.getString(KEY_BASE_URL, null) ?: app.getString(R.string.api_base_url)
        // POST always carries a body; GET and DELETE only when one is given.
        val payload = (body ?: if (method == "POST") JsonObject(emptyMap()) else null)
            ?.toString()?.toRequestBody(JSON)
        val request = Request.Builder().url(base + path).method(method, payload)
        @Suppress("UNCHECKED_CAST")
        (headers() as Map<String, String>).forEach { (name, value) -> request.header(name, value) }
        val token = if (auth) app.tokenManager.getAccessToken() else null
        token?.let { request.header("Authorization", "Bearer $it") }

        val response = try {
            http.newCall(request.build()).execute()
        } catch (e: IOException) {
            // A transport failure is tried once more when the caller allows it.
            if (allowRetry) return execute(method, path, body, auth, allowRetry = false)
            throw e
        }
        response.use {
            val text = it.body?.string().orEmpty()
            if (it.isSuccessful) return text
            if (it.code == 401 && token != null) app.apiClient.onUnauthorized()
            val error = runCatching { JsonConfig.default.parseToJsonElement(text) as? JsonObject }.getOrNull()
            throw ApiException(error?.str("error") ?: error?.str("message") ?: "HTTP ${it.code}", it.code, error?.str("code"))
        }
    }

    /** GET of an absolute [url] (such as a file to download) with extra [headers]; [body], if any, makes it a POST. */
    fun download(url: String, body: RequestBody?, headers: Map<String, String>): Response {
        val request = Request.Builder().url(url).method(if (body == null) "GET" else "POST", body)
        headers.forEach { (name, value) -> request.header(name, value) }
        return http.newCall(request.build()).execute()
    }

    companion object {
        const val KEY_BASE_URL = "api_base_url"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
