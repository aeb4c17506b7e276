/*
 * Draws one part of the update notice from a shared MutableState<State>. Kind 0 gives the title,
 * and any other kind gives a scrollable column with the notes or message, the required version, a
 * progress bar with status, and any error. Each stateHolder.value read happens during composition,
 * so the content redraws when the state changes.
 */
package app.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvotix.android.data.model.UpdateInfo
import theme.BodyTextColor
import theme.ErrorTextColor
import theme.ProgressColor
import theme.ProgressTrackColor
import theme.StatusTextColor
import theme.VersionTextColor
import app.ui.localized

/** Title (kind 0) and scrollable body of the update notice. */
internal class UpdateBannerContent(
    private val info: UpdateInfo,
    private val stateHolder: MutableState<State>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The "+" binds only to the else branch, so only the "available" title gets the
                // version appended: latestVersion "2.1" yields a suffix of " 2.1", while the
                // required title has none.
                val title = if (stateHolder.value.isUpdateRequired) localized("Нужно обновить приложение", "Update required") else localized("Доступно обновление", "Update available") + (info.latestVersion?.let { " $it" } ?: "")
                Text(title)
            }
            else -> {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Blank notes fall back to the message
                    val body = (info.notes?.takeIf { !it.isBlank() } ?: info.message)?.takeIf { !it.isBlank() }
                    // When both notes and message are null or blank, no body text is drawn.
                    if (body != null) Text(body, color = BodyTextColor, fontSize = 14.sp)

                    // The version line shows only for required updates, matching the title, which
                    // omits the version in that case.
                    if (stateHolder.value.isUpdateRequired && info.latestVersion != null) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(localized("Новая версия: ", "New version: ") + info.latestVersion, color = VersionTextColor, fontSize = 14.sp)
                    }

                    // The installing flag alone keeps the bar on screen after the download ends.
                    if (stateHolder.value.downloading || stateHolder.value.installing) {
                        Spacer(modifier = Modifier.height(14.dp))
                        val progress = stateHolder.value.progress
                        // A determinate bar needs both a known fraction and an active download;
                        // installing or an unknown progress falls through to the indeterminate
                        // bar.
                        if (progress != null && stateHolder.value.downloading) {
                            LinearProgressIndicator(
                                progress = { progress },
                                modifier = Modifier.fillMaxWidth(),
                                color = ProgressColor,
                                trackColor = ProgressTrackColor,
                            )
                            // Converts the fraction to a truncated percent, so 0.457 shows as
                            // "45%".
                            Text("${(progress * 100).toInt()}%", color = StatusTextColor, fontSize = 12.sp)
                        } else {
                            LinearProgressIndicator(
                                modifier = Modifier.fillMaxWidth(),
                                color = ProgressColor,
                                trackColor = ProgressTrackColor,
                            )
                        }
                        if (stateHolder.value.installing) Text(localized("Установка…", "Installing…"), color = StatusTextColor, fontSize = 12.sp)
                    }

                    // The error shows whether or not a download or install is in progress.
                    val err = stateHolder.value.error
                    if (err != null) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(err, color = ErrorTextColor, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
