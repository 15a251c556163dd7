/*
 * Unit tests of standalone pieces, each independent and run under Robolectric so Android classes
 * such as MatrixCursor and SharedPreferences work. The error-map test pins the exact strings for
 * each exception branch, while the others check ranges, view binding, callback delivery and
 * parsing of stored JSON.
 */
package app

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import api.ApiError
import app.errors.buildErrorMap
import app.random.RandomNumbers
import app.ui.cursor.LayoutCursorAdapter
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFutureTask
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.d_2
import com.salesforce.marketingcloud.toggles.ToggleState
import financial.debug.FinancialConnectionsDebugPrefs
import network.HttpException
import network.ServerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandalonePartsTest {

    @Test
    fun errorMapFillsFiveKeysPerBranch() {
        // For a ServerException both error and error_type are its kind, the message is "down" plus
        // a space plus "retry", and code stays null.
        val server = ServerException("timeout", "down").buildErrorMap("retry")
        assertEquals(listOf("timeout", "timeout", "down retry", null), listOf(server["error"], server["error_type"], server["error_message"], server["code"]))
        assertTrue(server["error_stacktrace"]!!.contains("ServerException"))

        // A null extra is still appended, giving "not found null"; the status 404 appears as the
        // string "404".
        val http = HttpException("http", 404, null, "not found").buildErrorMap(null)
        assertEquals(listOf("http", "not found null", "404"), listOf(http["error"], http["error_message"], http["code"]))
        // With a body, its message and code replace the exception's: "bad" + " x" and "E1".
        val httpBody = HttpException("http", 500, HttpException.Body("bad", "E1")).buildErrorMap("x")
        assertEquals(listOf("bad x", "E1"), listOf(httpBody["error_message"], httpBody["code"]))

        // A message of 150 characters is cut to its first 100 before " m" is appended, and the
        // status becomes the code "401".
        val api = ApiError(401, null, "a".repeat(150)).buildErrorMap("m")
        assertEquals(listOf("ApiError", "ApiError", "a".repeat(100) + " m", "401"), listOf(api["error"], api["error_type"], api["error_message"], api["code"]))
        // The body's first field becomes both error and error_type, and its own code C9 is used
        // instead of the status 400.
        val apiBody = ApiError(400, ApiError.Body("invalid", "msg", "C9")).buildErrorMap(null)
        assertEquals(listOf("invalid", "invalid", "msg null", "C9"), listOf(apiBody["error"], apiBody["error_type"], apiBody["error_message"], apiBody["code"]))

        // Any other throwable uses its simple class name, the same 100-character cut, no code, and
        // exactly five keys.
        val other = IllegalStateException("b".repeat(120)).buildErrorMap("z")
        assertEquals(listOf("IllegalStateException", "b".repeat(100) + " z", null), listOf(other["error"], other["error_message"], other["code"]))
        assertEquals(5, other.size)
    }

    @Test
    fun randomNumbersStayInBound() {
        // Fifty bounded draws must each fall in 0 through 6; the unbounded call only has to return
        // without throwing.
        repeat(50) { assertTrue(RandomNumbers.nextIntBounded(7) in 0 until 7) }
        RandomNumbers.nextInt()
    }

    @Test
    fun cursorAdapterInflatesRowsAndDropDownsFromOneLayout() {
        val context: Context = RuntimeEnvironment.getApplication()
        val cursor = MatrixCursor(arrayOf("_id", "name")).apply { addRow(arrayOf<Any>(1, "first")); addRow(arrayOf<Any>(2, "second")) }
        val adapter = object : LayoutCursorAdapter(context, android.R.layout.simple_list_item_1, cursor, false) {
            override fun bindView(view: View, context: Context, cursor: Cursor) {
                (view as TextView).text = cursor.getString(1)
            }
        }
        val parent = FrameLayout(context)
        // Position 1 binds the second row for the list view and position 0 the first for the
        // drop-down, both inflated from simple_list_item_1.
        assertEquals("second", (adapter.getView(1, null, parent) as TextView).text.toString())
        assertEquals("first", (adapter.getDropDownView(0, null, parent) as TextView).text.toString())
    }

    /**
     * Keeps the last value or throwable delivered, so each case uses a fresh Recorder.
     */
    private class Recorder : FutureCallback<Any?> {
        var value: Any? = null
        var failure: Throwable? = null
        override fun onSuccess(result: Any?) { value = result }
        override fun onFailure(t: Throwable) { failure = t }
    }

    @Test
    fun futureCallbackSeesSuccessFailureAndFastPathFailure() {
        val success = SettableFuture.create<String>()
        val onSuccess = Recorder()
        // With the direct executor the callback runs on the thread that completes the future, so
        // the value is visible right after set.
        d_2.addCallback(success, onSuccess, MoreExecutors.directExecutor())
        success.set("done")
        assertEquals("done", onSuccess.value)
        assertEquals("done", d_2.getDone(success))

        val boom = IllegalStateException("boom")
        val fastPath = SettableFuture.create<String>()
        val onFastPath = Recorder()
        d_2.addCallback(fastPath, onFastPath, MoreExecutors.directExecutor())
        fastPath.setException(boom)
        assertSame(boom, onFastPath.failure)

        // A task whose body throws fails when run on this thread; the callback must receive that
        // very exception object.
        val task = ListenableFutureTask.create<String> { throw boom }
        val onFailure = Recorder()
        d_2.addCallback(task, onFailure, MoreExecutors.directExecutor())
        task.run()
        assertSame(boom, onFailure.failure)

        // getDone on a future that was never completed is expected to throw
        // IllegalArgumentException.
        val pending = runCatching { d_2.getDone(SettableFuture.create<String>()) }.exceptionOrNull()
        assertTrue(pending is IllegalArgumentException)
    }

    @Test
    fun toggleStatesListEveryStateOnce() {
        // Order matters: UNKNOWN, ENABLED, DISABLED; assertSame also requires getStates to hand
        // back one list instance every time.
        assertEquals(listOf(ToggleState.UNKNOWN, ToggleState.ENABLED, ToggleState.DISABLED), ToggleState.getStates())
        assertSame(ToggleState.getStates(), ToggleState.getStates())
    }

    @Test
    fun debugPrefsReadTheNativeOverride() {
        val application: Application = RuntimeEnvironment.getApplication()
        val prefs = application.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE)
        fun overrideFor(json: String?): Boolean? {
            // commit writes synchronously, so the prefs object built next reads this value.
            prefs.edit().putString("json", json).commit()
            return FinancialConnectionsDebugPrefs(application).isNativeOverrideEnabled
        }
        // Only "native" and "web" give a value; any other string, unparseable JSON or no stored
        // JSON gives null.
        assertEquals(true, overrideFor("""{"financial_connections_override_native":"native"}"""))
        assertEquals(false, overrideFor("""{"financial_connections_override_native":"web"}"""))
        assertNull(overrideFor("""{"financial_connections_override_native":"other"}"""))
        assertNull(overrideFor("not json"))
        assertNull(overrideFor(null))
    }
}
