/*
 * Holds two click actions on the support view model. Kind 0 clears the current reply target. Every
 * other kind trims the input text and, if there is text and no send is already in progress,
 * launches SendSupportReply with that text in the view model's scope.
 */
package app.support;

import androidx.lifecycle.ViewModelKt;

import tasks.CoroutineLauncher;

import text.TextHelpers;

import functions.ClickHandler;

import values.UnitValue;

public final class SupportSendAction implements ClickHandler {

    public final int kind;

    public final SupportViewModel viewModel;

    public SupportSendAction(SupportViewModel supportViewModel, int i) {
        this.kind = i;
        this.viewModel = supportViewModel;
    }

    @Override // functions.ClickHandler
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.replyTo.setValue(null);
                break;
            default:
                SupportViewModel supportViewModel = this.viewModel;
                // The text is trimmed before the checks, so "  hi " is sent as "hi".
                String text = TextHelpers.trim((String) supportViewModel.inputText.getValue()).toString();
                // Text that trims to empty, such as "   ", sends nothing. A click made while
                // isSending is true is also ignored, so this handler does not start a second send
                // while one is running.
                if (text.length() != 0 && !((Boolean) supportViewModel.isSending.getValue()).booleanValue()) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(supportViewModel), null, null, new SendSupportReply(supportViewModel, text, null), 3);
                    break;
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
