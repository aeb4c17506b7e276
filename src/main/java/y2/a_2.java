/*
 * Holds a byte array, giving zzb the IObjectWrapper interface name string.
 */
package y2;

import com.google.android.gms.internal.common.zzb;

public final class a_2 extends zzb {
    public final byte[] c;

    public a_2(Object o) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        c = (byte[]) o;
    }
}
