package sa.edu.daldanex.ui.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.WeekScheduleLst;

/**
 * This class represents the Adapter of the Schedule RecyclerView to manipulate it`s elements
 * The Adapter will help us expand view rows layout,
 * and override some functions which related to the RecyclerView
 */

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolders> {

    /**
     * Class members
     */
    private List<WeekScheduleLst> dayScheduleList;
    private Context mContext;

    /**
     * Constructor to hold some settings
     * @param mContext
     * @param dayScheduleList
     */
    public ScheduleAdapter(Context mContext, List<WeekScheduleLst> dayScheduleList){
        // The list is kept as passed in, not copied, so each row reads straight from the caller's
        // list and changes to it appear only after the adapter is notified.
        this.mContext=mContext;
        this.dayScheduleList=dayScheduleList;
    }

    /**
     * Get the Context and inflate the layout
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ScheduleViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. The RecyclerView attaches the row itself, so attaching it
        // here would add it twice.
        View layoutView= LayoutInflater.from(parent.getContext()).inflate(R.layout.li_schadule,null);
        return new ScheduleViewHolders(layoutView);
    }

    /**
     * mapping then the final output convert to the Recycler view
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ScheduleViewHolders holder, int position) {
        // A null entry leaves the holder's views as a previous binding set them, because recycled
        // holders are not cleared first.
        if(dayScheduleList.get(position)!=null) {
            holder.tvFrom.setText(dayScheduleList.get(position).getBeginTimeFormed());
            holder.tvTo.setText(dayScheduleList.get(position).getEndTimeFormed());
            holder.tvCourseCode.setText(dayScheduleList.get(position).getCourseCode());
            holder.tvDept.setText(dayScheduleList.get(position).getSubDepartmentNO());
            holder.tvProf.setText(dayScheduleList.get(position).getInstractorName());
            holder.tvBuilding.setText(dayScheduleList.get(position).getBuilding());
            holder.tvRoomCode.setText(dayScheduleList.get(position).getRoomCode());
        }
    }

    /**
     * Get the number of schedule rows
     * @return
     */
    @Override
    public int getItemCount() {
        // Null entries still count as rows.
        return dayScheduleList.size();
    }

    /**
     * Sub-class to connect the raw layout view with the corresponding data
     */
    class ScheduleViewHolders extends RecyclerView.ViewHolder {
        TextView tvFrom, tvTo,tvCourseCode,tvDept,tvProf,tvBuilding,tvRoomCode;
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        ScheduleViewHolders(View itemView) {
            super(itemView);
            tvFrom  =  itemView.findViewById(R.id.tv_from);
            tvTo    =  itemView.findViewById(R.id.tv_to);
            tvCourseCode  =  itemView.findViewById(R.id.tv_course_code);
            tvDept    =  itemView.findViewById(R.id.tv_dept);
            tvProf  =  itemView.findViewById(R.id.tv_prof);
            tvBuilding    =  itemView.findViewById(R.id.tv_building);
            tvRoomCode  =  itemView.findViewById(R.id.tv_room_code);
        }
    }
}
