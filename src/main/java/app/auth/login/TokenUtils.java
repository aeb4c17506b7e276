/*
 * Holds a set of two allowed app scheme strings and makes random 32-character tokens.
 */
package app.auth.login;

import kotlin.collections.SetsKt;

import java.security.SecureRandom;
import java.util.Set;

public abstract class TokenUtils {
    public static final Set ALLOWED_APP_SCHEMES = SetsKt.setOf(new String[]{"acmetunnel", "acmetunnelapp"});
    public static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * Each of the 32 picks draws from a 64-character URL-safe alphabet via SecureRandom, so a
     * token carries 32 × 6 = 192 bits.
     */
    public static String generateToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".charAt(SECURE_RANDOM.nextInt(64)));
        }
        return sb.toString();
    }
}
