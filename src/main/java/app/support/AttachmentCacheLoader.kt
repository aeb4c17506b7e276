package app.support

import com.alvotix.android.data.model.SupportAttachment
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Downloads an attachment and stores its decoded form in the view model's cache. */
class AttachmentCacheLoader(
    private val viewModel: SupportViewModel,
    private val url: String,
    private val attachment: SupportAttachment,
) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine block, in the compiled form's argument order (its completion slot unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: SupportViewModel, url: String, attachment: SupportAttachment, completion: Continuation<*>?) :
        this(viewModel, url, attachment)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // When the download yields null, no error is shown and the attachment's placeholder leaves the cache, so
        // that a later request loads it again.
        val data = withContext(Dispatchers.IO) { downloadBytes(viewModel.repository, url) }
            ?: run { viewModel.attachmentCache.remove(attachment.id); return }
        // Decoding runs on the Default dispatcher, not the IO pool.
        viewModel.attachmentCache[attachment.id] =
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, BitmapDecodeCoroutine(data, null) as suspend CoroutineScope.() -> Bitmap?)
    }
}
