/*
 * Wraps the app's server API as suspend functions that each build a JSON body, send it through the
 * shared HttpExecutor with request, and decode the returned text with kotlinx.serialization into a
 * response model. Login-type calls pass auth = false and always send the device's hwid. Session,
 * profile and payment calls run with auth on. The session helpers check for a stored access token
 * first and turn failures into null, a SessionStatus or silence instead of throwing. Nearly every
 * other call lets request and decoding errors propagate to the caller.
 */
package app.api2

import app.auth.TokenManager
import app.net.HttpExecutor
import app.serverlist.DeviceIdentity
import app.support.ActionDispatcher
import app.vpn.SessionStatus
import ui.main.SessionCache

import com.alvotix.android.data.model.AuthResponse
import com.alvotix.android.data.model.DeviceCheckResponse
import com.alvotix.android.data.model.DeviceCodeResponse
import com.alvotix.android.data.model.DevicesResponse
import com.alvotix.android.data.model.OrderResponse
import com.alvotix.android.data.model.PlansResponse
import com.alvotix.android.data.model.SubscriptionUrlResponse
import com.alvotix.android.data.model.SupportMessage
import com.alvotix.android.data.model.SupportMessagesResponse
import com.alvotix.android.data.model.SupportSendResponse
import com.alvotix.android.data.model.TelegramCheckResponse
import com.alvotix.android.data.model.TelegramLoginCodeResponse
import com.alvotix.android.data.model.UpdateInfo
import com.alvotix.android.data.model.User
import com.alvotix.android.data.model.UserProfileResponse
import com.alvotix.android.data.model.WhoAmIResponse

import java.net.URLEncoder
import java.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Holds the token store and device identity that the calls below read. Every network call funnels
 * through the single executor field.
 */
