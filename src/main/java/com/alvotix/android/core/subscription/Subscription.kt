/*
 * Turns a subscription body, a JSON array of Xray configs, into an ordered list of server items,
 * and the resulting Subscription is itself a read-only list of them. For each config, parse picks
 * a relaying outbound with findProxy, reads its address and port through endpoint and
 * endpointObject, picks its protocol with detectProtocol and splits its remark with parseRemark. A
 * second pass groups the results: balancer configs become at most one Auto and one Auto LTE item,
 * each LTE entry gets its own item, and the rest are folded by country and name. The translate
 * function gives English names from the cityEn table, and notices about configs with no usable
 * endpoint are kept only when no item was built.
 */
package com.alvotix.android.core.subscription

import app.serverlist.Protocol
import app.serverlist.ServerKind
import app.serverlist.str
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * A parsed subscription: the ordered list of server items plus notices about
 * entries that had to be skipped.
 */
class Subscription private constructor(val items: List<ServerItem>, val notices: List<String>) : List<ServerItem> by items {

    /**
     * Linear scan that returns the first item with the id; LTE ids come from the full remark, so
     * repeated remarks can share an id and only the first is found.
     */
    fun find(id: String): ServerItem? {
        return items.firstOrNull { it.id == id }
    }

    override fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Keeps the order the items have in the subscription.
     */
    fun ofKind(kind: ServerKind): List<ServerItem> = items.filter { it.kind == kind }

    // MARK: - Parsing

    data class ParsedRemark(
        val countryCode: String?,
        val name: String,
        val isLte: Boolean,
        val method: String?,
    )

