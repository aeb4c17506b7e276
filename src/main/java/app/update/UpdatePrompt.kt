package app.update

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.isEnglishLocal
import kotlinx.coroutines.launch

/**
 * Checks for a newer build once the app shows and offers it: Update downloads and installs it, Later dismisses it
 * (a required update can't be dismissed).
 */
@Composable
fun UpdatePrompt() {
    val channel = if (isEnglishLocal.current) "en" else "ru"
    LaunchedEffect(Unit) { UpdateManager.checkForUpdate(channel) }
    val state = UpdateManager.state.collectAsState().value
    val holder = remember { mutableStateOf(state) }
    holder.value = state
    val info = state.info ?: return
    if (state.dismissed && !state.required) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = { UpdateManager.markUpdateSeen() },
        title = { UpdateBannerContent(info, holder, 0)() },
        text = { UpdateBannerContent(info, holder, 1)() },
        confirmButton = {
            Button(onClick = { scope.launch(block = UpdateCheckCoroutine(context)) }, enabled = !state.downloading && !state.installing) {
                UpdateButtonContent.updateButton(this)
            }
        },
        dismissButton = if (state.required) null else {
            { TextButton(onClick = { UpdateManager.markUpdateSeen() }) { UpdateButtonContent.laterButton(this) } }
        },
    )
}
