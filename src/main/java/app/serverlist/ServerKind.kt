package app.serverlist

/** Kind of an item of the server list. */
enum class ServerKind { Auto, AutoLte, Lte, Location, Special }
