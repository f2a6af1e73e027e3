/*
 * Draws a row of tab labels from a list of GenericDropModel items and reports taps by position.
 * Each bind sets the label and picks a filled or outlined background, with a matching text colour,
 * from the item's selected flag. The ListItemListener passed in receives the adapter position of
 * the tapped row. setTabsList swaps the list reference without calling any notify method, so the
 * caller has to trigger a refresh after it.
 */
package sa.edu.daldanex.ui.common.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.GenericDropModel;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.ImageItemViewHolders> {
    private Context mContext;

    private List<GenericDropModel> tabsList;

    /**
     * Must be non-null, because every click calls it without a check.
     */
    private TabsAdapter.ListItemListener listItemListener;

    public TabsAdapter(Context context, List<GenericDropModel> tabsList, ListItemListener listItemListener) {
        this.mContext = context;
        this.tabsList = tabsList;

        this.listItemListener = listItemListener;
    }

    public List<GenericDropModel> getTabsList() {
        return tabsList;
    }

    public void setTabsList(List<GenericDropModel> tabsList) {
        this.tabsList = tabsList;
    }

    @Override
    public TabsAdapter.ImageItemViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_tab, null);
        return new TabsAdapter.ImageItemViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(TabsAdapter.ImageItemViewHolders holder, int position) {

        // For a null entry the holder is left unchanged and keeps the look of the row it last
        // showed.
        if (tabsList.get(position) != null) {
            // Empty text clears the recycled view's previous label. getText() must not
            // return null here, or this throws.
            if (!tabsList.get(position).getText().isEmpty()) {
                holder.tab.setText(tabsList.get(position).getText());
            } else {
                holder.tab.setText("");
            }
            // Both branches set the background and the text colour, so a recycled row never
            // carries over the other state's look; selected rows get rect_view_fill with white
            // text, others get rect_view with colorPrimaryDark text.
            if (tabsList.get(position).isSelected()) {
                holder.tab.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_view_fill));
                holder.tab.setTextColor(ContextCompat.getColor(mContext,R.color.textColorWhite));
                tabsList.get(position).setSelected(true);
            } else {
                holder.tab.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_view));
                holder.tab.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
                tabsList.get(position).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.tabsList.size();
    }

    class ImageItemViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tab;

        ImageItemViewHolders(View itemView) {
            super(itemView);
            // The whole row is the click target, not only the tab TextView inside it.
            itemView.setOnClickListener(this);
            tab = (TextView) itemView.findViewById(R.id.tab);
        }

        @Override
        public void onClick(View view) {
            Log.i(getClass().getSimpleName(), "Item clicked at " + getAdapterPosition());
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // while a layout is pending, and that value reaches the listener unchanged.
            listItemListener.itemListener(getAdapterPosition());
        }
    }

    public interface ListItemListener {
        void itemListener(int position);
    }
}
