package app.support

import com.alvotix.android.data.model.SupportAttachment
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads an attachment and stores its decoded form in the view model's cache. */
class AttachmentCacheLoader(
    private val viewModel: SupportViewModel,
    private val url: String,
    private val attachment: SupportAttachment,
) {
    suspend fun load() {
        // When the download yields null, nothing is cached and no error is shown.
        val data = withContext(Dispatchers.IO) { downloadBytes(viewModel.repository, url) } ?: return
        // Decoding runs on the Default dispatcher, not the IO pool.
        viewModel.attachmentCache[attachment.id] =
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, BitmapDecodeCoroutine(data, null) as suspend CoroutineScope.() -> Bitmap?)
    }
}
