// Join: the shrunk BoxScopeInstance (internal in foundation-layout, so reached from Java), pointed at the real
// library object.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class a_2 {
    /** BoxScopeInstance */
    public static final a_2 a = new a_2();

    /** Modifier.align(alignment) in a Box */
    public Modifier a(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
