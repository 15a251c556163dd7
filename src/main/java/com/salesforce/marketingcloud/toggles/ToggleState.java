package com.salesforce.marketingcloud.toggles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleState {
    UNKNOWN,
    ENABLED,
    DISABLED;

    /**
     * Built once from values(); getStates always returns this same list.
     */
    private static final EnumEntries<ToggleState> states = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ToggleState> getStates() {
        return states;
    }
}
