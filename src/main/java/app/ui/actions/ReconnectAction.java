package app.ui.actions;

import options.Option;

import app.viewmodel.VpnViewModel;

/**
 * Both kinds pass the stored option to viewModel.selector.select, so kind does not change
 * behaviour.
 */
public final class ReconnectAction implements U3.a_2 {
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
        switch (this.kind) {
            case 0:
                this.viewModel.selector.select(this.option);
                return H3.F_2.a;
            default:
                this.viewModel.selector.select(this.option);
                return H3.F_2.a;
        }
    }
}
