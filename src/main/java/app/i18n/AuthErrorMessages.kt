package app.i18n

import com.alvotix.android.OrrisApp

/** Messages that the sign-in, order and update flows show, in the app's language. */
object AuthErrorMessages {
    class Text(val ru: String, val en: String)

    @JvmField val PasswordMin8 = Text("Пароль должен быть не короче 8 символов", "The password must be at least 8 characters")
    @JvmField val EnterEmailPassword = Text("Введите e-mail и пароль", "Enter your e-mail and password")
    @JvmField val EnterCode = Text("Введите код из письма", "Enter the code from the e-mail")
    @JvmField val NoLoginCode = Text("Не удалось получить код входа", "Could not get a login code")
    @JvmField val LoginExpired = Text("Время на вход истекло, попробуйте снова", "The login timed out, try again")
    @JvmField val WrongCode = Text("Неверный код", "Wrong code")
    @JvmField val LoginFailed = Text("Не удалось войти", "Could not sign in")
    @JvmField val TelegramNotOpened = Text("Не удалось открыть Telegram", "Could not open Telegram")
    @JvmField val OrderDone = Text("Готово: подписка продлена", "Done: the subscription is extended")
    @JvmField val OrderFailed = Text("Не удалось создать заказ", "Could not create the order")

    @JvmStatic fun message(text: Text): String = if (OrrisApp.instance.settings.isEnglish()) text.en else text.ru

    @JvmStatic fun text(text: Text): String = message(text)
}
