/*
 * Click handler that passes its captured ServerItem to the onSubArrowClick callback, discards
 * whatever the callback returns, and returns Unit.
 */
package app.ui.servers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.alvotix.android.core.subscription.ServerItem;

public final class SubscriptionAction implements Function0 {
    public final Function1 $onSubArrowClick;
    public final ServerItem $subscription;

    public SubscriptionAction(Function1 onSubArrowClick, ServerItem subscription) {
        this.$onSubArrowClick = onSubArrowClick;
        this.$subscription = subscription;
    }

    @Override
    public final Object invoke() {
        // The item is fixed at construction, so the callback always receives that same ServerItem.
        this.$onSubArrowClick.invoke(this.$subscription);
        return Unit.INSTANCE;
    }
}
