package talravan

/** Host and port of a ping target. */
typealias Endpoint = Pair<String, Int>
