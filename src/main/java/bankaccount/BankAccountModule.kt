/*
 * Supplies the bank-account component's values from its builder's values: the analytics made by
 * the builder passed in, a fixed true flag, the application as context and a one-name set.
 */
package bankaccount

import android.app.Application
import android.content.Context

/** What the bank-account component provides from its builder's values. */
abstract class BankAccountModule {
    companion object {
        fun provideAnalytics(analyticsBuilder: Y7.a_2.a_3): qa.a_2 = analyticsBuilder.a()

        fun isEnabled(): Boolean = true

        fun provideContext(app: Application): Context = app

        fun provideSet(): Set<String> = setOf("BankAccountCollector")
    }
}
