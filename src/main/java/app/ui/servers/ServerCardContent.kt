/*
 * Emits the inner content of one card for a server group into the composer it is handed, then
 * returns Unit. An outer node holds a flag and a nested node with the country name and an optional
 * group label. After these come an optional connected badge, optional ping text, an optional
 * routing icon and a trailing arrow icon. All inputs are constructor fields, and invoke only reads
 * them. On each call it either skips the whole group or rebuilds the full tree in one fixed order.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.servers

import G.Z_2
import J.*
import G.u1_2
import com.alvotix.android.core.subscription.ServerItem
import components.ServerFlag
import components.StatusBadge
import app.ui.localized
import components.pingColor
import flags.CountryFlag
import app.serverlist.ServerGrouper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AltRoute
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import s.n0_2
import s.q0_2
import theme.AppColors

/**
 * Внутренности OrrisCard для группы серверов: флаг, название, подпись,
 * метка «Подключено», если в группе есть активный сервер, пинг и значки.
 */
class ServerCardContent(
    val group: ServerGrouper.Group,
    val showPing: Boolean,
    val pingMs: Int?,
    val showRouting: Boolean,
    val countryName: String,
    val groupLabel: String?,
    val selectedId: String?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // changedArg must be a Number and composerArg must be a Composer. Anything else throws
        // ClassCastException before drawing starts.
        val changed = (changedArg as Number).toInt()
        // Пропуск, если входные данные не изменились
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Worked case: changed 16 masks to 16, so the group is skipped while composer.skipping
            // is true. A value of 17 or 0 falls through and emits everything again.
            composer.skipToGroupEnd()
        } else {
            val centerVertically = Alignment.CenterVertically
            val modifier = Modifier
            val rowPolicy: MeasurePolicy = n0_2.b(Arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(modifier)
            val nodeFactory = u0.j_2.b
            // startReusableNode must be followed by createNode on first insertion or useNode on
            // recomposition. This node stays open until the final endNode in this branch.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = u0.j_2.f
            J.d_2.T(composer, setPolicy, rowPolicy)
            val setLocals = u0.j_2.e
            J.d_2.T(composer, setLocals, rowLocals)
            val setKeyHash = u0.j_2.g
            // The compound key hash is applied only on first insertion or when the remembered
            // value no longer equals the current hash. Otherwise the call is skipped.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                kotlin.jvm.internal.q_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = u0.j_2.d
            J.d_2.T(composer, setModifier, rowModifier)
            val rowScope = q0_2.a
            val group = this.group
            val countryCode = group.countryCode
            // Each conditional piece sits in its own replace group with a distinct key. This keeps
            // the slot table aligned when countryCode switches between null and non-null.
            if (countryCode != null) {
                composer.startReplaceGroup(184314006)
                CountryFlag(countryCode, null, 36, composer, 384)
                composer.endReplaceGroup()
            } else {
                // Без кода страны показывается флаг первого сервера группы
                composer.startReplaceGroup(184316354)
                // This path needs a non-empty items list: a group with no countryCode and no items
                // throws NoSuchElementException from first().
                ServerFlag(group.items.first() as ServerItem, 36, null, composer, 48, 4)
                composer.endReplaceGroup()
            }
            s.d_2.b(composer, Modifier.width(12.dp))
            // weight(1f, true) gives the nested node all width left after the flag and the fixed
            // 12 dp width. This pushes the badge, ping and icons to the far end.
            val columnModifier = with(rowScope) { modifier.weight(1f, true) }
            val columnPolicy: MeasurePolicy = s.v_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materialize(columnModifier)
            // The second node is nested inside the first and reuses the same nodeFactory and
            // setters. It gets its own policy, locals and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            J.d_2.T(composer, setPolicy, columnPolicy)
            J.d_2.T(composer, setLocals, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                kotlin.jvm.internal.q_2.j(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            J.d_2.T(composer, setModifier, materializedColumn)
            val titleColor = AppColors.textPrimary
            val titleWeight = FontWeight.SemiBold
            val titleSize = 15.sp
            u1_2.b(countryName, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 200064, 3120,
                    120786)
            // The group is entered even when no label is shown, so the slot layout is the same
            // whether or not a label exists.
            composer.startReplaceGroup(-2036683449)
            val subtitle = groupLabel
            // Example: a null or "" label emits nothing, while a non-empty label is passed with
            // textSecondary at 12.sp.
            if (subtitle != null && subtitle.length != 0) {
                u1_2.b(subtitle, null, AppColors.textSecondary, 12.sp, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        null, composer, 3456, 3120, 120818)
            }
            composer.endReplaceGroup()
            // This closes the nested node, so the badge, ping and icons that follow are its
            // siblings inside the outer node.
            composer.endNode()
            composer.startReplaceGroup(184332544)
            // The badge appears when any server in the group has the selected id, not only the
            // first one.
            if (group.items.any { it.id == selectedId }) {
                StatusBadge(localized("Подключено", "Connected", composer),
                        AppColors.connectedBackground, AppColors.connectedText, composer, 432)
                s.d_2.b(composer, Modifier.width(8.dp))
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(184339130)
            if (showPing) {
                val ping = pingMs
                // Example: a ping of 42 becomes "42 ms", and null becomes an em dash. pingColor
                // receives the same value, including null.
                val pingText = if (ping != null) "$ping ms" else "\u2014"
                u1_2.b(pingText, null, pingColor(ping), 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        null, composer, 3072, 3456, 118770)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(184344553)
            if (showRouting) {
                s.d_2.b(composer, Modifier.width(6.dp))
                val icon: ImageVector = Icons.Filled.AltRoute
                val iconTint = AppColors.accent
                Z_2.a(icon, null, modifier.size(18.dp), iconTint, composer, 3504, 0)
            }
            composer.endReplaceGroup()
            // The arrow is emitted on every non-skipped call, outside any replace group.
            Z_2.a(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, null, AppColors.textSecondary, composer, 3120, 4)
            // This closes the outer node opened before the flag.
            composer.endNode()
        }
        return Unit
    }
}
