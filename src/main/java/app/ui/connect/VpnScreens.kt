package app.ui.connect

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import com.alvotix.android.data.model.ConnectionState
import java.util.Locale
import kotlin.math.roundToInt
import app.auth.login.AuthComposables
import app.auth.login.LaunchLambda
import app.ui.asComposable
import app.auth.login.AuthActions
import app.auth.login.AuthViewModel
import app.auth.login.TelegramAuthState
import app.devices.DevicesViewModel
import app.viewmodel.VpnViewModel
import app.vpn.VpnStateHolder as ConnectionMonitor
import app.ui.LocalPreferUsd
import app.ui.PrimaryButton
import app.ui.ScreenTitle
import app.ui.SecondaryButton
import app.ui.SectionCard
import app.ui.UpperCaseLabel
import app.ui.localized
import app.ui.theme.AppColors

@Composable
fun accountScreen(vpnViewModel: VpnViewModel, devicesViewModel: DevicesViewModel, onLogout: () -> Unit) {
    val context = LocalContext.current
    val preferUsd = LocalPreferUsd.current
    val subscription = vpnViewModel.subscriptions.subscription.collectAsState()
    val user = vpnViewModel.user.value
    val showPlans = remember { mutableStateOf(false) }
    val showLogoutConfirm = remember { mutableStateOf(false) }
    // device id and whether it is the current device
    val deviceToRemove = remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    // Keyed on Unit, so devices load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        devicesViewModel.loadDevices(vpnViewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize().scrollVertically(rememberScrollPosition()).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        ScreenTitle(localized("Аккаунт", "Account"))
        Spacer(modifier = Modifier.height(4.dp))
        // The label falls back from a non-blank email to "@username", then to "ID <id>". It is
        // empty when there is no user.
        val label = user?.email?.takeIf { it.isNotBlank() }
            ?: user?.telegramUsername?.let { "@$it" }
            ?: user?.let { "ID ${it.id}" }
            ?: ""
        Text(label, color = AppColors.TextSecondary)
        UpperCaseLabel(localized("Подписка", "Subscription"))
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            SubscriptionSummary(user, devicesViewModel, subscription, preferUsd, showPlans)
        }
        val deviceLimit = devicesViewModel.deviceLimit
        // The count is shown only for a positive limit, e.g. 3 devices with limit 5 gives "Devices
        // · 3/5".
        UpperCaseLabel(
            localized("Устройства", "Devices") +
                if (deviceLimit.intValue > 0) " · ${devicesViewModel.devices.value.size}/${deviceLimit.intValue}" else ""
        )
        SectionCard(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
        ) {
            DeviceList(devicesViewModel, vpnViewModel, deviceToRemove)
        }
        devicesViewModel.error.value?.let { message ->
            Text(message, modifier = Modifier.padding(top = 8.dp), color = AppColors.Warning, fontSize = 13.sp)
        }
        Spacer(modifier = Modifier.height(20.dp))
        SecondaryButton(
            localized("Управлять на сайте", "Manage on website"),
            onClick = { openAccountWebsite(context) },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(10.dp))
        TextButton(onClick = { showLogoutConfirm.value = true }, modifier = Modifier.fillMaxWidth()) { LogoutLabel() }
        Spacer(modifier = Modifier.height(24.dp))
    }

    // The removal dialog shows while a device is selected. Dismissing or closing clears the
    // selection.
    deviceToRemove.value?.let { (deviceId, isCurrent) ->
        AlertDialog(
            onDismissRequest = { deviceToRemove.value = null },
            confirmButton = { RemoveDeviceConfirmButton(devicesViewModel, deviceId, deviceToRemove) },
            dismissButton = { CloseButton(onClick = { deviceToRemove.value = null }) },
            title = { RemoveDeviceTitle() },
            text = { RemoveDeviceMessage(isCurrent) },
        )
    }
    if (showLogoutConfirm.value) {
        AlertDialog(
            onDismissRequest = { showLogoutConfirm.value = false },
            confirmButton = { LogoutConfirmButton(onLogout, showLogoutConfirm) },
            dismissButton = { CloseButton(onClick = { showLogoutConfirm.value = false }) },
            title = { LogoutTitle() },
            text = { LogoutMessage() },
        )
    }
    devicesViewModel.pendingPayment.value?.let { (paymentId, paymentMessage) ->
        AlertDialog(
            onDismissRequest = { devicesViewModel.dismissPayment() },
            confirmButton = { PaymentConfirmButton(devicesViewModel, context, paymentId, showPlans) },
            dismissButton = { CancelPaymentButton(devicesViewModel) },
            title = { PaymentTitle() },
            text = { PaymentMessage(paymentMessage) },
        )
    }
    // The plans dialog is hidden while a payment is pending, so the two never stack. showPlans
    // itself is untouched here, so the plan list returns after the payment is dismissed if nothing
    // else cleared it.
    if (showPlans.value && devicesViewModel.pendingPayment.value == null) {
        currencySelector(
            devicesViewModel,
            preferUsd,
            onDismiss = { showPlans.value = false },
            onSelect = { plan -> startCheckout(context, plan, showPlans) },
        )
    }
}

