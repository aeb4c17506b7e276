package app.auth.login;

import J.W_2;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;

import com.alvotix.android.data.model.AuthResponse;

import app.api2.ApiClient;
import app.auth.TokenManager;
import app.i18n.AuthErrorMessages;

import f4.C_2;

import kotlin.Pair;

import kotlinx.coroutines.Job;

/**
 * State for the login screens. Every field is an observable holder created once, and the
 * constructor may restart a pending Telegram login poll.
 */
public final class AuthViewModel extends ViewModel {
    public final ApiClient repository;
    public final TokenManager tokenStore;
    public final MutableState<Boolean> loading = J.d_2.M(Boolean.TRUE, W_2.j);
    public final MutableState<String> email = J.d_2.M("", W_2.j);
    public final MutableState<String> password = J.d_2.M("", W_2.j);
    public final MutableState<Boolean> codeSent = J.d_2.M(Boolean.FALSE, W_2.j);
    public final MutableState<String> errorMessage = J.d_2.M(null, W_2.j);
    public final MutableState<Boolean> submitting = J.d_2.M(Boolean.FALSE, W_2.j);
    public final MutableState<String> username = J.d_2.M("", W_2.j);
    public final MutableState<String> resetToken = J.d_2.M("", W_2.j);
    public final MutableState<Boolean> loggedIn;
    public final MutableState<Boolean> showDialog = J.d_2.M(Boolean.FALSE, W_2.j);
    public final MutableState<String> emailInput = J.d_2.M("", W_2.j);
    public final MutableState<Integer> cooldown = J.d_2.M(0, W_2.j);
    public final MutableState<String> codeInput = J.d_2.M("", W_2.j);
    public final MutableState<String> passwordInput = J.d_2.M("", W_2.j);
    public final MutableState<String> telegramUrl = J.d_2.M(null, W_2.j);
    public final MutableState<Boolean> telegramOpened = J.d_2.M(Boolean.FALSE, W_2.j);
    public Job telegramJob;
    public final MutableState<Boolean> showError = J.d_2.M(Boolean.FALSE, W_2.j);
    public final MutableState<LoginMethod> loginMethod = J.d_2.M(LoginMethod.None, W_2.j);

    public AuthViewModel(ApiClient repository, TokenManager tokenStore) {
        this.repository = repository;
        this.tokenStore = tokenStore;
        // loggedIn starts from the token store, so it is already true when a token was saved
        // earlier.
        loggedIn = J.d_2.M(Boolean.valueOf(tokenStore.isLoggedIn()), W_2.j);
        if (!tokenStore.isLoggedIn()) {
            SharedPreferences sp = (SharedPreferences) tokenStore.preferences;
            // No saved code means no pending Telegram login. The timestamp is read only when a
            // code exists.
            String code = sp.getString("tg_login_code", null);
            Pair endpoint = null;
            if (code != null) {
                long since = sp.getLong("tg_login_since", 0L);
                endpoint = new Pair(code, since);
            }
            Pair pending = endpoint;
            if (pending != null) {
                String pendingCode = (String) pending.getFirst();
                long since2 = ((Number) pending.getSecond()).longValue();
                long now = System.currentTimeMillis();
                // Resume a pending Telegram login only while its code is under five minutes old.
                Long remaining = null;
                // A missing timestamp reads as 0, and a timestamp later than now fails this check,
                // so both clear the pending login. Example: a code saved 120000 ms ago leaves
                // 300000 - 120000 = 180000 ms to poll.
                if (since2 > 0 && now >= since2) {
                    long ttlMs = 300000L;
                    long rem = ttlMs - (now - since2);
                    if (rem > 0) {
                        remaining = Long.valueOf(rem);
                    }
                }
                if (remaining == null) {
                    tokenStore.clearPendingTelegramLogin();
                } else {
                    setLoginMethod(LoginMethod.Telegram);
                    long ms = remaining.longValue();
                    TelegramCheckCoroutine check = new TelegramCheckCoroutine(this, pendingCode, null);
                    Job job = telegramJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // The poll loop runs only for the remaining time. telegramJob is overwritten,
                    // so the earlier job handled just above can no longer be reached from here.
                    telegramJob = C_2.t(V_2.i(this), null, null, new TelegramPollLoop(ms, true, check, this, null), 3);
                }
            }
        }
    }

    public final boolean isLoading() {
        return ((Boolean) loading.getValue()).booleanValue();
    }

    public final String getEmail() {
        return (String) email.getValue();
    }

    public final void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod.setValue(loginMethod);
    }

    public final void setTelegramUrl(String telegramUrl) {
        this.telegramUrl.setValue(telegramUrl);
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage.setValue(errorMessage);
    }

    /**
     * Resets the dialog, cooldown, both inputs and the Telegram link. Email, password, error text,
     * login method and loggedIn are left as they are.
     */
    public final void clearState() {
        showDialog.setValue(Boolean.FALSE);
        cooldown.setValue(0);
        codeInput.setValue("");
        passwordInput.setValue("");
        setTelegramUrl(null);
    }

    /**
     * Returns false and changes nothing when the response has no token. The token is saved before
     * loggedIn turns true, so anything reacting to loggedIn finds it already stored.
     */
    public static final boolean handleAuthResponse(AuthViewModel $this, AuthResponse response) {
        boolean success;
        AuthResponse authResponse = response;
        // Throws NullPointerException at once when called with a null view model.
        $this.getClass();
        String token = authResponse.getToken();
        if (token != null) {
            $this.tokenStore.saveToken(token);
            $this.loggedIn.setValue(Boolean.TRUE);
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Any exception from starting the view intent, such as no app able to open the link, becomes a
     * user-facing error and a false result instead of a crash.
     */
    public static final boolean openTelegram(AuthViewModel $this, Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        } catch (Exception unused) {
            AuthViewModel authViewModel = $this;
            authViewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.TelegramNotOpened));
            return false;
        }
    }

    public final boolean handleAuthResponse(AuthResponse response) {
        return handleAuthResponse(this, response);
    }

    public final boolean openTelegram(Context context, String url) {
        return openTelegram(this, context, url);
    }
}
