/*
 * Emits the inner content of a card for a single server into the given composer. It mirrors the
 * group card: an outer node holds the item's flag and a nested node with the country name and a
 * label. After these come an optional connected badge, optional ping text and an optional routing
 * icon, with no trailing arrow. The badge depends on an exact id match with selectedId. The label
 * falls back to the item's protocol labels only when groupLabel is null.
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
import s.n0_2
import s.q0_2
import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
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

/**
 * Внутренности OrrisCard для сервера: флаг, название, метка «Подключено»
 * для активного, пинг и значок.
 */
class SubscriptionCardContent(
    val item: ServerItem,
    val selectedId: String?,
    val showPing: Boolean,
    val pingMs: Int?,
    val showRouting: Boolean,
    val countryName: String,
    val groupLabel: String?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Пропуск, если входные данные не изменились
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Example: changed 16 masks to 16 and skips while composer.skipping holds. Changed 0
            // or 17 rebuilds the whole row.
            composer.skipToGroupEnd()
        } else {
            val centerVertically = Alignment.CenterVertically
            val modifier = Modifier
            val rowPolicy: MeasurePolicy = n0_2.b(Arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(modifier)
            val nodeFactory = u0.j_2.b
            // createNode runs on first insertion and useNode on recomposition. The node remains
            // open until the last endNode below.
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
            // The key hash is applied only on insertion or when the remembered value differs from
            // the current hash.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                kotlin.jvm.internal.q_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = u0.j_2.d
            J.d_2.T(composer, setModifier, rowModifier)
            val rowScope = q0_2.a
            val item = this.item
            // The flag always comes from the item itself. There is no country-code path as in the
            // group card.
            ServerFlag(item, 36, null, composer, 48, 4)
            s.d_2.b(composer, Modifier.width(12.dp))
            // weight(1f, true) hands the nested node all remaining width, so the badge, ping and
            // icon sit at the end.
            val columnModifier = with(rowScope) { modifier.weight(1f, true) }
            val columnPolicy: MeasurePolicy = s.v_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materialize(columnModifier)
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
            // Без подписи показываются протоколы сервера
            val label = groupLabel ?: item.protocolLabels
            // Only a null groupLabel falls back to protocolLabels. An empty groupLabel stays
            // empty, and the length check drops it, as it does when protocolLabels is also empty.
            composer.startReplaceGroup(1224792305)
            if (label.length > 0) {
                u1_2.b(label, null, AppColors.textSecondary, 12.sp, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        null, composer, 3456, 3120, 120818)
            }
            composer.endReplaceGroup()
            // This closes the nested node, so the badge, ping and icon become siblings of it in
            // the outer node.
            composer.endNode()
            composer.startReplaceGroup(688915982)
            // The badge needs an exact match on this one item's id, whereas the group card checks
            // every member.
            if (item.id == selectedId) {
                StatusBadge(localized("Подключено", "Connected", composer),
                        AppColors.connectedBackground, AppColors.connectedText, composer, 432)
                s.d_2.b(composer, Modifier.width(8.dp))
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(688922010)
            if (showPing) {
                val ping = pingMs
                // Example: 120 becomes "120 ms" and null becomes an em dash. pingColor gets the
                // same value, null included.
                val pingText = if (ping != null) "$ping ms" else "\u2014"
                u1_2.b(pingText, null, pingColor(ping), 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        null, composer, 3072, 3456, 118770)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(688927433)
            if (showRouting) {
                // This card uses 8 dp before the routing icon, where the group card uses 6 dp.
                s.d_2.b(composer, Modifier.width(8.dp))
                val icon: ImageVector = Icons.Filled.AltRoute
                val iconTint = AppColors.accent
                Z_2.a(icon, null, modifier.size(18.dp), iconTint, composer, 3504, 0)
            }
            composer.endReplaceGroup()
            // This closes the outer node. Nothing follows it, unlike the group card's trailing
            // arrow.
            composer.endNode()
        }
        return Unit
    }
}
