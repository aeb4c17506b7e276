/*
 * Holds each sign-in, order and update message in both Russian and English, and picks the wording
 * at lookup time from the app's language setting. message reads
 * OrrisApp.instance.settings.isEnglish() on every call, so a language change shows at the next
 * lookup. Nothing caches the choice, and text returns the same string as message.
 */
package app.i18n

import com.alvotix.android.OrrisApp

/** Messages that the sign-in, order and update flows show, in the app's language. */
object AuthErrorMessages {
    /**
     * One message's two wordings, kept side by side; the Text itself never decides which one is
     * shown.
     */
    class Text(val ru: String, val en: String)

    @JvmField val PasswordMin8 = Text("Пароль должен быть не короче 8 символов", "The password must be at least 8 characters")
    @JvmField val EnterEmailPassword = Text("Введите e-mail и пароль", "Enter your e-mail and password")
    @JvmField val EnterCode = Text("Введите код из письма", "Enter the code from the e-mail")
    @JvmField val NoLoginCode = Text("Не удалось получить код входа", "Could not get a login code")
    @JvmField val LoginExpired = Text("Время на вход истекло, попробуйте снова", "The login timed out, try again")
    @JvmField val WrongCode = Text("Неверный код", "Wrong code")
    @JvmField val LoginFailed = Text("Не удалось войти", "Could not sign in")
    @JvmField val TelegramNotOpened = Text("Не удалось открыть Telegram", "Could not open Telegram")
    @JvmField val GoogleFailed = Text("Не удалось войти через Google", "Could not sign in with Google")
    @JvmField val GoogleCancelled = Text("Вход через Google отменён", "Google sign-in was cancelled")
    @JvmField val GoogleRetry = Text("Не получилось войти через Google, попробуйте снова", "Google sign-in failed, try again")
    @JvmField val OrderDone = Text("Готово: подписка продлена", "Done: the subscription is extended")
    @JvmField val OrderFailed = Text("Не удалось создать заказ", "Could not create the order")
    @JvmField val NoUpdateLink = Text("Нет ссылки на обновление", "There is no link to the update")
    @JvmField val AllowInstall = Text("Разрешите установку обновлений для приложения", "Allow the app to install updates")
    @JvmField val UpdateFailed = Text("Не удалось обновить приложение", "Could not update the app")
    @JvmField val DownloadInterrupted = Text("Загрузка прервалась, попробуйте снова", "The download broke off, try again")
    @JvmField val EmptyResponse = Text("Сервер прислал пустой ответ", "The server sent an empty answer")
    @JvmField val UpdateCorrupted = Text("Файл обновления повреждён", "The update file is damaged")
    @JvmField val UpdateSaveFailed = Text("Не удалось сохранить обновление", "Could not save the update")

    /**
     * Any setting for which isEnglish() is false gets the Russian wording, so Russian is the
     * fallback for every other language state.
     */
    @JvmStatic fun message(text: Text): String = if (OrrisApp.instance.settings.isEnglish()) text.en else text.ru

    /**
     * Returns exactly what message returns for the same Text, with no extra handling.
     */
    @JvmStatic fun text(text: Text): String = message(text)
}
