/*
 * Persists one string in the "synapse" preferences file. Each save replaces the previous uuid, and
 * get returns whatever was saved last.
 */
package com.sybedor.synapse.kddi.android.library.preference;

import android.content.Context;

/** The SDK user's uuid that the server set in its cookie. */
public class SynapsePreferenceManager extends AbsSharedPreferenceManager {
    private static final String KEY_SYNAPSE_UUID = "synapse_uuid";

    public SynapsePreferenceManager(Context context) {
        super(context, "synapse");
    }

    public String getSynapseUuid() {
        return getString(KEY_SYNAPSE_UUID);
    }

    public void saveSynapseUuid(String synapseUuid) {
        saveString(KEY_SYNAPSE_UUID, synapseUuid);
    }
}
