// Join: the shrunk ComposableLambda constructor of this package, pointed at the real library factory.
package R;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class a_2 {
    /**
     * composableLambdaInstance(key, tracked, block); a block that is already a composable lambda (as a Kotlin
     * composable lambda value is) is used as it is, since a composable lambda can't wrap another one.
     */
    public static ComposableLambda a(int key, Object block, boolean tracked) {
        return block instanceof ComposableLambda ? (ComposableLambda) block : ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
