/*
 * Checks how XrayConfigTransformer.prepare rewrites one subscription config for each routing mode
 * that RegionDetector picks. The sample is prepared with port 10808 and a resolved address for
 * de1.example, and the tests read back its inbounds, outbounds, rules and log settings. Region
 * detection, the regional tap and the host helpers are also covered.
 */
package xray.config

import app.region.Direct
import app.region.NoRouting
import app.region.Region
import app.region.RegionDetector
import app.region.RegionalMode
import app.region.RoutingState
import app.serverlist.ServerKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class XrayConfigTransformerTest {
    private val config = """{"remarks":"🇩🇪 Франкфурт","log":{"access":"/a.log","loglevel":"debug"},
        "inbounds":[{"tag":"socks-in","port":1080,"sniffing":{"destOverride":["tls","fakedns"],"metadataOnly":true}}],
        "outbounds":[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"de1.example","port":443}]}},
                     {"tag":"direct","protocol":"freedom","settings":{"address":"de1.example"}}],
        "routing":{"rules":[{"type":"field","domain":["geosite:private","domain:example.ru"],"outboundTag":"direct"},
                            {"type":"field","ip":["1.2.3.4/32"],"outboundTag":"direct"},
                            {"type":"field","network":"tcp,udp","outboundTag":"proxy"}]}}"""

    private fun prepared(mode: app.region.RoutingMode): JsonObject = Json.parseToJsonElement(
        XrayConfigTransformer.prepare(config, 10808, addresses = mapOf("de1.example" to "198.51.100.7"), routing = mode),
    ).jsonObject

    private fun JsonObject.rules() = this["routing"]!!.jsonObject["rules"]!!.jsonArray.map { it.jsonObject }

    @Test
    fun prepareForRegionalRouting() {
        val mode = RegionDetector.modeFor(ServerKind.Location, RoutingState(true, Region.Kazakhstan))
        assertEquals(RegionalMode(Region.Kazakhstan), mode)
        val cfg = prepared(mode)

        val inbounds = cfg["inbounds"]!!.jsonArray.map { it.jsonObject }
        assertEquals(listOf("socks-in", "tun-in"), inbounds.map { it["tag"]!!.jsonPrimitive.content })
        // The socks inbound takes 10808 from prepare in place of 1080, and its sniffing gains http
        // and quic. The added tun inbound is expected to have no metadataOnly key.
        assertEquals("10808", inbounds[0]["port"].toString())
        assertEquals("[\"http\",\"tls\",\"quic\",\"fakedns\"]", inbounds[0]["sniffing"]!!.jsonObject["destOverride"].toString())
        assertFalse("metadataOnly" in inbounds[1]["sniffing"]!!.jsonObject)

        val rules = cfg.rules()
        // Expected order: the DNS rule to dns-out, the trimmed direct rule, Kazakhstan's domains,
        // and last the catch-all to proxy.
        assertEquals("dns-out", rules[0]["outboundTag"]!!.jsonPrimitive.content)
        // Outside Russia the subscription's direct rules keep only private ranges; the 1.2.3.4 rule goes.
        assertEquals("[\"geosite:private\"]", rules[1]["domain"].toString())
        assertEquals("[\"domain:kz\"]", rules[2]["domain"].toString())
        assertEquals("proxy", rules[3]["outboundTag"]!!.jsonPrimitive.content)
        assertEquals(4, rules.size)

        val outbounds = cfg["outbounds"]!!.jsonArray.map { it.jsonObject }
        assertEquals("198.51.100.7", outbounds[0]["settings"]!!.jsonObject["vnext"]!!.jsonArray[0].jsonObject["address"]!!.jsonPrimitive.content)
        // A freedom outbound is left as it is.
        assertEquals("de1.example", outbounds[1]["settings"]!!.jsonObject["address"]!!.jsonPrimitive.content)
        assertEquals(listOf("proxy", "direct", "dns-out"), outbounds.map { it["tag"]!!.jsonPrimitive.content })
        assertEquals("{\"loglevel\":\"warning\"}", cfg["log"].toString())
        assertNull(cfg["remarks"])
    }

    @Test
    fun routingModes() {
        assertEquals(NoRouting, RegionDetector.modeFor(ServerKind.Lte, RoutingState(true, Region.Russia)))
        assertEquals(Direct, RegionDetector.modeFor(ServerKind.Auto, RoutingState(false, Region.Russia)))
        assertEquals(Direct, RegionDetector.modeFor(ServerKind.Auto, RoutingState(true, null)))
        // NoRouting keeps every rule of the subscription.
        assertEquals(4, prepared(NoRouting).rules().size)
        assertEquals(3, prepared(Direct).rules().size)
        // In Russia the subscription's own direct rules stay whole.
        val ru = prepared(RegionalMode(Region.Russia)).rules()
        assertEquals("[\"geosite:private\",\"domain:example.ru\"]", ru[1]["domain"].toString())
        // The region's domains sit at index 3 here, against 2 for Kazakhstan, one place later
        // because the subscription's direct rules are kept whole.
        assertEquals(Region.Russia.directDomains.size, (ru[3]["domain"] as JsonArray).size)
        // A config that is a JSON array rather than an object is expected to be refused.
        assertThrows(IllegalArgumentException::class.java) { XrayConfigTransformer.prepare("[]", 1) }
    }

    @Test
    fun regionDetection() {
        // The first argument, trimmed and in lower case, outranks a Moscow time zone. When it is
        // null, the third argument gives the region even with a Paris zone, and a country with no
        // Region gives null.
        assertEquals(Region.Kazakhstan, RegionDetector.detect(" kz ", "Europe/Moscow", null))
        assertEquals(Region.Russia, RegionDetector.detect("250", "Europe/Simferopol", "KZ"))
        assertEquals(Region.Belarus, RegionDetector.detect(null, "Europe/Paris", "by"))
        assertNull(RegionDetector.detect(null, "UTC", "FR"))
        // A regional tap is expected to name the region to enable only while routing is off; with
        // routing already on it gives null.
        assertEquals(Region.Georgia, RegionDetector.regionalTapEnables(RoutingState(false, Region.Georgia)))
        assertNull(RegionDetector.regionalTapEnables(RoutingState(true, Region.Georgia)))
    }

    @Test
    fun hostsOfAConfig() {
        // Only the proxy outbound is listed; the address in the freedom outbound's settings is not
        // taken as a server host.
        assertEquals(mapOf("proxy" to "de1.example"), XrayConfigTransformer.outboundHosts(config))
        assertEquals(listOf("de1.example"), XrayConfigTransformer.serverHosts(config))
        assertEquals(listOf(true, true, false), listOf("10.0.0.1", "fe80::1", "a.example").map(XrayConfigTransformer::isIpLiteral))
    }
}
