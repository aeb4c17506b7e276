package app.ui.actions;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.alvotix.android.OrrisApp;
import com.alvotix.android.data.model.ConnectionState;

import libv2ray.Libv2ray;

import app.update.UpdateManager;

import app.vpn.VpnState;
import app.vpn.VpnStateHolder;

/**
 * kind picks either an action that returns Unit or a value to return. Kind 5 returns null, unlike
 * the default, which returns Unit.
 */
public final class ConstantProvider implements Function0 {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                UpdateManager manager = UpdateManager.INSTANCE;
                UpdateManager.resetState();
                return unit;
            // Static-initializer touches that the shrinker merged into this provider (a chat shape constant; below also
            // okhttp's and kotlinx-serialization's lazy singletons and the language local): no caller asks for them.
            /*
            case 1:
                float cornerRadius = SupportChatKt.cornerRadius;
                return unit;
            */
            case 2:
                UpdateManager manager2 = UpdateManager.INSTANCE;
                UpdateManager.markUpdateSeen();
                return unit;
            case 3:
                // Reports whether the native v2ray library can be loaded.
                try {
                    int marker = Libv2ray.a;
                    z = true;
                } catch (Throwable unused) {
                }
                // true only if reading Libv2ray.a throws nothing. Any Throwable, including linkage
                // errors, gives false.
                return Boolean.valueOf(z);
            /*
            case 4:
                return new o4.x_2(new o4.w_2());
            */
            case 5:
                return null;
            case 6:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 7:
                OrrisApp orrisApp = OrrisApp.instance;
                // true only for status CONNECTED. Every other state gives false.
                return Boolean.valueOf(VpnStateHolder.INSTANCE.getState().getValue().getStatus() == ConnectionState.CONNECTED);
            /*
            case 8:
                return JsonElementSerializer.b();
            case 9:
                return JsonElementSerializer.c();
            case 10:
                return JsonElementSerializer.d();
            case 11:
                return JsonElementSerializer.e();
            case 12:
                return JsonElementSerializer.f();
            case 13:
                J.X0_2 localLanguage = Localization.localLanguage;
                // Always false, whatever localLanguage holds.
                return Boolean.FALSE;
            */
            case 14:
                // Kinds 14, 15 and 16 differ only in the initial value passed: "", null and
                // Boolean.FALSE.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return unit;
        }
    }
}
