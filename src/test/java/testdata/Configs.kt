package testdata

/** One Xray config of a subscription list, as the subscription host serves it. */
fun xrayConfig(
    remark: String,
    host: String,
    port: Int = 443,
    protocol: String = "vless",
    network: String = "tcp",
    balancer: Boolean = false,
): String = """{"remarks":"$remark","outbounds":[""" +
    """{"tag":"proxy","protocol":"$protocol","settings":{"vnext":[{"address":"$host","port":$port}]},""" +
    """"streamSettings":{"network":"$network"}},{"tag":"direct","protocol":"freedom"}]""" +
    (if (balancer) ""","routing":{"balancers":[{"tag":"auto","selector":["proxy"]}]}""" else "") + "}"

fun subscriptionBody(vararg configs: String): String = configs.joinToString(",", "[", "]")

/** A list with Auto, two German and one Dutch location, a Russian special entry and two Russian LTE methods. */
val sampleSubscription: String = subscriptionBody(
    xrayConfig("Auto", "auto.example", balancer = true),
    xrayConfig("🇩🇪 Франкфурт · XHTTP", "de1.example", network = "xhttp"),
    xrayConfig("🇩🇪 Франкфурт · Hysteria2", "de1.example", 8443, protocol = "hysteria"),
    xrayConfig("🇩🇪 Нюрнберг · gRPC", "de2.example", network = "grpc"),
    xrayConfig("🇳🇱 Амстердам · Vision", "nl1.example"),
    xrayConfig("🇷🇺 Москва · Vision", "ru1.example"),
    xrayConfig("🇷🇺 Москва [LTE] (обход) 3 способ · Vision", "lte3.example"),
    xrayConfig("🇷🇺 Москва [LTE] (обход) 1 способ · Vision", "lte1.example"),
)
