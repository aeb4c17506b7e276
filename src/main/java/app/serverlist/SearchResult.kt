package app.serverlist

/** A hit of [ServerGrouper.search]: a whole group ([Country]) or one item ([Server]). */
sealed interface SearchResult

typealias CountryItem = Country
typealias ServerResult = Server
