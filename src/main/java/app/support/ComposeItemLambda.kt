package app.support

import com.alvotix.android.data.model.SupportMessage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Item content for the support screen; [id] selects which content is emitted. */
class ComposeItemLambda(
    val messages: Any?,
    val target: Any?,
    val phase: Any?,
    val id: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(boxScope: Any?, index: Any?, composer: Any?, changed: Any?) {
        when (id) {
            0 -> {
                val itemScope = boxScope as LazyItemScope
                val position = (index as Number).toInt()
                val composerImpl = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // Bits 1-2 describe itemScope. When the caller left them 0, composerImpl.changed decides
                // between 4 (changed) and 2 (same).
                var dirty = if ((changedFlags and 6) == 0) {
                    (if (composerImpl.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Bits 4-5 do the same for position, giving 32 or 16 from composerImpl.changed.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.changed(position)) 32 else 16)
                }
                // Mask 0x93 equal to 146 (2 | 16 | 128) means both arguments were marked same and
                // bit 0 is clear. Together with skipping, this means the message is not rendered.
                if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val message = (messages as List<*>)[position] as SupportMessage
                    composerImpl.startReplaceGroup(-1127040164)
                    SupportMessageItem.renderMessage(
                        message,
                        target as SupportViewModel,
                        phase as Function1<*, *>,
                        composerImpl,
                        SupportMessage.`$stable`,
                    )
                    composerImpl.endReplaceGroup()
                }
            }
            else -> {
                val contentScope = boxScope as m.j_2
                var snapToItem = index as J1.h_2?
                val composerImpl = composer as Composer
                (changed as Number).toInt()
                // When the flag is false, the item is replaced by the last equal entry of the
                // list, or by null if none matches. Null renders nothing.
                if (!((target as MutableState<*>).value as Boolean)) {
                    val list = (phase as State<*>).value as List<*>
                    snapToItem = list.lastOrNull { snapToItem == it as J1.h_2? } as J1.h_2?
                }
                if (snapToItem != null) {
                    val content = R.f_2.b(-1263531443, C.D(snapToItem, 8, contentScope), composerImpl)
                    a.a_2.c(snapToItem, messages as S.g_2, content, composerImpl, 384)
                }
            }
        }
    }
}
