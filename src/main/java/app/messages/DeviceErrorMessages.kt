package app.messages

import app.i18n.AuthErrorMessages
import app.i18n.AuthErrorMessages.Text

/** Messages of the support chat's files and audio, in the app's language. */
object DeviceErrorMessages {
    @JvmField val FileTooBig = Text("Файл больше 25 МБ", "The file is larger than 25 MB")
    @JvmField val AudioLoadFailed = Text("Не удалось загрузить запись", "Could not load the recording")
    @JvmField val AudioPlayFailed = Text("Не удалось воспроизвести запись", "Could not play the recording")

    @JvmStatic fun text(text: Text): String = AuthErrorMessages.message(text)
}
