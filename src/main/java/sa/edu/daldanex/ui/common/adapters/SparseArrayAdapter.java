package sa.edu.daldanex.ui.common.adapters;

import android.util.SparseArray;
import android.widget.BaseAdapter;

/**
 * Adapter over a SparseArray: position i gives the value at index i, and its key as the item id.
 * Subclasses make the views.
 */
public abstract class SparseArrayAdapter<E> extends BaseAdapter {

    private SparseArray<E> mData;

    public void setData(SparseArray<E> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public E getItem(int position) {
        return mData.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.keyAt(position);
    }
}
