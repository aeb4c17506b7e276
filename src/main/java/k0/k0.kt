// Join: k0 is Compose UI's haptic feedback (androidx.compose.ui.hapticfeedback); `perform(type)` is
// performHapticFeedback with the type's number (0 = long press).
package k0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias Feedback = HapticFeedback

fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
