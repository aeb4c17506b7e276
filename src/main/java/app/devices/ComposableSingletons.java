package app.devices;

/**
 * Shared wrappers built once at class load; each pairs a fixed integer with the content object it
 * renders.
 */
public abstract class ComposableSingletons {
    public static final R.a_2 lambda10;
    public static final R.a_2 lambda11;
    public static final R.a_2 lambda12;
    public static final R.a_2 lambda13;
    public static final R.a_2 lambda14;
    /**
     * Field initializers and the static block run in textual order, so lambda1 to lambda9 exist
     * before lambda10 to lambda14 are assigned.
     */
    public static final R.a_2 lambda1 = new R.a_2(-2110153277, TextButtonLambdas.lambdaUnlink, false);
    public static final R.a_2 lambda2 = new R.a_2(1417318579, TextButtonLambdas.lambdaSignOut, false);
    public static final R.a_2 lambda3 = new R.a_2(1582913590, TextButtonLambdas.lambdaUnlinkVariant, false);
    public static final R.a_2 lambda4 = new R.a_2(1109677940, TextButtonLambdas.lambdaCancelVariant, false);
    /**
     * Wraps the shared DialogTextContent instances, so every use renders through the same object.
     */
    public static final R.a_2 lambda5 = new R.a_2(-1841317617, DialogTextContent.UNLINK_DEVICE, false);
    public static final R.a_2 lambda6 = new R.a_2(914709968, TextButtonLambdas.lambdaSignOutVariant, false);
    public static final R.a_2 lambda7 = new R.a_2(1300572370, TextButtonLambdas.lambdaCancelDefault, false);
    public static final R.a_2 lambda8 = new R.a_2(1738592471, DialogTextContent.SIGN_OUT, false);
    public static final R.a_2 lambda9 = new R.a_2(1931523672, DialogTextContent.SIGN_OUT_VPN, false);

    static {
        lambda10 = new R.a_2(-2018454369, TextButtonLambdas.lambdaPay, false);
        // DialogContentLambda reads lambda11 and lambda13; both are set once this block has run.
        lambda11 = new R.a_2(-1531380643, TextButtonLambdas.lambdaCancel, false);
        lambda12 = new R.a_2(1535271736, DialogTextContent.AMOUNT_DUE, false);
        lambda13 = new R.a_2(189314752, TextButtonLambdas.lambdaClose, false);
        lambda14 = new R.a_2(13602201, DialogTextContent.CHOOSE_PLAN, false);
    }
}
