@file:OptIn(InternalComposeApi::class)

@file:JvmName("ConnectScreenKt")

package app.ui.connect

import G.B1_2
import G.S0_2
import G.X0_2
import G.Z_2
import G.u1_2
import J.*
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.ui.platform.LocalContext
import app.api2.ApiClient
import app.auth.TokenManager
import c0.*
import n.*
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.Subscription as SubscriptionConfig
import com.alvotix.android.core.subscription.SubscriptionUsage
import com.alvotix.android.data.model.ConnectionState as ConnectionStatus
import com.alvotix.android.data.model.User
import common.StateSetter
import components.DismissButtonContent
import components.FocusCardRestarter
import app.home.describeError
import app.ui.main.ActionKeyHandler
import home.ConnectionTimerEffect
import home.FocusStateUpdater
import home.HomeScreenRestarter
import home.HomeScreenSingletons
import home.LoadUserEffect
import home.LogoutConfirmButton
import home.PermissionResultCallback
import home.PowerKeyHandler
import home.RequestFocusEffect
import home.ServerCardContent
import home.ServerSelectedCallback
import java.io.Serializable
import java.lang.ref.WeakReference
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import app.routing.K_2
import org.xmlpull.v1.XmlPullParserException
import app.region.RegionDetector as PerAppRouting
import app.region.RoutingState as RoutingConfig
import s.v_2
import app.serverlist.ServerKind
import splittunnel.RoutingButtonContent
import splittunnel.RoutingSaveCallback
import app.settings.SubscriptionManager
import app.settings.SubscriptionState
import theme.VpnColors
import util.formatDuration
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.InternalComposeApi
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.composed

// Rounded card that highlights itself while focused and triggers onClick from the keyboard / D-pad.
fun FocusCard(onClick: Function0<*>, modifier: Modifier?, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
    composer.startRestartGroup(-338002008)
    // Bit 0x30 is always set, so the modifier argument never counts as changed.
    var dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.changedInstance(content)) 256 else 128
    }
    val appliedModifier: Modifier?
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        appliedModifier = modifier
    } else {
        val base = Modifier
        appliedModifier = base
        composer.startReplaceGroup(426799101)
        // The focus flag is created only while its slot still holds empty. Later passes reuse the
        // same instance, so focus state persists.
        var focusedSlot = composer.rememberedValue()
        val empty = Composer.Empty
        if (focusedSlot === empty) {
            focusedSlot = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(focusedSlot)
        }
        val focused = focusedSlot as MutableState<*>
        composer.endReplaceGroup()
        // One radius feeds both the clip and the focus border, keeping the border on the clipped
        // outline.
        val cornerRadius = 14f
        val styled = base.clip(RoundedCornerShape(cornerRadius.dp)).background(
            Color((if (focused.value as Boolean) VpnColors.SurfaceFocused else VpnColors.Surface).toULong()),
            RectangleShape
        ).then(if (focused.value as Boolean) focusBorder(base, 2f, VpnColors.Accent, RoundedCornerShape(cornerRadius.dp)) else base)
        composer.startReplaceGroup(426809079)
        var focusHandlerSlot = composer.rememberedValue()
        if (focusHandlerSlot === empty) {
            focusHandlerSlot = FocusStateUpdater(focused, 1)
            composer.updateRememberedValue(focusHandlerSlot)
        }
        val onFocusChanged = focusHandlerSlot as Function1<*, *>
        composer.endReplaceGroup()
        val focusable = styled.onFocusChanged(onFocusChanged as (FocusState) -> Unit).focusable(true, null)
        composer.startReplaceGroup(426811756)
        // The key handler is rebuilt only when onClick's changed bits report a new value.
        val onClickChanged = (dirty and 0xe) == 4
        var keyHandlerSlot = composer.rememberedValue()
        if (onClickChanged || keyHandlerSlot === empty) {
            keyHandlerSlot = ActionKeyHandler(2, onClick)
            composer.updateRememberedValue(keyHandlerSlot)
        }
        val onKeyEvent = keyHandlerSlot as Function1<*, *>
        composer.endReplaceGroup()
        val keyModifier = focusable.onKeyEvent(onKeyEvent as (KeyEvent) -> Boolean)
        val measurePolicy: MeasurePolicy = s.o_2.e(Alignment.TopStart, false)
        val keyHash = composer.compoundKeyHash
        val locals: CompositionLocalMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(keyModifier)
        val factory = u0.j_2.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.f, measurePolicy)
        J.d_2.T(composer, u0.j_2.e, locals)
        val setKeyHash = u0.j_2.g
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            kotlin.jvm.internal.q_2.j(keyHash, composer, keyHash, setKeyHash)
        }
        J.d_2.T(composer, u0.j_2.d, materialized)
        // Bits 6 to 8 of dirty belong to content and are shifted down to become its own changed
        // argument.
        content.invoke(composer, (dirty shr 6) and 0xe)
        composer.endNode()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        // The restarter captures the caller's original changed value, not dirty.
        scope.updateScope(FocusCardRestarter(onClick, appliedModifier, content, changed))
    }
}

/** The TV home's power icon, built once */
private var powerIconCache: ImageVector? = null

