// Stand-in for the TUN device that VpnService.Builder.establish() opens, which Robolectric lacks: a Robolectric
// shadow (tests and the start name it in @Config(shadows)) whose establish() hands out a descriptor of a file in
// the app's cache folder, and keeps what the Builder was given for a run to read.
package stubs

import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.android.internal.net.VpnConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.File

@Implements(VpnService.Builder::class)
class TunStandIn {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val config = ReflectionHelpers.getField<VpnConfig>(builder, "mConfig")
        last = Tun(
            config.session, config.mtu, ReflectionHelpers.getField<List<Any>>(builder, "mAddresses").map(Any::toString),
            builder.routes().map { it.destination.toString() }, config.dnsServers.toList(), config.disallowedApplications.toList(),
        )
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "tun0").apply { createNewFile() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    data class Tun(val session: String?, val mtu: Int, val addresses: List<String>, val routes: List<String>,
                   val dnsServers: List<String>, val excludedApps: List<String>)

    companion object {
        /** What the last established TUN was given. */
        @Volatile var last: Tun? = null
    }
}
