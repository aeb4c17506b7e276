/*
 * Function0 holding a DevicesViewModel; invoke sets its pendingAction to null and returns Unit.
 */
package app.devices;

import kotlin.Unit;

// Click handler that clears the pending device action.
public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final DevicesViewModel viewModel;

    public ResetStateAction(DevicesViewModel devicesViewModel, int index) {
        this.index = index;
        this.viewModel = devicesViewModel;
    }

    @Override
    public final Object invoke() {
        // Both cases do the same thing, so index does not change the effect. DialogContentLambda
        // creates it with index 1.
        switch (this.index) {
            case 0:
                this.viewModel.pendingAction.setValue(null);
                return Unit.INSTANCE;
            default:
                this.viewModel.pendingAction.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
