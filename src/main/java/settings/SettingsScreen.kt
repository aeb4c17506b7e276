/*
 * Builds the settings screen as one scrolling column of labelled cards, and a helper in
 * app.ui.actions supplies each card's content. Preferences from the view model are copied into
 * remembered states that the cards receive. A local flag opens a dialog that shows the connection
 * log, copies it or closes it.
 */
@file:JvmName("SettingsScreenKt")

package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.support.SupportViewModel
import app.ui.ScreenTitle
import app.ui.SectionCard
import app.ui.actions.AutoConnectCardContent
import app.ui.actions.ClipboardCopyAction
import app.ui.actions.ConnectionCardContent
import app.ui.actions.ConnectionLogContent
import app.ui.actions.IntentActions
import app.ui.actions.LabelText
import app.ui.actions.RoutingCardContent
import app.ui.actions.SettingsButtonContent
import app.ui.actions.SettingsContent
import app.ui.isEnglishLocal
import app.ui.localized
import app.ui.screens.TileRequestAction
import app.viewmodel.VpnViewModel
import com.alvotix.android.core.connection.LogBuffer

/**
 * Settings: language, protocol, connecting at start, split tunnelling, the Quick Settings tile and the home-screen
 * widget, and the connection log (shown, copied, or sent to support).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SettingsScreen(viewModel: VpnViewModel, support: SupportViewModel, navController: NavHostController) {
    val context = LocalContext.current
    val english = isEnglishLocal.current
    val settings = viewModel.preferences
    // Seeded once from the flow's current value; the next line overwrites it with the collected
    // value on every recomposition, so the card's state follows the preference flow.
    val language = remember { mutableStateOf(settings.language.value) }
    language.value = settings.language.collectAsState().value
    val protocol = remember { mutableStateOf(settings.protocol.value) }
    protocol.value = settings.protocol.collectAsState().value
    // Read once from the preferences with no flow behind it, so a change made elsewhere while the
    // screen stays composed is not picked up.
    val autoConnect = remember { mutableStateOf(settings.prefs.getBoolean("connect_on_launch", false)) }
    val routing = remember { mutableStateOf(settings.directRouting.value) }
    routing.value = settings.directRouting.collectAsState().value
    val showLog = remember { mutableStateOf(false) }
    // Padding comes after the scroll modifier, so it pads the scrolled content rather than the
    // viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        ScreenTitle(localized("Настройки", "Settings"))
        LabelText(localized("Язык", "Language"), 1)()
        // The content object is built and then called at once with a null argument.
        SectionCard(Modifier.fillMaxWidth()) { SettingsContent(settings, 1, language)(null) }
        LabelText(localized("Протокол", "Protocol"), 1)()
        SectionCard(Modifier.fillMaxWidth()) { ConnectionCardContent(viewModel, context, protocol) }
        LabelText(localized("Запуск", "Start"), 1)()
        SectionCard(Modifier.fillMaxWidth()) { AutoConnectCardContent(context, viewModel, autoConnect) }
        LabelText(localized("Раздельное туннелирование", "Split tunnelling"), 1)()
        SectionCard(Modifier.fillMaxWidth()) { RoutingCardContent(viewModel, context, routing, english) }
        LabelText(localized("Быстрый доступ", "Shortcuts"), 1)()
        SectionCard(Modifier.fillMaxWidth()) {
            // The tile request object is itself the click handler, while the widget action is
            // built again on each click.
            TextButton(onClick = TileRequestAction(context, english), content = SettingsButtonContent.addToQuickSettings)
            TextButton(onClick = { IntentActions(context, 1).invoke() }, content = SettingsButtonContent.addToHomeScreen)
        }
        LabelText(localized("Журнал подключения", "Connection log"), 1)()
        SectionCard(Modifier.fillMaxWidth()) {
            TextButton(onClick = { showLog.value = true }) { Text(localized("Показать", "Show")) }
            TextButton(onClick = { support.sendDebugLog(context) }) { Text(localized("Отправить в поддержку", "Send to support")) }
        }
    }
    // Composed after the column, not inside it, so the dialog is not part of the scrolling
    // content.
    if (showLog.value) {
        // A fresh snapshot is joined on each recomposition while the dialog is open, and the copy
        // button copies this same string.
        val log = LogBuffer.snapshot().joinToString("\n")
        // Tapping outside the dialog and the Close button both just clear showLog.
        AlertDialog(
            onDismissRequest = { showLog.value = false },
            title = { ConnectionLogContent.INSTANCE.invoke(androidx.compose.runtime.currentComposer, 0) },
            text = {
                SelectionContainer {
                    // The text scrolls on its own within 420 dp, so a long log does not stretch
                    // the dialog.
                    Text(log, Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                }
            },
            confirmButton = {
                TextButton(onClick = { ClipboardCopyAction(context, log, english).invoke() }, content = SettingsButtonContent.copyAction)
            },
            dismissButton = { TextButton(onClick = { showLog.value = false }, content = SettingsButtonContent.closeAction) },
        )
    }
}
