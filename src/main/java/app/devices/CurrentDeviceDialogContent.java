/*
 * Composable body for the unlink dialog's message. isCurrentDevice, fixed at construction, picks
 * one of two Russian/English pairs, and the string from UiComponentsKt.localized is passed with
 * the composer to u1_2.b.
 */
package app.devices;

import G.u1_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.ui.UiComponentsKt;

public final class CurrentDeviceDialogContent implements kotlin.jvm.functions.Function2 {
    public final boolean isCurrentDevice;

    public CurrentDeviceDialogContent(boolean isCurrentDevice) {
        this.isCurrentDevice = isCurrentDevice;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        // Text is emitted unless the low two bits of flags equal 2 and composer.getSkipping() returns true;
        // then only composer.skipToGroupEnd() runs.
        if ((((Number) flags).intValue() & 3) != 2 || !composer.getSkipping()) {
            String message;
            // Each branch opens its own replace group with a distinct key, so the composer keeps
            // the two texts as separate groups when isCurrentDevice differs between compositions.
            // Each start must stay paired with its end.
            if (this.isCurrentDevice) {
                composer.startReplaceGroup(208097752);
                message = UiComponentsKt.localized("Это устройство. После отвязки VPN на нём перестанет работать, пока вы не войдёте снова.", "This is the current device. VPN will stop working here until you sign in again.", composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(208105847);
                message = UiComponentsKt.localized("Устройство потеряет доступ к VPN. Освободившееся место можно занять другим устройством.", "The device will lose VPN access. The freed slot can be used by another device.", composer);
                composer.endReplaceGroup();
            }
            u1_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
