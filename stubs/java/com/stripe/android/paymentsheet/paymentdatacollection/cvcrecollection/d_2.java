package com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection;

import androidx.compose.runtime.Emitted;
import com.stripe.android.model.CardBrand;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the payment SDK's CVC recollection screen composables (billing, plain): records what is shown. */
public final class d_2 {
    private d_2() {
    }

    /** The CVC recollection preview of a card. */
    public static void d(CardBrand brand, String lastFour, Function0<Unit> onCvcChanged) {
        Emitted.NODES.add("CvcRecollectionPreview(" + brand + " " + lastFour + ")");
    }
}
