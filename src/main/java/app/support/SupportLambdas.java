/*
 * Holds the shared ComposableBlock wrappers used by the support screen. One wraps
 * SupportItemContent and five wrap the SupportComposableLambda instances. All six are created
 * once, in the static initializer, each with a fixed integer key and false as its third argument.
 */
package app.support;

import lambdas.ComposableBlock;

public abstract class SupportLambdas {

    public static final ComposableBlock itemContent;

    public static final ComposableBlock attachFileIcon;

    public static final ComposableBlock attachLogIcon;

    public static final ComposableBlock replyLabel;

    public static final ComposableBlock sendIcon;

    public static final ComposableBlock cancelReplyIcon;

    static {
        SupportItemContent supportItemContent = SupportItemContent.INSTANCE;
        // The wrapped lambdas capture nothing, so a single block per control can be reused across
        // every composition.
        itemContent = new ComposableBlock(2045366026, supportItemContent, false);
        attachFileIcon = new ComposableBlock(-97445158, SupportComposableLambda.ATTACH_FILE, false);
        attachLogIcon = new ComposableBlock(1438377489, SupportComposableLambda.ATTACH_LOG, false);
        replyLabel = new ComposableBlock(1573001684, SupportComposableLambda.REPLY, false);
        sendIcon = new ComposableBlock(-541579279, SupportComposableLambda.SEND, false);
        cancelReplyIcon = new ComposableBlock(-1892981729, SupportComposableLambda.CANCEL_REPLY, false);
    }
}
