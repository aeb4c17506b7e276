/*
 * Renders the fixed help and header rows of the server list, with one of six layouts picked by an
 * integer kind set at construction. The companion holds one shared instance per kind. Calling the
 * invoke operator draws that kind's composables inside a lazy list item, and its LazyItemScope
 * argument is not used. Every text goes through localized with a Russian and an English variant.
 */
package app.ui.servers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.UpperCaseLabel
import app.ui.localized
import app.ui.theme.ThemeColors

class HelpItemContent(private val kind: Int) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Kinds 0 to 4 have their own branches. Any other value, including 5 used by
        // specialHeader, falls to else and shows the Special header.
        when (kind) {
            0 -> {
                Text(
                    text = localized(
                        "Способ — путь обхода ограничений мобильной связи. У разных операторов работают разные способы: если этот не подключается, попробуйте другой или «Авто LTE».",
                        "A method is a way around mobile network restrictions. Different carriers let different methods through: if this one does not connect, try another or Auto LTE.",
                    ),
                    color = ThemeColors.textSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                )
            }
            // Empty-result message. The 24 dp spacer puts a gap between it and whatever item comes
            // before it.
            1 -> {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = localized("Ничего не нашлось", "Nothing found"),
                    color = ThemeColors.textMuted,
                )
            }
            2 -> {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Section label followed by a caption. The caption's 8 dp bottom padding is what
            // separates it from the next list item.
            3 -> {
                UpperCaseLabel(
                    text = localized("Мобильный интернет", "Mobile internet"),
                    modifier = null
                )
                Text(
                    text = localized(
                        "Для сотовой связи с ограничениями. Способы — разные пути обхода: если один не работает у вашего оператора, выберите другой.",
                        "For restricted mobile networks. Methods are different ways around restrictions: if one does not work with your carrier, pick another.",
                    ),
                    color = ThemeColors.textSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
                )
            }
            4 -> {
                UpperCaseLabel(
                    text = localized("Страны", "Countries"),
                    modifier = null
                )
            }
            else -> {
                UpperCaseLabel(
                    text = localized("Особые", "Special"),
                    modifier = null
                )
            }
        }
    }

    /**
     * Shared instances let callers name a row instead of passing a bare number. The values 0 to 5
     * match the when branches of invoke in order.
     */
    companion object {
        val methodsInfoItem = HelpItemContent(0)
        val noResultsItem = HelpItemContent(1)
        val spacerItem = HelpItemContent(2)
        val mobileInternetItem = HelpItemContent(3)
        val countriesHeader = HelpItemContent(4)
        val specialHeader = HelpItemContent(5)
    }
}
