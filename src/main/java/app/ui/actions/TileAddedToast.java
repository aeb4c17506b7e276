/*
 * Callback that shows a short toast in English or Russian when a tile is reported added, and does
 * nothing otherwise.
 */
package app.ui.actions;

import android.content.Context;
import android.widget.Toast;

public final class TileAddedToast implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final Context context;
    public final boolean english;

    public TileAddedToast(Context context, boolean english) {
        this.context = context;
        this.english = english;
    }

    @Override
    public final kotlin.Unit invoke(Boolean added) {
        // A false result shows nothing, and a null Boolean throws NullPointerException at
        // booleanValue.
        if (added.booleanValue()) {
            boolean english = this.english;
            Context context = this.context;
            Toast.makeText(context, english ? "Tile added to Quick Settings" : "Плитка добавлена в шторку", 0).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
