/*
 * Holds shared composable bodies for the device dialogs. Each field keeps the ComposableLambda
 * that R.a_2.a returns for a DialogTextContent or TextButtonLambdas body, paired with a fixed
 * integer key. Other classes read the fields directly; for example, DialogContentLambda uses
 * lambda11 and lambda13 as button content.
 */
package app.devices;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;
    public static final ComposableLambda lambda12;
    public static final ComposableLambda lambda13;
    public static final ComposableLambda lambda14;
    public static final ComposableLambda lambda1 = R.a_2.a(-2110153277, TextButtonLambdas.lambdaUnlink, false);
    public static final ComposableLambda lambda2 = R.a_2.a(1417318579, TextButtonLambdas.lambdaSignOut, false);
    public static final ComposableLambda lambda3 = R.a_2.a(1582913590, TextButtonLambdas.lambdaUnlinkVariant, false);
    public static final ComposableLambda lambda4 = R.a_2.a(1109677940, TextButtonLambdas.lambdaCancelVariant, false);
    public static final ComposableLambda lambda5 = R.a_2.a(-1841317617, DialogTextContent.UNLINK_DEVICE, false);
    public static final ComposableLambda lambda6 = R.a_2.a(914709968, TextButtonLambdas.lambdaSignOutVariant, false);
    public static final ComposableLambda lambda7 = R.a_2.a(1300572370, TextButtonLambdas.lambdaCancelDefault, false);
    public static final ComposableLambda lambda8 = R.a_2.a(1738592471, DialogTextContent.SIGN_OUT, false);
    public static final ComposableLambda lambda9 = R.a_2.a(1931523672, DialogTextContent.SIGN_OUT_VPN, false);
    /** The device button's label (Unlink) */
    public static final ComposableLambda buttonContent = lambda1;

    static {
        // These five are set in the static block, which runs after every field initializer above,
        // including buttonContent = lambda1, because Java initializes statics in textual order.
        // lambda1 must stay declared before buttonContent, or that field would read null.
        lambda10 = R.a_2.a(-2018454369, TextButtonLambdas.lambdaPay, false);
        lambda11 = R.a_2.a(-1531380643, TextButtonLambdas.lambdaCancel, false);
        lambda12 = R.a_2.a(1535271736, DialogTextContent.AMOUNT_DUE, false);
        lambda13 = R.a_2.a(189314752, TextButtonLambdas.lambdaClose, false);
        lambda14 = R.a_2.a(13602201, DialogTextContent.CHOOSE_PLAN, false);
    }
}
