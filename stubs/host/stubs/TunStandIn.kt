// Stand-in for the TUN device that VpnService.Builder sets up, which Robolectric lacks (the builder's address
// parsing and establish() reach Android-only code): a Robolectric shadow (tests and the start name it in
// @Config(shadows)) that keeps what the Builder is given and whose establish() hands out a descriptor of a file in
// the app's cache folder.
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
    private val addresses = mutableListOf<String>()
    private val routes = mutableListOf<String>()
    private val dnsServers = mutableListOf<String>()
    private val excludedApps = mutableListOf<String>()

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.also { addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.also { routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.also { dnsServers += address }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder = builder.also { excludedApps += packageName }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val config = ReflectionHelpers.getField<VpnConfig>(builder, "mConfig")
        last = Tun(config.session, config.mtu, addresses.toList(), routes.toList(), dnsServers.toList(), excludedApps.toList())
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
