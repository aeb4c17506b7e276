package app.auth.login

/** The sign-in under way: none, or a Telegram login waiting for the bot. */
enum class LoginMethod { None, Telegram }

typealias AuthState = LoginMethod

/** The sign-in screens' name for the login method */
typealias TelegramAuthState = LoginMethod
