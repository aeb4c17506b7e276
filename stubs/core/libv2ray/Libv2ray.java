// Stand-in for the Xray core library (libv2ray, a native library that no registry serves): the static entry
// points that the app calls. See CoreController for what the stand-in core does.
package libv2ray;

public abstract class Libv2ray {
    /** Touched by the app so that the library is loaded. */
    public static int a = 1;

    static volatile String assetPath;

    public static void initCoreEnv(String envPath, String key) {
        assetPath = envPath;
    }

    public static CoreController newCoreController(CoreCallbackHandler handler) {
        return new CoreController(handler);
    }

    public static String checkVersionX() {
        return "Lib stand-in, Xray-core stand-in 1.0";
    }
}
