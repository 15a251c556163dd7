/*
 * Supplies row views for a Cursor-backed list by inflating one layout resource, given at
 * construction, for both normal and drop-down rows; filling those views from the cursor is left to
 * subclasses through CursorAdapter's abstract bindView.
 */
package app.ui.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    private int layoutResource;
    private int dropDownLayoutResource;
    private LayoutInflater mInflater;

    public LayoutCursorAdapter(Context context, int layoutResource, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.layoutResource = layoutResource;
        // Drop-down rows reuse the row layout, and nothing here assigns them a different one.
        this.dropDownLayoutResource = layoutResource;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(this.layoutResource, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(this.dropDownLayoutResource, parent, false);
    }

}
