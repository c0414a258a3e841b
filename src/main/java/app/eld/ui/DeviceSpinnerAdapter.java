package app.eld.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter whose rows, the closed spinner's and the drop-down list's, all come from
 * getItemView, inflated from layoutResId. The last argument tells a drop-down row (true) from the
 * closed spinner's view (false).
 */
public abstract class DeviceSpinnerAdapter extends ArrayAdapter<Object> {
    public final LayoutInflater inflater;
    public final int layoutResId;
    public final List items;

    public DeviceSpinnerAdapter(Context context, int resource, List items, int layoutResId) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent, boolean isLastRow);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, true);
    }
}
