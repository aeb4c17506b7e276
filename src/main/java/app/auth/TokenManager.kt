package app.auth

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in account's access token, and the state of a Telegram sign-in under way (the bot's login
 * code and the deep link's state), kept in the app's private preferences.
 */
class TokenManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("orris_auth", Context.MODE_PRIVATE)
    @JvmField val preferences: SharedPreferences = prefs

    fun getAccessToken(): String? = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun getToken(): String? = getAccessToken()

    fun isLoggedIn(): Boolean = !getAccessToken().isNullOrBlank()
    fun isSignedIn(): Boolean = isLoggedIn()

    fun saveAccessToken(token: String) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()
    }

    fun saveToken(token: String) = saveAccessToken(token)

    /** The code that the Telegram bot was opened with, and when. */
    fun saveLoginCode(code: String, sinceMs: Long) {
        prefs.edit().putString("tg_login_code", code).putLong("tg_login_since", sinceMs).apply()
    }

    /** The state that the telegram-auth deep link must bring back, and when it was made. */
    fun saveSession(state: String, sinceMs: Long) {
        prefs.edit().putString("tg_link_state", state).putLong("tg_link_since", sinceMs).apply()
    }

    /** Ends a Telegram sign-in under way: its login code and link state. */
    fun clear() {
        prefs.edit().remove("tg_login_code").remove("tg_login_since").remove("tg_link_state").remove("tg_link_since").apply()
    }

    fun clearPendingTelegramLogin() = clear()

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
