// The phone screens' smaller parts (VpnScreens.kt): labels, buttons, dialogs' texts and actions; most are the
// decompiled label and action classes of app.auth.login and app.devices, called under the names the screens use.
package app.ui.connect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewModelScope
import app.auth.login.AuthActions
import app.auth.login.AuthButtonContent
import app.auth.login.AuthFieldUpdater
import app.auth.login.AuthFormContent
import app.auth.login.AuthViewModel
import app.auth.login.ButtonLambda
import app.auth.login.LaunchLambda
import app.auth.login.ScreenLambda
import app.auth.login.startTelegramLogin
import app.devices.CurrentDeviceDialogContent
import app.devices.DevicesViewModel
import app.devices.DialogContentLambda
import app.devices.DialogTextContent
import app.devices.PlansList
import app.devices.SubscriptionCard
import app.devices.TextButtonLambdas
import app.settings.SubscriptionState
import app.support.MainScreenContent
import app.ui.actions.IntentActions
import app.ui.isEnglishLocal
import app.ui.localized
import app.ui.screens.SupportAction
import app.viewmodel.VpnViewModel
import app.vpn.VpnStateHolder
import com.alvotix.android.R
import com.alvotix.android.data.model.User
import kotlinx.coroutines.launch

// The sign-in screens' names for AuthViewModel's state and actions.
val AuthViewModel.telegramState get() = loginMethod
val AuthViewModel.passwordChanged get() = showError
val AuthViewModel.isSignInMode get() = isLoading()
val AuthViewModel.showResetDialog get() = showDialog
val AuthViewModel.pendingEmail get() = username
val AuthViewModel.code get() = resetToken
fun AuthViewModel.onEmailChange(value: String) = AuthFieldUpdater(0, this)(value)
fun AuthViewModel.onPasswordChange(value: String) = AuthFieldUpdater(1, this)(value)
fun AuthViewModel.onCodeChange(value: String) = AuthFieldUpdater(2, this)(value)
fun AuthViewModel.submitEmailAuth() = AuthActions(1, this)()
fun AuthViewModel.dismissResetDialog() = AuthActions(0, this)()
fun AuthViewModel.cancelTelegramLogin() = AuthActions(2, this)()
fun AuthViewModel.confirmCode() = AuthActions(3, this)()
fun AuthViewModel.backToLogin() = AuthActions(5, this)()
fun AuthViewModel.signInWithGoogle(activity: Activity?) = LaunchLambda(activity, this, 0).invoke()
fun AuthViewModel.signInWithTelegram(context: Context) {
    viewModelScope.launch { startTelegramLogin(context) }
}

/** The privacy policy, in the browser. */
fun AuthViewModel.openPrivacyPolicy(activity: Activity?) {
    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
}

@Composable fun GoogleIcon() = ScreenLambda.logoIcon.invoke(currentComposer, 0)
@Composable fun TelegramIcon() = ScreenLambda.brandIcon.invoke(currentComposer, 0)
@Composable fun EmailFieldLabel() = ScreenLambda.emailLabel.invoke(currentComposer, 0)
@Composable fun PasswordFieldLabel() = ScreenLambda.passwordHint.invoke(currentComposer, 0)
@Composable fun CodeFieldLabel() = ScreenLambda.emailCodeHint.invoke(currentComposer, 0)
@Composable fun ResetPasswordTitle() = ScreenLambda.resetPasswordTitle.invoke(currentComposer, 0)
@Composable fun ResetPasswordConfirmButton(viewModel: AuthViewModel) = AuthFormContent(0, viewModel)()
@Composable fun ResetPasswordDismissButton(viewModel: AuthViewModel) = AuthFormContent(1, viewModel)()
@Composable fun ResetPasswordForm(viewModel: AuthViewModel) = AuthFormContent(2, viewModel)()
@Composable fun AuthModeSwitch(viewModel: AuthViewModel) = AuthButtonContent(1, viewModel)()
@Composable fun RowScope.StopVpnLabel() = ButtonLambda(0)
@Composable fun RowScope.BackToLoginLabel() = ButtonLambda(1)
@Composable fun RowScope.ResendCodeLabel() = ButtonLambda(5)
@Composable fun RowScope.PrivacyPolicyLabel() = Text(localized("Политика конфиденциальности", "Privacy policy"))

