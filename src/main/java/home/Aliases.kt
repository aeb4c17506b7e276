// Names that the TV home screen gives to handlers that app.ui.main holds.
package home

/** The VPN-permission result: app.ui.main.UrlOrResultHandler kind 0 */
typealias PermissionResultCallback = app.ui.main.UrlOrResultHandler
/** A server picked in the sheet: app.ui.main.NavigationCallback kind 0 */
typealias ServerSelectedCallback = app.ui.main.NavigationCallback
/** Focus into a flag: app.ui.main.StateUpdater kinds 0-1 */
typealias FocusStateUpdater = app.ui.main.StateUpdater
