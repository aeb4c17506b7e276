/*
 * Unit tests for server choice and connection recovery, all run on items parsed from the sample
 * subscription. ServerSelector finds Auto candidates, ranks them by latency and preferred
 * protocol, builds plans, and computes ping targets and medians. ProtocolPreferences orders an
 * item's variants into a ladder of ports. ConnectionPlanner orders LTE items by their method
 * number. FailureTracker counts failures and pushes failed variants back, and StallDetector
 * decides when a silent link should count as stalled.
 */
package com.alvotix.android.core.connection

import app.serverlist.ServerKind
import com.alvotix.android.core.subscription.Subscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testdata.sampleSubscription
import testdata.subscriptionBody
import testdata.xrayConfig

class ConnectionTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets freshly parsed items.
     */
    private val items = Subscription.parse(sampleSubscription).items
    private fun item(id: String) = items.first { it.id == id }

    @Test
    fun autoPicksRankedLocationsByLatencyAndPreference() {
        // The Auto config names two locations by outbound tag, plus a direct freedom outbound and
        // a balancer; candidates maps the tags to location items in tag order, and the direct
        // outbound adds none.
        val auto = Subscription.parse(subscriptionBody(
            """{"remarks":"Auto","outbounds":[{"tag":"🇩🇪 Франкфурт","protocol":"vless","settings":{"vnext":[{"address":"de1.example","port":443}]}},""" +
                """{"tag":"🇳🇱 Амстердам","protocol":"vless","settings":{"vnext":[{"address":"nl1.example","port":443}]}},""" +
                """{"tag":"direct","protocol":"freedom"}],"routing":{"balancers":[{"tag":"b"}]}}""",
        )).items.single()
        val candidates = ServerSelector.candidates(items, auto)
        assertEquals(listOf("loc:de|Франкфурт", "loc:nl|Амстердам"), candidates.map { it.id })

        // Under the Auto preference, lower latency wins: Amsterdam at 40 ms ranks ahead of
        // Frankfurt at 80 ms.
        val latency = mapOf("loc:de|Франкфурт" to 80, "loc:nl|Амстердам" to 40)
        assertEquals(listOf("loc:nl|Амстердам", "loc:de|Франкфурт"),
            ServerSelector.rank(candidates, latency, ConnectionPreference.Auto).map { it.id })
        // Hysteria2 is preferred: only Frankfurt has it, so it goes first despite its latency.
        val ranked = ServerSelector.rank(candidates, latency, ConnectionPreference.Hysteria2)
        assertEquals("loc:de|Франкфурт", ranked[0].id)
        // Putting Amsterdam in the avoid set moves it behind, so Frankfurt comes first.
        assertEquals(listOf("loc:de|Франкфурт"),
            ServerSelector.rank(candidates, latency, ConnectionPreference.Auto, avoid = setOf("loc:nl|Амстердам")).take(1).map { it.id })
        // items[1] is Frankfurt, which is already in ranked, so the plan holds ranked unchanged
        // and a null second field.
        assertEquals(ServerSelector.Plan(ranked, null), ServerSelector.plan(ranked + items[1], null))

        // Without an Auto pool, locations whose host another location shares are left out.
        val shared = items + item("loc:nl|Амстердам").copy(id = "loc:nl|2", name = "Роттердам")
        assertEquals(listOf("loc:de|Франкфурт", "loc:de|Нюрнберг"), ServerSelector.candidates(shared, auto = null).map { it.id })
    }

    @Test
    fun variantLadderAndPingTargets() {
        val frankfurt = item("loc:de|Франкфурт")
        // The default ladder tries Hysteria2 (port 8443) before XHTTP; gRPC, absent here, changes nothing.
        assertEquals(listOf(8443, 443), ProtocolPreferences.plan(frankfurt, ConnectionPreference.Auto).map { it.port })
        assertEquals(listOf(8443, 443), ProtocolPreferences.plan(frankfurt, ConnectionPreference.Grpc).map { it.port })
        // The sample offers Hysteria2 and gRPC variants, so both appear after Auto among the
        // preferences.
        assertEquals(listOf(ConnectionPreference.Auto, ConnectionPreference.Hysteria2, ConnectionPreference.Grpc),
            ProtocolPreferences.availablePreferences(items))
        // A Hysteria2 first choice is pinged through the other protocol on the same host.
        assertEquals(Pair("de1.example", 443), ServerSelector.pingTarget(frankfurt, ConnectionPreference.Hysteria2))
        // Even with only the 8443 variant left, the ping target is still expected at de1.example
        // port 443.
        val hyOnly = frankfurt.copy(variants = frankfurt.variants.filter { it.port == 8443 })
        assertEquals(Pair("de1.example", 443), ServerSelector.pingTarget(hyOnly, ConnectionPreference.Auto))
        // items[0] is the Auto item, which has no ping target of its own.
        assertNull(ServerSelector.pingTarget(items[0], ConnectionPreference.Auto))
        // A stored "grpc" value reads back as Auto.
        assertEquals(ConnectionPreference.Auto, ConnectionPreference.fromStored("grpc"))
        // Nulls are ignored: the values sort to 10, 20, 25, 40, and the middle pair 20 and 25
        // averages 22.5, which comes back as 22; a list holding only nulls gives null.
        assertEquals(22, ServerSelector.median(listOf(40, null, 10, 25, 20)))
        assertNull(ServerSelector.median(listOf(null)))
    }

    @Test
    fun lteLadderByMethod() {
        // LTE items are picked by the note parsed from their remark.
        val lte1 = items.first { it.kind == ServerKind.Lte && it.note == "способ 1" }
        val lte3 = items.first { it.kind == ServerKind.Lte && it.note == "способ 3" }
        val other = lte3.copy(id = "lte:x", note = null)
        // Candidates sort by method number, method 1 before method 3, and an item with no note
        // goes last; an avoided item moves to the end.
        assertEquals(listOf(lte1, lte3, other), ConnectionPlanner.candidates(listOf(other, lte3, lte1)))
        assertEquals(listOf(lte3, other, lte1), ConnectionPlanner.candidates(listOf(other, lte3, lte1), avoid = setOf(lte1.id)))
        // The chosen server goes first, or last once it is avoided.
        assertEquals(listOf(lte3, lte1, other), ConnectionPlanner.plan(listOf(lte1, other), lte3))
        assertEquals(listOf(lte1, other, lte3), ConnectionPlanner.plan(listOf(lte1, other), lte3, avoid = setOf(lte3.id)))
        assertEquals(2, ConnectionPlanner.methodRank("Method 12"))
    }

    @Test
    fun failuresQuarantineAndLimit() {
        val variants = item("loc:de|Франкфурт").variants
        val tracker = FailureTracker()
        // Worked limits: 2 gives 4, 5 gives 5 and 12 gives 8.
        assertEquals(listOf(4, 5, 8), listOf(2, 5, 12).map(FailureTracker::limitFor))
        // The failed variant is moved behind the other one, and its item id joins the avoided set.
        assertTrue(tracker.failed(variants[0], "loc:de|Франкфурт", 3))
        assertEquals(listOf(variants[1], variants[0]), tracker.order(variants))
        assertEquals(setOf("loc:de|Франкфурт"), tracker.getAvoided())
        // With limit 3, the second failure in a row still returns true and the third returns
        // false.
        assertTrue(tracker.failed(null, null, 3))
        assertFalse(tracker.failed(null, null, 3))
        // passed clears the count of failures in a row but keeps the order of failed variants;
        // only reset restores the original order.
        tracker.passed()
        assertEquals(0, tracker.getFailuresInRow())
        assertEquals(listOf(variants[1], variants[0]), tracker.order(variants))
        tracker.reset()
        assertEquals(variants, tracker.order(variants))
    }

    @Test
    fun stallNeedsSilenceAndAFailedProbe() {
        // Trace: the first observation fails its probe, so the fail count is 1 and observe returns
        // false. Traffic then grows by only 50 of the 100 bytes needed, so the probe runs again,
        // fails a second time and observe returns true.
        val stall = StallDetector(minRxBytes = 100, failsToReconnect = 2)
        var probes = 0
        val failingProbe = { probes++; false }
        assertFalse(stall.observe(0, true, failingProbe))
        assertTrue(stall.observe(50, true, failingProbe))
        assertEquals(2, probes)
        // Traffic that advances clears the count without a probe.
        assertFalse(stall.observe(500, true, failingProbe))
        assertEquals(2, probes)
        // Without new traffic, a successful probe still makes observe return false.
        assertFalse(stall.observe(500, true) { true })
        // With the second argument false, observe returns false and the fail count ends at 0.
        assertFalse(stall.observe(500, false, failingProbe))
        assertEquals(0, stall.fails)
    }
}
