/*
 * Wraps a call to one of five screen-level composables as a function of a Composer, so the call
 * can be run again with its stored arguments. The Modifier constructor fixes kind 2, the
 * constructor taking a VpnViewModel and two Function0 values fixes kind 4, and the general
 * constructor takes kind from the caller. invoke casts first, second and callback to the types the
 * chosen screen needs and passes flags derived from the stored changed value.
 */
package app.ui.actions;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.a0_2;

import com.alvotix.android.data.model.SupportMessage;

import connection.ConnectionUtils;

import app.devices.DevicesViewModel;

import app.ui.connect.ConnectScreenKt;
import screens.VpnScreensKt;

import settings.SettingsScreenKt;

import support.DeviceActions;
import app.support.SupportChatKt;

import app.viewmodel.VpnViewModel;

public final class ContentWrapper implements Function2 {
    /**
     * 0 picks ConnectionScreen, 1 MessageItem, 2 ActionButton, 3 accountScreen, and every other
     * value SettingsScreen.
     */
    public final int kind;
    public final H3.f_2 callback;
    public final Object first;
    public final Object second;
    /**
     * Captured at construction; invoke derives the flags from this value, not from the changed
     * value passed to it.
     */
    public final int changed;

    public ContentWrapper(Function0 onClick, Modifier modifier, R.a_2 content, int changed) {
        this.kind = 2;
        this.callback = onClick;
        this.first = modifier;
        this.second = content;
        this.changed = changed;
    }

    /**
     * The caller-supplied kind must fit the stored types. Kind 0 needs VpnViewModel and
     * DeviceActions, kind 1 needs SupportMessage, DeviceActions and a Function1 callback, and kind 3
     * needs VpnViewModel and DevicesViewModel. A mismatch throws ClassCastException in invoke.
     */
    public ContentWrapper(Object item, a0_2 viewModel, H3.f_2 callback, int changed, int kind) {
        this.kind = kind;
        this.first = item;
        this.second = viewModel;
        this.callback = callback;
        this.changed = changed;
    }

    public ContentWrapper(VpnViewModel viewModel, Function0 onFirst, Function0 onSecond, int changed) {
        this.kind = 4;
        this.first = viewModel;
        this.callback = onFirst;
        this.second = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        Integer changedValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                changedValue.intValue();
                // Flags are J.d_2.X of the stored changed with bit 0 set: stored 6 becomes X(7),
                // while an odd value such as 5 stays 5.
                int flags = J.d_2.X(this.changed | 1);
                ConnectionUtils.ConnectionScreen((VpnViewModel) this.first, (DeviceActions) this.second, (Function0) this.callback, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changedValue.intValue();
                int flags2 = J.d_2.X(this.changed | 1);
                SupportChatKt.MessageItem((SupportMessage) this.first, (DeviceActions) this.second, (Function1) this.callback, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                changedValue.getClass();
                int flags3 = J.d_2.X(this.changed | 1);
                // Kind 2 reads first as the Modifier and second as the R.a_2 content, as the
                // Modifier constructor stored them.
                R.a_2 content = (R.a_2) this.second;
                ConnectScreenKt.ActionButton((Function0) this.callback, (Modifier) this.first, content, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                changedValue.intValue();
                int flags4 = J.d_2.X(this.changed | 1);
                VpnScreensKt.accountScreen((VpnViewModel) this.first, (DevicesViewModel) this.second, (Function0) this.callback, composer, flags4);
                return Unit.INSTANCE;
            default:
                changedValue.intValue();
                int flags5 = J.d_2.X(this.changed | 1);
                // For kind 4, first is the VpnViewModel, callback the first Function0 and second
                // the second Function0, passed in that order.
                SettingsScreenKt.SettingsScreen((VpnViewModel) this.first, (Function0) this.callback, (Function0) this.second, composer, flags5);
                return Unit.INSTANCE;
        }
    }
}
