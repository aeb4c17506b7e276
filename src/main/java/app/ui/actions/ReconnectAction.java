/*
 * Click handler that selects a captured Option through the view model's selector.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import options.Option;

import app.viewmodel.VpnViewModel;

public final class ReconnectAction implements Function0 {
    public final int kind;
    public final VpnViewModel viewModel;
    public final Option option;

    public ReconnectAction(VpnViewModel viewModel, Option option, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same select call with the stored option, so every kind value
        // behaves alike.
        switch (this.kind) {
            case 0:
                this.viewModel.selector.select(this.option);
                return Unit.INSTANCE;
            default:
                this.viewModel.selector.select(this.option);
                return Unit.INSTANCE;
        }
    }
}
