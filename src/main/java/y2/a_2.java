package y2;

import E2.i_2;

public final class a_2 extends i_2 {
    public final byte[] c;

    public a_2(Object o) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 2);
        // The cast throws ClassCastException unless o is null or a byte array.
        c = (byte[]) o;
    }
}
