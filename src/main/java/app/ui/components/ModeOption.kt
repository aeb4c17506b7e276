package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.SegmentedChoice

/** [SegmentedChoice] under the settings cards' parameter names. */
@Composable
fun ModeOption(title: String, flagCode: String?, selected: Boolean, onClick: () -> Unit) = SegmentedChoice(title, flagCode, selected, onClick)