fun VpnHomeScreen(apiClient: ApiClient, tokenManager: TokenManager, onLogout: Function0<*>, composer: Composer, changed: Int) {
    composer.startRestartGroup(864076420)
    val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(apiClient)) 4 else 2) or changed else changed
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onLogout)) 256 else 128) else dirty) and 0x83) == 130 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        val app = context.applicationContext as OrrisApp
        val subscriptionManager: SubscriptionManager = app.subscriptionManager
        val subscriptionState = J.d_2.v(subscriptionManager.state, composer) as MutableState<*>
        val vpnState = J.d_2.v(VpnStateHolder.state, composer) as MutableState<*>
        composer.startReplaceGroup(959997766)
        var selectedSlot = composer.rememberedValue()
        val empty = Composer.Empty
        val policy = structuralEqualityPolicy<Any?>()
        if (selectedSlot === empty) {
            // The initial selection comes from the "selected_item" preference and is null when
            // nothing was saved.
            selectedSlot = mutableStateOf(app.settings.preferences.getString("selected_item", null), policy)
            composer.updateRememberedValue(selectedSlot)
        }
        val selectedId: State<*> = selectedSlot as MutableState<*>
        var serverSheetSlot = B.p_2.f(composer, false, 960000400)
        if (serverSheetSlot === empty) {
            serverSheetSlot = mutableStateOf(false, policy)
            composer.updateRememberedValue(serverSheetSlot)
        }
        val showServerSheet = serverSheetSlot as MutableState<*>
        var routingSheetSlot = B.p_2.f(composer, false, 960002256)
        if (routingSheetSlot === empty) {
            routingSheetSlot = mutableStateOf(false, policy)
            composer.updateRememberedValue(routingSheetSlot)
        }
        val showRoutingSheet = routingSheetSlot as MutableState<*>
        composer.endReplaceGroup()
        val routingConfig: State<*> = J.d_2.v(app.settings.routingConfig, composer)
        composer.startReplaceGroup(960006288)
        var logoutDialogSlot = composer.rememberedValue()
        if (logoutDialogSlot === empty) {
            logoutDialogSlot = mutableStateOf(false, policy)
            composer.updateRememberedValue(logoutDialogSlot)
        }
        val showLogoutDialog = logoutDialogSlot as MutableState<*>
        var userSlot = B.p_2.f(composer, false, 960007926)
        if (userSlot === empty) {
            userSlot = mutableStateOf(null, policy)
            composer.updateRememberedValue(userSlot)
        }
        val userState = userSlot as MutableState<*>
        var elapsedSlot = B.p_2.f(composer, false, 960009841)
        if (elapsedSlot === empty) {
            elapsedSlot = mutableLongStateOf(0L)
            composer.updateRememberedValue(elapsedSlot)
        }
        val elapsed = elapsedSlot as MutableLongState
        var pendingSlot = B.p_2.f(composer, false, 960011832)
        if (pendingSlot === empty) {
            pendingSlot = mutableStateOf(null, policy)
            composer.updateRememberedValue(pendingSlot)
        }
        val pendingAction = pendingSlot as MutableState<*>
        composer.endReplaceGroup()
        // Russian-speaking locales get localized labels; everyone else gets English.
        val isEnglish = !setOf("ru", "uk", "be", "kk").contains(Locale.getDefault().language)
        val unit = Unit
        composer.startReplaceGroup(960017119)
        val loadUserChanged = composer.changed(vpnState) or composer.changedInstance(subscriptionManager) or composer.changedInstance(apiClient)
        var loadUserSlot = composer.rememberedValue()
        if (loadUserChanged || loadUserSlot === empty) {
            loadUserSlot = LoadUserEffect(subscriptionManager, vpnState, apiClient, userState, null)
            composer.updateRememberedValue(loadUserSlot)
        }
        val loadUser = loadUserSlot as Function2<*, *, *>
        composer.endReplaceGroup()
        J.d_2.e(composer, loadUser, unit)
        val status = (vpnState.value as VpnState).status
        val connectedAt = (vpnState.value as VpnState).connectedAt
        composer.startReplaceGroup(960025453)
        val timerChanged = composer.changed(vpnState)
        var timerSlot = composer.rememberedValue()
        if (timerChanged || timerSlot === empty) {
            timerSlot = ConnectionTimerEffect(vpnState, elapsed, null)
            composer.updateRememberedValue(timerSlot)
        }
        val timer = timerSlot as Function2<*, *, *>
        composer.endReplaceGroup()
        J.d_2.f(status, connectedAt, timer, composer)
        val selectedValue = selectedId.value as String?
        val subscriptionData: SubscriptionConfig = (subscriptionState.value as SubscriptionState).data
        composer.startReplaceGroup(960033013)
        // The server is re-resolved when the selected id or the subscription data changes.
        val serverChanged = composer.changed(selectedValue) or composer.changed(subscriptionData)
        var serverSlot = composer.rememberedValue()
        if (serverChanged || serverSlot === empty) {
            val found = subscriptionManager.findServer(selectedId.value as String?)
            // An unknown or null id falls back to defaultServer(), which may still be null.
            serverSlot = found ?: subscriptionManager.defaultServer()
            composer.updateRememberedValue(serverSlot)
        }
        val server = serverSlot as ServerItem?
        composer.endReplaceGroup()
        val contract = ActivityResultContracts.StartActivityForResult()
        composer.startReplaceGroup(960039764)
        val contextChanged = composer.changedInstance(context)
        var resultSlot = composer.rememberedValue()
        if (contextChanged || resultSlot === empty) {
            resultSlot = PermissionResultCallback(context, pendingAction, 0)
            composer.updateRememberedValue(resultSlot)
        }
        val onResult = resultSlot as Function1<*, *>
        composer.endReplaceGroup()
        val launcher = w4.l_2.I(contract, onResult, composer, 0)
        composer.startReplaceGroup(960060028)
        // An open server sheet replaces the whole screen for this pass.
        if (showServerSheet.value as Boolean) {
            val servers = (subscriptionState.value as SubscriptionState).servers()
            val selectedServerId = server?.id
            composer.startReplaceGroup(960065369)
            val selectChanged = composer.changedInstance(app) or composer.changed(vpnState) or composer.changedInstance(context)
            var selectSlot = composer.rememberedValue()
            if (selectChanged || selectSlot === empty) {
                selectSlot = ServerSelectedCallback(app, context, selectedId, showServerSheet, vpnState, 0)
                composer.updateRememberedValue(selectSlot)
            }
            val onSelect = selectSlot as Function1<*, *>
            var dismissSlot = B.p_2.f(composer, false, 960076488)
            if (dismissSlot === empty) {
                dismissSlot = StateSetter(showServerSheet, 12)
                composer.updateRememberedValue(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0<*>
            composer.endReplaceGroup()
            ServerSheet(servers, selectedServerId, isEnglish, onSelect, onDismiss, composer, 24576)
            // This closes the group opened just before the check. It must happen before the early
            // return, or the group structure is left unbalanced.
            composer.endReplaceGroup()
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                // The early return skips the restarter set at the end of the function, so it has
                // to be registered here with variant 1.
                scope.updateScope(HomeScreenRestarter(apiClient, tokenManager, onLogout, changed, 1))
            }
            return
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(960078845)
        if (showRoutingSheet.value as Boolean) {
            val config = routingConfig.value as RoutingConfig?
            composer.startReplaceGroup(960082763)
            val saveChanged = composer.changedInstance(context) or composer.changedInstance(app)
            var saveSlot = composer.rememberedValue()
            if (saveChanged || saveSlot === empty) {
                saveSlot = RoutingSaveCallback(context, app, showRoutingSheet, 1)
                composer.updateRememberedValue(saveSlot)
            }
            val onSave = saveSlot as Function1<*, *>
            var closeSlot = B.p_2.f(composer, false, 960087493)
            if (closeSlot === empty) {
                closeSlot = StateSetter(showRoutingSheet, 13)
                composer.updateRememberedValue(closeSlot)
            }
            val onClose = closeSlot as Function0<*>
            composer.endReplaceGroup()
            SplitTunnelSheet(config, isEnglish, onSave, onClose, composer, 3072)
            composer.endReplaceGroup()
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                // The same early-return rule applies to the routing sheet, using variant 2.
                scope.updateScope(HomeScreenRestarter(apiClient, tokenManager, onLogout, changed, 2))
            }
            return
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(960090118)
        // Unlike the sheets, the logout dialog is drawn on top of the normal screen without
        // returning.
        if (showLogoutDialog.value as Boolean) {
            composer.startReplaceGroup(960091882)
            var dialogDismissSlot = composer.rememberedValue()
            if (dialogDismissSlot === empty) {
                dialogDismissSlot = StateSetter(showLogoutDialog, 8)
                composer.updateRememberedValue(dialogDismissSlot)
            }
            val onDismissDialog = dialogDismissSlot as Function0<*>
            composer.endReplaceGroup()
            X0_2.a(onDismissDialog, R.f_2.b(2053175695, LogoutConfirmButton(onLogout, showLogoutDialog, 0), composer), null,
                R.f_2.b(435735245, DismissButtonContent(showLogoutDialog, 1), composer), null,
                HomeScreenSingletons.logoutTitle, HomeScreenSingletons.logoutText, null, 0L, 0L, 0L, 0L,
                0.0f, null, composer, 1772598, 0, 16276)
        }
        composer.endReplaceGroup()
        val connected = currentVpnState(vpnState).currentStatus() == ConnectionStatus.CONNECTED
        // busy is true in CONNECTING, RECONNECTING and DISCONNECTING. It drives both the pulse and
        // the spinner that replaces the power icon.
        val busy = !(currentVpnState(vpnState).currentStatus() != ConnectionStatus.CONNECTING
                && currentVpnState(vpnState).currentStatus() != ConnectionStatus.RECONNECTING
                && currentVpnState(vpnState).currentStatus() != ConnectionStatus.DISCONNECTING)
        val ringColor: State<*> = K_2.a(
            if (connected) VpnColors.Connected
            else if (currentVpnState(vpnState).currentStatus() == ConnectionStatus.ERROR) VpnColors.Error
            else VpnColors.Accent,
            null, "ring", composer, 384, 10)
        // The pulse runs between 1.0 and 1.06 over 1100 ms and is applied to the button only while
        // busy.
        val pulse = n.d_2.e(n.d_2.m("p", composer, 0), 1.0f, 1.06f, infiniteRepeatable(tween(1100, easing = FastOutSlowInEasing), RepeatMode.Reverse), "s", composer,
            29112, 0)
        val base = Modifier
        val backgroundModifier = Modifier.fillMaxSize().background(if (connected)
                Brush.radialGradient(listOf(Color(VpnColors.Connected.toULong()).copy(alpha = 0.1f), Color(VpnColors.Background.toULong())),
                    radius = 1600.0f)
            else Brush.verticalGradient(listOf(Color(4278913808L), Color(VpnColors.Background.toULong()))))

        // Root box
        val rootPolicy: MeasurePolicy = s.o_2.e(Alignment.TopStart, false)
        val rootHash = composer.compoundKeyHash
        val rootLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rootMaterialized = composer.materialize(backgroundModifier)
        val rootFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rootFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), rootPolicy)
        J.d_2.T(composer, u0.j_2.e(), rootLocals)
        val rootSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != rootHash) {
            kotlin.jvm.internal.q_2.j(rootHash, composer, rootHash, rootSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), rootMaterialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val fillMax = Modifier.fillMaxSize()
        base.then(fillMax)
        val paddedModifier = fillMax.padding(32.dp)

        // Header
        val spaceBetween = Arrangement.SpaceBetween
        val centerHorizontally = Alignment.CenterVertically
        val headerPolicy: MeasurePolicy = s.n0_2.b(spaceBetween, centerHorizontally, composer, 54)
        val headerHash = composer.compoundKeyHash
        val headerLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val headerMaterialized = composer.materialize(paddedModifier)
        val headerFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(headerFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), headerPolicy)
        J.d_2.T(composer, u0.j_2.e(), headerLocals)
        val headerSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != headerHash) {
            kotlin.jvm.internal.q_2.j(headerHash, composer, headerHash, headerSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), headerMaterialized)

        // Brand
        val start = Arrangement.Start
        val brandPolicy: MeasurePolicy = s.n0_2.b(start, centerHorizontally, composer, 48)
        val brandHash = composer.compoundKeyHash
        val brandLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val brandMaterialized = composer.materialize(base)
        val brandFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(brandFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), brandPolicy)
        J.d_2.T(composer, u0.j_2.e(), brandLocals)
        val brandSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != brandHash) {
            kotlin.jvm.internal.q_2.j(brandHash, composer, brandHash, brandSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), brandMaterialized)
        ResourceImage(composed(composer) { painterResource(2131099753) }, null, base.size(36.dp), null, null,
            0.0f, null, composer, 432, 120)
        val smallGap = 12f
        s.d_2.b(composer, Modifier.width(smallGap.dp))
        val titleStyle = (composer.consume(B1_2.a) as Typography).headlineSmall
        val textPrimary = VpnColors.TextPrimary
        u1_2.b("Northwind Tunnel", null, textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
            composer, 390, 0, 65530)
        composer.endNode()

        // Account
        val accountPolicy: MeasurePolicy = s.n0_2.b(start, centerHorizontally, composer, 48)
        val accountHash = composer.compoundKeyHash
        val accountLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val accountMaterialized = composer.materialize(base)
        val accountFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(accountFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), accountPolicy)
        J.d_2.T(composer, u0.j_2.e(), accountLocals)
        val accountSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != accountHash) {
            kotlin.jvm.internal.q_2.j(accountHash, composer, accountHash, accountSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), accountMaterialized)
        val currentUser = userState.value as User?
        var email: String? = currentUser?.email
        // The email is dropped when it is blank, which also removes the 16-unit spacer
        // after it.
        if (email != null && email.isBlank()) {
            email = null
        }
        composer.startReplaceGroup(-1678990922)
        if (email != null) {
            val emailSize = 14.sp
            u1_2.b(email, null, VpnColors.TextSecondary, emailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3456, 0, 131058)
            s.d_2.b(composer, Modifier.width(16.dp))
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1678985146)
        var showDialogSlot = composer.rememberedValue()
        if (showDialogSlot === empty) {
            showDialogSlot = StateSetter(showLogoutDialog, 9)
            composer.updateRememberedValue(showDialogSlot)
        }
        val onLogoutClick = showDialogSlot as Function0<*>
        composer.endReplaceGroup()
        FocusCard(onLogoutClick, null, HomeScreenSingletons.logoutButtonContent, composer, 390)
        composer.endNode()
        composer.endNode()

        // Center column with the power button and status
        val center = Alignment.Center
        val centerModifier = boxScope.a(center)
        val centerVertically = Alignment.CenterHorizontally
        val centerPolicy: MeasurePolicy = v_2.a(Arrangement.Top, centerVertically, composer, 48)
        val centerHash = composer.compoundKeyHash
        val centerLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val centerMaterialized = composer.materialize(centerModifier)
        val centerFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(centerFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), centerPolicy)
        J.d_2.T(composer, u0.j_2.e(), centerLocals)
        val centerSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != centerHash) {
            kotlin.jvm.internal.q_2.j(centerHash, composer, centerHash, centerSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), centerMaterialized)
        composer.startReplaceGroup(78928009)
        var requesterSlot = composer.rememberedValue()
        if (requesterSlot === empty) {
            requesterSlot = FocusRequester()
            composer.updateRememberedValue(requesterSlot)
        }
        val focusRequester = requesterSlot as FocusRequester
        composer.endReplaceGroup()
        composer.startReplaceGroup(78929838)
        var powerFocusedSlot = composer.rememberedValue()
        if (powerFocusedSlot === empty) {
            powerFocusedSlot = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(powerFocusedSlot)
        }
        val powerFocused = powerFocusedSlot as MutableState<*>
        composer.endReplaceGroup()
        val scaled = base.size(180.dp).scale(if (busy) (pulse.value as Number).toFloat() else 1.0f)
        val circle = CircleShape
        val clipped = scaled.clip(circle)
        val gradient = arrayOf(Color(4280032290L), Color(4279111186L))
        val painted = clipped.background(Brush.verticalGradient(listOf(*gradient)))
        // A focused power button gets a 4-wide border in TextPrimary. Otherwise it gets a 2-wide
        // border in the animated ring color.
        val borderWidth = if (powerFocused.value as Boolean) 4.toFloat() else 2f
        val borderColor: Long
        if (powerFocused.value as Boolean) {
            borderColor = textPrimary
        } else {
            borderColor = (ringColor.value as Color).value.toLong()
        }
        val withRequester = focusBorder(painted, borderWidth, borderColor, circle).focusRequester(focusRequester)
        composer.startReplaceGroup(78945478)
        var powerFocusSlot = composer.rememberedValue()
        if (powerFocusSlot === empty) {
            powerFocusSlot = FocusStateUpdater(powerFocused, 0)
            composer.updateRememberedValue(powerFocusSlot)
        }
        val onPowerFocusChanged = powerFocusSlot as Function1<*, *>
        composer.endReplaceGroup()
        val powerFocusable = withRequester.onFocusChanged(onPowerFocusChanged as (FocusState) -> Unit).focusable()
        composer.startReplaceGroup(78948620)
        // The key handler is rebuilt when the VPN state, context, launcher or server changes, so
        // it always acts on the current server.
        val powerKeyChanged = composer.changed(vpnState) or composer.changedInstance(context) or composer.changedInstance(launcher) or composer.changedInstance(server)
        var powerKeySlot = composer.rememberedValue()
        if (powerKeyChanged || powerKeySlot === empty) {
            powerKeySlot = PowerKeyHandler(server, context, vpnState, launcher, pendingAction)
            composer.updateRememberedValue(powerKeySlot)
        }
        val onPowerKey = powerKeySlot as Function1<*, *>
        composer.endReplaceGroup()
        val powerModifier = powerFocusable.onKeyEvent(onPowerKey as (KeyEvent) -> Boolean)
        val powerPolicy: MeasurePolicy = s.o_2.e(center, false)
        val powerHash = composer.compoundKeyHash
        val powerLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val powerMaterialized = composer.materialize(powerModifier)
        val powerFactory = u0.j_2.a()
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(powerFactory)
        } else {
            composer.useNode()
        }
        J.d_2.T(composer, u0.j_2.c(), powerPolicy)
        J.d_2.T(composer, u0.j_2.e(), powerLocals)
        val powerSetHash = u0.j_2.b()
        if (composer.inserting || composer.rememberedValue() != powerHash) {
            kotlin.jvm.internal.q_2.j(powerHash, composer, powerHash, powerSetHash)
        }
        J.d_2.T(composer, u0.j_2.d(), powerMaterialized)
        if (busy) {
            composer.startReplaceGroup(-1678942068)
            val progressModifier = base.size(56.dp)
            S0_2.a(0.0f, 0, 54, 28, VpnColors.Accent, 0L, composer, progressModifier)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1678939243)
            var powerIcon = powerIconCache
            // The icon path is built once and kept in powerIconCache. Later passes reuse it.
            if (powerIcon == null) {
                val iconBuilder = ImageVector.Builder("Filled.PowerSettingsNew", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(13.0f, 3.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(10.0f)
                path.horizontalLineToRelative(2.0f)
                path.lineTo(13.0f, 3.0f)
                path.close()
                path.moveTo(17.83f, 5.17f)
                path.lineToRelative(-1.42f, 1.42f)
                path.curveTo(17.99f, 7.86f, 19.0f, 9.81f, 19.0f, 12.0f)
                path.curveToRelative(0.0f, 3.87f, -3.13f, 7.0f, -7.0f, 7.0f)
                path.reflectiveCurveToRelative(-7.0f, -3.13f, -7.0f, -7.0f)
                path.curveToRelative(0.0f, -2.19f, 1.01f, -4.14f, 2.58f, -5.42f)
                path.lineTo(6.17f, 5.17f)
                path.curveTo(4.23f, 6.82f, 3.0f, 9.26f, 3.0f, 12.0f)
                path.curveToRelative(0.0f, 4.97f, 4.03f, 9.0f, 9.0f, 9.0f)
                path.reflectiveCurveToRelative(9.0f, -4.03f, 9.0f, -9.0f)
                path.curveToRelative(0.0f, -2.74f, -1.23f, -5.18f, -3.17f, -6.83f)
                path.close()
                iconBuilder.addPath(path.nodes, fill = fill)
                powerIcon = iconBuilder.build()
                powerIconCache = powerIcon
            }
            Z_2.a(powerIcon, null, base.size(64.dp),
                if (connected) VpnColors.Connected else VpnColors.Accent, composer, 432, 0)
            composer.endReplaceGroup()
        }
        composer.endNode()
        composer.startReplaceGroup(78966404)
        var focusEffectSlot = composer.rememberedValue()
        if (focusEffectSlot === empty) {
            focusEffectSlot = RequestFocusEffect(focusRequester, null)
            composer.updateRememberedValue(focusEffectSlot)
        }
        val requestFocus = focusEffectSlot as Function2<*, *, *>
        composer.endReplaceGroup()
        // Keyed on a constant, this effect runs once for the life of the screen, not on every
        // pass.
        J.d_2.e(composer, requestFocus, unit)
        val largeGap = 24f
        s.d_2.b(composer, base.height(largeGap.dp))
        val currentStatus = currentVpnState(vpnState).currentStatus()
        val statusText: String
        when (currentStatus) {
            ConnectionStatus.DISCONNECTED -> {
                composer.startReplaceGroup(78985203)
                statusText = resourceString(2131624160, composer)
                composer.endReplaceGroup()
            }
            ConnectionStatus.ERROR -> {
                composer.startReplaceGroup(78982389)
                statusText = resourceString(2131623983, composer)
                composer.endReplaceGroup()
            }
            ConnectionStatus.DISCONNECTING -> {
                composer.startReplaceGroup(78979890)
                statusText = resourceString(2131623994, composer)
                composer.endReplaceGroup()
            }
            ConnectionStatus.CONNECTED -> {
                composer.startReplaceGroup(78971735)
                statusText = resourceString(2131623984, composer)
                composer.endReplaceGroup()
            }
            ConnectionStatus.CONNECTING -> {
                composer.startReplaceGroup(78974543)
                statusText = resourceString(2131623982, composer)
                composer.endReplaceGroup()
            }
            ConnectionStatus.RECONNECTING -> {
                composer.startReplaceGroup(78977169)
                statusText = resourceString(2131624120, composer)
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(78970217)
                composer.endReplaceGroup()
                // Every ConnectionStatus value needs its own branch. Any other value throws.
                throw NoWhenBranchMatchedException()
            }
        }
        val statusSize = 22.sp
        val semiBold = FontWeight.SemiBold
        u1_2.b(statusText, null, if (connected) VpnColors.Connected else textPrimary, statusSize, null, semiBold, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
        s.d_2.b(composer, base.height(6.dp))
        val detail: String
        if (connected) {
            val duration = formatDuration(elapsed.longValue)
            var location = currentVpnState(vpnState).locationLabel(isEnglish)
            // The location label is kept only for Auto servers. For other kinds it is cleared, so
            // the server name is shown instead.
            if (server?.kind != ServerKind.Auto) {
                location = null
            }
            if (location == null) {
                location = currentVpnState(vpnState).serverName
            }
            // With no location and no server name, only the duration text is shown.
            val suffix = if (location == null) "" else " \u00b7 " + location
            detail = duration + suffix
        } else if (currentVpnState(vpnState).currentStatus() == ConnectionStatus.ERROR) {
            detail = describeError(currentVpnState(vpnState).error, isEnglish)
        } else {
            detail = ""
        }
        composer.startReplaceGroup(79003848)
        // An empty detail string suppresses the detail text entirely.
        if (detail.length > 0) {
            val detailSize = 15.sp
            val detailColor = if (currentVpnState(vpnState).currentStatus() == ConnectionStatus.ERROR) VpnColors.Error
            else VpnColors.TextSecondary
            u1_2.b(detail, base.padding(48.dp, 0.dp), detailColor, detailSize, null, null, null,
                0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544)
        }
        composer.endReplaceGroup()
        s.d_2.b(composer, base.height(28.dp))
        composer.startReplaceGroup(79014405)
        var showServersSlot = composer.rememberedValue()
        if (showServersSlot === empty) {
            showServersSlot = StateSetter(showServerSheet, 10)
            composer.updateRememberedValue(showServersSlot)
        }
        val onServerClick = showServersSlot as Function0<*>
        composer.endReplaceGroup()
        FocusCard(onServerClick, null, R.f_2.b(1817055733, ServerCardContent(server, isEnglish, vpnState, connected), composer),
            composer, 390)
        composer.startReplaceGroup(79059611)
        // The routing card is shown only for server kinds that PerAppRouting.appliesTo accepts,
        // including a null kind if it accepts that.
        if (PerAppRouting.appliesTo(server?.kind)) {
            s.d_2.b(composer, base.height(10.dp))
            composer.startReplaceGroup(79062786)
            var showRoutingSlot = composer.rememberedValue()
            if (showRoutingSlot === empty) {
                showRoutingSlot = StateSetter(showRoutingSheet, 11)
                composer.updateRememberedValue(showRoutingSlot)
            }
            val onRoutingClick = showRoutingSlot as Function0<*>
            composer.endReplaceGroup()
            FocusCard(onRoutingClick, null, R.f_2.b(-1433388217, RoutingButtonContent(1, routingConfig, isEnglish), composer),
                composer, 390)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(79095422)
        // No servers and nothing loading: show the latest notice or error instead.
        if (currentSubscription(subscriptionState).data.isEmpty() && !currentSubscription(subscriptionState).isLoading) {
            s.d_2.b(composer, base.height(smallGap.dp))
            // The notice comes from data.notices through firstOrNull(). When that gives null, the
            // subscription errorMessage is used, and failing that an empty string.
            var notice = currentSubscription(subscriptionState).data.notices.firstOrNull() as String?
            if (notice == null) {
                notice = currentSubscription(subscriptionState).errorMessage
                if (notice == null) {
                    notice = ""
                }
            }
            u1_2.b(notice, null, VpnColors.Warning, 14.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3456, 0, 131058)
        }
        composer.endReplaceGroup()
        composer.endNode()

        // Subscription line
        val userValue = userState.value as User?
        composer.startReplaceGroup(-1087525063)
        // The subscription line is drawn only after a user has loaded.
        if (userValue != null) {
            val usage: SubscriptionUsage? = currentSubscription(subscriptionState).usage
            val expire: Number?
            if (usage != null) {
                expire = usage.expire
            } else {
                expire = null
            }
            val statusRes: Int
            // Only the exact status "expired" selects the expired label and the Error color.
            if (userValue.subscriptionStatus == "expired") {
                composer.startReplaceGroup(79106898)
                statusRes = 2131623945
            } else {
                composer.startReplaceGroup(79108306)
                statusRes = 2131623947
            }
            val statusLabel = resourceString(statusRes, composer)
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1087517748)
            val expiry: String?
            if (expire == null) {
                expiry = null
            } else {
                val expireSeconds = expire.toLong()
                // expire is in seconds and is multiplied by 1000 for Date's milliseconds. For
                // example, 86400 becomes 86 400 000 ms.
                expiry = " \u00b7 " + resourceString(2131624182, composer) + ": " +
                        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(expireSeconds * 1000))
            }
            composer.endReplaceGroup()
            val line = statusLabel + (if (expiry == null) "" else expiry)
            val lineSize = 12.sp
            val lineColor = if (userValue.subscriptionStatus == "expired") VpnColors.Error else VpnColors.TextSecondary
            u1_2.b(line, boxScope.a(Alignment.BottomCenter).padding(largeGap.dp), lineColor, lineSize, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
        }
        composer.endReplaceGroup()
        composer.endNode()
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HomeScreenRestarter(apiClient, tokenManager, onLogout, changed, 0))
    }
}

