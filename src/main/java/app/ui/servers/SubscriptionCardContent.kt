package app.ui.servers

import G.Z_2
import J.*
import G.u1_2
import H3.F_2
import com.alvotix.android.core.subscription.ServerItem
import components.ServerFlag
import components.StatusBadge
import components.localized
import components.pingColor
import s.a
import s.n0_2
import s.o0_2
import s.q0_2
import theme.AppColors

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
) : U3.f_2 {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as J.p_2
        val changed = (changedArg as Number).toInt()
        // Пропуск, если входные данные не изменились
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            val centerVertically = V.b_2.o
            val modifier = V.n_2.a
            val rowPolicy: o0_2 = n0_2.b(s.k_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = V.a_2.d(composer, modifier)
            val nodeFactory = u0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            val setPolicy = u0.j_2.f
            J.d_2.T(composer, setPolicy, rowPolicy)
            val setLocals = u0.j_2.e
            J.d_2.T(composer, setLocals, rowLocals)
            val setKeyHash = u0.j_2.g
            if (composer.O || composer.K() != rowKeyHash) {
                kotlin.jvm.internal.q_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = u0.j_2.d
            J.d_2.T(composer, setModifier, rowModifier)
            val rowScope = q0_2.a
            val item = this.item
            // The flag always comes from the item itself. There is no country-code path here.
            ServerFlag(item, 36, null, composer, 48, 4)
            s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(12f))
            val columnModifier = rowScope.a(modifier, true)
            val columnPolicy: s.x_2 = s.v_2.a(s.k_2.c, V.b_2.q, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val materializedColumn = V.a_2.d(composer, columnModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            J.d_2.T(composer, setPolicy, columnPolicy)
            J.d_2.T(composer, setLocals, columnLocals)
            if (composer.O || composer.K() != columnKeyHash) {
                kotlin.jvm.internal.q_2.j(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            J.d_2.T(composer, setModifier, materializedColumn)
            val titleColor = AppColors.textPrimary
            val titleWeight = I0.y_2.j
            val titleSize = a.a_2.A(15)
            u1_2.b(countryName, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 200064, 3120,
                    120786)
            // Без подписи показываются протоколы сервера
            val label = groupLabel ?: item.protocolLabels
            composer.T(1224792305)
            // An empty but non-null groupLabel does not fall back to protocolLabels, so no
            // subtitle is drawn. The same happens when protocolLabels is empty.
            if (label.length > 0) {
                u1_2.b(label, null, AppColors.textSecondary, a.a_2.A(12), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        null, composer, 3456, 3120, 120818)
            }
            composer.p(false)
            composer.p(true)
            composer.T(688915982)
            // Only an exact id match shows the badge. The 8 gap is added only with it, so no space
            // is left when the badge is absent.
            if (item.id == selectedId) {
                StatusBadge(localized("Подключено", "Connected", composer),
                        AppColors.connectedBackground, AppColors.connectedText, composer, 432)
                s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(8f))
            }
            composer.p(false)
            composer.T(688922010)
            if (showPing) {
                val ping = pingMs
                // A known ping of 42 shows as "42 ms". A null ping shows a dash, and pingColor
                // also receives the null.
                val pingText = if (ping != null) "$ping ms" else "\u2014"
                u1_2.b(pingText, null, pingColor(ping), a.a_2.A(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        null, composer, 3072, 3456, 118770)
            }
            composer.p(false)
            composer.T(688927433)
            if (showRouting) {
                // The gap before the routing icon is 8 here and 6 in the group card. Change both
                // together if the two cards must line up.
                s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(8f))
                val icon: i0.f_2 = w4.d_2.C()
                val iconTint = AppColors.accent
                Z_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 18f), iconTint, composer, 3504, 0)
            }
            composer.p(false)
            // Unlike the group card, no trailing icon follows the routing icon.
            composer.p(true)
        }
        return F_2.a
    }
}
