/*
 * Click handler that hands its captured ServerItem to the onSubCopy callback, ignores the
 * callback's result and returns Unit.
 */
package app.ui.servers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.alvotix.android.core.subscription.ServerItem;

public final class SubscriptionAction2 implements Function0 {
    public final Function1 $onSubCopy;
    public final ServerItem $subscription;

    public SubscriptionAction2(Function1 onSubCopy, ServerItem subscription) {
        this.$onSubCopy = onSubCopy;
        this.$subscription = subscription;
    }

    @Override
    public final Object invoke() {
        // Same shape as SubscriptionAction, differing only in which callback is stored and called.
        this.$onSubCopy.invoke(this.$subscription);
        return Unit.INSTANCE;
    }
}