/** Image(painter, contentDescription, modifier), called in compiled form */
@Suppress("UNUSED_PARAMETER")
fun ResourceImage(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
                  colorFilter: Any?, composer: Composer, changed: Int, mask: Int) =
    composed(composer) { Image(painter, contentDescription, modifier ?: Modifier) }

/** stringResource(id), called in compiled form */
fun resourceString(id: Int, composer: Composer): String = composed(composer) { stringResource(id) }

fun currentSubscription(state: MutableState<*>): SubscriptionState {
    // Each call reads the state's current value, so repeated calls within one pass can see a newer
    // subscription.
    return state.value as SubscriptionState
}

fun currentVpnState(state: MutableState<*>): VpnState {
    // Each call reads the state's current value, so repeated calls within one pass can see a newer
    // VPN state.
    return state.value as VpnState
}

// Library internals folded into this file (foundation IntervalList search, credentials exception factory); outside the build.
/*
// Binary search over entries sorted by their key.
fun findIndex(key: Int, vector: L.d_2): Int {
    // With an empty vector, high is -1, the loop never runs, and 0 is returned.
    var high = vector.g - 1
    var low = 0
    while (low < high) {
        val mid = (high - low) / 2 + low
        val items = vector.e
        val midKey = (items[mid] as u.h_2).a
        // With keys 10, 20, 30, searching 25 returns 1 (the entry 20) and searching 35 returns 2.
        // Searching 5 returns 0 even though 10 is greater, so callers must check the key at the
        // returned index.
        if (midKey != key) {
            if (midKey >= key) {
                high = mid - 1
                continue
            }
            low = mid + 1
            // After moving past mid, the search continues only if the next key is still at or
            // below the target. Otherwise mid is the last entry not above it.
            if (key >= (items[low] as u.h_2).a) {
                continue
            }
        }
        low = mid
        break
    }
    return low
}

fun createException(code: k1.a_2, message: String, exception: j1.b_2): Exception {
    return j1.b_2(code, message)
}
*/
fun focusBorder(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier {
    val brush = SolidColor(Color(color.toULong()))
    // The width is passed unchanged, and the color is wrapped as a solid brush.
    return modifier.border(width.dp, brush, shape)
}

// Library internals folded into this file (a Bundle array helper, emoji2 font config, gms parcel reader, okhttp TLS
// names and pins, compose-ui resource painter, geometry); the screen draws its logo through painterResource instead.
/*
fun toLongArray(serializable: Serializable?): LongArray? {
    // IntArray input is widened element by element into a new LongArray of the same size.
    if (serializable is IntArray) {
        val result = LongArray(serializable.size)
        for (i in serializable.indices) {
            result[i] = serializable[i].toLong()
        }
        return result
    }
    if (serializable is LongArray) {
        // LongArray input is returned as the same instance, not a copy.
        return serializable
    }
    // Null and every other Serializable type give null.
    return null
}

// Looks up a system-installed emoji font provider.
fun createEmojiFontConfig(context: Context): u1.s_2? {
    // The helper type depends only on whether the SDK level is 28 or higher.
    val helper: c0.p_2 = if (Build.VERSION.SDK_INT >= 28) u1.c_2(9) else c0.p_2(9)
    val packageManager = context.packageManager
    android.support.v4.media.session.a_2.r(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
    var provider: ProviderInfo? = null
    while (iterator.hasNext()) {
        val info = iterator.next().providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM. The first provider from a system app wins,
        // and user-installed providers are never chosen.
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            provider = info
            break
        }
    }
    val request: b1.c_2?
    if (provider != null) {
        request = try {
            val authority = provider.authority
            val packageName = provider.packageName
            val signatures = helper.g(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            // All signing certificates of the provider package go into one certificate set.
            val certificateSets = Collections.singletonList(certificates)
            b1.c_2(authority, packageName, "emojicompat-emoji-font", certificateSets)
        } catch (e: PackageManager.NameNotFoundException) {
            // A provider package that disappears between the query and the signature lookup is
            // logged, and the method returns null.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        request = null
    }
    // Returns null when no system provider exists or its signatures could not be read.
    return if (request != null) u1.s_2(u1.r_2(context, request)) else null
}

fun deserializeParcelable(bytes: ByteArray, creator: Parcelable.Creator<*>): s2.b_2 {
    r2.s_2.f(creator)
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // Parcel.unmarshall leaves the read position at the end of the data, so it must be rewound
    // before the creator reads.
    parcel.setDataPosition(0)
    val result = creator.createFromParcel(parcel) as s2.b_2
    // The parcel is recycled only after the object is fully built, so nothing may keep reading
    // from it.
    parcel.recycle()
    return result
}

/**
 * Maps the JSSE protocol name to E. Any name not listed here throws IllegalArgumentException.
 */
fun tlsVersionForJavaName(javaName: String): E {
    return when (javaName) {
        "TLSv1.1" -> E.TLS_1_1
        "TLSv1.2" -> E.TLS_1_2
        "TLSv1.3" -> E.TLS_1_3
        "TLSv1" -> E.TLS_1_0
        "SSLv3" -> E.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: " + javaName)
    }
}

// Loads a vector drawable (parsed from XML, cached per theme) or a bitmap resource as a painter.
fun loadPainter(id: Int, composer: J.p_2, changed: Int): h0.b_2 {
    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
    composer.k(AndroidCompositionLocals_androidKt.a)
    val resources = context.resources
    val valueCache = composer.k(AndroidCompositionLocals_androidKt.d) as z0.d_2
    // The TypedValue cache is shared through a composition local, so lookup and insert happen
    // under one lock. A value is resolved only once per id.
    val value = synchronized(valueCache) {
        var cached = valueCache.a.f(id) as TypedValue?
        if (cached == null) {
            cached = TypedValue()
            resources.getValue(id, cached, true)
            val values = valueCache.a
            val index = values.d(id)
            val entries = values.c
            values.b[index] = id
            entries[index] = cached
        }
        cached
    }
    val string = value.string
    val painter: h0.b_2
    // Only a resource whose file name ends in ".xml" goes down the vector path. Anything else is
    // loaded as a bitmap.
    if (string != null && c4.l_2.h0(string, ".xml")) {
        composer.T(-803040357)
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val vectorCache = composer.k(AndroidCompositionLocals_androidKt.c) as z0.c_2
        val cacheKey = z0.b_2(theme, id)
        // A missing reference and a collected referent both count as a miss.
        val reference = vectorCache.a.get(cacheKey) as WeakReference<*>?
        var entry: z0.a_2?
        if (reference != null) {
            entry = reference.get() as z0.a_2?
        } else {
            entry = null
        }
        if (entry == null) {
            val xml = resources.getXml(id)
            var next = xml.next()
            // Skip to the first START_TAG (2) or END_DOCUMENT (1). Hitting END_DOCUMENT first
            // means the file has no element at all.
            while (next != 2 && next != 1) {
                next = xml.next()
            }
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a <vector> root is parsed here. Any other XML drawable is rejected rather than
            // drawn wrongly.
            if (xml.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            val attrs = Xml.asAttributeSet(xml)
            val parser = j0.a_2(xml)
            val array = X0.b_2.e(resources, theme, attrs, j0.b_2.a)
            parser.b(array.changingConfigurations)
            // autoMirrored is read only when the attribute is present. Without it the value is
            // false.
            val autoMirrored = if (!X0.b_2.b(xml, "autoMirrored")) false else array.getBoolean(5, false)
            parser.b(array.changingConfigurations)
            val viewportWidth = parser.a(array, "viewportWidth", 7, 0.0f)
            val viewportHeight = parser.a(array, "viewportHeight", 8, 0.0f)
            // A viewport of zero or less would divide by zero when path coordinates are scaled, so
            // both sides must be positive.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            val width = array.getDimension(3, 0.0f)
            parser.b(array.changingConfigurations)
            val height = array.getDimension(2, 0.0f)
            parser.b(array.changingConfigurations)
            val tint: Long
            if (array.hasValue(1)) {
                val tintValue = TypedValue()
                array.getValue(1, tintValue)
                // A tint of TYPE_ATTRIBUTE (2) is a theme attribute that did not resolve. It falls
                // back to c0.w_2.g instead of failing.
                if (tintValue.type == 2) {
                    tint = c0.w_2.g
                } else {
                    val list: ColorStateList?
                    if (X0.b_2.b(xml, "tint")) {
                        val resolved = TypedValue()
                        array.getValue(1, resolved)
                        val type = resolved.type
                        if (type == 2) {
                            throw UnsupportedOperationException("Failed to resolve attribute at index 1: " + resolved)
                        }
                        // Types 28 to 31 are the inline color ints, which become a single-color
                        // list. Anything else is treated as a color state list resource and
                        // inflated.
                        if (type >= 28 && type <= 31) {
                            list = ColorStateList.valueOf(resolved.data)
                        } else {
                            val tintResources = array.resources
                            val resourceId = array.getResourceId(1, 0)
                            list = try {
                                val colorXml = tintResources.getXml(resourceId)
                                val colorAttrs = Xml.asAttributeSet(colorXml)
                                var colorNext: Int
                                do {
                                    colorNext = colorXml.next()
                                } while (colorNext != 2 && colorNext != 1)
                                if (colorNext != 2) {
                                    throw XmlPullParserException("No start tag found")
                                }
                                X0.c_2.a(tintResources, colorXml, colorAttrs, theme)
                            } catch (e: Exception) {
                                // A tint resource that fails to inflate is logged and treated as
                                // no tint. The vector still loads.
                                Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                null
                            }
                        }
                    } else {
                        list = null
                    }
                    parser.b(array.changingConfigurations)
                    tint = if (list != null) N_2.c(list.defaultColor) else c0.w_2.g
                }
            } else {
                tint = c0.w_2.g
            }
            val tintMode = array.getInt(6, -1)
            parser.b(array.changingConfigurations)
            // Any tintMode outside 3, 9, 14, 15 and 16, including the -1 used when the attribute
            // is missing, maps to 5.
            val blendMode = when (tintMode) {
                3 -> 3
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            // The declared width and height are pixels and are converted to dp here. For example,
            // 48 px at density 2.0 gives 24 dp.
            val widthDp = width / resources.displayMetrics.density
            val heightDp = height / resources.displayMetrics.density
            array.recycle()
            val builder = i0.e_2(null, widthDp, heightDp, viewportWidth, viewportHeight, tint, blendMode, autoMirrored, 1)
            // clip-path elements open an extra group that is closed together with the enclosing group
            var clipPathCount = 0
            // The loop runs until END_DOCUMENT, or until an END_TAG appears at depth 0. Each pass
            // handles the current event and then advances with xml.next() at the bottom, so the
            // root start tag read above is handled once more here. That pass matches no case
            // because its name is "vector".
            while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                val current = parser.a
                val eventType = current.eventType
                if (eventType != 2) {
                    if (eventType == 3 && "group" == current.name) {
                        // A closing "group" tag pops its own group plus one extra group for every
                        // clip-path opened since the last close. For example, a group holding one
                        // clip-path gives clipPathCount 1, so 2 entries come off the stack.
                        val count = clipPathCount + 1
                        for (i in 0 until count) {
                            if (builder.k) {
                                throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            val nodes = builder.i
                            // Each popped group becomes a child of the group now on top, so the
                            // stack must never drop below one entry. A group close with no
                            // matching open would fail here.
                            val finished = nodes.removeAt(nodes.size - 1) as i0.d_2
                            (nodes[nodes.size - 1] as i0.d_2).j
                                .add(i0.G_2(finished.a, finished.b, finished.c, finished.d, finished.e, finished.f, finished.g,
                                    finished.h, finished.i, finished.j))
                        }
                        // The counter resets after every group close, so clip-paths are counted
                        // only back to the most recent group boundary.
                        clipPathCount = 0
                    }
                } else {
                    val name = current.name
                    if (name != null) {
                        val emptyList = u_2.e
                        val pathParser = parser.c
                        when (name) {
                            "group" -> {
                                val groupArray = X0.b_2.e(resources, theme, attrs, j0.b_2.b)
                                parser.b(groupArray.changingConfigurations)
                                val rotation = parser.a(groupArray, "rotation", 5, 0.0f)
                                val pivotX = groupArray.getFloat(1, 0.0f)
                                parser.b(groupArray.changingConfigurations)
                                val pivotY = groupArray.getFloat(2, 0.0f)
                                parser.b(groupArray.changingConfigurations)
                                val scaleX = parser.a(groupArray, "scaleX", 3, 1.0f)
                                val scaleY = parser.a(groupArray, "scaleY", 4, 1.0f)
                                val translateX = parser.a(groupArray, "translateX", 6, 0.0f)
                                val translateY = parser.a(groupArray, "translateY", 7, 0.0f)
                                val groupName = groupArray.getString(0)
                                parser.b(groupArray.changingConfigurations)
                                val resolvedName = groupName ?: ""
                                groupArray.recycle()
                                if (builder.k) {
                                    throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                val group = i0.d_2(resolvedName, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY,
                                    emptyList, 512)
                                builder.i.add(group)
                            }
                            "path" -> {
                                val pathArray = X0.b_2.e(resources, theme, attrs, j0.b_2.c)
                                parser.b(pathArray.changingConfigurations)
                                if (!X0.b_2.b(current, "pathData")) {
                                    throw IllegalArgumentException("No path data available")
                                }
                                val pathName = pathArray.getString(0)
                                parser.b(pathArray.changingConfigurations)
                                val resolvedName = pathName ?: ""
                                val pathData = pathArray.getString(2)
                                parser.b(pathArray.changingConfigurations)
                                val nodes: List<*>
                                if (pathData == null) {
                                    nodes = emptyList
                                } else {
                                    val parsed = ArrayList<Any?>()
                                    pathParser.A(pathData, parsed)
                                    nodes = parsed
                                }
                                val fillColor = X0.b_2.a(pathArray, parser.a, theme, "fillColor", 1)
                                parser.b(pathArray.changingConfigurations)
                                val fillAlpha = parser.a(pathArray, "fillAlpha", 12, 1.0f)
                                val lineCap: Int
                                if (!X0.b_2.b(parser.a, "strokeLineCap")) {
                                    lineCap = -1
                                } else {
                                    lineCap = pathArray.getInt(8, -1)
                                }
                                parser.b(pathArray.changingConfigurations)
                                // Cap values other than 1 and 2 map to 0, including -1 for a
                                // missing attribute.
                                val strokeCap = when (lineCap) {
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                val lineJoin: Int
                                if (!X0.b_2.b(parser.a, "strokeLineJoin")) {
                                    lineJoin = -1
                                } else {
                                    lineJoin = pathArray.getInt(9, -1)
                                }
                                parser.b(pathArray.changingConfigurations)
                                // Join values map 1 to 1 and 2 to 2. Everything else, including -1
                                // for a missing attribute, maps to 0 (miter), as the cap default does.
                                val strokeJoin = if (lineJoin != 2) (if (lineJoin != 1) 0 else 1) else 2
                                val strokeMiterLimit = parser.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                val strokeColor = X0.b_2.a(pathArray, parser.a, theme, "strokeColor", 3)
                                parser.b(pathArray.changingConfigurations)
                                val strokeAlpha = parser.a(pathArray, "strokeAlpha", 11, 1.0f)
                                val strokeWidth = parser.a(pathArray, "strokeWidth", 4, 1.0f)
                                val trimPathEnd = parser.a(pathArray, "trimPathEnd", 6, 1.0f)
                                val trimPathOffset = parser.a(pathArray, "trimPathOffset", 7, 0.0f)
                                val trimPathStart = parser.a(pathArray, "trimPathStart", 5, 0.0f)
                                val fillType = if (!X0.b_2.b(parser.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                parser.b(pathArray.changingConfigurations)
                                pathArray.recycle()
                                // With no shader and a color int of 0, the path gets no fill brush
                                // at all. A fully transparent plain color is therefore dropped,
                                // not drawn. The same rule applies to the stroke.
                                val fillShader = fillColor.b as Shader?
                                val fill: c0.q_2? = if (fillShader != null || fillColor.a != 0)
                                    (if (fillShader != null) c0.r_2(fillShader) else c0.W_2(N_2.c(fillColor.a))) else null
                                val strokeShader = strokeColor.b as Shader?
                                val stroke: c0.q_2? = if (strokeShader != null || strokeColor.a != 0)
                                    (if (strokeShader != null) c0.r_2(strokeShader) else c0.W_2(N_2.c(strokeColor.a))) else null
                                // Any fillType other than 0 is collapsed to 1.
                                val pathFillType = if (fillType == 0) 0 else 1
                                if (builder.k) {
                                    throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                val groups = builder.i
                                (groups[groups.size - 1] as i0.d_2).j
                                    .add(i0.K_2(resolvedName, nodes, pathFillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth,
                                        strokeCap, strokeJoin, strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                            }
                            "clip-path" -> {
                                val clipArray = X0.b_2.e(resources, theme, attrs, j0.b_2.d)
                                parser.b(clipArray.changingConfigurations)
                                val clipName = clipArray.getString(0)
                                parser.b(clipArray.changingConfigurations)
                                val resolvedName = clipName ?: ""
                                val pathData = clipArray.getString(1)
                                parser.b(clipArray.changingConfigurations)
                                val nodes: List<*>
                                if (pathData == null) {
                                    nodes = emptyList
                                } else {
                                    val parsed = ArrayList<Any?>()
                                    pathParser.A(pathData, parsed)
                                    nodes = parsed
                                }
                                clipArray.recycle()
                                if (builder.k) {
                                    throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                val group = i0.d_2(resolvedName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, nodes, 512)
                                builder.i.add(group)
                                clipPathCount++
                            }
                        }
                    }
                }
                xml.next()
            }
            // The entry records changingConfigurations from the top-level TypedValue, not from the
            // per-element arrays read during parsing.
            entry = z0.a_2(builder.b(), changingConfigurations)
            // The finished vector is stored under a WeakReference keyed by theme and id. The GC
            // may drop it, and the next lookup then re-parses the XML.
            vectorCache.a.put(cacheKey, WeakReference(entry))
        }
        painter = i0.b_2.c(entry.a, composer)
        composer.p(false)
    } else {
        composer.T(-802884675)
        val theme = context.theme
        // The bitmap is reloaded when the resource string or the theme changes. The id also counts
        // as changed when the caller's changed bits mark it or the slot sees a new value.
        val resourceChanged = composer.f(string) or (((changed and 0xe) xor 6) > 4 && composer.d(id) || (changed and 6) == 4)
        val themeChanged = composer.f(theme) or resourceChanged
        var bitmapSlot = composer.K()
        if (themeChanged || bitmapSlot === J.l_2.a) {
            bitmapSlot = try {
                val drawable = resources.getDrawable(id, null)
                // Only BitmapDrawable is supported. Any other drawable type, like any load
                // failure, is rethrown with the resource string in the message.
                val bitmap = (drawable as BitmapDrawable).bitmap
                c0.g_2(bitmap)
            } catch (e: Exception) {
                throw H3.g_2("Error attempting to load resource: " + string, e)
            }
            composer.d0(bitmapSlot)
        }
        val image = bitmapSlot as c0.g_2
        // The painter is sized to the bitmap's own pixel width and height.
        painter = h0.a_2(image, 0L, W3.a_2.b(image.a.width, image.a.height))
        composer.p(false)
    }
    return painter
}

// Public-key pin in the form "sha256/<base64 of the SHA-256 of the encoded key>".
fun certificatePin(certificate: X509Certificate): String {
    val builder = StringBuilder("sha256/")
    val encoded = certificate.publicKey.encoded
    val length = encoded.size
    var index = 0
    w4.l_2.j(encoded.size.toLong(), 0, length)
    val digest = B4.l_2(I3.k_2.b0(encoded, 0, length)).b("SHA-256")
    val alphabet = B4.a_2.a
    val data = digest.e
    // Output length is 4 characters per 3 input bytes, rounded up. A 32-byte SHA-256 digest gives
    // (32 + 2) / 3 * 4 = 44.
    val out = ByteArray((data.size + 2) / 3 * 4)
    // end is the largest multiple of 3 not past the input size, for example 30 for 32 bytes. The
    // loop encodes 10 full groups, which is 40 characters.
    val end = data.size - data.size % 3
    var outIndex = 0
    while (index < end) {
        val first = data[index].toInt()
        val second = data[index + 1].toInt()
        val third = data[index + 2].toInt()
        index += 3
        out[outIndex] = alphabet[(first and 0xff) shr 2]
        out[outIndex + 1] = alphabet[((first and 3) shl 4) or ((second and 0xff) shr 4)]
        out[outIndex + 2] = alphabet[((second and 0xf) shl 2) or ((third and 0xff) shr 6)]
        out[outIndex + 3] = alphabet[third and 0x3f]
        outIndex += 4
    }
    val remaining = data.size - end
    // Trailing bytes get padding. Two leftover bytes give three symbols and one '=' (61), and one
    // leftover byte gives two symbols and "==". A 32-byte digest always ends with a single '='.
    if (remaining != 1) {
        if (remaining == 2) {
            val first = data[index].toInt()
            val second = data[index + 1].toInt()
            out[outIndex] = alphabet[(first and 0xff) shr 2]
            out[outIndex + 1] = alphabet[((first and 3) shl 4) or ((second and 0xff) shr 4)]
            out[outIndex + 2] = alphabet[(second and 0xf) shl 2]
            out[outIndex + 3] = 61
        }
    } else {
        val first = data[index].toInt()
        out[outIndex] = alphabet[(first and 0xff) shr 2]
        out[outIndex + 1] = alphabet[(first and 3) shl 4]
        out[outIndex + 2] = 61
        out[outIndex + 3] = 61
    }
    // The prefix and the encoded digest together form the full pin string. Any change to the
    // alphabet or padding produces a different pin.
    return builder.append(String(out, c4.a_2.a)).toString()
}

fun deflateSize(inset: Float, size: Long): Long {
    // Both values read from size are reduced by inset and clamped at zero. For example, 100 and 50
    // with inset 60 give 40 and 0.
    return x2.a_2.b(Math.max(0.0f, b0.a_2.b(size) - inset), Math.max(0.0f, b0.a_2.c(size) - inset))
}
*/
