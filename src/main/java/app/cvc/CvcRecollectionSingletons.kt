package app.cvc

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import app.res.R
import com.stripe.android.model.CardBrand
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.d_2

/**
 * Object that holds lambda composables to avoid recreating them on each recomposition.
 * Lambdas are named in order of appearance in the codebase.
 */
internal object CvcRecollectionSingletons {

    /**
     * lambda-1: icon
     * lambda-2: preview
     */
    val cvcScreenLambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.cvc_recollection_icon),
            contentDescription = null
        )
    }

    /**
     * Fixed Visa card ending in "4242" with a no-op callback, built once here so recomposition
     * reuses the same lambda instance.
     */
    val cvcScreenLambda2: @Composable () -> Unit = {
        d_2.d(CardBrand.Visa, "4242") {}
    }
}