// compose-animation's AnimatedContent, folded in by the shrinker; orbAnimation calls the library's one instead. Outside
// the build.
/*
@Composable
fun <S> selectableList(
    transition: Transition<S>,
    modifier: Modifier,
    transitionSpec: (m.n_2) -> ContentTransform,
    contentAlignment: Alignment,
    contentKey: (S) -> Any?,
    content: @Composable AnimatedContentScope.(S) -> Unit,
) {
    LocalLayoutDirection.current
    val rootScope = remember(transition) { m.n_2(transition, contentAlignment) }
    val currentlyVisible = remember(transition) { mutableStateListOf(transition.currentState) }
    val contentMap = remember(transition) { mutableScatterMapOf<S, @Composable () -> Unit>() }

    // If the current state has dropped out of the visible list, the list is reset to that single
    // state before the other checks run.
    if (!currentlyVisible.contains(transition.currentState)) {
        currentlyVisible.clear()
        currentlyVisible.add(transition.currentState)
    }
    // Once settled, only the current state stays visible, and the content alignment is applied to
    // rootScope.b.
    if (transition.currentState == transition.targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.currentState) {
            currentlyVisible.clear()
            currentlyVisible.add(transition.currentState)
        }
        if (contentMap.size != 1 || contentMap.containsKey(transition.currentState)) {
            contentMap.clear()
        }
        rootScope.b = contentAlignment
    }
    // During a transition the target joins the visible list only once. An entry with the same
    // contentKey is overwritten in place, so no key appears twice inside key() below and the
    // outgoing content is not composed beside its replacement.
    if (transition.currentState != transition.targetState && !currentlyVisible.contains(transition.targetState)) {
        // replace an entry with the same key, otherwise add the new target
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(transition.targetState) }
        if (index == -1) {
            currentlyVisible.add(transition.targetState)
        } else {
            currentlyVisible[index] = transition.targetState
        }
    }
    // Content lambdas are rebuilt for every visible state whenever either the current or the
    // target state lacks one. Each lambda captures its own state, so a state never renders another
    // state's content.
    if (!contentMap.containsKey(transition.targetState) || !contentMap.containsKey(transition.currentState)) {
        contentMap.clear()
        currentlyVisible.fastForEach { stateForContent ->
            contentMap[stateForContent] = {
                AnimatedContentEntry(transition, stateForContent, transitionSpec, rootScope, currentlyVisible, content)
            }
        }
    }

    // The spec is evaluated once per transition segment, so recompositions in mid-animation keep
    // the same enter, exit and size behavior.
    val contentTransform = remember(rootScope, transition.segment) { transitionSpec(rootScope) }
    val sizeAnimationActive = remember(rootScope) { mutableStateOf(false) }
    val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
    // The size animation turns off only when rootScope.a settles, and turns on only while a
    // SizeTransform exists. Otherwise it keeps its previous value.
    if (rootScope.a.currentState == rootScope.a.targetState) {
        sizeAnimationActive.value = false
    } else if (sizeTransform.value != null) {
        sizeAnimationActive.value = true
    }
    val sizeModifier = if (sizeAnimationActive.value) {
        val sizeAnimation = rootScope.a.createDeferredAnimation(IntSize.VectorConverter)
        remember(sizeAnimation) {
            // A null sizeTransform also clips, because `?.clip != false` is true for null. Only an
            // explicit clip = false leaves content unclipped.
            val clipped = if (sizeTransform.value?.clip != false) Modifier.clipToBounds() else Modifier
            clipped.then(m.m_2(rootScope, sizeAnimation, sizeTransform))
        }
    } else {
        Modifier
    }
    val measurePolicy = remember { m.i_2(rootScope) }
    // Children are emitted in visible-list order, each under key(contentKey), so each keeps its
    // composition state when the list changes. A state with no lambda draws nothing.
    Layout(
        modifier = modifier.then(sizeModifier),
        measurePolicy = measurePolicy,
        content = {
            currentlyVisible.fastForEach { stateForContent ->
                key(contentKey(stateForContent)) {
                    contentMap[stateForContent]?.invoke()
                }
            }
        },
    )
}
*/

