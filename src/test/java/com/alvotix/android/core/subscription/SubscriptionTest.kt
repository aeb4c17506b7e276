/*
 * Tests how subscriptions are fetched and parsed. A local JDK HttpServer serves either the sample
 * subscription or an HTML page to SubscriptionFetcher, so the tests can check the hardware-id
 * header, the parsing of the usage header and the rejection of bodies that are not configs.
 * Subscription.parse is checked for how configs fold into items, which inputs it rejects, and how
 * remarks are parsed and translated. candidateUrls and SubscriptionUsage.parseHeader are also
 * called directly. device is a fixed identity whose first field is expected in the X-HWID header.
 */
package com.alvotix.android.core.subscription

import app.serverlist.DeviceIdentity
import app.serverlist.OperationException
import app.serverlist.Protocol
import app.serverlist.ServerKind
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import testdata.sampleSubscription
import testdata.subscriptionBody
import testdata.xrayConfig
import java.net.InetSocketAddress

class SubscriptionTest {
    private val device = DeviceIdentity("hw1", "14", "Pixel", "1.0", "7")

    @Test
    fun fetchDownloadsValidatesAndReadsUsage() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // building URLs.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val seen = mutableListOf<String?>()
        // Records the X-HWID header of every request and answers /s/good with the sample and any
        // other path with HTML, always with the same usage header.
        server.createContext("/s/") { ex ->
            seen += ex.requestHeaders.getFirst("X-HWID")
            val body = (if (ex.requestURI.path == "/s/good") sampleSubscription else "<html/>").toByteArray()
            ex.responseHeaders.add("subscription-userinfo", "upload=10; download=20; total=100; expire=0")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/s/"
            val snapshot = SubscriptionFetcher(device).fetch(base + "good")
            // An expire value of 0 is expected to come back as a null expiry.
            assertEquals(SubscriptionUsage(10, 20, 100, null), snapshot.usage)
            assertEquals(base + "good", snapshot.sourceUrl)
            // Across all items of the sample, 8 variants are expected in total.
            assertEquals(8, Subscription.parse(snapshot.json).items.sumOf { it.variants.size })
            assertThrows(OperationException::class.java) { SubscriptionFetcher(device).fetch(base + "bad") }
            // Exactly two requests are expected, both sending hw1, which fits candidateUrls adding
            // no mirrors for paths outside /sub/.
            assertEquals(listOf("hw1", "hw1"), seen)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun parseFoldsVariantsIntoItems() {
        val s = Subscription.parse(sampleSubscription)
        // Parse keeps source order, and ids take the forms auto, loc:country|city,
        // spec:country|city and lte: followed by the full remark, so the two LTE items stay in
        // source order here.
        assertEquals(
            listOf("auto", "loc:de|Франкфурт", "loc:de|Нюрнберг", "loc:nl|Амстердам", "spec:ru|Москва",
                "lte:🇷🇺 Москва [LTE] (обход) 3 способ · Vision", "lte:🇷🇺 Москва [LTE] (обход) 1 способ · Vision"),
            s.items.map { it.id },
        )
        val frankfurt = s.find("loc:de|Франкфурт")!!
        // Frankfurt folds an XHTTP and a Hysteria2 config into one item; its protocol labels join
        // with " · ", and it is pinged at de1.example port 443.
        assertEquals(listOf(Protocol.Xhttp, Protocol.Hysteria2), frankfurt.protocols)
        assertEquals("Frankfurt", frankfurt.nameEn)
        assertEquals("XHTTP · Hysteria2", frankfurt.protocolLabels)
        assertEquals(Pair("de1.example", 443), frankfurt.pingTarget)
        assertEquals(ServerKind.Auto, s.items[0].kind)
        // items[5] is the method-3 LTE item, whose note comes from its remark.
        assertEquals("способ 3", s.items[5].note)
    }

    @Test
    fun parseRejectsWhatIsNotAConfigList() {
        // Both an object without configs and text that is not JSON throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { Subscription.parse("{}") }
        assertThrows(IllegalArgumentException::class.java) { Subscription.parse("not json") }
        // Entries without a usable address are skipped; their remarks come back as notices only when nothing parsed.
        val empty = Subscription.parse(subscriptionBody(xrayConfig("🇩🇪 Берлин", "0.0.0.0")))
        assertTrue(empty.isEmpty())
        assertEquals(listOf("🇩🇪 Берлин"), empty.notices)
    }

    @Test
    fun remarksAndProtocols() {
        // The flag gives the country code and the trailing protocol suffix is dropped. A remark
        // with [LTE] sets the flag to true, and "2 способ" becomes the note "способ 2".
        assertEquals(Subscription.ParsedRemark("de", "Франкфурт", false, null), Subscription.parseRemark("🇩🇪 Франкфурт · XHTTP"))
        assertEquals(Subscription.ParsedRemark(null, "Москва", true, "способ 2"),
            Subscription.parseRemark("Москва [LTE] (обход) 2 способ"))
        // A known city name is translated with its trailing number kept, while an unknown name
        // comes back unchanged.
        assertEquals("Moscow 2", Subscription.translate("Москва 2"))
        assertEquals("Тверь", Subscription.translate("Тверь"))
        val s = Subscription.parse(subscriptionBody(
            xrayConfig("🇫🇮 Хельсинки", "fi.example", protocol = "shadowsocks"),
            xrayConfig("🇫🇮 Хельсинки", "fi.example", protocol = "trojan"),
        ))
        // Shadowsocks goes to the Special folder; the second config of the same key joins it.
        assertEquals(ServerKind.Special, s.items.single().kind)
        // Protocols are listed in config order, and trojan maps to Other.
        assertEquals(listOf(Protocol.Shadowsocks, Protocol.Other), s.items.single().protocols)
    }

    @Test
    fun mirrorsAndUsageHeader() {
        // A /sub/ URL keeps itself first and then gains two https mirror hosts with the same path;
        // any other path yields only itself.
        assertEquals(
            listOf("http://h.example/sub/x", "https://sub.mirror-one.example/sub/x", "https://sub.mirror-two.example/sub/x"),
            SubscriptionFetcher.candidateUrls("http://h.example/sub/x"),
        )
        assertEquals(listOf("http://h.example/other"), SubscriptionFetcher.candidateUrls("http://h.example/other"))
        // A blank header gives null. Keys match in any case, and an unparsable value counts as 0.
        // A total of 0 means unlimited, and expire 99 is kept.
        assertEquals(null, SubscriptionUsage.parseHeader(" "))
        val usage = SubscriptionUsage.parseHeader("upload=1;download=x;TOTAL=0;expire=99")!!
        assertEquals(SubscriptionUsage(1, 0, 0, 99), usage)
        assertTrue(usage.unlimited)
    }
}
