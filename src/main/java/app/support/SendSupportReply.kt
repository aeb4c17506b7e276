package app.support

class SendSupportReply(private val viewModel: SupportViewModel, private val text: String) {
    suspend fun send() {
        viewModel.isSending.value = true
        try {
            viewModel.repository.sendSupportMessage(text, viewModel.replyTo.value?.id)
            // Input and reply target are cleared only after the send succeeds, so a failed send
            // keeps the draft.
            viewModel.inputText.value = ""
            viewModel.replyTo.value = null
            viewModel.loadMessages()
        } catch (error: Exception) {
            viewModel.showError(error.message)
        } finally {
            viewModel.isSending.value = false
        }
    }
}
