package app.cvc

import com.stripe.android.model.CardBrand
import com.stripe.android.model.q_2

/**
 *  Data class for passing the card details needed for CVC recollection.
 */
internal data class CvcRecollectionData(
    val lastFour: String?,
    val brand: CardBrand,
) {
    companion object {
        /**
         * A null card yields null rather than data with empty fields; lastFour is copied as-is and
         * may be null.
         */
        fun fromCard(card: q_2.e_2?): CvcRecollectionData? {
            return if (card != null) {
                CvcRecollectionData(
                    lastFour = card.k,
                    brand = card.d,
                )
            } else {
                null
            }
        }
    }
}
