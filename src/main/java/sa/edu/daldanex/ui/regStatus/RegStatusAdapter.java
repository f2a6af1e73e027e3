/*
 * Binds a list of registration-status records to a RecyclerView: each row inflates li_reg_status
 * and shows a record's status description beside its enrollment count as text. The adapter holds
 * the caller's list by reference and reads it on every bind and count, so the list must stay
 * non-null while the adapter is attached; the setter only replaces that reference.
 */
package sa.edu.daldanex.ui.regStatus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;

public class RegStatusAdapter extends RecyclerView.Adapter<RegStatusAdapter.RegStatusViewHolders>{

    private List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> regStatusModelList;
    private Context mContext;

    public RegStatusAdapter(Context context, List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> itemList) {
        this.mContext = context;
        this.regStatusModelList = itemList;
    }

    public List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> getRegStatusModelList() {
        return this.regStatusModelList;
    }

    public void setRegStatusModelList(List<sa.edu.daldanex.ui.common.dataModel.RegStatusModel> regStatusModelList) {
        this.regStatusModelList = regStatusModelList;
    }

    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_reg_status, null);
        return new RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RegStatusViewHolders holder, final int position) {

        // A null entry is skipped, and a recycled holder then keeps the text of its previous
        // binding.
        if(regStatusModelList.get(position) !=null){

            holder.tvStatus.setText(regStatusModelList.get(position).getEnrollmentStatusDesc());
            // getEnrollCount returns an object whose toString is shown, so a null count throws
            // here.
            holder.tvFreq.setText(regStatusModelList.get(position).getEnrollCount().toString());

        }
    }

    @Override
    public int getItemCount() {
        return this.regStatusModelList.size();
    }

    class RegStatusViewHolders extends RecyclerView.ViewHolder {

        TextView tvStatus, tvFreq;

        RegStatusViewHolders(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvFreq = itemView.findViewById(R.id.tv_freq);
        }
    }

}
