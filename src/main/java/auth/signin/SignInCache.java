/*
 * Reads sign-in data from the private SharedPreferences file "com.google.android.gms.signin"
 * through one shared instance. getInstance creates that instance lazily under a static lock, and
 * every read goes through getString, which holds the per-instance lock. getDefaultSignInAccount
 * looks up data in two steps: first the stored default account id, then the JSON stored under a
 * key built from that id.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.util.VisibleForTesting;

import d3.o_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInCache {
    private static SignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    private final SharedPreferences prefs;
    private final Lock lock;

    @VisibleForTesting
    SignInCache(Context context) {
        lock = new ReentrantLock();
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * The first call's application context builds the instance; later calls return it and ignore
     * their own context.
     */
    public static SignInCache getInstance(Context context) {
        o_2.h(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    protected final String getString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * String.valueOf turns a null userId into "null". For example, key "googleSignInAccount" and
     * id "42" give "googleSignInAccount:42".
     */
    private static final String buildKey(String key, String userId) {
        int userLen = String.valueOf(userId).length();
        return new StringBuilder(key.length() + 1 + userLen).append(key).append(":").append(userId).toString();
    }

    public GoogleSignInAccount getDefaultSignInAccount() {
        String accountId = getString("defaultGoogleSignInAccount");
        GoogleSignInAccount account = null;
        // Returns null when no default id is stored, the id is empty, no JSON exists under the
        // derived key, or JSONException is thrown.
        if (!TextUtils.isEmpty(accountId)) {
            String json = getString(buildKey("googleSignInAccount", accountId));
            if (json != null) {
                try {
                    account = GoogleSignInAccount.n(json);
                } catch (JSONException e) {
                    // invalid cache entry — ignore
                }
            }
        }
        return account;
    }
}
