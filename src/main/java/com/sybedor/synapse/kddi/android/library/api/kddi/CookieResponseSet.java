/*
 * Holds a user uuid and an expiry value as a mutable pair; only code in this package can construct
 * one, while its getters and setters are public.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

public class CookieResponseSet {

    /**
     * uuid of SDK user
     */
    private String mSynapseUuid;

    private long mExpires;

    CookieResponseSet(String synapseUuid, long expires) {
        mSynapseUuid = synapseUuid;
        mExpires = expires;
    }

    public long getExpires() {
        return mExpires;
    }

    public String getSynapseUuid() {
        return mSynapseUuid;
    }

    public void setExpires(long expires) {
        this.mExpires = expires;
    }

    public void setSynapseUuid(String SynapseUuid) {
        this.mSynapseUuid = SynapseUuid;
    }
}
