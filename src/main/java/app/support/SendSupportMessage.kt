package app.support

class SendSupportMessage(
    private val viewModel: SupportViewModel,
    private val name: String,
    private val mime: String,
    private val data: ByteArray,
    private val caption: String?,
) {
    suspend fun send() {
        viewModel.setSending(true)
        try {
            // The reply target is read at send time; unlike text replies, the input field is left
            // untouched.
            viewModel.repository.sendSupportAttachment(name, mime, data, caption, viewModel.replyTo.value?.id)
            viewModel.replyTo.value = null
            viewModel.loadMessages()
        } catch (error: Exception) {
            viewModel.showError(error.message)
        } finally {
            // Reset in finally so the sending flag clears after failures too.
            viewModel.setSending(false)
        }
    }
}
