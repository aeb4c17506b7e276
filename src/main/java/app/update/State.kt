/*
 * Holds the update UI state; the no-argument constructor starts with no info, all flags false,
 * zero times and no error, and both required flags read false whenever info is null.
 */
package app.update

import com.alvotix.android.data.model.UpdateInfo

data class State(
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
    constructor() : this(null, false, null, null, false, 0L, false, 0L, null, false)

    val required: Boolean get() = isUpdateRequired

    val isUpdateRequired: Boolean
        get() = info?.updateRequired == true
}

typealias UpdateState = State
