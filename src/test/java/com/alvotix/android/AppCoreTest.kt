package com.alvotix.android

import app.api2.ApiException
import app.settings.AppLanguage
import app.settings.SubscriptionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.ApiStandIn
import stubs.SignedInApp
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class AppCoreTest {
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server: ApiStandIn get() = StandInApp.api!!

    /**
     * first suspends until a state shows fetchedAtMs above 0 with loading off; withTimeout throws
     * if that takes more than 20 seconds.
     */
    private fun refreshed() = runBlocking {
        withTimeout(20_000) { app.subscriptions.stateFlow.first { it.fetchedAtMs > 0 && !it.loading } }
    }

    @Test
    fun startRefreshesTheSubscription() {
        val state = refreshed()
        // Auto, Auto LTE and one item per location; the two Frankfurt configs fold into one.
        assertEquals(listOf("auto", "auto-lte", "loc:de|Франкфурт", "loc:nl|Амстердам", "loc:fi|Хельсинки"),
            state.catalog.items.take(5).map { it.id })
        // The usage total is expected to be 100 GiB, that is 100 × 1024³ bytes.
        assertEquals(100L * 1024 * 1024 * 1024, state.usage!!.total)
        assertEquals("auto", app.subscriptions.selectedItem()!!.id)
        // The hardware id is stored in prefs as 32 lowercase hex characters, and the same value
        // must reach appInfo and the x-hwid request header.
        val hwid = app.settings.prefs.getString("hwid", null)!!
        assertTrue(Regex("[0-9a-f]{32}").matches(hwid))
        assertEquals(hwid, app.apiClient.appInfo.hwid)
        assertEquals(hwid, server.lastHeaders["x-hwid"])
    }

    @Test
    fun cacheIsReadBackAfterARestart() {
        val catalog = refreshed().catalog
        // With the server closed, every later network call fails, so the new SubscriptionManager
        // can only fill its state from the cache file.
        server.close()
        // A second manager over the same settings and client stands in for a restart; its items
        // must match those cached by the first, and its state must be marked stale.
        val restarted = SubscriptionManager(app, app.settings, app.apiClient)
        assertEquals(catalog.items, restarted.stateFlow.value.catalog.items)
        assertTrue(restarted.stateFlow.value.stale)
        // Offline, a refresh keeps the cached list and says so.
        assertFalse(runBlocking { restarted.refreshSubscription() })
        assertEquals(catalog.items, restarted.stateFlow.value.catalog.items)
        assertTrue(restarted.stateFlow.value.error!!.isNotEmpty())
    }

    @Test
    fun unauthorizedAnswerWipesLocalData() {
        refreshed()
        assertTrue(app.subscriptions.cacheFile.exists())
        // Revoking the tokens makes the next call answer 401. The test expects that answer to
        // surface as ApiException and to clear the token, the cache file, the in-memory catalog
        // and the stored subscription URL.
        server.revokeTokens(StandInApp.EMAIL)
        val e = assertThrows(ApiException::class.java) { runBlocking { app.apiClient.getProfile() } }
        assertEquals(401, e.statusCode)
        assertNull(app.tokenManager.getAccessToken())
        assertFalse(app.subscriptions.cacheFile.exists())
        assertTrue(app.subscriptions.stateFlow.value.catalog.isEmpty())
        assertNull(app.settings.prefs.getString("subscription_url", null))
    }

    @Test
    fun networkRegionAndLanguage() = runBlocking {
        refreshed()
        // The network value pairs a country code with a region; refreshRegion must set isCrimea
        // and store the region under network_region.
        server.network = "RU" to "crimea"
        app.subscriptions.refreshRegion()
        assertTrue(app.subscriptions.stateFlow.value.isCrimea)
        assertEquals("crimea", app.settings.prefs.getString("network_region", null))

        // Accept-Language follows the saved language, and isAllowedLocale is expected true for En
        // and false for Ru; each language change is checked through a fresh profile request.
        app.settings.saveLanguage(AppLanguage.En)
        app.apiClient.getProfile()
        assertEquals("en", server.lastHeaders["accept-language"])
        assertEquals("android", server.lastHeaders["x-platform"])
        assertEquals(app.apiClient.appInfo.userAgent, server.lastHeaders["user-agent"])
        assertTrue(app.settings.isAllowedLocale())
        app.settings.saveLanguage(AppLanguage.Ru)
        app.apiClient.getProfile()
        assertEquals("ru", server.lastHeaders["accept-language"])
        assertFalse(app.settings.isAllowedLocale())
    }
}
