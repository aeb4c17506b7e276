/*
 * Builds six R.a_2 values once, during class initialisation, each from a fixed int key, a content
 * function and false, so every caller shares the same instances.
 */
package app.ui.actions;

public abstract class ComposableCache {
    public static final R.a_2 lambda1;
    public static final R.a_2 lambda2;
    public static final R.a_2 lambda3;
    public static final R.a_2 lambda4;
    public static final R.a_2 lambda5;
    public static final R.a_2 lambda6;

    static {
        // lambda1 to lambda5 wrap the matching CacheContent fields and lambda6 wraps the
        // ConnectionLogContent singleton; lambda4 feeds ClipboardCopyContent and lambda5 feeds
        // ActionContentLambda.
        CacheContent content1 = CacheContent.lambda1;
        lambda1 = new R.a_2(23156039, content1, false);
        CacheContent content2 = CacheContent.lambda2;
        lambda2 = new R.a_2(-1715697843, content2, false);
        CacheContent content3 = CacheContent.lambda3;
        lambda3 = new R.a_2(1928401258, content3, false);
        CacheContent content4 = CacheContent.lambda4;
        lambda4 = new R.a_2(50620578, content4, false);
        CacheContent content5 = CacheContent.lambda5;
        lambda5 = new R.a_2(1944954464, content5, false);
        ConnectionLogContent logContent = ConnectionLogContent.INSTANCE;
        lambda6 = new R.a_2(-1403829189, logContent, false);
    }
}
