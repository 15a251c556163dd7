/*
 * One process-wide context; getContext throws until setContext has run, as lateinit requires.
 */
package app

import android.content.Context

/** The application context, set by the app's start. */
object AppContextHolder {
    private lateinit var context: Context

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun setContext(context: Context) {
        // The application context is kept, not the activity passed in.
        this.context = context.applicationContext
    }
}
