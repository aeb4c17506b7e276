/*
 * Emits one lazy-list row for items[index], choosing between two setups with showRouting. With
 * showRouting, the row gets a title and hint from ServerGrouper and no ping. Otherwise it gets the
 * ping found by id in pingMs and no title or hint. In both branches the click handler is stored in
 * the composer and rebuilt only when onOpenGroup or the item changes.
 */
package app.ui.servers

import com.alvotix.android.core.subscription.ServerItem
import app.ui.localized
import app.serverlist.ServerGrouper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Элемент списка серверов: в режиме LTE — с заголовком и подсказкой,
 * иначе — с пингом сервера.
 */
class ServerListItemLambda(
    val items: List<ServerItem>,
    val showRouting: Boolean,
    val selectedId: String?,
    val connectedId: String?,
    val showPing: Boolean,
    val onOpenGroup: Function1,
    val pingMs: Map<String, Int>,
) : kotlin.jvm.internal.t_2(4), U3.g_2 {

    override fun a(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When bits 0x6 of changed are clear, the scope state is unknown and gets 4 or 2 from
        // composer.changed(itemScope). Otherwise the caller's bits are kept.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index is handled the same way: bits 0x30 clear mean it gets 32 or 16 from
        // composer.changed(index).
        val dirtyWithIndex = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        // Пропуск, если входные данные не изменились
        if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
            // Skipping needs bits 0x2, 0x10 and 0x80 set and 0x1 clear. Example: changed 128 with
            // both values unchanged gives 146 and skips. Changed 0 gives only 18, so the body
            // runs.
            composer.skipToGroupEnd()
        } else {
            // index is used without a bounds check, so a value outside items throws
            // IndexOutOfBoundsException.
            val item = items[index]
            composer.startReplaceGroup(1084811755)
            val empty = Composer.Empty
            val onOpenGroup = this.onOpenGroup
            if (showRouting) {
                composer.startReplaceGroup(1084816714)
                val title = ServerGrouper.lteTitle(item, showPing)
                composer.startReplaceGroup(589189311)
                // Crimea items take their hint from ServerGrouper.crimeaHint. Every other item
                // gets the same localized sentence.
                val hint = if (item.isCrimea) ServerGrouper.crimeaHint(showPing)
                        else localized("Работает там, где остальные не проходят",
                        "Works where the others don't", composer)
                composer.endReplaceGroup()
                composer.startReplaceGroup(589196019)
                // The non-short-circuit or makes both changed checks run on every pass. This keeps
                // the composer's recorded slots in step even when the first check is already true.
                val invalid = composer.changed(onOpenGroup) or composer.changedInstance(item)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === empty) {
                    // A fresh LteServerClick is stored only when the inputs changed or nothing was
                    // remembered yet. Otherwise the earlier instance is reused.
                    remembered = LteServerClick(onOpenGroup, item)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0
                composer.endReplaceGroup()
                ServerRow(item, selectedId, connectedId, null, showPing, title, hint, false, onClick, composer, 12585984, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1085246126)
                val id = item.id
                // An id missing from pingMs gives null, which ServerRow receives as the ping.
                val ping = pingMs[id]
                composer.startReplaceGroup(589199827)
                val invalid = composer.changed(onOpenGroup) or composer.changedInstance(item)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === empty) {
                    remembered = ServerClick(onOpenGroup, item)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0
                composer.endReplaceGroup()
                ServerRow(item, selectedId, connectedId, ping, showPing, null, null, false, onClick, composer, 0, 224)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        return Unit
    }
}
