/*
 * Single-method callback that receives the loaded side-menu items as a list.
 */
package com.sybedor.synapse.kddi.android.library;

import java.util.List;

/** Receives the service list loaded by {@link Synapse#loadList}. */
public interface SynapseListCallback {
    void onLoadingListFinished(List<SynapseAppItem> list);
}
