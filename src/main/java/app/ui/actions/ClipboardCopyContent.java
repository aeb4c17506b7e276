/*
 * Renders the fixed content ComposableCache.lambda4 through G.X0_2.f. Its click handler copies the
 * stored text via ClipboardCopyAction and is rebuilt when the context, language flag or text
 * changes.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

public final class ClipboardCopyContent implements Function2 {
    public final Context context;
    public final boolean english;
    public final String text;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // When changed & 3 is 2 and composer.B() returns true, only composer.O() runs; otherwise
        // the handler is resolved and the content rendered.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            composer.T(-744738513);
            Context context = this.context;
            boolean contextChanged = composer.h(context);
            boolean english = this.english;
            // All checks are always evaluated, because | does not short-circuit.
            boolean changed = contextChanged | composer.g(english) | composer.f(this.text);
            Object remembered = composer.K();
            Object empty = J.l_2.a;
            // The cached action is rebuilt only when context, english or text changes or the slot
            // is empty.
            if (changed || remembered == empty) {
                // The action captures the current context, text and english values, so reusing an
                // older one would copy old text or show the toast in the wrong language.
                remembered = new ClipboardCopyAction(context, this.text, english);
                composer.d0(remembered);
            }
            Function0 clickHandler = (Function0) remembered;
            composer.p(false);
            R.a_2 content = ComposableCache.lambda4;
            G.X0_2.f(clickHandler, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the three inputs that invoke both checks through the composer and passes on to
     * ClipboardCopyAction.
     */
    public ClipboardCopyContent(Context context, String text, boolean english) {
        this.context = context;
        this.english = english;
        this.text = text;
    }
}
