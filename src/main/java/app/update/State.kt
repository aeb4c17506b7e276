package app.update

import com.alvotix.android.data.model.UpdateInfo

internal data class State(
    val info: UpdateInfo?,
    val downloading: Boolean,
    val progress: Float?,
    val error: String?,
    val installing: Boolean,
    val checkedAtMs: Long,
    val dismissed: Boolean,
    val dismissedAtMs: Long,
    val dismissedBuild: Long?,
    val checkFailed: Boolean,
) {
    /**
     * False when info is null or its updateRequired is null or false.
     */
    val isUpdateRequired: Boolean
        get() = info?.updateRequired == true
}
