/*
 * Turns a flat server list into ordered country groups and derives their English or Russian
 * titles, subtitles and search results. Location servers group by country code, and mobile servers
 * by a key that keeps Crimean entries apart; both paths build Group records through the private
 * groupedBy helper. Search matches the same titles in both languages.
 */
package app.serverlist

import com.alvotix.android.core.subscription.ServerItem
import java.util.Locale

/**
 * Grouping, titling and search rules for the server list.
 */
object ServerGrouper {
    /** Group key of the separate Crimean LTE entry. */
    const val CRIMEA_KEY = "ru-crimea"

    /**
     * single throws unless the group holds exactly one item.
     */
    data class Group(val key: String, val countryCode: String?, val items: List<ServerItem>) {
        val cities: List<String> get() = items.map { it.name.lowercase() }.uniqued()
        val cityCount: Int get() = cities.size
        val single: ServerItem get() = items.single()
        val isCrimea: Boolean get() = key == CRIMEA_KEY
    }

    fun countryName(countryCode: String?, english: Boolean): String {
        // Keys starting with "?" are per-name keys, not country codes, so they get no name.
        if (countryCode.isNullOrBlank() || countryCode.startsWith("?")) return ""
        val locale = Locale(if (english) "en" else "ru")
        // Unknown codes fall back to the upper-cased code, e.g. "xx" gives "XX".
        return Locale("", countryCode.uppercase()).getDisplayCountry(locale)
            .takeUnless { it.isBlank() || it.equals(countryCode, ignoreCase = true) }
            ?: countryCode.uppercase()
    }

    fun countries(items: List<ServerItem>): List<Group> =
        items.filter { it.kind == ServerKind.Location }.groupedBy { it.countryCode ?: "?${it.name.lowercase()}" }

    fun lteMethod(item: ServerItem): Int? =
        item.note?.let { Regex("""(\d+)""").find(it)?.groupValues?.get(1)?.toIntOrNull() }

    fun lteGroups(items: List<ServerItem>, english: Boolean, crimeaFirst: Boolean = false): List<Group> {
        val mobile = items.filter { it.kind == ServerKind.Lte }
        // Sort order is Crimea slot, then localized country name, then method number with
        // methodless items last; sorting before grouping fixes both group order and item order.
        return mobile.sortedWith(
            compareBy<ServerItem> { crimeaFirstSortKey(crimeaFirst, it) }
                .thenBy { countryNameSortKey(english, it) }
                .thenBy { lteRankKey(it) },
        ).groupedBy { it.lteKey }
    }

    fun search(groups: List<Group>, query: String, english: Boolean = false): List<SearchResult> {
        val q = query.trim()
        // True when the given text contains the query, ignoring case.
        fun has(text: String?): Boolean = text != null && text.contains(q, ignoreCase = true)

        if (q.isEmpty()) return groups.map(::Country)
        // has checks that the phrase contains the query, so in English mode fragments like "mob"
        // or "lte" return every group.
        if (english && (has("Мобильный интернет") || has("Mobile internet") || has("LTE"))) return groups.map(::Country)

        return buildList<SearchResult> {
            outer@ for (g in groups) {
                val aliases = if (g.isCrimea) listOf(crimea(false), crimea(true))
                else listOf(countryName(g.countryCode, false), countryName(g.countryCode, true))
                // A group hit adds the whole country and skips its items, so no duplicate server
                // results follow.
                if (aliases.any { it.isNotEmpty() && has(it) }) { add(Country(g)); continue@outer }
                for (item in g.items) {
                    val fields = buildList<String?> {
                        add(item.name)
                        add(item.nameEn)
                        if (english) {
                            add(lteTitle(item, false))
                            add(lteTitle(item, true))
                        }
                    }
                    if (fields.any { has(it) }) add(Server(item))
                }
            }
        }
    }

    /**
     * Russian plural: 1 and 21 give город, 2–4 and 22 give города, 5 and 11–14 give городов.
     */
    fun cities(count: Int, english: Boolean): String = if (english) "$count ${if (count == 1) "city" else "cities"}"
    else "$count " + when { count % 10 == 1 && count % 100 != 11 -> "город"; count % 10 in 2..4 && (count % 100 !in 12..14) -> "города"; else -> "городов" }

    fun citySubtitle(group: Group, english: Boolean): String? {
        // One city is shown by name, or null when it repeats the country title; first throws on
        // empty groups.
        if (group.cityCount > 1) return cities(group.cityCount, english)
        val city = group.items.first().displayName(english)
        return city.takeUnless { it.equals(countryTitle(group, english), ignoreCase = true) }
    }

    fun crimea(english: Boolean): String = if (english) "Crimea" else "Крым"

    fun crimeaHint(english: Boolean): String =
        if (english) "A separate entry for Crimean carriers" else "Отдельный вход для операторов Крыма"

    fun countryTitle(group: Group, english: Boolean): String =
        group.countryCode?.let { countryName(it, english).takeIf(String::isNotBlank) }
            ?: group.items.first().displayName(english)

    fun groupTitle(group: Group, english: Boolean): String =
        if (group.isCrimea) crimea(english) else countryTitle(group, english)

    fun lteTitle(item: ServerItem, english: Boolean): String =
        lteMethod(item)?.let { (if (english) "Method " else "Способ ") + it }
            ?: if (item.isCrimea) crimea(english) else item.displayName(english)

    fun lteSubtitle(group: Group, english: Boolean): String =
        if (group.isCrimea) crimeaHint(english) else group.items.map { lteTitle(it, english) }.distinct().joinToString(" · ")
}

private fun lteRankKey(value: ServerItem) = ServerGrouper.lteMethod(value) ?: Int.MAX_VALUE
/**
 * 0 puts Crimea before the others' 1, and 2 puts it after.
 */
private fun crimeaFirstSortKey(enabled: Boolean, value: ServerItem) = if (value.isCrimea) { if (enabled) 0 else 2 } else 1
private fun countryNameSortKey(english: Boolean, value: ServerItem) = ServerGrouper.countryName(value.countryCode, english)
private val ServerItem.lteKey get() = if (isCrimea) ServerGrouper.CRIMEA_KEY else countryCode ?: "?${name.lowercase()}"
@JvmName("groupedByList")
private fun List<ServerItem>.groupedBy(keyOf: (ServerItem) -> String): List<ServerGrouper.Group> =
    groupBy(keyOf).map { (key, items) -> ServerGrouper.Group(key, if (key == ServerGrouper.CRIMEA_KEY) "ru" else items.first().countryCode, items) }

private fun List<String>.uniqued(): List<String> = distinct()
