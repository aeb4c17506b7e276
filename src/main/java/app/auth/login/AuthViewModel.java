/*
 * Holds the sign-in screen state as Compose snapshot values and applies server auth results to a
 * token store. The constructor seeds loggedIn from the token store. When signed out, it resumes a
 * Telegram login saved in the store's shared preferences by launching a poll loop in the view
 * model's scope, or clears the saved entry once it has expired. handleAuthResponse saves a
 * returned token and flips loggedIn, and openTelegram opens a link through an Android intent and
 * reports failure through errorMessage. Each setter writes one state value, and clearState resets
 * the per-attempt inputs.
 */
package app.auth.login;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.alvotix.android.data.model.AuthResponse;

import app.api2.ApiClient;
import app.auth.TokenManager;
import app.i18n.AuthErrorMessages;

import kotlin.Pair;

import kotlinx.coroutines.Job;

public final class AuthViewModel extends ViewModel {
    public final ApiClient repository;
    public final TokenManager tokenStore;
    /**
     * Starts true, and this class only reads it, through isLoading. Every state here uses
     * structural equality, so writing the value already held does not notify readers.
     */
    public final MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> email = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> password = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> codeSent = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Null means no message; openTelegram sets one when the intent fails.
     */
    public final MutableState<String> errorMessage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> submitting = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> username = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> resetToken = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Set in the constructor from the token store, then to true by handleAuthResponse; this class
     * never sets it false.
     */
    public final MutableState<Boolean> loggedIn;
    public final MutableState<Boolean> showDialog = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> emailInput = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Integer> cooldown = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> codeInput = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> passwordInput = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> telegramUrl = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> telegramOpened = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Handle of the running Telegram poll loop. Any previous job is cancelled before a new one is
     * stored, so at most one loop runs through this field.
     */
    public Job telegramJob;
    public final MutableState<Boolean> showError = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts at LoginMethod.None; the constructor switches it to Telegram when it resumes a saved
     * login.
     */
    public final MutableState<LoginMethod> loginMethod = SnapshotStateKt.mutableStateOf(LoginMethod.None, SnapshotStateKt.structuralEqualityPolicy());

    public AuthViewModel(ApiClient repository, TokenManager tokenStore) {
        this.repository = repository;
        this.tokenStore = tokenStore;
        // The initial value comes from the store, so a returning user starts signed in and the
        // Telegram resume below is skipped.
        loggedIn = SnapshotStateKt.mutableStateOf(Boolean.valueOf(tokenStore.isLoggedIn()), SnapshotStateKt.structuralEqualityPolicy());
        if (!tokenStore.isLoggedIn()) {
            SharedPreferences sp = (SharedPreferences) tokenStore.preferences;
            // A saved code with no timestamp reads back as since 0, which the age check below
            // treats as expired.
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
                // Example: since = now − 120000 gives rem = 300000 − 120000 = 180000 ms left. A
                // zero since, a since later than now, or an age of 300000 ms or more all leave
                // remaining null.
                if (since2 > 0 && now >= since2) {
                    long ttlMs = 300000L;
                    long rem = ttlMs - (now - since2);
                    if (rem > 0) {
                        remaining = Long.valueOf(rem);
                    }
                }
                if (remaining == null) {
                    // The entry is dropped rather than resumed, and loginMethod stays None.
                    tokenStore.clearPendingTelegramLogin();
                } else {
                    setLoginMethod(LoginMethod.Telegram);
                    long ms = remaining.longValue();
                    // The check coroutine gets the saved code. The poll loop is handed the
                    // remaining time, 180000 ms in the example above, rather than the full 300000.
                    TelegramCheckCoroutine check = new TelegramCheckCoroutine(this, pendingCode, null);
                    Job job = telegramJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    telegramJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TelegramPollLoop(ms, true, check, this, null));
                }
            }
        }
    }

    /**
     * Unboxes the state value; reading it inside a composable subscribes that composable to
     * changes.
     */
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
     * Resets the dialog, cooldown, code and password inputs and the Telegram link. It leaves
     * email, errorMessage, loginMethod and any running telegramJob as they are.
     */
    public final void clearState() {
        showDialog.setValue(Boolean.FALSE);
        cooldown.setValue(0);
        codeInput.setValue("");
        passwordInput.setValue("");
        setTelegramUrl(null);
    }

    /**
     * Returns true only when the response carries a token, after saving it and setting loggedIn. A
     * null token changes no state, sets no error message and returns false.
     */
    public static final boolean handleAuthResponse(AuthViewModel $this, AuthResponse response) {
        boolean success;
        AuthResponse authResponse = response;
        // getClass() here only dereferences $this, so a null view model throws
        // NullPointerException before the response is read.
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
     * Any exception from parsing or starting the VIEW intent, for example when no app can handle
     * the link, is caught and turned into the TelegramNotOpened message, so callers only see the
     * boolean.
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

    /**
     * The instance forms delegate to the static versions, so both entry points share one
     * implementation.
     */
    public final boolean handleAuthResponse(AuthResponse response) {
        return handleAuthResponse(this, response);
    }

    public final boolean openTelegram(Context context, String url) {
        return openTelegram(this, context, url);
    }
}
