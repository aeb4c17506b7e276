/*
 * Checks ServerGrouper on the items parsed from sampleSubscription. It covers grouping by country
 * key, group titles and city subtitles in both languages, search, LTE groups ordered by method
 * with Crimea split out, and Russian plural forms. search returns Country for a group that matches
 * and Server for a single matching server.
 */
package app.serverlist

import com.alvotix.android.core.subscription.Subscription
import org.junit.Assert.assertEquals
import org.junit.Test
import testdata.sampleSubscription

class ServerGrouperTest {
    private val items = Subscription.parse(sampleSubscription).items

    @Test
    fun groupsTitlesAndSearch() {
        val groups = ServerGrouper.countries(items)
        assertEquals(listOf("de", "nl"), groups.map { it.key })
        val de = groups[0]
        assertEquals("Германия", ServerGrouper.groupTitle(de, english = false))
        assertEquals("2 cities", ServerGrouper.citySubtitle(de, english = true))
        assertEquals("Amsterdam", ServerGrouper.citySubtitle(groups[1], english = true))

        assertEquals(listOf(Country(de)), ServerGrouper.search(groups, "герм"))
        // The query is trimmed and matched without case, and it finds one server inside the de
        // group.
        assertEquals(listOf(Server(de.items[1])), ServerGrouper.search(groups, " nuremberg "))
        // An empty query returns every group.
        assertEquals(groups.map(::Country), ServerGrouper.search(groups, ""))
    }

    @Test
    fun lteGroupsSortByMethod() {
        val lte = ServerGrouper.lteGroups(items, english = true)
        assertEquals(listOf("ru"), lte.map { it.key })
        // LTE items are ordered by their method number, 1 before 3.
        assertEquals(listOf(1, 3), lte[0].items.map { ServerGrouper.lteMethod(it) })
        assertEquals("Method 1 · Method 3", ServerGrouper.lteSubtitle(lte[0], english = true))
        // Every group matches the words of the LTE section in English.
        assertEquals(lte.map(::Country), ServerGrouper.search(lte, "lte", english = true))
        assertEquals(listOf(Server(lte[0].items[1])), ServerGrouper.search(lte, "method 3", english = true))
    }

    @Test
    fun crimeaIsItsOwnGroup() {
        // Copying an LTE item with a crimea id and name makes a server that lteGroups puts in its
        // own group, first when crimeaFirst is set.
        val crimea = items[6].copy(id = "lte:crimea", name = "только Крым", note = null)
        val groups = ServerGrouper.lteGroups(items + crimea, english = false, crimeaFirst = true)
        assertEquals(listOf(ServerGrouper.CRIMEA_KEY, "ru"), groups.map { it.key })
        assertEquals("Крым", ServerGrouper.groupTitle(groups[0], english = false))
        assertEquals(ServerGrouper.crimeaHint(false), ServerGrouper.lteSubtitle(groups[0], english = false))
        // The Crimea group also matches the English word.
        assertEquals(listOf(Country(groups[0])), ServerGrouper.search(groups, "crimea"))
    }

    @Test
    fun russianPlurals() {
        // Counts ending in 1, other than 11, take the singular. Those ending in 2 to 4 take the
        // few form, and 5, 11 and 14 take the many form.
        assertEquals(
            listOf("1 город", "3 города", "5 городов", "11 городов", "14 городов", "21 город", "22 города"),
            listOf(1, 3, 5, 11, 14, 21, 22).map { ServerGrouper.cities(it, english = false) },
        )
        // A malformed key gives an empty name, and an unknown two-letter code is returned
        // uppercased.
        assertEquals("", ServerGrouper.countryName("?x", english = true))
        assertEquals("XX", ServerGrouper.countryName("xx", english = true))
    }
}
