// Join: shrunk RowScopeInstance (@PublishedApi internal in foundation-layout, so reached from Java).
package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class q0_2 {
    /** RowScopeInstance */
    public static final RowScope a = RowScopeInstance.INSTANCE;
}