    companion object {
        /**
         * Shared instance with no items and no notices.
         */
        val Empty: Subscription = Subscription(emptyList(), emptyList())

        /**
         * Lenient mode lets the parser accept looser JSON, such as unquoted keys or strings.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        /** Outbound protocols that never point at a server. */
        private val skipProtocols = setOf("freedom", "blackhole", "dns", "loopback")

        /**
         * Throws IllegalArgumentException both when the body is not valid JSON and when its top
         * level is not an array; array elements that are not objects are skipped without a notice.
         */
        fun parse(body: String): Subscription {
            val arr = try {
                json.parseToJsonElement(body) as? JsonArray
            } catch (e: Exception) {
                throw IllegalArgumentException("Подписка не в формате Xray JSON", e)
            } ?: throw IllegalArgumentException("Подписка не в формате Xray JSON")

            data class Parsed(
                val remark: ParsedRemark,
                val variant: ServerVariant,
                val balancer: Boolean,
            )

            val raw = mutableListOf<Parsed>()
            val noticeList = mutableListOf<String>()

            for (el in arr) {
                val cfg = el as? JsonObject ?: continue
                // A missing remarks field becomes an empty remark, which parseRemark turns into an
                // empty name.
                val remark = cfg.str("remarks")?.trim() ?: ""
                // A config with routing balancers and no country flag in its
                // remark is an auto-selection entry.
                val isBalancer =
                    ((cfg["routing"] as? JsonObject)?.get("balancers") as? JsonArray)?.isNotEmpty() == true &&
                        parseRemark(remark).countryCode == null
                // Configs with no relaying outbound are dropped without a notice.
                val proxy = findProxy(cfg, autoConfig = isBalancer) ?: continue
                val ep = endpoint(proxy)
                val address = ep.first
                val port = ep.second
                // An empty address means endpoint found no address field.
                if (address == "0.0.0.0" || address.isEmpty()) {
                    // No usable endpoint: a named entry is remembered as a notice.
                    if (remark.isNotEmpty()) noticeList.add(remark)
                    continue
                }

                // Balancer entries are labelled Auto whatever protocol their outbound uses.
                val proto = if (isBalancer) Protocol.Auto else detectProtocol(proxy)
                // The whole config is kept as text, so the variant carries everything needed to
                // connect, not just the endpoint.
                val variant = ServerVariant(proto, remark, cfg.toString(), address, port)
                raw.add(Parsed(parseRemark(remark), variant, isBalancer))
            }

            // Variants of the same location are folded into one item.
            val items = mutableListOf<ServerItem>()
            // Maps each location key to its position in items; it stays valid because items are
            // only appended, never removed or reordered.
            val index = mutableMapOf<String, Int>()
            for ((p, variant, isBalancer) in raw) {
                if (isBalancer) {
                    // An auto entry counts as LTE through either the [LTE] tag or "LTE" anywhere
                    // in the cleaned name.
                    val lte = p.isLte || p.name.contains("LTE", ignoreCase = true)
                    val itemId = if (lte) "auto-lte" else "auto"
                    // Only the first balancer of each kind is kept, so there is at most one "auto"
                    // and one "auto-lte" item; later ones are dropped entirely.
                    if (items.any { it.id == itemId }) continue
                    items.add(
                        ServerItem(
                            id = itemId,
                            kind = if (lte) ServerKind.AutoLte else ServerKind.Auto,
                            name = if (lte) "Auto LTE" else "Auto",
                            nameEn = if (lte) "Auto LTE" else "Auto",
                            variants = listOf(variant),
                        )
                    )
                    continue
                }
                // LTE entries are never folded, so two LTE configs for the same city give two
                // items.
                if (p.isLte) {
                    items.add(
                        ServerItem(
                            id = "lte:${variant.remark}",
                            kind = ServerKind.Lte,
                            countryCode = p.countryCode,
                            name = p.name,
                            nameEn = translate(p.name),
                            note = p.method,
                            variants = listOf(variant),
                        )
                    )
                    continue
                }

                // For example, "🇩🇪 Франкфурт · XHTTP" and "🇩🇪 Франкфурт · gRPC" both parse to code
                // "de" and name "Франкфурт", so both get the key "de|Франкфурт" and end up as two
                // variants of one item.
                val key = "${p.countryCode ?: ""}|${p.name}"
                val idx = index[key]
                if (idx != null) {
                    val ex = items[idx]
                    // Variants are appended in document order, so the first config for a location
                    // stays first.
                    items[idx] = ex.copy(variants = ex.variants + variant)
                } else {
                    // Shadowsocks variants and Russian locations go to the
                    // Special folder instead of the main list.
                    val isSpecial = variant.protocol == Protocol.Shadowsocks || p.countryCode == "ru"
                    index[key] = items.size
                    items.add(
                        ServerItem(
                            id = (if (isSpecial) "spec:" else "loc:") + key,
                            kind = if (isSpecial) ServerKind.Special else ServerKind.Location,
                            countryCode = p.countryCode,
                            name = p.name,
                            nameEn = translate(p.name),
                            variants = listOf(variant),
                        )
                    )
                }
            }

            // Notices are only reported when nothing could be parsed.
            return Subscription(items, if (items.isNotEmpty()) emptyList() else noticeList)
        }

        // MARK: - Remark / protocol

        /** The outbound tagged "proxy", else the first one with a relaying protocol. */
        private fun findProxy(config: JsonObject, autoConfig: Boolean): JsonObject? {
            // A missing or non-array outbounds field yields null, and parse then skips the config.
            val outbounds = config["outbounds"]?.let { it as? JsonArray } ?: return null
            var fallback: JsonObject? = null
            for (el in outbounds) {
                val ob = el as? JsonObject ?: continue
                // Outbounds without a protocol string are ignored, as are the non-relaying ones in
                // skipProtocols.
                val proto = ob.str("protocol") ?: continue
                if (proto in skipProtocols) continue
                // A "proxy"-tagged outbound wins even when an earlier outbound was already held as
                // the fallback.
                if (ob.str("tag") == "proxy") return ob
                if (fallback == null) fallback = ob
            }
            return fallback
        }

        /**
         * Example: "🇳🇱 Амстердам [LTE] · Vision" gives code "nl" and isLte true; the tag becomes a
         * space and the "· Vision" suffix is cut, so the name is "Амстердам" with no method.
         */
        fun parseRemark(remark: String): ParsedRemark {
            var s = remark.trim()

            var code: String? = null
            if (s.isNotEmpty()) {
                // Leading flag (two regional indicators) or ⚡️.
                val first = s.codePointAt(0)
                val firstLength = Character.charCount(first)
                // Set to -1 when the remark has only one code point, so a lone indicator is not
                // read as a flag.
                val second = if (s.length > firstLength) s.codePointAt(firstLength) else -1
                if (isRegional(first) && second != -1 && isRegional(second)) {
                    // Regional indicators run in letter order from U+1F1E6, so the offset maps
                    // them to lowercase letters: 🇩 (U+1F1E9) gives 3 + 'a', which is 'd'.
                    val a = first - "🇦".codePointAt(0) + 'a'.code
                    val b = second - "🇦".codePointAt(0) + 'a'.code
                    code = buildString {
                        append(a.toChar())
                        append(b.toChar())
                    }
                    // Removes both indicators; the space left after the flag is trimmed at the
                    // end.
                    s = s.substring(firstLength + Character.charCount(second))
                } else if (first == 0x26A1) {
                    // Drop the leading ⚡️ (U+26A1 + U+FE0F).
                    s = s.trimStart('\u26A1', '\uFE0F')
                }
            }

            // Checked before the tag is removed, since the replacement below erases it.
            var isLte = s.contains("[LTE]", ignoreCase = true)

            // «[Wi-Fi]», «[WiFi]», «[LTE]».
            s = WIFI_LTE_TAG_REGEX.replace(s, " ")
            // trailing «· Protocol»
            s = s.replace(PROTO_SUFFIX_REGEX, "")
            var method: String? = null
            // Only the first match is used; for example "(обход) 2 способ" gives the note "способ
            // 2" and is removed from the name.
            METHOD_REGEX.find(s)?.let { m ->
                method = "способ ${m.groupValues[1]}"
                s = s.removeRange(m.range)
            }
            // Collapses the gaps the removals leave behind, then trims both ends.
            s = WHITESPACE_REGEX.replace(s, " ").trim()

            return ParsedRemark(code, s, isLte, method)
        }

        /**
         * The 26 regional indicator symbols, A through Z.
         */
        private fun isRegional(cp: Int): Boolean = cp in 0x1F1E6..0x1F1FF

        // MARK: - City translation

        fun translate(name: String): String {
            // The lookup ignores case because both the keys and the name are lowercased; names not
            // in the table come back unchanged.
            cityEn[name.lowercase()]?.let { return it }
            // "Москва 2" → "Moscow 2"
            NUMBERED_REGEX.find(name)?.let { m ->
                val base = m.groupValues[1]
                // The lazy base keeps the space out of the city part: "Москва 2" gives "Москва"
                // and "2", so the result is "Moscow 2".
                cityEn[base.lowercase()]?.let { return "$it ${m.groupValues[2]}" }
            }
            return name
        }

        /**
         * The Other protocol is shown as "VLESS".
         */
        fun labelOf(p: Protocol): String = when (p) {
            Protocol.Auto -> "Auto"
            Protocol.Xhttp -> "XHTTP"
            Protocol.Vision -> "Vision"
            Protocol.Hysteria2 -> "Hysteria2"
            Protocol.Grpc -> "gRPC"
            Protocol.Shadowsocks -> "Shadowsocks"
            Protocol.Other -> "VLESS"
        }

        /**
         * Keys are lowercased by mapKeys so that translate can match names in any case.
         */
        private val cityEn: Map<String, String> = mapOf(
            "Амстердам" to "Amsterdam",
            "Варшава" to "Warsaw",
            "Вроцлав" to "Wrocław",
            "Хальфвег" to "Halfweg",
            "Хельсинки" to "Helsinki",
            "Мадрид" to "Madrid",
            "Таллин" to "Tallinn",
            "Нюрнберг" to "Nuremberg",
            "Ставангер" to "Stavanger",
            "Стокгольм" to "Stockholm",
            "Сингапур" to "Singapore",
            "Павлодар" to "Pavlodar",
            "Мумбаи" to "Mumbai",
            "Лондон" to "London",
            "Сидней" to "Sydney",
            "Гонконг" to "Hong Kong",
            "Токио" to "Tokyo",
            "Южная Корея" to "South Korea",
            "Финляндия" to "Finland",
            "Франкфурт" to "Frankfurt",
            "Бухарест" to "Bucharest",
            "Нидерланды" to "Netherlands",
            "Германия" to "Germany",
            "Польша" to "Poland",
            "Казань" to "Kazan",
            "Новосибирск" to "Novosibirsk",
            "Москва" to "Moscow",
            "только Крым" to "Crimea only",
            "Россия (RU-сервисы, Госуслуги)" to "Russia (RU services)",
        ).mapKeys { it.key.lowercase() }

        private val WIFI_LTE_TAG_REGEX = Regex("""\[(Wi-?Fi|LTE)]""", RegexOption.IGNORE_CASE)
        private val PROTO_SUFFIX_REGEX = Regex("""\s*·\s*[^·]+$""")
        // «(обход) N способ(а) …» — method number from the remark
        private val METHOD_REGEX = Regex("""\(обход\)\s*(\d+)\s*способ""", RegexOption.IGNORE_CASE)
        private val WHITESPACE_REGEX = Regex("""\s+""")
        private val NUMBERED_REGEX = Regex("""^(.*?)\s+(\d+)$""")

        /**
         * Hysteria is checked first, by protocol or by network, then Shadowsocks, then the
         * network. A missing network counts as tcp, so a vless outbound without streamSettings is
         * reported as Vision.
         */
        internal fun detectProtocol(outbound: JsonObject): Protocol {
            val proto = outbound.str("protocol") ?: ""
            val network = (outbound["streamSettings"] as? JsonObject)?.str("network") ?: "tcp"
            if (proto == "hysteria" || network == "hysteria") {
                return Protocol.Hysteria2
            }
            if (proto == "shadowsocks") return Protocol.Shadowsocks
            return when (network) {
                "grpc", "gun" -> Protocol.Grpc
                "xhttp", "splithttp" -> Protocol.Xhttp
                "tcp", "raw" -> if (proto == "vless") Protocol.Vision else Protocol.Other
                else -> Protocol.Other
            }
        }

        internal fun endpoint(outbound: JsonObject): Pair<String, Int> {
            val first = endpointObject(outbound)
            val addr = first?.str("address") ?: ""
            // A missing or non-integer port defaults to 443.
            val port = (first?.get("port") as? JsonPrimitive)?.intOrNull ?: 443
            return Pair(addr, port)
        }

        /**
         * Tries the first vnext entry, then the first servers entry, then the settings object
         * itself, so settings that hold address and port directly also work; a first entry that is
         * not an object falls through to the next option.
         */
        internal fun endpointObject(outbound: JsonObject): JsonObject? {
            val settings = outbound["settings"] as? JsonObject
            val vnext = settings?.get("vnext")?.let { it as? JsonArray }?.firstOrNull()
            return (vnext as? JsonObject)
                ?: settings?.get("servers")?.let { it as? JsonArray }?.firstOrNull() as? JsonObject
                ?: settings
        }
    }
}
