/*
 * Base for row holders; the root view is fixed at construction and read back through getView.
 */
package com.sybedor.synapse.kddi.android.library;

import android.view.View;

/** Holds the view of one row of a {@link SynapseListAdapter}; subclasses keep its child views. */
public abstract class SynapseViewHolder {
    private final View mView;

    protected SynapseViewHolder(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
