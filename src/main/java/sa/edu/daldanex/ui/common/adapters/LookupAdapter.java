/*
 * Shows ItemLookup label/value pairs in a RecyclerView, one li_lookup row per list entry, reading
 * the list it was given directly rather than a copy.
 */
package sa.edu.daldanex.ui.common.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.ItemLookup;

public class LookupAdapter extends RecyclerView.Adapter<LookupAdapter.ScheduleViewHolders> {

    private Context mContext;
    private List<ItemLookup> itemLookupList;

    public LookupAdapter(Context mContext, List<ItemLookup> itemLookupList) {
        this.mContext = mContext;
        this.itemLookupList = itemLookupList;
    }

    @Override
    public ScheduleViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on li_lookup's root are not applied, and the
        // layout manager supplies default layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_lookup, null);
        return new ScheduleViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolders holder, int position) {
        // For a null entry both texts are left untouched, so a recycled holder keeps the values of
        // the row it showed before.
        if (itemLookupList.get(position)!=null) {
            holder.tvLabel.setText(itemLookupList.get(position).getLabel());
            holder.tvText.setText(itemLookupList.get(position).getValue());
        }
    }

    @Override
    public int getItemCount() {
        return this.itemLookupList.size();
    }

    class ScheduleViewHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_text)
        TextView tvText;

        /**
         * ButterKnife.bind fills tvLabel and tvText through
         * LookupAdapter$ScheduleViewHolders_ViewBinding before the holder is returned, so
         * onBindViewHolder can use them at once.
         */
        ScheduleViewHolders(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
