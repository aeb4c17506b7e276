package app.support

import com.alvotix.android.data.model.SupportAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Returns the cached audio file of an attachment, downloading it when missing. */
class DownloadAttachmentFile(
    private val viewModel: SupportViewModel,
    private val attachment: SupportAttachment,
    private val dir: File,
    private val url: String,
) {
    suspend fun download(): File? {
        val cacheDir = File(dir, "support-audio").also { it.mkdirs() }
        // The extension is the text after the last dot if it is 1 to 5 characters long, else
        // "audio"; "voice.ogg" gives "ogg", and "clip" gives "audio".
        val ext = attachment.name?.substringAfterLast('.', "")?.takeIf { it.length in 1..5 } ?: "audio"
        val file = File(cacheDir, "${attachment.id}.$ext")
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            return file
        }
        val data = withContext(Dispatchers.IO) { downloadBytes(viewModel.repository, url) } ?: return null
        file.outputStream().use { it.write(data) }
        return file
    }
}
