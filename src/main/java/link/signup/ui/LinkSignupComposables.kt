/*
 * Two fields are each filled once, when the object first loads, by calling T.c_2.c with a numeric
 * key, false and a lambda object. The matching getters return those fields. Both lambda objects
 * have the same shape: the untyped two-argument invoke casts its arguments and hands them to a
 * typed overload, which either runs g_2.b or calls composer.z.
 */
package link.signup.ui

import K7.g_2
import M.l_2
import M.n_2
import kotlin.jvm.internal.Lambda

/**
 * Holds the singleton composable lambdas used by the inline signup fields.
 */
object LinkSignupComposables {
    @JvmField
    var lambda1Content: Function2<*, *, *> = T.c_2.c(
        633592435,
        false,
        ComposableLambda1
    )

    fun getLambda1() = lambda1Content

    @JvmField
    var lambda2Content: Function2<*, *, *> = T.c_2.c(
        1366302894,
        false,
        ComposableLambda2
    )

    fun getLambda2() = lambda2Content

    private object ComposableLambda1 : Lambda<Any>(2), Function2<Any?, Any?, Any> {
        operator fun invoke(composer: l_2, changed: Int) {
            // The mask keeps bits 0, 1 and 3 of changed. For changed = 2 the masked value is 2, so
            // the else branch is taken only if composer.t() is also true. For changed = 3 (masked
            // 3) or 10 (masked 10) the first branch always runs.
            if ((changed and 0xb) != 2 || !composer.t()) {
                if (n_2.I()) {
                    // The key passed here is the same number given to T.c_2.c for lambda1Content.
                    // The T and S calls run as a pair only when n_2.I() is true.
                    n_2.T(
                        633592435, changed, -1,
                        "com.stripe.android.link.ui.inline.ComposableSingletons\$LinkInlineSignupFieldsKt.lambda-1.<anonymous> (LinkInlineSignupFields.kt:63)"
                    )
                }
                g_2.b(composer, 0)
                if (n_2.I()) {
                    n_2.S()
                }
            } else {
                composer.z()
            }
        }

        override fun invoke(composer: Any?, changed: Any?): Any {
            // changed is unboxed through Number, so any boxed numeric type is accepted. A composer
            // that is not an l_2 throws ClassCastException.
            return invoke((composer as l_2), (changed as Number).toInt())
        }
    }

    private object ComposableLambda2 : Lambda<Any>(2), Function2<Any?, Any?, Any> {
        operator fun invoke(composer: l_2, changed: Int) {
            // This uses the same mask and branching as ComposableLambda1. Only the key 1366302894
            // and the trace text differ.
            if ((changed and 0xb) != 2 || !composer.t()) {
                if (n_2.I()) {
                    n_2.T(
                        1366302894, changed, -1,
                        "com.stripe.android.link.ui.inline.ComposableSingletons\$LinkInlineSignupFieldsKt.lambda-2.<anonymous> (LinkInlineSignupFields.kt:76)"
                    )
                }
                g_2.b(composer, 0)
                if (n_2.I()) {
                    n_2.S()
                }
            } else {
                composer.z()
            }
        }

        override fun invoke(composer: Any?, changed: Any?): Any {
            return invoke((composer as l_2), (changed as Number).toInt())
        }
    }
}
