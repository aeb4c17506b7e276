/*
 * Search result that wraps a single matching server item.
 */
package app.serverlist

import com.alvotix.android.core.subscription.ServerItem

data class Server(val item: ServerItem) : SearchResult
