/*
 * Lists AcArchiveItem entries and reports taps by position through ListItemListener.
 * onCreateViewHolder inflates R.layout.li_ac_archive and caches its five text views.
 * onBindViewHolder fills those views from the item at the position and sets a click listener on
 * the whole row. That listener passes the position to the callback given to the constructor. A
 * reported position is an index into the same list the caller passed in.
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
import sa.edu.daldanex.ui.common.dataModel.AcArchiveItem;

public class AcTermsAdapter extends RecyclerView.Adapter<AcTermsAdapter.RegStatusViewHolders> {

    private List<AcArchiveItem> acArchiveItemList;

    private Context mContext;
    private AcTermsAdapter.ListItemListener listItemListener;


    public AcTermsAdapter(Context mContext, List<AcArchiveItem> acArchiveItemList, AcTermsAdapter.ListItemListener listItemListener) {
        this.acArchiveItemList = acArchiveItemList;
        this.mContext = mContext;
        this.listItemListener = listItemListener;
    }

    class RegStatusViewHolders extends RecyclerView.ViewHolder {
        TextView tvTermName, tvFaculty, tvMajor, tvAcademicStatus, tvStudentType;


        RegStatusViewHolders(View view) {
            super(view);
            tvTermName = (TextView) view.findViewById(R.id.tv_term_name);
            tvFaculty = (TextView) view.findViewById(R.id.tv_faculty);
            tvMajor = (TextView) view.findViewById(R.id.tv_major);
            tvAcademicStatus = (TextView) view.findViewById(R.id.tv_academic_status);
            tvStudentType = (TextView) view.findViewById(R.id.tv_student_type);
        }
    }

    @Override
    public AcTermsAdapter.RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_ac_archive, null);
        return new AcTermsAdapter.RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final AcTermsAdapter.RegStatusViewHolders holder, final int position) {

        // A null entry gets neither text nor a click listener, so a recycled holder keeps the text
        // and listener of the item it showed before.
        if (acArchiveItemList.get(position) != null) {
            holder.tvTermName.setText(acArchiveItemList.get(position).getTerm());
            holder.tvFaculty.setText(acArchiveItemList.get(position).getFaculty());
            holder.tvMajor.setText(acArchiveItemList.get(position).getMainMajor());
            holder.tvAcademicStatus.setText(acArchiveItemList.get(position).getAcademicStatus());
            holder.tvStudentType.setText(acArchiveItemList.get(position).getStudentType());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the value captured when the row was bound; it is not looked
                    // up again when the row is tapped.
                    listItemListener.itemListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return acArchiveItemList.size();
    }

    /**
     * Callback for row taps. itemListener receives the adapter position of the tapped row, which
     * is also its index in acArchiveItemList.
     */
    public interface ListItemListener {
        void itemListener(int position);
    }

}