@Composable
fun orbAnimation(
    targetState: OrbPose,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<OrbPose>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    label: String,
    contentKey: (OrbPose) -> Any? = { it },
    content: @Composable AnimatedContentScope.(OrbPose) -> Unit,
) {
    // updateTransition animates toward each new targetState. The default contentKey makes each
    // pose its own key.
    val transition = updateTransition(targetState, label)
    transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

@Composable
fun logoImage(resId: Int) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = Modifier.size(20.dp))
}

@Composable
fun screenHeader(title: String) {
    Spacer(modifier = Modifier.height(48.dp))
    Image(painter = painterResource(2131099753), contentDescription = null, modifier = Modifier.size(64.dp))
    Spacer(modifier = Modifier.height(18.dp))
    Text(
        localized("Вход в Sample Shield", "Sign in to Sample Shield"),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium,
    )
    Spacer(modifier = Modifier.height(6.dp))
    Text(title, color = AppColors.TextSecondary, textAlign = TextAlign.Center)
    Spacer(modifier = Modifier.height(28.dp))
}

// foundation's LazyLayout, folded in by the shrinker (it reaches internals); outside the build.
/*
@Composable
fun lazyItemList(
    itemProvider: a4.h_2,
    modifier: Modifier,
    prefetchState: u.E?,
    measurePolicy: Function2<*, *, *>,
) {
    // rememberUpdatedState lets the layout read the latest item provider without being recreated
    // when a new one is passed.
    val currentItemProvider = rememberUpdatedState(itemProvider)
    SaveableItemStateProvider {
        LazyItemsLayout(prefetchState, modifier, measurePolicy, currentItemProvider)
    }
}
*/

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun loginForm(viewModel: AuthViewModel) {
    val context = LocalContext.current
    // This is null when the context is not an Activity, and the null is passed on to the Google
    // sign-in and privacy-policy handlers.
    val activity = context as? Activity

    Column(
        modifier = Modifier.fillMaxSize().scrollVertically(rememberScrollPosition()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        screenHeader(localized("Быстрый и стабильный VPN", "Fast and stable VPN"))
        SecondaryButton(
            localized("Войти через Google", "Continue with Google"),
            onClick = { viewModel.signInWithGoogle(activity) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !viewModel.codeSent.value,
            icon = { GoogleIcon() },
        )
        Spacer(modifier = Modifier.height(10.dp))
        SecondaryButton(
            localized("Войти через Telegram", "Continue with Telegram"),
            onClick = { viewModel.signInWithTelegram(context) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !viewModel.codeSent.value,
            icon = { TelegramIcon() },
        )
        Spacer(modifier = Modifier.height(22.dp))
        Text(localized("или по почте", "or with email"), color = AppColors.TextTertiary, fontSize = 13.sp)
        Spacer(modifier = Modifier.height(14.dp))
        OutlinedTextField(
            value = viewModel.email.value,
            onValueChange = { viewModel.onEmailChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { EmailFieldLabel() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        Spacer(modifier = Modifier.height(10.dp))
        OutlinedTextField(
            value = viewModel.password.value,
            onValueChange = { viewModel.onPasswordChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { PasswordFieldLabel() },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        viewModel.errorMessage.value?.let { message ->
            Spacer(modifier = Modifier.height(10.dp))
            Text(message, color = AppColors.Error, fontSize = 13.sp, textAlign = TextAlign.Center)
        }
        if (viewModel.passwordChanged.value) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                localized("Пароль изменён. Войдите с новым паролем.", "Password changed. Sign in with the new one."),
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        val submitLabel = if (viewModel.isSignInMode) {
            localized("Войти", "Sign in")
        } else {
            localized("Создать аккаунт", "Create account")
        }
        PrimaryButton(
            submitLabel,
            onClick = { viewModel.submitEmailAuth() },
            modifier = Modifier.fillMaxWidth(),
            loading = viewModel.codeSent.value,
        )
        Spacer(modifier = Modifier.height(6.dp))
        FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            AuthModeSwitch(viewModel)
        }
        TextButton(onClick = { LaunchLambda(activity, viewModel, 1).invoke() }, content = AuthComposables.buttonLambda.asComposable())
        TextButton(onClick = { viewModel.openPrivacyPolicy(activity) }) { PrivacyPolicyLabel() }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun authScreen(viewModel: AuthViewModel) {
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // Waiting for Telegram takes precedence over the code step, which takes precedence over
        // the login form.
        if (viewModel.telegramState.value != TelegramAuthState.None) {
            waitingForBotScreen(viewModel)
        } else if (viewModel.submitting.value) {
            codeEntryScreen(viewModel)
        } else {
            loginForm(viewModel)
        }
        // It is drawn last in the Box, so the banner sits above whichever screen is shown.
        vpnOnBanner(Modifier.align(Alignment.BottomCenter))
    }
    // The reset dialog sits outside the Box and can appear over any of the three screens.
    if (viewModel.showResetDialog.value) {
        resetPasswordButtons(viewModel)
    }
}

@Composable
fun waitingForBotScreen(viewModel: AuthViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        screenHeader(localized("Нажмите «Start» в боте Telegram", "Tap \"Start\" in the Telegram bot"))
        CircularProgressIndicator(color = AppColors.Accent)
        Spacer(modifier = Modifier.height(24.dp))
        SecondaryButton(
            localized("Отмена", "Cancel"),
            onClick = { viewModel.cancelTelegramLogin() },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun currencySelector(
    viewModel: DevicesViewModel,
    preferUsd: Boolean,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    // Plans are priced in USD when preferUsd is set, otherwise in RUB. The dialog's only button
    // closes it.
    val currency = if (preferUsd) "USD" else "RUB"
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onClick = onDismiss) },
        title = { PlansTitle() },
        text = { PlanList(viewModel, currency, onSelect, preferUsd) },
    )
}

@Composable
fun vpnStatusOrb(status: ConnectionState, size: Float, onClick: () -> Unit) {
    // This is exhaustive over ConnectionState, so a new state must be mapped here and in
    // statusLabel. The three transitional states share the Busy look.
    val phase = when (status) {
        ConnectionState.DISCONNECTED -> OrbPhase.Idle
        ConnectionState.CONNECTING, ConnectionState.RECONNECTING, ConnectionState.DISCONNECTING -> OrbPhase.Busy
        ConnectionState.CONNECTED -> OrbPhase.Connected
        ConnectionState.ERROR -> OrbPhase.Failed
    }
    val palette = when (phase) {
        OrbPhase.Idle -> OrbPalette(
            Color.Gray.copy(alpha = 0.36f), Color.Gray.copy(alpha = 0.46f), Color.Gray, 0.0f, 0.0f, 0.05f, 0.04f,
        )
        OrbPhase.Busy -> OrbPalette(
            Color(4293894714), Color(4294961087), Color(4293433644), 0.6f, 0.5f, 0.2f, 0.75f,
        )
        OrbPhase.Connected -> OrbPalette(
            Color(4280273804), Color(4293328884), Color(4279420041), 0.65f, 0.55f, 0.22f, 0.8f,
        )
        OrbPhase.Failed -> OrbPalette(
            Color(4293017435), Color(4294958306), Color(4292424783), 0.55f, 0.45f, 0.18f, 0.7f,
        )
    }
    // All seven palette values share one 800 ms curve, so colors and intensities arrive together
    // when the phase changes.
    val colorSpec = tween<Color>(800, easing = FastOutSlowInEasing)
    val floatSpec = tween<Float>(800, easing = FastOutSlowInEasing)
    val rabbit = animateColorAsState(palette.rabbit, colorSpec, label = "rabbit")
    val core = animateColorAsState(palette.core, colorSpec, label = "core")
    val light = animateColorAsState(palette.light, colorSpec, label = "light")
    val glow = animateFloatAsState(palette.glow, floatSpec, label = "glow")
    val halo = animateFloatAsState(palette.halo, floatSpec, label = "halo")
    val aura = animateFloatAsState(palette.aura, floatSpec, label = "aura")
    val fill = animateFloatAsState(palette.fill, floatSpec, label = "fill")

    // the orb breathes while a connection change is in progress
    val level = if (phase == OrbPhase.Busy) {
        rememberInfiniteTransition(label = "breathe").animateFloat(
            initialValue = 0.45f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "level",
        ).value
    } else {
        1.0f
    }

    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // Pressing shrinks the orb to 96%. With indication set to null below, this scale and the
    // haptic pulse fired before onClick are the only press feedback.
    val pressScale = animateFloatAsState(
        if (pressed.value) 0.96f else 1.0f,
        spring(dampingRatio = 0.65f, stiffness = 400.0f),
        label = "press",
    )
    val haptic = LocalHapticFeedback.current
    // The orb takes 78% of the box, e.g. size 200 gives a 156 dp orb. The margin is left for the
    // aura drawn behind it.
    val orbSize = 0.78f * size

    // Every state other than DISCONNECTED and ERROR, CONNECTING included, is announced as
    // Disconnect.
    val actionLabel = when (status) {
        ConnectionState.DISCONNECTED -> localized("Подключить", "Connect")
        ConnectionState.ERROR -> localized("Повторить подключение", "Retry connection")
        else -> localized("Отключить", "Disconnect")
    }
    val statusLabel = when (status) {
        ConnectionState.DISCONNECTED -> localized("VPN выключен", "VPN is off")
        ConnectionState.ERROR -> localized("Ошибка подключения", "Connection failed")
        ConnectionState.CONNECTED -> localized("Подключено", "Connected")
        ConnectionState.CONNECTING -> localized("Подключение", "Connecting")
        ConnectionState.RECONNECTING -> localized("Переподключение", "Reconnecting")
        ConnectionState.DISCONNECTING -> localized("Отключение", "Disconnecting")
    }

    // size is read as dp, and the aura is drawn across the whole box, outside the orb.
    Box(
        modifier = Modifier.size(size.dp).drawBehind { drawOrbAura(orbSize, level, aura.value, light.value) },
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters. Scale comes first, so the whole orb, touch area included,
        // shrinks on press. The shadow is drawn before clip, so it reaches beyond the circle. The
        // fill is drawn after clip, so it stays round. The highlight is painted after the content,
        // so it sits on top.
        Box(
            modifier = Modifier
                .size(orbSize.dp)
                .scale(pressScale.value)
                .drawBehind { drawOrbShadow() }
                .clip(CircleShape)
                .semantics {
                    contentDescription = actionLabel
                    stateDescription = statusLabel
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onClick()
                    },
                )
                .drawBehind { drawOrbFill(level, fill.value, light.value) }
                .drawWithContent {
                    drawContent()
                    drawOrbHighlight()
                },
            contentAlignment = Alignment.Center,
        ) {
            // Each phase maps to exactly one pose, and orbAnimation cross-fades between poses.
            val pose = when (phase) {
                OrbPhase.Idle -> OrbPose.Off
                OrbPhase.Busy -> OrbPose.Connecting
                OrbPhase.Connected -> OrbPose.On
                OrbPhase.Failed -> OrbPose.Error
            }
            orbAnimation(
                targetState = pose,
                transitionSpec = { enterWithExit(fadeIn(), fadeOut()) },
                label = "pose",
            ) { targetPose ->
                OrbFigure(targetPose, orbSize, level, glow.value, halo.value, core.value, rabbit.value, light.value)
            }
        }
    }
}

// A ui-graphics outline drawing folded in by the shrinker; outside the build.
/*
@Composable
fun validatedTextField(
    outline: c0.L_2,
    paint: c0.W_2,
    modifier: Modifier,
    onDraw: ((DrawScope, Any?) -> Unit)? = null,
) {
    androidx.compose.foundation.Canvas(modifier = modifier) {
        drawShapeLayer(outline, paint, onDraw)
    }
}
*/

@Composable
fun resetPasswordButtons(viewModel: AuthViewModel) {
    AlertDialog(
        onDismissRequest = { viewModel.dismissResetDialog() },
        confirmButton = { ResetPasswordConfirmButton(viewModel) },
        dismissButton = { ResetPasswordDismissButton(viewModel) },
        title = { ResetPasswordTitle() },
        text = { ResetPasswordForm(viewModel) },
    )
}

@Composable
fun codeEntryScreen(viewModel: AuthViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().scrollVertically(rememberScrollPosition()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        screenHeader(
            localized(
                "Мы отправили код на " + viewModel.pendingEmail.value,
                "We sent a code to " + viewModel.pendingEmail.value,
            )
        )
        OutlinedTextField(
            value = viewModel.code.value,
            onValueChange = { viewModel.onCodeChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { CodeFieldLabel() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        viewModel.errorMessage.value?.let { message ->
            Spacer(modifier = Modifier.height(10.dp))
            Text(message, color = AppColors.Error, fontSize = 13.sp)
        }
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(
            localized("Подтвердить", "Confirm"),
            onClick = { viewModel.confirmCode() },
            modifier = Modifier.fillMaxWidth(),
            loading = viewModel.codeSent.value,
        )
        TextButton(onClick = AuthActions(4, viewModel)) { ResendCodeLabel() }
        TextButton(onClick = { viewModel.backToLogin() }) { BackToLoginLabel() }
    }
}

@Composable
fun vpnOnBanner(modifier: Modifier) {
    val connectionState = ConnectionMonitor.connectionStatus.collectAsState()
    // The banner is shown only while CONNECTED, CONNECTING or RECONNECTING. In every other state,
    // DISCONNECTING included, nothing is emitted.
    if (connectionState.value != ConnectionState.CONNECTED &&
        connectionState.value != ConnectionState.RECONNECTING &&
        connectionState.value != ConnectionState.CONNECTING
    ) {
        return
    }
    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(localized("VPN включён", "VPN is on"), color = AppColors.TextSecondary, fontSize = 13.sp)
        TextButton(onClick = { stopVpn(context) }) { StopVpnLabel() }
    }
}

// Library internals folded in by the shrinker (a state reset, foundation's interaction flags, Coil's drawable
// conversion, okhttp's media type parser, customview's pooling container tag); outside the build.
/*
fun clearError(state: p.n_2) {
    state.a.value = p.k_2.a
}

@Composable
fun rememberFlag(interactionSource: InteractionSource): MutableState<Boolean> {
    // isActive is remembered without a key. When interactionSource changes, tracking restarts, but
    // the flag keeps its last value until it is updated.
    val isActive = remember { mutableStateOf(false) }
    LaunchedEffect(interactionSource) {
        trackInteraction(interactionSource, isActive)
    }
    return isActive
}

fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: f2.g_2,
    scale: f2.f_2,
    allowInexactSize: Boolean,
): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The stored bitmap is reused only if its config matches the requested one. A null or
        // HARDWARE request counts as ARGB_8888, the same config used for a newly drawn bitmap.
        if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
            // With allowInexactSize, a bitmap with a matching config is returned whatever its
            // size.
            if (allowInexactSize) {
                return bitmap
            }
            // When size equals f2.g_2.c, the source dimensions are the target. Otherwise size.a
            // and size.b are converted with dimensionToPx.
            val multiplier = sizeMultiplier(
                bitmap.width,
                bitmap.height,
                if (size == f2.g_2.c) bitmap.width else dimensionToPx(size.a, scale),
                if (size == f2.g_2.c) bitmap.height else dimensionToPx(size.b, scale),
                scale,
            )
            // Any multiplier other than exactly 1.0 falls through and redraws into a new bitmap.
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }

    val mutableDrawable = drawable.mutate()
    // fall back to a default size when the drawable has no intrinsic one
    var srcWidth = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
    // A drawable with no intrinsic size reports zero or a negative value. It is rendered at 512 ×
    // 512 before scaling.
    if (srcWidth <= 0) {
        srcWidth = 512
    }
    var srcHeight = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
    if (srcHeight <= 0) {
        srcHeight = 512
    }
    val multiplier = sizeMultiplier(
        srcWidth,
        srcHeight,
        if (size == f2.g_2.c) srcWidth else dimensionToPx(size.a, scale),
        if (size == f2.g_2.c) srcHeight else dimensionToPx(size.b, scale),
        scale,
    )
    // Example: a 512 × 512 source with multiplier 0.25 gives a 128 × 128 bitmap. Fractional
    // results are rounded to the nearest pixel.
    val bitmapWidth = (srcWidth * multiplier).roundToInt()
    val bitmapHeight = (multiplier * srcHeight).roundToInt()
    // HARDWARE is replaced by ARGB_8888 because a Canvas can only draw into a mutable software
    // bitmap.
    val bitmap = Bitmap.createBitmap(
        bitmapWidth,
        bitmapHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
    )
    // Bounds are saved and restored so the drawable keeps its original placement after being drawn
    // at the bitmap size.
    val bounds = mutableDrawable.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
    mutableDrawable.draw(Canvas(bitmap))
    mutableDrawable.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Parses "type/subtype" followed by parameters, and malformed input throws
 * IllegalArgumentException from require. lookingAt anchors at the start but need not consume the
 * whole string, so the remainder is read as parameters.
 */
fun String.parseMediaType(): o4.v_2 {
    val typeSubtype = o4.v_2.c.matcher(this)
    require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
    typeSubtype.group(1).lowercase(Locale.US)
    typeSubtype.group(2).lowercase(Locale.US)

    val parameterNamesAndValues = mutableListOf<String?>()
    val parameter = o4.v_2.d.matcher(this)
    var start = typeSubtype.end()
    // Each parameter match must begin exactly at start, since the region starts there and
    // lookingAt is anchored. Any gap or bad syntax fails the require.
    while (start < length) {
        parameter.region(start, length)
        require(parameter.lookingAt()) {
            "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\""
        }
        val name = parameter.group(1)
        // A match without a name group is consumed without recording a pair.
        if (name == null) {
            start = parameter.end()
            continue
        }
        val token = parameter.group(2)
        // Group 3 is used when group 2 is absent. A single-quoted token longer than two characters
        // loses its quotes, so 'abc' becomes abc, while '' stays as written.
        val value = when {
            token == null -> parameter.group(3)
            token.startsWith("'") && token.endsWith("'") && token.length > 2 -> token.substring(1, token.length - 1)
            else -> token
        }
        // Names and values alternate in one flat list, e.g. [charset, utf-8, q, 0.5]. A value can
        // be null when group 3 did not match.
        parameterNamesAndValues += name
        parameterNamesAndValues += value
        start = parameter.end()
    }
    // The original string is passed unchanged alongside the pairs.
    return o4.v_2(this, parameterNamesAndValues.toTypedArray())
}

fun View.poolingListenerHolder(): s1.a_2 {
    // There is one holder per view: it is created on the first call, stored in the view's tag and
    // returned on later calls.
    var holder = getTag(2131296501) as s1.a_2?
    if (holder == null) {
        holder = s1.a_2()
        setTag(2131296501, holder)
    }
    return holder
}
*/

@Composable
fun rememberScrollPosition(): ScrollState {
    // The offset is saved with ScrollState.Saver, so it survives configuration changes and state
    // restoration. A new screen starts at 0.
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
}

fun enterWithExit(enter: EnterTransition, exit: ExitTransition): ContentTransform {
    // Incoming content gets zIndex 0, and size changes are clipped to bounds.
    return ContentTransform(enter, exit, 0.0f, SizeTransform(clip = true))
}

fun Modifier.scrollVertically(state: ScrollState): Modifier {
    // A null flingBehavior selects the default fling.
    return verticalScroll(state = state, enabled = true, flingBehavior = null, reverseScrolling = false)
}
