package ui.main

import android.content.res.Configuration
import com.alvotix.android.OrrisApp
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.coroutines.Continuation

/** Puts the app's resources in the shown language (English, else Russian), so that resource texts match it. */
@Suppress("UNUSED_PARAMETER")
open class ApplyLocaleEffect(private val isEnglish: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope) {
        val locale = Locale(if (isEnglish) "en" else "ru")
        val resources = OrrisApp.instance.resources
        resources.updateConfiguration(Configuration(resources.configuration).apply { setLocale(locale) }, resources.displayMetrics)
    }
}

/** [ApplyLocaleEffect] of the phone root, which follows the language setting. */
class LocaleSyncEffect(isEnglish: Boolean, completion: Continuation<*>?) : ApplyLocaleEffect(isEnglish, completion)
