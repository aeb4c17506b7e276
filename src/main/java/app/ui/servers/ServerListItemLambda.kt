package app.ui.servers

import H3.F_2
import J.W_2
import com.alvotix.android.core.subscription.ServerItem
import components.localized
import app.serverlist.ServerGrouper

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
    val onOpenGroup: U3.c_2,
    val pingMs: Map<String, Int>,
) : kotlin.jvm.internal.t_2(4), U3.g_2 {

    override fun a(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as t.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as J.p_2
        val changed = (changedArg as Number).toInt()
        // When bits 0x6 of changed are clear, the scope state is unknown and gets 4 or 2 from
        // composer.f(itemScope). Otherwise the caller's bits are kept.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index is handled the same way: bits 0x30 clear mean it gets 32 or 16 from
        // composer.d(index).
        val dirtyWithIndex = if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty
        // Пропуск, если входные данные не изменились
        if ((dirtyWithIndex and 0x93) == 146 && composer.B()) {
            composer.O()
        } else {
            // index must be below items.size, or this throws IndexOutOfBoundsException.
            val item = items[index]
            composer.T(1084811755)
            val empty: W_2 = J.l_2.a
            val onOpenGroup = this.onOpenGroup
            if (showRouting) {
                composer.T(1084816714)
                val title = ServerGrouper.lteTitle(item, showPing)
                composer.T(589189311)
                // Crimea items take their hint from crimeaHint(showPing). Every other LTE item
                // gets the same fixed localized line.
                val hint = if (item.isCrimea) ServerGrouper.crimeaHint(showPing)
                        else localized("Работает там, где остальные не проходят",
                        "Works where the others don't", composer)
                composer.p(false)
                composer.T(589196019)
                // A new click object is built only when invalid is true or the stored value is
                // empty. Otherwise the earlier one is reused for the same onOpenGroup and item.
                val invalid = composer.f(onOpenGroup) or composer.h(item)
                var remembered = composer.K()
                if (invalid || remembered === empty) {
                    remembered = LteServerClick(onOpenGroup, item)
                    composer.d0(remembered)
                }
                val onClick = remembered as U3.a_2
                composer.p(false)
                // LTE rows pass no ping but pass their own title and hint.
                ServerRow(item, selectedId, connectedId, null, showPing, title, hint, false, onClick, composer, 12585984, 0)
                composer.p(false)
            } else {
                composer.T(1085246126)
                val id = item.id
                // A missing id gives a null ping, which ServerRow receives as is.
                val ping = pingMs[id]
                composer.T(589199827)
                val invalid = composer.f(onOpenGroup) or composer.h(item)
                var remembered = composer.K()
                if (invalid || remembered === empty) {
                    remembered = ServerClick(onOpenGroup, item)
                    composer.d0(remembered)
                }
                val onClick = remembered as U3.a_2
                composer.p(false)
                ServerRow(item, selectedId, connectedId, ping, showPing, null, null, false, onClick, composer, 0, 224)
                composer.p(false)
            }
            composer.p(false)
        }
        return F_2.a
    }
}
