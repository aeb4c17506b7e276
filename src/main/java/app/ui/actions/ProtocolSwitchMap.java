/*
 * Builds a table, once during class initialisation, mapping the Protocol ordinals of Auto,
 * Hysteria2 and Grpc to case numbers 1 to 3.
 */
package app.ui.actions;

import com.alvotix.android.core.connection.Protocol;

public abstract class ProtocolSwitchMap {
    // Maps protocol ordinals to the case numbers of switches over Protocol.
    public static final int[] $SwitchMap$com$alvotix$android$core$connection$Protocol;

    static {
        // Sized from Protocol.values(), so other constants keep 0, and a swallowed
        // NoSuchFieldError also leaves its slot at 0.
        int[] ordinals = new int[Protocol.values().length];
        try {
            ordinals[Protocol.Auto.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.Hysteria2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.Grpc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alvotix$android$core$connection$Protocol = ordinals;
    }
}
