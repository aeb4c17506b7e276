/*
 * Draws five different pieces of a Compose screen from one three-argument function object. The
 * kind field picks the piece: 0 is a support-message menu entry, 1 a devices card, 2 a
 * subscription card, 3 a server-list header with refresh and search, and any other value the
 * bottom navigation items. Each constructor fixes kind and the three captured values p1, p2 and
 * argument, and every branch of invoke casts them to the types it expects. A mismatched type
 * therefore fails with ClassCastException only when that branch runs. Each branch either skips the
 * group or emits balanced groups and nodes, keeping click handlers in remembered slots. The
 * file-level phoneIconCache is shared by every instance, and branch 1 fills it on first use.
 */
@file:OptIn(InternalComposeApi::class)

package app.support

import G.G0_2
import G.S0_2
import G.X0_2
import G.Z_2
import G.l0_2
import G.u1_2
import G.v0_2
import G.*
import J.*
import c0.*
import app.devices.DevicesSingletons
import app.devices.DevicesViewModel
import app.home.HomeMetrics
import app.home.HomeSingletons
import app.home.RefreshAction
import app.settings.SubscriptionState
import app.theme.AppColors
import app.ui.UiComponents
import app.ui.actions.MenuAction
import app.ui.common.DeviceAction
import app.ui.common.NavigateAction
import app.ui.common.TabLabel
import app.ui.main.StateUpdater
import app.ui.navigation.TabIcon
import app.ui.servers.ServerSingletons
import app.viewmodel.VpnViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.alvotix.android.data.model.DeviceInfo
import com.alvotix.android.data.model.SupportMessage
import s.n0_2
import s.q0_2
import startup.MainTab

/** The devices list's phone icon, built once */
private var phoneIconCache: ImageVector? = null

class MainScreenContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. The first constructor sets 3, the third sets 4, and the
     * general one stores whatever it is given without checking it. Every value other than 0 to 3
     * falls into the navigation branch, so 4 and, say, 9 draw the same thing.
     */
    @JvmField
    val kind: Int

    /**
     * Cast to MutableState in branches 0 to 3: the menu state, the devices state, the subscription
     * state and the search query. In the navigation branch it is cast to NavHostController.
     */
    @JvmField
    val p1: Any

    /**
     * Cast per branch: SupportViewModel in 0, DevicesViewModel in 1, HomeMetrics in 2,
     * VpnViewModel in 3, and SupportViewModel again in the navigation branch.
     */
    @JvmField
    val p2: Any

    /**
     * Cast per branch: SupportMessage in 0, VpnViewModel in 1 and 2, a MutableState holding
     * SubscriptionState in 3, and the current route String in the navigation branch.
     */
    @JvmField
    val argument: Any

    /**
     * Builds the server-list header: p1 holds the search text, p2 supplies loading state and
     * refresh, and argument holds the SubscriptionState read for the loading check.
     */
    constructor(p1: MutableState<*>, p2: VpnViewModel, argument: MutableState<*>) {
        kind = 3
        this.p1 = p1
        this.p2 = p2
        this.argument = argument
    }

    /**
     * Used for kinds 0, 1 and 2. The parameter order (p2, argument, p1, kind) differs from the
     * field order, so callers must pass values in this order or the casts in invoke fail.
     */
    constructor(p2: Any, argument: Any, p1: MutableState<*>, kind: Int) {
        this.kind = kind
        this.p2 = p2
        this.argument = argument
        this.p1 = p1
    }

    /**
     * Builds the navigation items. argument is compared with each tab's route to decide which item
     * is selected.
     */
    constructor(argument: String, p1: NavHostController, p2: SupportViewModel) {
        kind = 4
        this.argument = argument
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Every branch reads composerArg as Composer and changedArg as a Number carrying the change
     * bits. q0_2.a serves as the receiver for weight(...) in branches 1 and 3. Composer.Empty is
     * the sentinel that rememberedValue() returns before anything was stored in the slot.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rowScopeInstance = q0_2.a
        val modifier = Modifier
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // Dropdown menu content of a support message
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when changed masked by 0x11 is exactly 16 and skipping
                // holds. For example, 16 and 0x11 = 16 may skip, while 17 and 0x11 = 17 always
                // redraws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The remembered click handler lives inside this replace group, so its slot
                    // stays at a fixed place whatever else changes in the body.
                    composer.startReplaceGroup(-630823426)
                    val viewModel = p2 as SupportViewModel
                    val message = argument as SupportMessage
                    // Non-short-circuit or makes both changedInstance calls run on every
                    // composition. Each call records its argument in a slot, so skipping the
                    // second would leave its stored value stale.
                    val invalid = composer.changedInstance(viewModel) or composer.changedInstance(message)
                    var onClick = composer.rememberedValue()
                    // A new MenuAction is built only when viewModel or message changed, or when
                    // nothing was stored yet. Otherwise the instance returned by rememberedValue() is reused, so
                    // the click target stays the same across recompositions.
                    if (invalid || onClick === empty) {
                        // The handler also captures the p1 state, along with a fixed 4 that is
                        // handed straight to MenuAction.
                        onClick = MenuAction(viewModel, message, p1 as MutableState<*>, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    G.r_2.b(
                        onClick as () -> Unit, null, MainScreenSingletons.menuItemText, null, false, null, null,
                        null, composer, 3078
                    )
                }
            }

            1 -> {
                // Devices card content
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(208023837)
                    val devicesViewModel = p2 as DevicesViewModel
                    val devices = devicesViewModel.devices
                    // The no-devices text is emitted only for an empty list. The group still opens
                    // and closes when the list is not empty, so the slots that follow keep the
                    // same position in both cases.
                    if ((devices.value as List<*>).isEmpty()) {
                        val text = UiComponents.localized(
                            "\u041d\u0435\u0442 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432",
                            "No devices", composer
                        )
                        u1_2.b(
                            text, modifier.padding(8.dp), AppColors.secondaryText,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0,
                            131064
                        )
                    }
                    composer.endReplaceGroup()
                    (devices.value as List<*>).forEachIndexed { index, item ->
                        val info = item as DeviceInfo
                        composer.startReplaceGroup(208030957)
                        // Dividers go between rows only: three devices give two dividers, and one
                        // device gives none.
                        if (index > 0) {
                            X0_2.c(null, 0.0f, AppColors.divider, composer, 0)
                        }
                        composer.endReplaceGroup()
                        // True for every row whose hwid equals the hwid of the VpnViewModel's
                        // device. That may be one row, none, or several if the list repeats a
                        // hwid.
                        val isCurrent = info.hwid == (argument as VpnViewModel).deviceIdentity.device.hwid

                        // Row holding the icon and the device description
                        val rowModifier = Modifier.fillMaxSize().padding(0.dp, 10.dp)
                        val rowMeasurePolicy = n0_2.b(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val nodeConstructor = u0.j_2.b
                        // Opens the row node. It is created on first insertion and reused
                        // afterwards, then given its measure policy, composition locals, key hash
                        // and modifier. The matching endNode comes after the device button, at the
                        // end of the loop body.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = u0.j_2.f
                        J.d_2.T(composer, setMeasurePolicy, rowMeasurePolicy)
                        val setLocals = u0.j_2.e
                        J.d_2.T(composer, setLocals, rowLocals)
                        val setHash = u0.j_2.g
                        // The hash setter runs only on insertion or when the stored hash differs,
                        // so an unchanged row is not rewritten on every recomposition.
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            kotlin.jvm.internal.q_2.j(rowHash, composer, rowHash, setHash)
                        }
                        val setModifier = u0.j_2.d
                        J.d_2.T(composer, setModifier, rowMaterialized)

                        // Cached "Filled.PhoneAndroid" vector icon
                        var phoneIcon = phoneIconCache
                        // The icon path is built only while phoneIconCache is null. After the first
                        // device row stores it, every later row and recomposition reuses the same
                        // object.
                        if (phoneIcon == null) {
                            // The icon is 24 by 24 dp with a 24 by 24 viewport, so path
                            // coordinates map one unit to one dp.
                            val builder = ImageVector.Builder("Filled.PhoneAndroid", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                            val fill = SolidColor(Color.Black)
                            val path = PathBuilder()
                            // The first subpath is an outline spanning x 5 to 19 and y 1 to 23,
                            // with corners rounded over 3 units. The second is the 4 by 1
                            // rectangle at x 10 to 14, y 20 to 21. The third is the 10.5 by 14
                            // rectangle at x 6.75 to 17.25, y 4 to 18.
                            path.moveTo(16.0f, 1.0f)
                            path.lineTo(8.0f, 1.0f)
                            path.curveTo(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f)
                            path.verticalLineToRelative(16.0f)
                            path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.horizontalLineToRelative(8.0f)
                            path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                            path.lineTo(19.0f, 4.0f)
                            path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.close()
                            path.moveTo(14.0f, 21.0f)
                            path.horizontalLineToRelative(-4.0f)
                            path.verticalLineToRelative(-1.0f)
                            path.horizontalLineToRelative(4.0f)
                            path.verticalLineToRelative(1.0f)
                            path.close()
                            path.moveTo(17.25f, 18.0f)
                            path.lineTo(6.75f, 18.0f)
                            path.lineTo(6.75f, 4.0f)
                            path.horizontalLineToRelative(10.5f)
                            path.verticalLineToRelative(14.0f)
                            path.close()
                            builder.addPath(path.nodes, fill = fill)
                            phoneIcon = builder.build()
                            phoneIconCache = phoneIcon
                        }
                        Z_2.a(phoneIcon, null, null, AppColors.secondaryText, composer, 48, 4)
                        s.d_2.b(composer, Modifier.width(12.dp))

                        // Column with the device name and details
                        val columnModifier = with(rowScopeInstance) { modifier.weight(1f, true) }
                        val columnMeasurePolicy = s.v_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnMaterialized = composer.materialize(columnModifier)
                        // The column node reuses the row's node constructor and setters. Its
                        // endNode comes right after the second text line, before the click handler
                        // is set up.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        J.d_2.T(composer, setMeasurePolicy, columnMeasurePolicy)
                        J.d_2.T(composer, setLocals, columnLocals)
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            kotlin.jvm.internal.q_2.j(columnHash, composer, columnHash, setHash)
                        }
                        J.d_2.T(composer, setModifier, columnMaterialized)
                        // Label fallback runs deviceModel, then platform, then the first 8
                        // characters of hwid. A hwid of "abcdef0123" gives "abcdef01", and a hwid
                        // shorter than 8 characters is used whole.
                        val deviceModel = info.deviceModel ?: info.platform ?: info.hwid.take(8)
                        u1_2.b(
                            deviceModel, null, AppColors.primaryText, 15.sp, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                        )
                        val platform = info.platform
                        val osVersion = info.osVersion
                        // Wrapping the conditional localized call in its own group keeps later
                        // slots aligned whether or not this is the current device.
                        composer.startReplaceGroup(1517780789)
                        val currentLabel = if (isCurrent) {
                            UiComponents.localized(
                                "\u044d\u0442\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e",
                                "this device", composer
                            )
                        } else {
                            null
                        }
                        composer.endReplaceGroup()
                        // listOfNotNull drops missing parts before joining with a middle dot. For
                        // example, platform "Android", a null osVersion and the current device
                        // give "Android · this device". If all three are null the line is an empty
                        // string.
                        u1_2.b(
                            listOfNotNull(platform, osVersion, currentLabel).joinToString(" \u00b7 "), null,
                            AppColors.mutedText, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058
                        )
                        composer.endNode()
                        composer.startReplaceGroup(639583425)
                        // changed compares by equality, so a new DeviceInfo equal to the old one
                        // keeps the remembered DeviceAction.
                        val invalid = composer.changed(info) or composer.changed(isCurrent)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = DeviceAction(info, isCurrent, p1 as MutableState<*>)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // The third argument is the inverse of devicesViewModel.busy, so it
                        // receives false while busy is true for every row at once.
                        X0_2.f(
                            onClick as () -> Unit, null, !(devicesViewModel.busy.value as Boolean), null, null, null,
                            null, null, null, DevicesSingletons.deviceActionLabel, composer, 805306368, 506
                        )
                        // Closes the row node opened at the top of this loop body.
                        composer.endNode()
                    }
                }
            }

            2 -> {
                // Subscription card content
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscriptionState = p1 as MutableState<*>
                    // Notices are joined one per line. The fallback below fires only when the
                    // joined text has no characters at all: an empty list or a single empty notice
                    // does, but two empty notices give "\n", of length 1, and do not.
                    val notices: List<String> = (subscriptionState.value as SubscriptionState).subscription.notices
                    composer.startReplaceGroup(59173709)
                    var message = notices.joinToString("\n")
                    if (message.length == 0) {
                        val error = (subscriptionState.value as SubscriptionState).error
                        composer.startReplaceGroup(59174017)
                        // A non-null error wins over the localized empty-list text. The localized
                        // call runs only when error is null, inside its own nested group.
                        message = error ?: UiComponents.localized(
                            "\u0421\u043f\u0438\u0441\u043e\u043a \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u0432 \u043f\u0443\u0441\u0442",
                            "Server list is empty", composer
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // compact switches three values together: 13 or 14 sp for the text, 3 or
                    // Int.MAX_VALUE in the text call's later position, and the spacer height of 2
                    // or 8 dp.
                    val compact = (p2 as HomeMetrics).compact
                    u1_2.b(
                        message, null, AppColors.noticeText, (if (compact) 13 else 14).sp, null, null, null, 0L,
                        null, null, 0L, 2, false, if (compact) 3 else Int.MAX_VALUE, 0, null, null, composer, 384,
                        48, 120818
                    )
                    s.d_2.b(composer, modifier.height((if (compact) 2f else 8f).dp))
                    composer.startReplaceGroup(59186549)
                    val vpnViewModel = argument as VpnViewModel
                    val invalid = composer.changedInstance(vpnViewModel)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // Remembered against the view model's identity, and rebuilt only when a
                        // different VpnViewModel instance arrives.
                        onClick = RefreshAction(vpnViewModel, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Unlike the device button, the third argument here is the constant false.
                    X0_2.f(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        HomeSingletons.refreshButtonLabel, composer, 805306368, 510
                    )
                }
            }

            3 -> {
                // Server list header with refresh and search
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same value sets the top spacer height and the loading indicator size, so
                    // changing it moves both.
                    val spacing = 20f
                    s.d_2.b(composer, modifier.height(spacing.dp))
                    val rowMeasurePolicy = n0_2.b(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(modifier)
                    val nodeConstructor = u0.j_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    J.d_2.T(composer, u0.j_2.f, rowMeasurePolicy)
                    J.d_2.T(composer, u0.j_2.e, rowLocals)
                    val setHash = u0.j_2.g
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        kotlin.jvm.internal.q_2.j(rowHash, composer, rowHash, setHash)
                    }
                    J.d_2.T(composer, u0.j_2.d, rowMaterialized)
                    UiComponents.sectionTitle(
                        UiComponents.localized("\u041b\u043e\u043a\u0430\u0446\u0438\u0438", "Locations", composer),
                        with(rowScopeInstance) { modifier.weight(1f, true) }, 1, composer, 384, 0
                    )
                    val vpnViewModel = p2 as VpnViewModel
                    // The refresh button appears only while neither the server list nor the
                    // subscription is loading. Otherwise the indicator takes its place in the same
                    // row, and each sits in its own outer group so switching between them replaces
                    // the content.
                    if (!(vpnViewModel.serversLoading.value as Boolean) &&
                        !((argument as MutableState<*>).value as SubscriptionState).loading
                    ) {
                        composer.startReplaceGroup(777267214)
                        composer.startReplaceGroup(163621652)
                        val invalid = composer.changedInstance(vpnViewModel)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // Same action type as the subscription card's refresh, but built with
                            // 1 instead of 0.
                            onClick = RefreshAction(vpnViewModel, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        X0_2.d(onClick as () -> Unit, null, false, null, null, ServerSingletons.refreshIcon, composer, 196608, 30)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(777134596)
                        val indicatorModifier = modifier.size(spacing.dp)
                        S0_2.a(2f, 0, 438, 24, AppColors.accent, 0L, composer, indicatorModifier)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    s.d_2.b(composer, modifier.height(12.dp))
                    // The search query state is read on each composition. The updater is keyed
                    // with changed, which compares the state object by equality rather than
                    // identity.
                    val searchQuery = p1 as MutableState<*>
                    val query = searchQuery.value as String
                    composer.startReplaceGroup(520663568)
                    val invalid = composer.changed(searchQuery)
                    var onValueChange = composer.rememberedValue()
                    if (invalid || onValueChange === empty) {
                        // StateUpdater gets the state and a fixed 3. Remembering it keeps the same
                        // callback instance between recompositions while the state is unchanged.
                        onValueChange = StateUpdater(searchQuery, 3)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    G0_2.a(
                        query, onValueChange as (String) -> Unit, Modifier.fillMaxSize(), false,
                        false, null, null, ServerSingletons.searchPlaceholder, ServerSingletons.searchIcon, null,
                        null, null, null, false, null, null, null, true, 0, 0, null, RoundedCornerShape(16.dp), null, composer,
                        113246592, 12582912, 0, 6159992
                    )
                }
            }

            else -> {
                // Bottom navigation bar items
                val rowScope = receiver as RowScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the bits under mask 6 are zero, the branch fills them from
                // changed(rowScope): 4 if the scope differs from the stored one, 2 if it is the
                // same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                // The 0x13 mask checks the bits filled in above. For example, changed = 16 with
                // changed(rowScope) false becomes 18, and 18 and 0x13 = 18, so the body may be skipped.
                // Starting from 0, changed becomes 2, which never matches 18.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One navigation item is emitted per MainTab entry, in declaration order, so
                    // tab order on screen follows the enum.
                    for (tab in MainTab.entries) {
                        val label: String
                        // Each known ordinal 0 to 4 gets its own group around the localized label.
                        // An ordinal beyond 4 opens an empty group and throws
                        // NoWhenBranchMatchedException, so adding a MainTab entry also needs a
                        // case here.
                        when (tab.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(268329084)
                                label = UiComponents.localized("\u0413\u043b\u0430\u0432\u043d\u0430\u044f", "Home", composer)
                                composer.endReplaceGroup()
                            }

                            1 -> {
                                composer.startReplaceGroup(268331105)
                                label = UiComponents.localized("\u041b\u043e\u043a\u0430\u0446\u0438\u0438", "Locations", composer)
                                composer.endReplaceGroup()
                            }

                            2 -> {
                                composer.startReplaceGroup(268333217)
                                label = UiComponents.localized(
                                    "\u041f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430", "Support", composer
                                )
                                composer.endReplaceGroup()
                            }

                            3 -> {
                                composer.startReplaceGroup(268335327)
                                label = UiComponents.localized("\u0410\u043a\u043a\u0430\u0443\u043d\u0442", "Account", composer)
                                composer.endReplaceGroup()
                            }

                            4 -> {
                                composer.startReplaceGroup(268337410)
                                label = UiComponents.localized(
                                    "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", "Settings", composer
                                )
                                composer.endReplaceGroup()
                            }

                            else -> {
                                composer.startReplaceGroup(268327853)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        // Exact string comparison against tab.route. If argument matches no route
                        // no item is selected, and if two tabs share a route both are.
                        val selected = (argument as String) == tab.route
                        composer.startReplaceGroup(268343090)
                        val navController = p1 as NavHostController
                        // Each tab's NavigateAction is remembered in its own slot and rebuilt when
                        // the NavHostController instance or the tab changes. The 14 is passed
                        // through unchanged.
                        val invalid = composer.changedInstance(navController) or composer.changed(tab)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = NavigateAction(tab, 14, navController)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        val viewModel = p2 as SupportViewModel
                        val icon = R.f_2.b(1317680364, TabIcon(tab, viewModel, label, 2), composer)
                        val labelContent = R.f_2.b(-855734609, TabLabel(label, 3), composer)

                        // Navigation item colors; 16L marks an unspecified color that falls back to the theme default
                        var selectedIconColor = AppColors.selectedIcon
                        val accentColor = AppColors.accent.value.toLong()
                        val unselectedColor = AppColors.mutedText
                        val disabledColor = c0.w_2.g
                        // The default color set is built once per theme object and stored in
                        // theme.P, so later items and recompositions with the same theme reuse it.
                        // The two disabled defaults are derived from the same tokens as the two
                        // unselected defaults, with 0.38f passed to c0.w_2.c.
                        val theme = composer.consume(G.I_2.a) as G.G_2
                        var defaults = theme.P
                        if (defaults == null) {
                            val selectedIconDefault = G.I_2.c(theme, 15)
                            val selectedTextDefault = G.I_2.c(theme, 18)
                            val indicatorDefault = G.I_2.c(theme, 32)
                            val iconToken = I.k_2.e
                            val unselectedIconDefault = G.I_2.c(theme, iconToken)
                            val textToken = I.k_2.f
                            val unselectedTextDefault = G.I_2.c(theme, textToken)
                            val disabledIconDefault = c0.w_2.c(0.38f, G.I_2.c(theme, iconToken))
                            val disabledTextDefault = c0.w_2.c(0.38f, G.I_2.c(theme, textToken))
                            defaults = l0_2(
                                selectedIconDefault, selectedTextDefault, indicatorDefault, unselectedIconDefault,
                                unselectedTextDefault, disabledIconDefault, disabledTextDefault
                            )
                            theme.P = defaults
                        }
                        // Each of the seven colors uses its AppColors value unless that value
                        // equals 16L, in which case it takes the matching default slot. For
                        // example, an accent equal to 16L would give the selected text defaults.b
                        // and the indicator defaults.c, while the other colors stay as set.
                        if (selectedIconColor == 16L) {
                            selectedIconColor = defaults.a
                        }
                        val selectedTextColor = if (accentColor != 16L) accentColor else defaults.b
                        val indicatorColor = if (accentColor != 16L) accentColor else defaults.c
                        val unselectedIconColor = if (unselectedColor != 16L) unselectedColor else defaults.d
                        val unselectedTextColor = if (unselectedColor != 16L) unselectedColor else defaults.e
                        val disabledIconColor = if (disabledColor != 16L) disabledColor else defaults.f
                        val disabledTextColor = if (disabledColor != 16L) disabledColor else defaults.g
                        // The bits under mask 0xe carry the rowScope change flags computed above
                        // into the item call, combined with a fixed set of flags.
                        v0_2.b(
                            rowScope, selected, onClick as () -> Unit, icon, null, false, labelContent, false,
                            l0_2(
                                selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                                unselectedTextColor, disabledIconColor, disabledTextColor
                            ),
                            null, composer, (changed and 0xe) or 0x180c00
                        )
                    }
                }
            }
        }
        // Every branch ends here, whether it skipped its group or drew it.
        return Unit
    }
}
