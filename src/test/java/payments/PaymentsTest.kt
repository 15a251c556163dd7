/*
 * Checks three parts of the payment code: the bank-account graph built by
 * DaggerBankAccountComponent, a ComponentFactory whose six providers are read on each get, and
 * composable lambdas that record their output in Emitted.NODES. That list is static and is cleared
 * before every test, so each test's node asserts see only its own records. The lambdas are called
 * directly with an M.l_2 composer, so skip and trace choices can be checked without a running
 * composition.
 */
package payments

import android.app.Application
import androidx.compose.runtime.Emitted
import app.cvc.CvcRecollectionData
import app.cvc.CvcRecollectionSingletons
import app.res.R
import bankaccount.DaggerBankAccountComponent
import com.stripe.android.model.CardBrand
import com.stripe.android.model.q_2
import factory.Component
import factory.ComponentFactory
import factory.ComponentProvider
import factory.ConfigKeys
import link.signup.ui.LinkSignupComposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clearEmitted() = Emitted.NODES.clear()

    /**
     * The lifecycle getter throws, so the graph built here must never read it. analyticsBuilder is
     * left out here so that the first test can see build fail.
     */
    private fun builder() = DaggerBankAccountComponent.builder()
        .application(application)
        .paymentConfiguration(Ea.u_2("pk_test"))
        .lifecycleOwner(object : androidx.lifecycle.LifecycleOwner { override val lifecycle: androidx.lifecycle.Lifecycle get() = error("not used") })

    @Test
    fun bankAccountComponentSharesRepositoryAndKeyButNotRequesters() {
        // Without analyticsBuilder, build throws IllegalStateException with a message naming what
        // is unset. A null application is rejected by its setter at once, before build.
        val missing = runCatching { builder().build() }.exceptionOrNull()
        assertTrue(missing is IllegalStateException && missing.message!!.contains("a_3 must be set"))
        assertTrue(runCatching { builder().application(null) }.exceptionOrNull() is NullPointerException)

        val component = builder().analyticsBuilder(Y7.a_2.a_3("bank")).build()
        // Two UIs from one component are expected to share the repository and request key, while
        // each gets its own requester and requests.
        val first = component.createUi()
        val second = component.createUi()
        assertEquals("pk_test", first.paymentConfiguration.publishableKey)
        assertSame(first.repository, second.repository)
        assertSame(first.collector.request.key, second.requester.request.key)
        assertSame(first.repository, first.collector.request.tokenRequester.repository)
        assertTrue(first.repository.enabled)
        assertNotSame(first.collector.request, first.requester.request)
        assertNotSame(first.requester, second.requester)
        assertEquals("bank", first.factory.request.analytics.product)
        assertSame(application, first.requester.request.requestFactory.context)
        assertEquals(setOf("BankAccountCollector"), first.collector.request.productUsage)

        // A second component gets its own repository, so the sharing holds within one component
        // only.
        val other = builder().analyticsBuilder(Y7.a_2.a_3("bank")).build().createUi()
        assertNotSame(first.repository, other.repository)
    }

    @Test
    fun componentProviderUsesTheProvidersCurrentValues() {
        var account = "first"
        val factory = ComponentFactory.of(
            { M6.M_2(account) }, { M6.z_2("z") }, { M6.M_2("third") },
            { I6.f_2("i") }, { n7.f_2("n") }, { q6.d_2(false) })
        val provider = ComponentProvider.create(factory).get() as Component.Factory
        val keys = ConfigKeys("pk", "acct")
        assertEquals("first", provider.get(keys).first.name)
        // The next get sees the new value because Kotlin captures the var itself and get is
        // expected to call the providers each time instead of caching.
        account = "second"
        val component = provider.get(keys)
        assertEquals(listOf("second", "z", "third", "i", "n", false), listOf(component.first.name, component.second.name, component.third.name, component.fourth.name, component.fifth.name, component.sixth.enabled))
        assertSame(keys, component.configKeys)
    }

    @Test
    fun cvcRecollectionDataAndLambdas() {
        assertEquals(CvcRecollectionData("4242", CardBrand.Visa), CvcRecollectionData.fromCard(q_2.e_2(CardBrand.Visa, "4242")))
        assertNull(CvcRecollectionData.fromCard(null))

        CvcRecollectionSingletons.cvcScreenLambda1()
        CvcRecollectionSingletons.cvcScreenLambda2()
        assertEquals(listOf("Icon(drawable=${R.drawable.cvc_recollection_icon}, contentDescription=null)", "CvcRecollectionPreview(Visa 4242)"), Emitted.NODES)
        assertTrue(application.resources.getDrawable(R.drawable.cvc_recollection_icon, null).intrinsicWidth > 0)
    }

    @Test
    fun signupLambdasEmitTheFieldUnlessTheComposerSkips() {
        // Each lambda takes a composer and a changed mask. A non-skipping composer, or a skipping
        // one with changed 0, emits the field. A skipping composer with changed 2 calls z instead,
        // so two fields and one skipped group are expected.
        val lambda1 = LinkSignupComposables.getLambda1() as (Any?, Any?) -> Any
        val lambda2 = LinkSignupComposables.getLambda2() as (Any?, Any?) -> Any
        lambda1(M.l_2(false), 0)
        lambda2(M.l_2(true), 0)
        val skipping = M.l_2(true)
        lambda1(skipping, 2)
        assertEquals(listOf("LinkSignupField", "LinkSignupField"), Emitted.NODES)
        assertEquals(1, skipping.skippedGroups)

        // The flag is static, so finally turns it off even if the call throws; otherwise later
        // tests would record trace events.
        M.n_2.tracing = true
        try {
            lambda2(M.l_2(false), 0)
        } finally {
            M.n_2.tracing = false
        }
        // The two earlier fields, then traceStart, the field and traceEnd, make 5, with the start
        // at index 2.
        assertEquals(5, Emitted.NODES.size)
        assertTrue(Emitted.NODES[2].startsWith("traceStart 1366302894 "))
        assertEquals("traceEnd", Emitted.NODES[4])
    }
}
