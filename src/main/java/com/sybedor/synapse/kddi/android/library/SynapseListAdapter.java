package com.sybedor.synapse.kddi.android.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base adapter class to populate service app list for Synapse.
 */
public abstract class SynapseListAdapter<T extends SynapseViewHolder> extends ArrayAdapter<SynapseAppItem> {

    /**
     * Listener interface to communicate back to activity.
     */
    public interface Listener {
        /**
         * Callback to signal that a partner service has launched.
         * @param name the launched service's name
         */
        void onPartnerServiceLaunched(String name);
    }

    /**
     * Highest position already tracked as shown. It starts at -1 so position 0 counts, and
     * setItems resets it.
     */
    private int mLastMaxPosition = -1;

    private final Activity mActivity;
    private final Listener mListener;

    public SynapseListAdapter(final Activity activity, Listener listener) {
        // Resource id 0 is passed because getView builds every view through onCreateViewHolder.
        super(activity, 0);
        mActivity = activity;
        mListener = listener;
        init();
    }

    private void init() {
        mLastMaxPosition = -1;
    }

    /**
     * Update app item of the same id in the adapter. Do nothing if there is no matched element
     * with the same id.
     */
    private boolean update(SynapseAppItem appItem) {
        if (appItem == null) {
            return false;
        }
        // Matching relies on SynapseAppItem.equals; -1 means the item is not in the adapter.
        int index = getPosition(appItem);
        if (index < 0) {
            return false; // no matched element found
        }
        // refresh views by modifying element in list
        setNotifyOnChange(false);
        remove(appItem);
        insert(appItem,index);
        setNotifyOnChange(true);
        return true;
    }

    /**
     * List AdapterView callback for getting views. A shown event is tracked the first time
     * a position beyond the furthest one shown so far is requested.
     * @param position position of item to be loaded
     * @param convertView view to reuse, or null to create a new one
     * @param parent the parent the view is created in
     * @return the view of current app item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SynapseViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder(getContext(), parent);
            convertView = viewHolder.getView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SynapseViewHolder) convertView.getTag();
        }
        final SynapseAppItem appItem = getItem(position);

        // Each position is tracked once per setItems; scrolling back to earlier rows sends
        // nothing.
        if (position > mLastMaxPosition) {
            mLastMaxPosition = position;
            SynapseAnalytics.trackServiceListItemShownEvent(getContext(),
                    appItem.getId(),
                    appItem.getLastNotificationId());
        }

        // The unchecked cast holds because every holder in a tag came from onCreateViewHolder,
        // which returns T.
        onBindViewHolder((T) viewHolder, appItem);

        // The listener is set on every bind, since recycled views must launch the item now at this
        // position.
        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SynapseAppItem item = Synapse.launchApp(appItem, mActivity);
                if (item != null) {
                    update(item);
                }
                // Always notifies, because update re-enables notifications without notifying, and
                // launchApp has already mutated appItem.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onPartnerServiceLaunched(appItem.getServiceName());
                }
            }
        });
        return convertView;
    }

    /**
     * Set the items to be displayed. Any previous data present will be overwritten.
     * @param items the items to show in the list
     */
    public void setItems(List<SynapseAppItem> items) {
        // drop all data and reload
        setNotifyOnChange(false);
        // With notifications off, each add does not redraw. The notifyDataSetChanged below does
        // one refresh and turns them back on.
        clear();
        init();
        for (SynapseAppItem appItem : items) {
            add(appItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Called when the list needs a new {@link SynapseViewHolder} to represent an item.
     * @param context the context in which this view is being created
     * @param parent the View that this ViewHolder will be used in
     * @return the created ViewHolder
     */
    public abstract T onCreateViewHolder(Context context, ViewGroup parent);

    /**
     * Called to display the data of the given item.
     * Implementations should update highlights, notification counts, etc. of the contents of
     * the ViewHolder to reflect the item at the given position.
     * @param viewHolder the ViewHolder which should represent the data
     * @param item the SynapseAppItem in current position
     */
    public abstract void onBindViewHolder(T viewHolder, SynapseAppItem item);
}
