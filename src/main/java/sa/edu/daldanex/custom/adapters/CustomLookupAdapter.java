/*
 * Shows GenericDropModel items as text rows for a spinner-style view, using each item's getText().
 * The list passed in is shared with the ArrayAdapter superclass and read directly by getCount and
 * getItem, so changes to it appear after notifyDataSetChanged. Both view methods inflate a new
 * drop_list_item row on every call and never reuse convertView; the dropdown rows also get a dark
 * text color.
 */
package sa.edu.daldanex.custom.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.GenericDropModel;

public class CustomLookupAdapter extends ArrayAdapter<GenericDropModel> {

    private ArrayList<GenericDropModel> dropModelList;
    private final Context context;

    public CustomLookupAdapter(Context context, int resource, ArrayList<GenericDropModel> dropModelList) {
        super(context, resource, dropModelList);
        this.dropModelList = dropModelList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dropModelList.size();
    }

    @Nullable
    @Override
    public GenericDropModel getItem(int position) {
        // Despite the Nullable mark, returns null only if the list holds a null; a position
        // outside the list throws IndexOutOfBoundsException.
        return dropModelList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.drop_list_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_item_text);
        textView.setText(dropModelList.get(position).getText());


        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.drop_list_item, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.tv_item_text);
        textView.setTextColor(ContextCompat.getColor(context,R.color.textColorDark));
        textView.setText(dropModelList.get(position).getText());


        return view;
    }
}
