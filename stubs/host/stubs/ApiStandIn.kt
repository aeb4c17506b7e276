// Stand-in for the app's API server, which can't be had here. It serves every endpoint that ApiClient and the
// rest of the app call, on this machine, with in-memory state and the server's rules, and hands out a
// subscription URL that serves an Xray config list that it builds. The methods under "The other side" let a run
// play the parts of the mail box, the Telegram bot, a second device and the support team.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.Executors

class ApiStandIn(val deviceLimit: Int = 3) : AutoCloseable {
    class Fail(val status: Int, message: String, val code: String? = null) : Exception(message)

    class Account(val id: Int, val email: String, var password: String?) {
        var verified = false
        var key: String? = null
        var telegramId: Long? = null
        val devices = LinkedHashMap<String, JsonObject>()
        val messages = mutableListOf<JsonObject>()
        var readUpTo = 0L
    }

    class Session(val id: Long, val account: Account, val server: String, val protocol: String) {
        var open = true
        var uploadedMb = 0.0
        var downloadedMb = 0.0
    }

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /** The VPN servers of the config list, by key of [LOCATIONS]. */
    val vpnServers: Map<String, VpnServerStandIn> = SERVER_LATENCY_MS.mapValues { VpnServerStandIn(it.value) }
    private val random = SecureRandom()
    private val plans = PLANS.toMutableList()
    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val codes = HashMap<String, String>()
    private val telegramCodes = HashMap<String, Account?>()
    private val deviceCodes = HashMap<String, Account?>()
    private val googleTokens = HashMap<String, String>()
    private val passkeys = HashMap<String, String>()
    private val challenges = HashSet<String>()
    private val attachments = HashMap<Int, Pair<String, ByteArray>>()
    /** Every session ever started, by id. */
    val sessions = LinkedHashMap<Long, Session>()
    /** Orders by token; none is ever paid. */
    val orders = LinkedHashMap<String, JsonObject>()
    private var nextId = 1L

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"
    /** What whoami answers: country and region of the network the app is on. */
    var network: Pair<String, String?> = "RU" to null
    /** The newest build of the app that version/check offers, and whether it is required. */
    var latestBuild = 1L
    var updateRequired = false
    var supportEnabled = true
    /** The headers of the last request, by lower-case name. */
    @Volatile var lastHeaders: Map<String, String> = emptyMap()

