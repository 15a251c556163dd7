/*
 * Immutable state that pairs a card brand and last four digits with a CVC that may be null.
 */
package app.cvc

import com.stripe.android.model.CardBrand

internal data class CvcRecollectionViewState(
    val cardBrand: CardBrand,
    val lastFour: String,
    val cvc: String?,
)
