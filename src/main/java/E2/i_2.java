// Join: the shrunk play-services binder base of this package (its int is an R8 merge tag), pointed at the real
// library class.
package E2;

import com.google.android.gms.internal.common.zzb;

public class i_2 extends zzb {
    public i_2(String descriptor, int mergeTag) {
        super(descriptor);
    }
}
