/*
 * Runs one of two click effects, chosen by the constructor used. It either copies text to the
 * clipboard and shows a confirmation toast, or writes a device's hwid with a boolean as a Pair
 * into a MutableState.
 */
package app.ui.actions;

import kotlin.Unit;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.alvotix.android.data.model.DeviceInfo;

import kotlin.Pair;

public final class ClipboardCopyAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Holds the Context for kind 0 and the DeviceInfo for kind 1, while payload holds the text for
     * kind 0 and the target MutableState for kind 1; invoke casts both according to kind.
     */
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public ClipboardCopyAction(Context context, String text, boolean english) {
        this.kind = 0;
        this.target = context;
        this.payload = text;
        this.flag = english;
    }

    public ClipboardCopyAction(DeviceInfo deviceInfo, boolean flag, MutableState state) {
        this.kind = 1;
        this.target = deviceInfo;
        this.flag = flag;
        this.payload = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                Object systemService = context.getSystemService(ClipboardManager.class);
                // If the service lookup returns null or another type, the copy is skipped but the
                // toast below still shows.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Acme Tunnel log", (String) this.payload));
                }
                // flag true shows the English text and false the Russian one; duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context, this.flag ? "Copied" : "Скопировано", 0).show();
                break;
            default:
                String hwid = ((DeviceInfo) this.target).getHwid();
                Boolean value = this.flag;
                // Each call writes a fresh Pair, such as (hwid, true), replacing whatever the
                // state held.
                Pair pair = new Pair(hwid, value);
                ((MutableState) this.payload).setValue(pair);
                break;
        }
        return Unit.INSTANCE;
    }
}
