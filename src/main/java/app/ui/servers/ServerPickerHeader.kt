/*
 * Emits the header above the server list in the given composer. The sequence is a 12 dp height
 * call, one node holding X0_2.d with onBack and the shared backIcon, 4 dp of width, and
 * HeaderTitle for backLabel, then another 12 dp height call. The skip test, node setup and
 * key-hash update follow the same pattern as the card contents in this package.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.servers

import G.X0_2
import components.HeaderTitle
import s.n0_2
import s.q0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

/**
 * Шапка списка серверов: кнопка «Назад» и заголовок.
 */
class ServerPickerHeader(
    val onBack: Function0,
    val backLabel: String,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Пропуск, если входные данные не изменились
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Example: changed 16 skips while composer.skipping is true, and 0 or 17 re-emits the
            // header.
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // One value is used for both height calls before and after the node, so changing it
            // changes both.
            val spacing = 12f
            s.d_2.b(composer, modifier.height(spacing.dp))
            val centerVertically = Alignment.CenterVertically
            val rowPolicy: MeasurePolicy = n0_2.b(Arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(modifier)
            val nodeFactory = u0.j_2.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            J.d_2.T(composer, u0.j_2.f, rowPolicy)
            J.d_2.T(composer, u0.j_2.e, rowLocals)
            val setKeyHash = u0.j_2.g
            // The key hash is re-applied only on insertion or when the remembered value differs.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                kotlin.jvm.internal.q_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            J.d_2.T(composer, u0.j_2.d, rowModifier)
            val rowScope = q0_2.a
            // backIcon is read from LocationsScreenSingletons on every call rather than being
            // built here.
            val backIcon: R.a_2 = LocationsScreenSingletons.backIcon
            X0_2.d(onBack, null, false, null, null, backIcon, composer, 196608, 30)
            s.d_2.b(composer, Modifier.width(4.dp))
            // weight(1f, true) lets the title take all width left after the X0_2.d call and the 4
            // dp width.
            val titleModifier = with(rowScope) { modifier.weight(1f, true) }
            HeaderTitle(backLabel, titleModifier, 1, composer, 384, 0)
            // The node closes before the trailing height call, so that call sits outside the node,
            // after it.
            composer.endNode()
            s.d_2.b(composer, modifier.height(spacing.dp))
        }
        return Unit
    }
}
