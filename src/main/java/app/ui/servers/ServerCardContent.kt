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
import flags.CountryFlag
import app.serverlist.ServerGrouper
import s.a
import s.n0_2
import s.o0_2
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
) : U3.f_2 {

    /**
     * Scope is never read. Every branch returns F_2.a, so callers get the same result whether or
     * not the content was drawn.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as J.p_2
        // changedArg must be a Number and composerArg must be a J.p_2. Anything else throws
        // ClassCastException before drawing starts.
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
            val group = this.group
            val countryCode = group.countryCode
            if (countryCode != null) {
                composer.T(184314006)
                CountryFlag(countryCode, null, 36, composer, 384)
                composer.p(false)
            } else {
                // Без кода страны показывается флаг первого сервера группы
                composer.T(184316354)
                // This branch runs only when countryCode is null, so the group's first item
                // decides the flag.
                ServerFlag(I3.l_2.l0(group.items) as ServerItem, 36, null, composer, 48, 4)
                composer.p(false)
            }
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
            composer.T(-2036683449)
            val subtitle = groupLabel
            // A null or empty label draws no second line, so the title keeps the column to itself.
            if (subtitle != null && subtitle.length != 0) {
                u1_2.b(subtitle, null, AppColors.textSecondary, a.a_2.A(12), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        null, composer, 3456, 3120, 120818)
            }
            composer.p(false)
            composer.p(true)
            composer.T(184332544)
            // The group is marked when any one of its items has selectedId. The 8 gap is added
            // only together with the badge, so a hidden badge leaves no extra space before the
            // ping.
            if (group.items.any { it.id == selectedId }) {
                StatusBadge(localized("Подключено", "Connected", composer),
                        AppColors.connectedBackground, AppColors.connectedText, composer, 432)
                s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(8f))
            }
            composer.p(false)
            composer.T(184339130)
            if (showPing) {
                val ping = pingMs
                // A known ping of 42 shows as "42 ms". A null ping shows a dash. pingColor also
                // receives the null, so it has to accept one.
                val pingText = if (ping != null) "$ping ms" else "\u2014"
                u1_2.b(pingText, null, pingColor(ping), a.a_2.A(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        null, composer, 3072, 3456, 118770)
            }
            composer.p(false)
            composer.T(184344553)
            // The routing icon and its 6 gap appear only together. With showRouting off, the ping
            // sits next to the trailing icon.
            if (showRouting) {
                s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(6f))
                val icon: i0.f_2 = w4.d_2.C()
                val iconTint = AppColors.accent
                Z_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 18f), iconTint, composer, 3504, 0)
            }
            composer.p(false)
            // The trailing icon is drawn in every case, independent of showPing and showRouting.
            Z_2.a(w4.l_2.B(), null, null, AppColors.textSecondary, composer, 3120, 4)
            composer.p(true)
        }
        return F_2.a
    }
}
