package app.ui.servers

import G.X0_2
import H3.F_2
import components.HeaderTitle
import s.n0_2
import s.o0_2
import s.q0_2

/**
 * Шапка списка серверов: кнопка «Назад» и заголовок.
 */
class ServerPickerHeader(
    val onBack: U3.a_2,
    val backLabel: String,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as J.p_2
        val changed = (changedArg as Number).toInt()
        // Пропуск, если входные данные не изменились
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            val modifier = V.n_2.a
            val spacing = 12f
            // The 12 spacing is placed both before and after the row. Change the two together, or
            // the header becomes lopsided.
            s.d_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
            val centerVertically = V.b_2.o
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
            J.d_2.T(composer, u0.j_2.f, rowPolicy)
            J.d_2.T(composer, u0.j_2.e, rowLocals)
            val setKeyHash = u0.j_2.g
            if (composer.O || composer.K() != rowKeyHash) {
                kotlin.jvm.internal.q_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            J.d_2.T(composer, u0.j_2.d, rowModifier)
            val rowScope = q0_2.a
            val backIcon: R.a_2 = LocationsScreenSingletons.backIcon
            // Pressing the back icon calls onBack directly. The header keeps no state of its own.
            X0_2.d(onBack, null, false, null, null, backIcon, composer, 196608, 30)
            // This fixed 4 gap separates the back icon from the title.
            s.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(4f))
            val titleModifier = rowScope.a(modifier, true)
            // The title shows backLabel, so that text names the button and heads the screen.
            HeaderTitle(backLabel, titleModifier, 1, composer, 384, 0)
            composer.p(true)
            s.d_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
        }
        return F_2.a
    }
}
