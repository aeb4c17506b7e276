package app.ui.actions;

import android.content.Context;

/**
 * Copy button content. It remembers a ClipboardCopyAction and shows the shared
 * ComposableCache.lambda4 content.
 */
public final class ClipboardCopyContent implements U3.e_2 {
    public final Context context;
    public final boolean english;
    public final String text;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        J.p_2 composer = (J.p_2) composerObject;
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
                remembered = new ClipboardCopyAction(context, this.text, english);
                composer.d0(remembered);
            }
            U3.a_2 clickHandler = (U3.a_2) remembered;
            composer.p(false);
            R.a_2 content = ComposableCache.lambda4;
            G.X0_2.f(clickHandler, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
        }
        return H3.F_2.a;
    }

    public ClipboardCopyContent(Context context, String text, boolean english) {
        this.context = context;
        this.english = english;
        this.text = text;
    }
}
