package app.auth

import android.content.Context
import android.content.SharedPreferences

/** The signed-in account's access token, kept in the app's private preferences. */
class TokenManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("orris_auth", Context.MODE_PRIVATE)

    fun getAccessToken(): String? = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun saveAccessToken(token: String) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
