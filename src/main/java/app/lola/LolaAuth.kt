/*
 * Wraps a SessionStore for one Activity, covering initializing it, starting an authorization flow,
 * fetching an ID token, and showing toasts or dialogs. Callers get results through a (token,
 * error) lambda, which each path calls either with an ID token and null or with null and an error
 * text. requestAuthentication chains into getAuthToken once authorization reports success, so one
 * callback covers sign-in through token. Session errors become text via formatError, while an
 * initialization failure is shown in a dialog instead.
 */
package app.lola

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.widget.Toast
import android.app.AlertDialog.Builder as DialogBuilder
import errors.Errors
import lola.SessionStore
import lola.SessionStore.AuthCallback
import lola.SessionStore.SessionError
import lola.SessionStore.UriCallback

class LolaAuth(private val activity: Activity, private val lola: SessionStore) {

    /**
     * Bridges the store's token callback to the caller's lambda, and holds the owning LolaAuth to
     * reach its store and error formatting.
     */
    private class AuthTokenCallback(
        private val callback: (String?, String?) -> Unit,
        private val auth: LolaAuth,
    ) : AuthCallback {
        override fun onSuccess(accessToken: String, expire: Long, idToken: String, auoneToken: String, auoneUrl: String) {
            Log.i("LOLaS", "getAuthToken.onSuccess")
            // Only the ID token is passed on, and the access and other tokens are dropped here.
            callback.invoke(idToken, null)
        }

        override fun onFailure(result: SessionError) {
            Log.e("LOLaS", "getAuthToken.onFailure")
            // An invalid refresh token clears the stored session data before the error text is
            // handed to the caller.
            if (result.code == Errors.REFRESH_TOKEN_INVALID.code) {
                auth.lola.clearData()
            }
            callback.invoke(null, auth.formatError(result))
        }
    }

    fun isAuoneAppInstalled(): Boolean {
        val packageManager = activity.packageManager

        val launchAppIntent = packageManager.getLaunchIntentForPackage("com.lanretix.android.auoneidsetting")
        val launchMarketIntent = packageManager.getLaunchIntentForPackage("com.lanretix.market")

        // Resolving either launch intent counts as installed.
        return (launchAppIntent != null) || (launchMarketIntent != null)
    }

    fun deleteAuthData() {
        showToast("deleteData")
        Log.i("LOLaS", "deleteData")
        lola.clearData()
    }

    fun getAuthToken(callback: (String?, String?) -> Unit) {
        Log.i("LOLaS", "getAuthToken")

        // A nonzero code from the call itself means the request failed immediately, so the error
        // goes straight to the caller, while code 0 leaves the outcome to the callback.
        val result = lola.fetchToken(null, AuthTokenCallback(callback, this))
        if (result.code != 0) {
            callback.invoke(null, formatError(result))
        }
    }

    fun initLola(): Boolean {
        Log.i("LOLaS", "LOLa init")

        // On failure, reportError shows a dialog and false tells the caller that initialization
        // did not succeed.
        val result = lola.initialize(activity, "YOUR_LOLA_APP_KEY")
        if (result.code != 0) {
            Log.e("LOLaS", "LOLa init failed")
            reportError(result)
            return false
        }
        return true
    }

    fun isRefreshTokenExists(): Boolean {
        val flag = lola.hasRefreshToken()
        Log.i("LOLaS", "refreshTokenExists $flag")
        return flag
    }

    fun requestAuthentication(callback: (String?, String?) -> Unit) {
        Log.i("LOLaS", "requestAuthentication")

        val result = lola.authorize(activity, null, object : UriCallback {
            override fun onSuccess(uri: Uri) {
                Log.i("LOLaS", "requestAuthentication.onSuccess")
                // The returned URI is not used here; a token fetch follows with the same callback,
                // so the caller ends up with the ID token or its error.
                getAuthToken(callback)
            }

            override fun onFailure(result: SessionError) {
                Log.e("LOLaS", "requestAuthentication.onFailure")
                callback.invoke(null, formatError(result))
            }
        })

        if (result.code != 0) {
            callback.invoke(null, formatError(result))
        }
    }

    fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    private fun showDialog(title: String?, message: String) {
        DialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .show()
    }

    private fun reportError(error: SessionError) {
        val errorText: String
        var dialogTitle: String? = "LOLa 同期エラー"

        // Only an initialization failure shows the store's own message under a different title,
        // and every other code shows just its number.
        if (error.code == Errors.INITIALIZE_FAILED.code) {
            errorText = error.message
            dialogTitle = "エラー"
        } else {
            errorText = "code=${error.code}"
        }

        showDialog(dialogTitle, errorText)
    }

    private fun formatError(error: SessionError): String {
        return when (error.code) {
            // These three codes pass their message through unchanged, and any other code gets a
            // fixed prefix: for example, code 5 with message timeout ends as "code=5
            // message=timeout" after that prefix.
            Errors.NETWORK_DISCONNECTED.code, Errors.USER_CANCEL.code, Errors.FORCED_CANCEL.code -> error.message
            else -> "エラーが発生しました。code=${error.code} message=${error.message}"
        }
    }
}
