/*
 * Shows each string of a SparseArray in a TextView inflated from the simple_list_item layout.
 */
package sa.edu.daldanex.ui.common.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sa.edu.daldanex.R;

public class SparseStringsAdapter extends SparseArrayAdapter<String> {

    private final LayoutInflater mInflater;

    public SparseStringsAdapter(Context context, SparseArray<String> strings) {
        mInflater = LayoutInflater.from(context);
        setData(strings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast and reused as is, so the root of simple_list_item must be
        // a TextView; a new one is inflated only when none is passed.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) mInflater.inflate(R.layout.simple_list_item,null);
        }

        tv.setText(getItem(position));
        return tv;
    }
}