    init {
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { ex ->
            lastHeaders = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val (status, reply) = try {
                200 to route(ex)
            } catch (e: Fail) {
                e.status to buildJsonObject {
                    put("success", false); put("error", e.message); e.code?.let { put("code", it) }
                }.toString()
            } catch (e: Exception) {
                400 to buildJsonObject { put("success", false); put("error", e.toString()) }.toString()
            }
            val bytes = reply as? ByteArray ?: reply.toString().toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
    }

    override fun close() {
        http.stop(0)
        vpnServers.values.forEach { it.close() }
    }

    // ── The other side ─────────────────────────────────────────────────────────────────────────

    /** The last code mailed to [email] (verification or password reset). */
    @Synchronized fun mailedCode(email: String): String? = codes[email.lowercase()]

    /** A verified account with a password, as if registered and confirmed earlier. */
    @Synchronized fun addAccount(email: String, password: String): Account =
        Account(accounts.size + 1, email.lowercase(), password).also { it.verified = true; accounts[it.email] = it }

    /** A token for [email]'s account, as a finished sign-in gives. */
    @Synchronized fun tokenFor(email: String): String = newToken(accounts.getValue(email.lowercase()))

    /** The Telegram bot: the user opened the bot with [code] and is signed in as [email]. */
    @Synchronized fun confirmTelegram(code: String, email: String) {
        require(telegramCodes.containsKey(code)) { "unknown code" }
        telegramCodes[code] = account(email)
    }

    /** The second device: [email]'s user entered the TV's [code] there. */
    @Synchronized fun approveDevice(code: String, email: String) {
        require(deviceCodes.containsKey(code)) { "unknown code" }
        deviceCodes[code] = account(email)
    }

    /** Google's sign-in service issued [idToken] for [email]. */
    @Synchronized fun issueGoogleIdToken(idToken: String, email: String) { googleTokens[idToken] = email.lowercase() }

    /** [email] registered a passkey whose credential id is [credentialId]. */
    @Synchronized fun addPasskey(credentialId: String, email: String) { passkeys[credentialId] = email.lowercase() }

    /** The support team answers [email]'s user. */
    @Synchronized fun supportReply(email: String, text: String) {
        accounts.getValue(email.lowercase()).messages += message("support", text, emptyList(), null)
    }

    /** How many of support's messages the account has not marked read. */
    @Synchronized fun unread(email: String): Int =
        accounts.getValue(email.lowercase()).let { a -> a.messages.count { it.str("author") != "user" && it.long("id") > a.readUpTo } }

    /** Logs every token of [email] out, as a server-side sign-out does. */
    @Synchronized fun revokeTokens(email: String) { tokens.values.removeAll { it.email == email.lowercase() } }

    /** Takes the plan [id] off sale: it leaves the list, and an order for it is refused. */
    @Synchronized fun withdrawPlan(id: String) { plans.removeAll { it.str("id") == id } }

    // ── Routes ─────────────────────────────────────────────────────────────────────────────────

    /** The answer to one request: JSON text, or the bytes of a file. */
    @Synchronized
    private fun route(ex: HttpExchange): Any {
        val path = ex.requestURI.rawPath.trimStart('/')
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = ex.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text) as JsonObject
        fun s(key: String) = (body[key] as? JsonPrimitive)?.contentOrNull
        fun user() = tokens[ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: throw Fail(401, "Unauthorized")
        val segments = path.split('/')
        val resource = if (segments[0] in setOf("sub", "files")) segments[0] else segments.take(2).joinToString("/")
        return when (ex.requestMethod + " " + resource) {
            "POST auth/login" -> login(s("email"), s("password"), s("device_id"))
            "POST auth/register" -> register(s("email"), s("password"))
            "POST auth/verify-email" -> verify(s("email"), s("code"), s("device_id"))
            "POST auth/resend-code" -> { s("email")?.let { if (accounts[it.lowercase()] != null) mail(it) }; ok {} }
            "POST auth/password-reset" -> if (segments[2] == "request") {
                s("email")?.lowercase()?.let { if (it in accounts) mail(it) }
                ok {}
            } else {
                val a = accounts[s("email")?.lowercase()] ?: throw Fail(404, "User not found")
                if (s("code") == null || codes[a.email] != s("code")) throw Fail(400, "Invalid code", "INVALID_CODE")
                val password = s("new_password") ?: ""
                if (password.length < 6) throw Fail(400, "Password too short")
                a.password = password; codes.remove(a.email)
                ok {}
            }
            "GET auth/passkey" -> {
                val challenge = newToken(null); challenges += challenge
                ok { putJsonObject("options") { put("challenge", challenge); put("rpId", "127.0.0.1"); put("timeout", 60000)
                    put("userVerification", "preferred"); putJsonArray("allowCredentials") {} } }
            }
            "POST auth/passkey" -> passkey(body["credential"] as? JsonObject ?: throw Fail(400, "No credential"))
            "POST auth/google" -> {
                // Any id_token given earlier to issueGoogleIdToken is accepted as it is and only
                // once. Google's ID tokens are signed JWTs that a server verifies, but this stub
                // neither parses nor verifies anything.
                val email = googleTokens.remove(s("id_token")) ?: throw Fail(401, "Invalid Google token")
                val a = accounts[email] ?: Account(accounts.size + 1, email, null).also { accounts[email] = it }
                a.verified = true
                signedIn(a, s("device_id"))
            }
            "GET auth/telegram" -> if (segments[2] == "code") {
                val code = newCode(8); telegramCodes[code] = null
                ok { put("code", code); put("botUsername", "orris_login_bot") }
            } else pollCode(telegramCodes, URLDecoder.decode(segments[3], "UTF-8"), "confirmed", ex)
            "GET auth/device" -> if (segments[2] == "code") {
                val code = newCode(6); deviceCodes[code] = null
                ok { put("code", code); put("verification_url", baseUrl + "device") }
            } else pollCode(deviceCodes, URLDecoder.decode(segments[3], "UTF-8"), "approved", ex)
            "GET user/profile" -> ok { put("user", userJson(user())) }
            "POST user/generate-key" -> { val a = user(); if (a.key == null) a.key = newToken(null); ok { put("key", a.key) } }
            "GET user/subscription" -> ok { putJsonObject("subscription") { put("subscription_url", subscriptionUrl(user())) } }
            "GET user/network" -> { user(); ok { put("carrier", "Stand-in Mobile"); put("country", network.first); put("region", network.second) } }
            "GET user/devices" -> devices(user())
            "DELETE user/devices" -> { val a = user(); a.devices.remove(URLDecoder.decode(segments[2], "UTF-8")); devices(a) }
            "GET user/support" -> {
                val a = user()
                if (!supportEnabled) throw Fail(503, "Support is off", "SUPPORT_DISABLED")
                ok {
                    put("messages", JsonArray(a.messages))
                    put("unread", a.messages.count { it.str("author") != "user" && it.long("id") > a.readUpTo })
                }
            }
            "POST user/support" -> support(user(), segments[2], body)
            "GET version/check" -> {
                val build = query["build"]?.toLongOrNull() ?: 0
                ok {
                    put("updateAvailable", latestBuild > build); put("updateRequired", updateRequired && latestBuild > build)
                    put("latestVersion", "1.$latestBuild"); put("build", latestBuild); put("currentVersion", query["version"])
                    put("notes", if (query["lang"] == "ru") "Исправления" else "Fixes"); put("downloadUrl", baseUrl + "files/app.apk")
                    put("size", APK.size); put("sha256", java.security.MessageDigest.getInstance("SHA-256").digest(APK).joinToString("") { "%02x".format(it) })
                }
            }
            "GET plans" -> ok {
                user()
                putJsonArray("plans") { plans.forEach { add(it) } }
                put("personal_discount", JsonNull)
            }
            "POST payments/create-order" -> order(user(), s("plan_id"), s("currency") ?: "RUB")
            "POST sessions/start" -> {
                val a = user()
                val session = Session(nextId++, a, s("server_name") ?: "?", s("protocol") ?: "?")
                sessions[session.id] = session
                ok { putJsonObject("session") { put("id", session.id) } }
            }
            "POST sessions/heartbeat", "POST sessions/end" -> {
                val a = user()
                val session = sessions[body["session_id"]?.jsonPrimitive?.long]?.takeIf { it.open && it.account == a }
                    ?: throw Fail(404, "Session not found", "SESSION_NOT_FOUND")
                session.uploadedMb = body["data_uploaded_mb"]?.jsonPrimitive?.double ?: session.uploadedMb
                session.downloadedMb = body["data_downloaded_mb"]?.jsonPrimitive?.double ?: session.downloadedMb
                if (segments[1] == "end") session.open = false
                ok {}
            }
            "GET sub" -> serveConfigList(segments[1], ex)
            "GET files" -> {
                val file = if (segments[1] == "app.apk") "application/vnd.android.package-archive" to APK
                    else attachments[segments[1].toIntOrNull()] ?: throw Fail(404, "No such file")
                ex.responseHeaders.add("Content-Type", file.first)
                file.second
            }
            else -> throw Fail(404, "No route for ${ex.requestMethod} $path")
        }
    }

    private fun login(email: String?, password: String?, deviceId: String?): String {
        val a = accounts[email?.lowercase()]
        if (a == null || a.password == null || a.password != password) throw Fail(401, "Invalid email or password")
        if (!a.verified) {
            mail(a.email)
            return ok { put("success", false); put("requires_verification", true); put("needsVerification", true); put("email", a.email) }
        }
        return signedIn(a, deviceId)
    }

    private fun register(email: String?, password: String?): String {
        val address = email?.trim()?.lowercase() ?: ""
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)) throw Fail(400, "Invalid email")
        if ((password ?: "").length < 6) throw Fail(400, "Password too short")
        if (address in accounts) throw Fail(409, "Email already registered", "EMAIL_TAKEN")
        accounts[address] = Account(accounts.size + 1, address, password)
        mail(address)
        return ok { put("requires_verification", true); put("needsVerification", true); put("email", address) }
    }

    private fun verify(email: String?, code: String?, deviceId: String?): String {
        val a = accounts[email?.lowercase()] ?: throw Fail(404, "User not found")
        if (code == null || codes[a.email] != code) throw Fail(400, "Invalid code", "INVALID_CODE")
        codes.remove(a.email)
        a.verified = true
        return signedIn(a, deviceId)
    }

    private fun passkey(credential: JsonObject): String {
        val email = passkeys[credential.str("id")] ?: throw Fail(401, "Unknown passkey")
        val clientData = (credential["response"] as? JsonObject)?.str("clientDataJSON")
            ?.let { Json.parseToJsonElement(Base64.getUrlDecoder().decode(it).decodeToString()) as? JsonObject }
        // Only the credential id and the challenge inside clientDataJSON are checked here. A
        // WebAuthn relying party also verifies the assertion's signature, origin and authenticator
        // data, and this stub checks none of them.
        if (!challenges.remove(clientData?.str("challenge"))) throw Fail(401, "Stale or unknown challenge")
        val a = accounts.getValue(email)
        // As with a password, an account whose e-mail is not confirmed yet gets no token.
        if (!a.verified) return ok { put("success", false); put("requires_verification", true); put("email", a.email) }
        return signedIn(a, null)
    }

    private fun signedIn(a: Account, deviceId: String?): String {
        if (deviceId != null && deviceId !in a.devices) {
            if (a.devices.size >= deviceLimit) throw Fail(403, "Device limit reached", "DEVICE_LIMIT")
            a.devices[deviceId] = buildJsonObject { put("hwid", deviceId); put("device_model", "Android"); put("platform", "android") }
        }
        return ok { put("token", newToken(a)); put("user", userJson(a)) }
    }

    private fun pollCode(codes: HashMap<String, Account?>, code: String, done: String, ex: HttpExchange): String {
        if (!codes.containsKey(code)) return ok { put("success", false); put("status", "expired") }
        val a = codes[code] ?: return ok { put("status", "pending") }
        codes.remove(code)
        a.devices.putIfAbsent(ex.requestHeaders.getFirst("X-Device-Id") ?: "unknown",
            buildJsonObject { put("hwid", ex.requestHeaders.getFirst("X-Device-Id")); put("platform", "android") })
        return ok { put("status", done); put("token", newToken(a)) }
    }

    private fun devices(a: Account) = ok { put("devices", JsonArray(a.devices.values.toList())); put("limit", deviceLimit) }

    private fun support(a: Account, what: String, body: JsonObject): String {
        if (!supportEnabled) throw Fail(503, "Support is off", "SUPPORT_DISABLED")
        val replyTo = body["reply_to_message_id"]?.jsonPrimitive?.long
        val message = when (what) {
            "read" -> { a.readUpTo = maxOf(a.readUpTo, body["message_id"]?.jsonPrimitive?.long ?: 0); return ok {} }
            "messages" -> message("user", body.str("content") ?: throw Fail(400, "Empty message"), emptyList(), a.find(replyTo))
            "attachments" -> {
                val data = Base64.getDecoder().decode(body.str("data_base64") ?: throw Fail(400, "No data"))
                val mime = body.str("mime") ?: "application/octet-stream"
                val id = attachments.size + 1
                attachments[id] = mime to data
                val kind = mime.substringBefore('/').let { if (it == "image" || it == "audio") it else "file" }
                val attachment = buildJsonObject { put("id", id); put("kind", kind); put("name", body.str("filename")); put("url", baseUrl + "files/$id") }
                message("user", body.str("content"), listOf(attachment), a.find(replyTo))
            }
            else -> throw Fail(404, "No route")
        }
        a.messages += message
        return ok { put("message", message) }
    }

    private fun Account.find(id: Long?) = messages.firstOrNull { id != null && it.long("id") == id }

    private fun message(author: String, text: String?, attachments: List<JsonObject>, replyTo: JsonObject?) = buildJsonObject {
        put("id", nextId++); put("text", text); put("author", author); put("created_at", Instant.now().toString())
        put("attachments", JsonArray(attachments))
        if (replyTo != null) putJsonObject("reply_to") {
            put("id", replyTo.long("id")); put("author", replyTo.str("author")); put("author_kind", replyTo.str("author"))
            put("text_preview", replyTo.str("text")?.take(80)); put("has_attachments", (replyTo["attachments"] as JsonArray).isNotEmpty())
        }
    }

    private fun order(a: Account, planId: String?, currency: String): String {
        val plan = plans.firstOrNull { it.str("id") == planId } ?: throw Fail(404, "Unknown plan")
        val price = (plan["prices"] as JsonObject)[currency.uppercase()] as? JsonObject ?: throw Fail(400, "Unknown currency")
        val token = newToken(null)
        val order = buildJsonObject {
            put("token", token); put("currency", currency.uppercase()); put("original_price", price.double("price")); put("discount", 0.0)
            put("amount_" + currency.lowercase(), price.double("price")); put("promo_applied", false); put("account", a.email); put("paid", false)
        }
        orders[token] = order
        return ok { put("order", order); put("free", false) }
    }

    private fun subscriptionUrl(a: Account): String? = a.key?.let { baseUrl + "sub/" + it }

    private fun serveConfigList(key: String, ex: HttpExchange): String {
        val a = accounts.values.firstOrNull { it.key == key } ?: throw Fail(404, "No such subscription")
        val used = sessions.values.filter { it.account == a }
        val mb = 1024L * 1024
        ex.responseHeaders.add("subscription-userinfo", "upload=${(used.sumOf { it.uploadedMb } * mb).toLong()}; " +
            "download=${(used.sumOf { it.downloadedMb } * mb).toLong()}; total=${100L * 1024 * mb}; " +
            "expire=${Instant.now().epochSecond + 30 * 86400}")
        val lte = LOCATIONS.filter { "[LTE]" in it.first }
        return buildJsonArray {
            add(config("Auto", LOCATIONS - lte.toSet(), key, balancer = true))
            add(config("Auto LTE", lte, key, balancer = true))
            LOCATIONS.forEach { add(config(it.first, listOf(it), key, network = it.second)) }
        }.toString()
    }

    /** One Xray config: an outbound per location (tagged with its remark in a balancer, else "proxy"), and direct. */
    private fun config(remark: String, locations: List<Triple<String, String, String>>, key: String, network: String = "tcp", balancer: Boolean = false) = buildJsonObject {
        put("remarks", remark)
        putJsonArray("outbounds") {
            locations.forEach { (tag, _, server) ->
                add(buildJsonObject {
                    put("tag", if (balancer) tag else "proxy")
                    put("protocol", if (network == "hysteria") "hysteria" else "vless")
                    putJsonObject("settings") { putJsonArray("vnext") { add(buildJsonObject {
                        put("address", "127.0.0.1"); put("port", vpnServers.getValue(server).port)
                        putJsonArray("users") { add(buildJsonObject { put("id", key) }) }
                    }) } }
                    putJsonObject("streamSettings") { put("network", network) }
                })
            }
            add(buildJsonObject { put("tag", "direct"); put("protocol", "freedom") })
        }
        putJsonObject("routing") {
            putJsonArray("rules") { add(buildJsonObject { put("type", "field"); putJsonArray("ip") { add("geoip:private") }; put("outboundTag", "direct") }) }
            if (balancer) putJsonArray("balancers") { add(buildJsonObject { put("tag", "auto"); putJsonArray("selector") { locations.forEach { add(it.first) } } }) }
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────────────────────

    private fun account(email: String) = accounts[email.lowercase()] ?: throw IllegalArgumentException("no account $email")

    private fun mail(email: String) { codes[email.lowercase()] = newCode(6, digits = true) }

    private fun newToken(a: Account?): String =
        ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }.also { if (a != null) tokens[it] = a }

    private fun newCode(length: Int, digits: Boolean = false): String {
        val alphabet = if (digits) "0123456789" else "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    private fun userJson(a: Account) = buildJsonObject {
        put("id", a.id); put("email", a.email); put("subscription_status", "active"); put("email_verified", a.verified)
        put("is_active", true); put("telegram_id", a.telegramId); put("subscription_url", subscriptionUrl(a))
        put("online_devices", a.devices.size); put("has_vpn", a.key != null)
    }

    private fun ok(fill: JsonObjectBuilder.() -> Unit): String =
        JsonObject(mapOf("success" to JsonPrimitive(true)) + buildJsonObject(fill)).toString()

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.long(key: String) = (this[key] as JsonPrimitive).long
    private fun JsonObject.double(key: String) = (this[key] as JsonPrimitive).double

    companion object {
        /** The update that version/check offers. */
        val APK = ByteArray(300_000) { (it % 251).toByte() }

        /** Remark, transport and server of each config. */
        val LOCATIONS = listOf(
            Triple("🇩🇪 Франкфурт · XHTTP", "xhttp", "de"), Triple("🇩🇪 Франкфурт · Hysteria2", "hysteria", "de"),
            Triple("🇳🇱 Амстердам · gRPC", "grpc", "nl"), Triple("🇫🇮 Хельсинки · Vision", "tcp", "fi"),
            Triple("🇷🇺 Москва [LTE] (обход) 1 способ · Vision", "tcp", "lte1"),
            Triple("🇷🇺 Москва [LTE] (обход) 3 способ · Vision", "tcp", "lte3"),
        )
        val SERVER_LATENCY_MS = mapOf("de" to 40L, "nl" to 25L, "fi" to 60L, "lte1" to 70L, "lte3" to 90L)
        val PLANS: List<JsonObject> = listOf(Triple("month", "Месяц", 199.0), Triple("year", "Год", 1990.0)).map { (id, name, rub) ->
            buildJsonObject {
                put("id", id); put("name", name); put("name_en", if (id == "month") "Month" else "Year")
                putJsonObject("prices") {
                    putJsonObject("RUB") { put("price", rub) }; putJsonObject("USD") { put("price", rub / 100) }
                    putJsonObject("KZT") { put("price", rub * 5) }
                }
            }
        }
    }
}
