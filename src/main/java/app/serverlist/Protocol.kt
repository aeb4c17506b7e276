package app.serverlist

/** Transport of one server variant, as detected from its Xray outbound. */
enum class Protocol { Auto, Xhttp, Vision, Hysteria2, Grpc, Shadowsocks, Other }
