package app.serverlist

/** Kind of an item of the server list. */
enum class ServerKind {
    Auto, AutoLte, Lte, Location, Special;

    companion object {
        /** The widget's names: the fastest location (Auto) and the automatic one for mobile data (AutoLte) */
        val FASTEST get() = Auto
        val AUTO_MOBILE get() = AutoLte
        val Fastest get() = Auto
    }
}
