// Stand-in for the Xray core library's callback interface (libv2ray, a native library that no registry serves).
package libv2ray;

public interface CoreCallbackHandler {
    long onEmitStatus(long code, String message);

    long shutdown();

    long startup();
}