class ApiClient(
    val tokenStore: TokenManager,
    val appInfo: DeviceIdentity,
    val httpClient: ActionDispatcher
) {
    /**
     * One shared Json configuration, so every response and parsed element in this class is decoded
     * with the same settings.
     */
    val json = JsonConfig.default

    /**
     * Every request in this client goes through this one executor. It is built with a reference to
     * this client.
     */
    val executor = HttpExecutor(ActionDispatcher(10, this))
    /**
     * Not a separate object: this returns the same executor instance.
     */
    val rateLimiter: HttpExecutor get() = executor

    /** Called when the API answers 401: OrrisApp wipes the local data. */
    var onUnauthorized: () -> Unit = {}

    /**
     * Volatile so that a value assigned on one thread is seen by coroutines reading it on another.
     * It stays null until something assigns it.
     */
    @Volatile
    var sessionCache: SessionCache? = null

    // Runs the HTTP call off the main thread.
    /** This device's identity ([appInfo]) */
    val device: DeviceIdentity get() = appInfo

    /**
     * Returns the raw response body as a string and leaves decoding to the caller. The executor
     * call runs on Dispatchers.IO, so callers on the main thread are not blocked. auth and
     * allowRetry are passed through unchanged. sendHeartbeat relies on failures surfacing here as
     * ApiException carrying statusCode and errorCode.
     */
    suspend fun request(
        method: String,
        path: String,
        body: JsonObject? = null,
        auth: Boolean = true,
        allowRetry: Boolean = true
    ): String = withContext(Dispatchers.IO) {
        executor.execute(method, path, body, auth, allowRetry)
    }

    /**
     * Sent with auth = false because no token exists yet. A body that does not match AuthResponse
     * makes decodeFromString throw.
     */
    suspend fun login(email: String, password: String): AuthResponse {
        val body = buildJsonObject {
            put("email", email)
            put("password", password)
            put("device_id", appInfo.hwid)
            put("platform", "android")
        }
        return json.decodeFromString(
            AuthResponse.serializer(),
            request("POST", "auth/login", body, auth = false)
        )
    }

    /**
     * Same body and decoding as login, aimed at the registration endpoint.
     */
    suspend fun register(email: String, password: String): AuthResponse {
        val body = buildJsonObject {
            put("email", email)
            put("password", password)
            put("device_id", appInfo.hwid)
            put("platform", "android")
        }
        return json.decodeFromString(
            AuthResponse.serializer(),
            request("POST", "auth/register", body, auth = false)
        )
    }

    /**
     * Unlike login and register, this body carries no platform field.
     */
    suspend fun verifyEmail(email: String, code: String): AuthResponse {
        val body = buildJsonObject {
            put("email", email)
            put("code", code)
            put("device_id", appInfo.hwid)
        }
        return json.decodeFromString(
            AuthResponse.serializer(),
            request("POST", "auth/verify-email", body, auth = false)
        )
    }

    suspend fun loginWithPasskey(credentialJson: String): AuthResponse {
        val body = buildJsonObject {
            // The credential text is parsed first, so it is sent as a nested JSON object, not as a
            // quoted string. Malformed text throws before any request is made.
            put("credential", json.parseToJsonElement(credentialJson))
        }
        return json.decodeFromString(
            AuthResponse.serializer(),
            request("POST", "auth/passkey/login/verify", body, auth = false)
        )
    }


    // ── Payments / subscriptions / sessions ────────────────────────

    suspend fun getSubscriptionUrl(): String? {
        // Prefer the URL from the profile; otherwise ask the server to generate a key first.
        runCatching { getProfile().subscriptionUrl }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        // The result of generate-key is discarded and any failure is swallowed. The call only
        // prepares the server before the subscription is read below.
        runCatching {
            val body = buildJsonObject {
                put("device_id", appInfo.hwid)
                put("platform", "android")
            }
            request("POST", "user/generate-key", body)
        }
        // Not wrapped, so a failure of this GET reaches the caller. Example: the profile has a
        // blank URL, so generate-key runs and then this fetch decides the result.
        val resp =
            json.decodeFromString(SubscriptionUrlResponse.serializer(), request("GET", "user/subscription"))
        val sub = resp.subscription
        // A null subscription, or a null or blank URL, all give null.
        return if (sub?.subscriptionUrl?.isNotBlank() == true) sub.subscriptionUrl else null
    }

    suspend fun loadPlansFromNetwork(): PlansResponse =
        json.decodeFromString(PlansResponse.serializer(), request("GET", "plans"))

    suspend fun createOrder(planId: String, currency: String): OrderResponse {
        val body = buildJsonObject {
            put("plan_id", planId)
            put("currency", currency)
        }
        return json.decodeFromString(OrderResponse.serializer(), request("POST", "payments/create-order", body))
    }

    /**
     * Returns the new session id, or null when there is no token (no request is sent) or when
     * anything fails.
     */
    suspend fun startSession(serverName: String, protocol: String): Long? {
        val token = tokenStore.getAccessToken()
        if (token.isNullOrBlank()) return null
        return runCatching {
            val body = buildJsonObject {
                put("device_id", appInfo.hwid)
                put("server_name", serverName)
                put("protocol", protocol)
                put("platform", "android")
            }
            val bodyStr = request("POST", "sessions/start", body)
            // contentOrNull reads both numeric and string primitives. Example: "id": 42 or "id":
            // "42" both give 42L, while a non-numeric id gives null.
            val session = json.parseToJsonElement(bodyStr).jsonObject["session"] as? JsonObject
            (session?.get("id") as? JsonPrimitive)?.contentOrNull?.toLongOrNull()
        }.getOrNull()
    }

    /**
     * Any successful response counts as OK, and its body is ignored. A missing token gives FAILED
     * without a network call.
     */
    suspend fun sendHeartbeat(sessionId: Long, uploadedMb: Double, downloadedMb: Double): SessionStatus {
        val token = tokenStore.getAccessToken()
        if (token.isNullOrBlank()) return SessionStatus.FAILED
        return try {
            val body = buildJsonObject {
                put("session_id", sessionId)
                put("data_uploaded_mb", uploadedMb)
                put("data_downloaded_mb", downloadedMb)
            }
            request("POST", "sessions/heartbeat", body)
            SessionStatus.OK
        } catch (e: ApiException) {
            // NOT_FOUND lets the caller tell a session the server no longer knows from a temporary
            // failure. Either the HTTP 404 status or the error code alone is enough.
            if (e.statusCode == 404 || e.errorCode == "SESSION_NOT_FOUND") SessionStatus.NOT_FOUND else SessionStatus.FAILED
        } catch (e: Exception) {
            SessionStatus.FAILED
        }
    }

    /**
     * No result is returned. With no token nothing is sent, and any failure of the end call is
     * swallowed.
     */
    suspend fun endSession(sessionId: Long, uploadedMb: Double, downloadedMb: Double) {
        val token = tokenStore.getAccessToken()
        if (token.isNullOrBlank()) return
        runCatching {
            val body = buildJsonObject {
                put("session_id", sessionId)
                put("data_uploaded_mb", uploadedMb)
                put("data_downloaded_mb", downloadedMb)
            }
            request("POST", "sessions/end", body)
        }
    }

    suspend fun getProfile(): User {
        val resp =
            json.decodeFromString(UserProfileResponse.serializer(), request("GET", "user/profile"))
        // A response without a user is treated as an error by throwing ApiException, so callers
        // never get null.
        return resp.user ?: throw ApiException("Failed to load profile", 0, null)
    }

    /** GET user/network/whoami?network_type=... */
    suspend fun getNetworkInfo(networkType: String): WhoAmIResponse {
        // URLEncoder uses form encoding. Example: "mobile data" becomes "mobile+data".
        val path = "user/network/whoami?network_type=${java.net.URLEncoder.encode(networkType, "UTF-8")}"
        return json.decodeFromString(WhoAmIResponse.serializer(), request("GET", path))
    }

    suspend fun checkForUpdate(lang: String): UpdateInfo {
        val version = URLEncoder.encode(appInfo.appVersion, "UTF-8")
        val build = URLEncoder.encode(appInfo.appBuild, "UTF-8")
        val encodedLang = URLEncoder.encode(lang, "UTF-8")
        // Version, build and language are each encoded so that characters such as & or spaces
        // cannot break the query. The check runs without auth.
        val path = "version/check?platform=android&version=$version&build=$build&lang=$encodedLang"
        return json.decodeFromString(UpdateInfo.serializer(), request("GET", path, auth = false))
    }

    suspend fun getSupportMessages(): SupportMessagesResponse {
        val bodyStr = request("GET", "user/support/messages")
        return json.decodeFromString(SupportMessagesResponse.serializer(), bodyStr)
    }

    /**
     * Request and decoding failures of the envelope throw. A message that is not an object, or
     * that fails to decode, gives null instead.
     */
    suspend fun sendSupportMessage(content: String, replyToMessageId: Long? = null): SupportMessage? {
        val body = buildJsonObject {
            put("content", content)
            // Only positive reply ids are sent. Null, 0 and negative values leave the field out.
            replyToMessageId?.takeIf { it > 0 }?.let { put("reply_to_message_id", it) }
        }
        val bodyStr = request("POST", "user/support/messages", body)
        val msgEl = json.decodeFromString(SupportSendResponse.serializer(), bodyStr).message
        if (msgEl !is JsonObject) return null
        return runCatching {
            json.decodeFromJsonElement(SupportMessage.serializer(), msgEl)
        }.getOrNull()
    }

    suspend fun sendSupportAttachment(
        filename: String,
        mime: String,
        data: ByteArray,
        content: String? = null,
        replyToMessageId: Long? = null
    ): SupportMessage? {
        val body = buildJsonObject {
            put("filename", filename)
            put("mime", mime)
            // The standard Base64 encoder pads its output and grows the data by 4/3. Example: 300
            // bytes become 400 characters.
            put("data_base64", Base64.getEncoder().encodeToString(data))
            // Null or blank content is omitted rather than sent as an empty field.
            if (!content.isNullOrBlank()) put("content", content)
            replyToMessageId?.takeIf { it > 0 }?.let { put("reply_to_message_id", it) }
        }
        val bodyStr = request("POST", "user/support/attachments", body)
        val msgEl = json.decodeFromString(SupportSendResponse.serializer(), bodyStr).message
        if (msgEl !is JsonObject) return null
        return runCatching {
            json.decodeFromJsonElement(SupportMessage.serializer(), msgEl)
        }.getOrNull()
    }

    /**
     * Lists the user's devices. deleteDevice decodes its response into the same type.
     */
    suspend fun getDevices(): DevicesResponse =
        json.decodeFromString(DevicesResponse.serializer(), request("GET", "user/devices"))

    suspend fun deleteDevice(deviceId: String): DevicesResponse {
        // The id is encoded because it becomes a path segment. A slash in it would otherwise
        // change the path.
        val safeId = java.net.URLEncoder.encode(deviceId, "UTF-8")
        return json.decodeFromString(DevicesResponse.serializer(), request("DELETE", "user/devices/$safeId"))
    }

    /**
     * Fetches a device code without auth. checkDevice queries a code's state, also without auth.
     */
    suspend fun requestDeviceCode(): DeviceCodeResponse =
        json.decodeFromString(DeviceCodeResponse.serializer(), request("GET", "auth/device/code", auth = false))

    suspend fun checkDevice(code: String): DeviceCheckResponse {
        val encoded = java.net.URLEncoder.encode(code, "UTF-8")
        return json.decodeFromString(DeviceCheckResponse.serializer(), request("GET", "auth/device/check/$encoded", auth = false))
    }

    /**
     * Same unauthenticated code-then-check shape as the device calls, for the Telegram flow.
     */
    suspend fun requestTelegramLoginCode(): TelegramLoginCodeResponse =
        json.decodeFromString(TelegramLoginCodeResponse.serializer(), request("GET", "auth/telegram/code", auth = false))

    suspend fun checkTelegram(code: String): TelegramCheckResponse {
        val encoded = java.net.URLEncoder.encode(code, "UTF-8")
        return json.decodeFromString(TelegramCheckResponse.serializer(), request("GET", "auth/telegram/check/$encoded", auth = false))
    }

    /**
     * The response body is ignored. Success is known only from the absence of an exception.
     */
    suspend fun confirmPasswordReset(email: String, code: String, newPassword: String) {
        val body = buildJsonObject {
            put("email", email)
            put("code", code)
            put("new_password", newPassword)
        }
        request("POST", "auth/password-reset/confirm", body, auth = false)
    }

    suspend fun getPasskeyLoginOptions(): String {
        val bodyStr = request("GET", "auth/passkey/login/options", auth = false)
        // Returns the options element re-serialized as JSON text. If the body is not a JSON
        // object, jsonObject throws IllegalArgumentException.
        return json.parseToJsonElement(bodyStr).jsonObject["options"].toString()
    }

    /**
     * Like login, this sends hwid and platform without auth and decodes into AuthResponse.
     */
    suspend fun loginWithGoogle(idToken: String): AuthResponse {
        val body = buildJsonObject {
            put("id_token", idToken)
            put("device_id", appInfo.hwid)
            put("platform", "android")
        }
        return json.decodeFromString(
            AuthResponse.serializer(),
            request("POST", "auth/google", body, auth = false)
        )
    }

}
