/*
 * Maps caseIndex to one small step: choosing keys for messages, servers and search results,
 * turning bytes into hex, setting Json and serial descriptor options, and building drawing and
 * transition lambdas. Each case casts its argument to the type it expects, so a wrong argument
 * type throws ClassCastException. Any index above 28 falls to the else branch, which returns a
 * ServerItem id like cases 22, 27 and 28.
 */
package app.support

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.a
import kotlinx.serialization.descriptors.b
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import com.alvotix.android.data.model.SupportMessage
import com.alvotix.android.core.connection.ConnectionPlanner
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.Subscription
import app.icons.DefaultIcons
import app.serverlist.ServerGrouper
import app.serverlist.SearchResult
import app.serverlist.Protocol
import app.region.Region
import app.ui.servers.ServerListComposables
import xray.config.XrayConfigTransformer

/**
 * Function object that runs one of several small lambdas, picked by [caseIndex].
 */
class DispatchFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> (p as SupportMessage).id
        1 -> Unit
        // %02x gives two lowercase hex digits, and a negative Byte is shown unsigned, so -1
        // becomes ff and 10 becomes 0a.
        2 -> java.lang.String.format("%02x", p as Byte) as Any
        3 -> Unit
        4 -> p
        5 -> DefaultIcons.Icon3.invoke()
        // Returns true only for a null argument.
        6 -> (p == null) as Any
        7 -> ConnectionPlanner.rankByNote(p as ServerItem)
        8 -> a(p as ClassSerialDescriptorBuilder)
        9 -> b(p as ClassSerialDescriptorBuilder)
        10 -> JsonElementSerializer.a(p as ClassSerialDescriptorBuilder)
        11 -> JsonObject.c(p as Map.Entry<*, *>)
        12 -> Subscription.Companion.configureJson(p as JsonBuilder)
        13 -> ServerGrouper.countryKeyOf(p as ServerItem)
        14 -> ServerGrouper.lteRankKey(p as ServerItem)
        15 -> ServerGrouper.lteKeyOf(p as ServerItem)
        16 -> ServerItem.protocolLabel(p as Protocol)
        17 -> XrayConfigTransformer.buildJsonConfig(p as JsonBuilder)
        18 -> java.lang.String.format("%02x", p as Byte) as Any
        19 -> { (p as JsonBuilder).ignoreUnknownKeys = true; Unit }
        20 -> { val jb = p as JsonBuilder
               // Unlike case 19, this also makes invalid values for non-nullable fields fall back
               // to defaults and accepts lenient input such as unquoted strings.
               jb.ignoreUnknownKeys = true; jb.coerceInputValues = true; jb.isLenient = true
               // With explicitNulls false, null properties are left out when encoding, and missing
               // nullable fields decode as null.
               jb.explicitNulls = false
               Unit }
        // If the Region is null, the ?: yields "full".
        21 -> ((p as Region?)?.code ?: "full") as Any
        22 -> (p as ServerItem).id
        23 -> { // radial gradient circle, centred a little below the middle
            p as e0.d_2
            val coreRadius = 12f
            val haloBrush = c0.p_2.j(
                listOf(c0.w_2(c0.w_2.c(0.45f, c0.w_2.b)), c0.w_2(c0.w_2.f)),
                b0.c_2.h(p.u(), a.a_2.d(0f, p.K(coreRadius))),
                b0.f_2.c(p.i()) * 0.62f, 8)
            // The brush and the circle share the same radius, 0.62 times b0.f_2.c(p.i()), and the
            // same centre, shifted down by p.K(coreRadius). A value of 100 gives a radius of 62.
            p.C(haloBrush, b0.f_2.c(p.i()) * 0.62f, b0.c_2.h(p.u(), a.a_2.d(0f, p.K(coreRadius))))
            Unit
        }
        24 -> { // draws the content, then a thin gradient ring along the edge
            p as u0.F_2
            p.a()
            val h2 = p.K(1f)
            val ringBrush = c0.p_2.l(
                listOf(c0.w_2(c0.w_2.c(0.35f, c0.w_2.c)), c0.w_2(c0.w_2.c(0.04f, c0.w_2.c))))
            // The radius is half of b0.f_2.c(p.e.i()) minus half the stroke width, so the stroke
            // stays inside the edge: 200 with h2 of 2 gives 99.
            p.C(ringBrush, b0.f_2.c(p.e.i()) / 2f - h2 / 2f, style = e0.h_2(h2))
            Unit
        }
        25 -> { // fade in with a slight scale-up, together with a fade out
            // The fade in, the scale and the fade out all use o(450), so they share one timing,
            // and the scale starts at 0.96.
            val fadeIn = m.z_2.a(n.d_2.o(450))
            val scaleSpec = n.d_2.o(450)
            val scale = app.routing.J_2(0.96f, c0.Y_2.b, scaleSpec)
            val transition = app.routing.N_2(null, scale, false, null, 55)
            h2.m_2.v(fadeIn.a(app.routing.D(transition)), m.z_2.b(n.d_2.o(450)))
        }
        26 -> "c-" + ServerListComposables.keyOf(p as SearchResult)
        27 -> (p as ServerItem).id
        28 -> (p as ServerItem).id
        else -> (p as ServerItem).id
    }
}
