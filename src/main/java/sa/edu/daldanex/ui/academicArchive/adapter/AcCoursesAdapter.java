/*
 * Shows one row per Grade in a RecyclerView: onCreateViewHolder inflates R.layout.li_course and
 * looks up its text views once per holder, and onBindViewHolder copies the grade at the bound
 * position into them. The adapter keeps the list reference it was given, so getItemCount and
 * binding see later changes to that list, but the adapter sends no change notifications itself.
 */
package sa.edu.daldanex.ui.academicArchive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.Grade;

public class AcCoursesAdapter extends RecyclerView.Adapter<AcCoursesAdapter.RegStatusViewHolders> {

    private List<Grade> gradeList;

    private Context mContext;


    public AcCoursesAdapter(Context mContext, List<Grade> gradeList) {
        this.gradeList = gradeList;
        this.mContext = mContext;
    }

    class RegStatusViewHolders extends RecyclerView.ViewHolder {
        TextView tvSubject, tvUniversityStage, tvCourseName, tvDegree,
                tvCourseHours, tvCurPoints, tvCourse, tvCurRate;


        /**
         * The row's text views are looked up once here, so binding a recycled holder does no
         * further lookups.
         */
        RegStatusViewHolders(View view) {
            super(view);
            tvSubject = view.findViewById(R.id.tv_subject);
            tvCourse = view.findViewById(R.id.tv_course);
            tvUniversityStage = view.findViewById(R.id.tv_university_stage);
            tvCourseName = view.findViewById(R.id.tv_course_name);
            tvDegree = view.findViewById(R.id.tv_degree);
            tvCourseHours = view.findViewById(R.id.tv_course_hours);
            tvCurPoints = view.findViewById(R.id.tv_cur_points);
            tvCurRate = view.findViewById(R.id.tv_cur_rate);
        }
    }

    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_course, null);
        return new RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RegStatusViewHolders holder, final int position) {
        // A null entry still counts as a row, but its views are not touched, so a recycled holder
        // keeps the text of the grade it showed before.
        if (gradeList.get(position) != null) {
            holder.tvSubject.setText(gradeList.get(position).getCOURSESUBJECT());
            holder.tvUniversityStage.setText(gradeList.get(position).getCOURSELEVEL());
            holder.tvCourseName.setText(gradeList.get(position).getCOURSETITLE());
            holder.tvDegree.setText(gradeList.get(position).getFINALGRADE());
            // Credit hours are turned into text with toString, so this line needs getCOURSECRHR to
            // be non-null.
            holder.tvCourseHours.setText(gradeList.get(position).getCOURSECRHR().toString());
            holder.tvCourse.setText(gradeList.get(position).getCRN());
        }
    }

    @Override
    public int getItemCount() {
        return gradeList.size();
    }
}
