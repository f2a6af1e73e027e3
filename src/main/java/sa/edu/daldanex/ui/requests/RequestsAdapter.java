/*
 * Binds a list of StdRequest items to RecyclerView rows, each showing a one-based serial, the
 * request ID, the type and status in Arabic or English by the language LanguageManager reports,
 * and the submission date. Each row's text views are looked up once in the holder and reused
 * whenever the row is rebound.
 */
package sa.edu.daldanex.ui.requests;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.StdRequest;
import sa.edu.daldanex.utils.LanguageManager;
import sa.edu.daldanex.utils.Utils;

public class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.RegStatusViewHolders> {

    private List<StdRequest> stdRequestList;
    private Context mContext;

    public RequestsAdapter(Context context, List<StdRequest> stdRequestList) {
        this.mContext = context;
        this.stdRequestList = stdRequestList;
    }

    public List<StdRequest> getStdRequestList() {
        return stdRequestList;
    }

    /**
     * Replaces the reference only; nothing is notified here, so the caller must refresh the
     * RecyclerView itself.
     */
    public void setStdRequestList(List<StdRequest> stdRequestList) {
        this.stdRequestList = stdRequestList;
    }

    @Override
    public RegStatusViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root element are not applied by
        // the inflater.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_request, null);
        return new RegStatusViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RegStatusViewHolders holder, int position) {

        // A null entry is skipped, so a recycled row keeps the text it had from its previous item.
        if (stdRequestList.get(position) != null) {
            // The serial is position plus one with a trailing space, so position 0 shows "1 ".
            String num = String.valueOf(position + 1) + " ";
            holder.tvSerial.setText(num);

            holder.tvReqNo.setText(stdRequestList.get(position).getReqID());

            // Any language code other than "ar", case ignored, falls to the English fields.
            if (LanguageManager.getUsedLanguage(mContext).equalsIgnoreCase("ar")) {
                holder.tvReqType.setText(stdRequestList.get(position).getEServiceAr());
                holder.tvReqStatus.setText(stdRequestList.get(position).getStatusAr());
            } else {
                holder.tvReqType.setText(stdRequestList.get(position).getEServiceEn());
                holder.tvReqStatus.setText(stdRequestList.get(position).getStatusEn());
            }

            // If formatting or the digit conversion throws, the raw submission string is shown
            // instead of a blank date.
            try {
                holder.tvReqDate.setText(Utils.toArDigit
                        (Utils.formatDateandtime(stdRequestList.get(position).getDateOfSubmission())));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Date", e.getMessage());
                holder.tvReqDate.setText(stdRequestList.get(position).getDateOfSubmission());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the constructor and setter store whatever they are
        // given.
        return this.stdRequestList.size();
    }

    class RegStatusViewHolders extends RecyclerView.ViewHolder {
        TextView tvSerial, tvReqNo, tvReqType, tvReqDate, tvReqStatus;

        RegStatusViewHolders(View itemView) {
            super(itemView);
            tvSerial = (TextView) itemView.findViewById(R.id.tv_serial);
            tvReqNo = (TextView) itemView.findViewById(R.id.tv_request_no);
            tvReqType = (TextView) itemView.findViewById(R.id.tv_request_type);
            tvReqDate = (TextView) itemView.findViewById(R.id.tv_request_date);
            tvReqStatus = (TextView) itemView.findViewById(R.id.tv_request_status);
        }
    }
}
