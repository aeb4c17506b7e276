/*
 * Click handler that asks a VpnViewModel to connect with a captured Context and Protocol.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import com.alvotix.android.core.connection.Protocol;

import app.viewmodel.VpnViewModel;

public final class ConnectWithProtocol implements Function0 {
    public final int kind;
    public final VpnViewModel viewModel;
    public final Context context;
    public final Protocol protocol;

    /**
     * Stores every input as given; a null viewModel only throws NullPointerException once invoke
     * runs.
     */
    public ConnectWithProtocol(VpnViewModel viewModel, Context context, Protocol protocol, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
        this.protocol = protocol;
    }

    @Override
    public final Object invoke() {
        // Every kind ends in the same viewModel.connect call with the stored context and protocol,
        // so the kind value chooses between identical branches.
        switch (this.kind) {
            case 0:
                this.viewModel.connect(this.context, this.protocol);
                return Unit.INSTANCE;
            default:
                this.viewModel.connect(this.context, this.protocol);
                return Unit.INSTANCE;
        }
    }
}
