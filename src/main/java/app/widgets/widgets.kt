package app.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A spinner in [color]. */
@Composable
fun ProgressIndicator(color: Color) = CircularProgressIndicator(color = color)