/** Stops the VPN (the "VPN is on" banner). */
fun stopVpn(context: Context) = VpnStateHolder.stopVpn(context)

// The account screen's parts.

/** The subscription card; its Renew button opens the plans ([showPlans]). */
@Composable
fun ColumnScope.SubscriptionSummary(
    user: User?, viewModel: DevicesViewModel, subscription: State<SubscriptionState>, preferUsd: Boolean, showPlans: MutableState<Boolean>,
) = SubscriptionCard(user, viewModel, subscription, isEnglishLocal.current, rememberUpdatedState(showPlans))(this)

/** The account's devices, each with its Unlink button ([deviceToRemove] holds the one to confirm). */
@Composable
fun ColumnScope.DeviceList(viewModel: DevicesViewModel, vpnViewModel: VpnViewModel, deviceToRemove: MutableState<Pair<String, Boolean>?>) {
    MainScreenContent(viewModel, vpnViewModel, deviceToRemove, 1).invoke(this, currentComposer, 0)
}

/** The account on the website. */
fun openAccountWebsite(context: Context) = IntentActions(context, 3).invoke()

@Composable fun RowScope.LogoutLabel() = TextButtonLambdas.lambdaSignOut(this)
@Composable fun CloseButton(onClick: () -> Unit) = DialogContentLambda(1, onClick).invoke(currentComposer, 0)
@Composable fun CancelPaymentButton(viewModel: DevicesViewModel) = DialogContentLambda(0, viewModel).invoke(currentComposer, 0)
@Composable fun RemoveDeviceTitle() = DialogTextContent.UNLINK_DEVICE.invoke(currentComposer, 0)
@Composable fun RemoveDeviceMessage(isCurrent: Boolean) = CurrentDeviceDialogContent(isCurrent).invoke(currentComposer, 0)
@Composable fun LogoutTitle() = DialogTextContent.SIGN_OUT.invoke(currentComposer, 0)
@Composable fun LogoutMessage() = DialogTextContent.SIGN_OUT_VPN.invoke(currentComposer, 0)
@Composable fun PaymentTitle() = DialogTextContent.AMOUNT_DUE.invoke(currentComposer, 0)
@Composable fun PlansTitle() = DialogTextContent.CHOOSE_PLAN.invoke(currentComposer, 0)
@Composable fun PaymentMessage(message: String) = Text(message)

/** Unlinks the device ([SupportAction]'s device removal). */
@Composable
fun RemoveDeviceConfirmButton(viewModel: DevicesViewModel, deviceId: String, deviceToRemove: MutableState<*>) =
    TextButton(onClick = SupportAction(viewModel, deviceId, deviceToRemove, 6), content = TextButtonLambdas.lambdaUnlink)

/** Closes the dialog and signs out. */
@Composable
fun LogoutConfirmButton(onLogout: () -> Unit, dialog: MutableState<Boolean>) = TextButton(onClick = {
    dialog.value = false
    onLogout()
}, content = TextButtonLambdas.lambdaSignOut)

/** Pays an order whose total differs from the shown price: its payment page, then the plans close. */
@Composable
fun PaymentConfirmButton(viewModel: DevicesViewModel, context: Context, paymentUrl: String, showPlans: MutableState<Boolean>) =
    TextButton(onClick = {
        viewModel.dismissPayment()
        startCheckout(context, paymentUrl, showPlans)
    }, content = TextButtonLambdas.lambdaPay)

/** The plans of [currency]; a tap makes an order, whose payment page [onSelect] opens. */
@Composable
fun PlanList(viewModel: DevicesViewModel, currency: String, onSelect: (String) -> Unit, useEnglish: Boolean) =
    PlansList(viewModel, currency, onSelect, useEnglish)()

/** An order's payment page, in the browser; the plans close. */
fun startCheckout(context: Context, paymentUrl: String, showPlans: MutableState<Boolean>) {
    showPlans.value = false
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)))
}
