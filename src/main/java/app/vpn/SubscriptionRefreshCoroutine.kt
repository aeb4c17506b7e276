/*
 * Holds a service, a server item, a ping value and a variant, and invokeSuspend passes all three
 * to the service's watchTraffic.
 */
package app.vpn

import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.ServerVariant
import com.alvotix.android.vpn.AlvoTixService

internal class SubscriptionRefreshCoroutine(
    private val service: AlvoTixService,
    private val subscription: ServerItem,
    private val ping: Int,
    private val credentials: ServerVariant,
) {
    suspend fun invokeSuspend() {
        service.watchTraffic(subscription, ping, credentials)
    }
}
