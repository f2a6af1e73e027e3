/*
 * Feeds a list of vacations to a RecyclerView. onCreateViewHolder inflates one row layout per
 * holder, and the holder's constructor binds its four text views. onBindViewHolder then copies the
 * start date, end date, type and absence days of the item at that position into them. getItemCount
 * returns the list size, so the list alone decides how many rows exist.
 */
package sa.edu.daldanex.ui.vacations;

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
import sa.edu.daldanex.ui.common.dataModel.Vacation;

/**
 * This class for display the vacation list
 */
public class VacationAdapter extends RecyclerView.Adapter<VacationAdapter.VacationViewHolders> {

    private Context mContext;
    private List<Vacation> vacationList;

    public VacationAdapter(Context context, List<Vacation> vacationList) {
        this.mContext = context;
        // Keeps the caller's list reference rather than a copy; a null list makes getItemCount
        // throw.
        this.vacationList = vacationList;
    }

    class VacationViewHolders extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_leave_start_date)
        TextView tvLeaveStartDate;
        @BindView(R.id.tv_leave_end_date)
        TextView tvLeaveEndDate;
        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;
        @BindView(R.id.tv_no_absence_days)
        TextView tvNoAbsenceDays;


        VacationViewHolders(View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row view; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public VacationViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_vacation, null);
        return new VacationViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(VacationViewHolders holder, int position) {
        // A null entry leaves the holder's views unchanged, so a reused holder keeps the text of
        // the row it showed before.
        if (vacationList.get(position) != null){
            holder.tvLeaveStartDate.setText(vacationList.get(position).getStartDate());
            holder.tvLeaveEndDate.setText(vacationList.get(position).getEndDate());
            holder.tvLeaveType.setText(vacationList.get(position).getVacationType());
            // The absence-day count is passed through String.valueOf so it is set as text.
            holder.tvNoAbsenceDays.setText(String.valueOf(vacationList.get(position).getAbsenceDays()));
        }
    }

    @Override
    public int getItemCount() {
        return this.vacationList.size();
    }

}
