package app

import android.app.Application
import android.content.Context
import api.ApiError
import app.errors.buildErrorMap
import app.random.RandomNumbers
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.d_2
import com.salesforce.marketingcloud.toggles.ToggleState
import financial.debug.FinancialConnectionsDebugPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The examples: each part driven from the host's side, printing what came back. */
@RunWith(RobolectricTestRunner::class)
class Examples {

    @Test
    fun standaloneParts() {
        println("A1 error map: " + ApiError(404, ApiError.Body("not_found", "No such card", null)).buildErrorMap("while paying").filterKeys { it != "error_stacktrace" })
        println("A2 random: " + RandomNumbers.nextIntBounded(100))
        val future = SettableFuture.create<String>()
        d_2.a(future, object : FutureCallback<String> {
            override fun onSuccess(result: String) = println("A4 future callback: success $result")
            override fun onFailure(t: Throwable) = println("A4 future callback: failure $t")
        }, MoreExecutors.directExecutor())
        future.set("paid")
        println("A5 toggle states: " + ToggleState.getStates())
        val application: Application = RuntimeEnvironment.getApplication()
        application.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE).edit()
            .putString("json", """{"financial_connections_override_native":"native"}""").commit()
        println("A6 native override: " + FinancialConnectionsDebugPrefs(application).isNativeOverrideEnabled)
    }
}
