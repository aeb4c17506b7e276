/*
 * Search result that wraps a whole country group from ServerGrouper.
 */
package app.serverlist

data class Country(val group: ServerGrouper.Group) : SearchResult
