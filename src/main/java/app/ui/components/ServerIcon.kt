package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import com.alvotix.android.core.subscription.ServerItem
import components.ServerFlag

/** [components.ServerFlag] at [size], as the TV rows call it. */
@Composable
fun ServerIcon(item: ServerItem, size: Dp) = ServerFlag(item, size.value.toInt(), null, currentComposer, 0, 0)
