/*
 * Turns a list of StdItem records into RecyclerView rows, one li_student layout per student.
 * onCreateViewHolder inflates a row and its holder binds the five text fields through ButterKnife;
 * onBindViewHolder then copies name, ID, registration status, credit hours and level into them for
 * the given position.
 */
package sa.edu.daldanex.ui.registeredList;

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
import sa.edu.daldanex.ui.common.dataModel.StdItem;

/**
 * Inflate students registration status information
 * and show it using recyclerView
 *
 */
public class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.RegStatusViewHolders> {

    private List<StdItem> stdList;
    private Context mContext;

    public StudentsAdapter(Context context, List<StdItem> inputData) {
        this.mContext = context;
        this.stdList = inputData;
    }

    public List<StdItem> getStdList() {
        return stdList;
    }

    /**
     * Only replaces the list reference; nothing is redrawn until the caller notifies the adapter.
     * RegisteredStdFragment builds a new adapter on each search instead of calling this.
     */
    public void setStdList(List<StdItem> stdList) {
        this.stdList = stdList;
    }


    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_student, null);
        return new StudentsAdapter.RegStatusViewHolders(layoutView);
    }

    /**
     * Handling registration status information before set it to view holder
     *
     * @param holder   pass Students information
     * @param position item position
     */
    @Override
    public void onBindViewHolder(StudentsAdapter.RegStatusViewHolders holder, int position) {

        // A null entry is skipped, so that row keeps whatever text its views already held.
        if (stdList.get(position) != null) {
            holder.tvStdName.setText(stdList.get(position).getStudentName());
            holder.tvStdNo.setText(stdList.get(position).getStudentID());
            holder.tvRegStatus.setText(stdList.get(position).getRstsDesc());
            // Credit hours are turned into a String first, because TextView.setText with an int
            // would treat it as a string resource id.
            holder.tvCreditHours.setText(String.valueOf(stdList.get(position).getCrHr()));
            holder.tvStage.setText(stdList.get(position).getLevelDesc());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list's size, so an empty list shows no rows.
        return stdList.size();
    }

    /**
     * Holds the views of one student row
     *
     */
    class RegStatusViewHolders extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_student_name)
        TextView tvStdName;
        @BindView(R.id.tv_student_number)
        TextView tvStdNo;
        @BindView(R.id.tv_reg_status)
        TextView tvRegStatus;
        @BindView(R.id.tv_stage)
        TextView tvStage;
        @BindView(R.id.tv_credit_hours)
        TextView tvCreditHours;


        RegStatusViewHolders(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // StudentsAdapter$RegStatusViewHolders_ViewBinding, which throws if any of the five
            // views is missing from li_student.
            ButterKnife.bind(this, itemView);
        }
    }
}
