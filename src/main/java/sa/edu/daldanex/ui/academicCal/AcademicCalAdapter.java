/*
 * Binds academic-calendar events to rows that show the title, the Georgian and Hijri start and end
 * dates, the start and end weekdays, and two buttons. The app language from LanguageManager picks
 * the Arabic or English title and the Calendar locale. Each date string goes through
 * Utils.formatDate and then Utils.toArDigit before it is shown. Weekdays come from parsing the
 * formatted Georgian dates as dd/MM/yyyy. The add-to-calendar and share buttons get listeners only
 * on rows whose two Georgian dates are both present.
 */
package sa.edu.daldanex.ui.academicCal;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.Button;
import sa.edu.daldanex.ui.common.dataModel.CalEvent;
import sa.edu.daldanex.utils.LanguageManager;
import sa.edu.daldanex.utils.Utils;

public class AcademicCalAdapter extends RecyclerView.Adapter<AcademicCalAdapter.CalEventsViewHolders> {

    private List<CalEvent> calEventList;
    private Context mContext;

    public AcademicCalAdapter(Context mContext, List<CalEvent> calEventList) {
        this.calEventList = calEventList;
        this.mContext = mContext;
    }

    public List<CalEvent> getCalEventList() {
        return calEventList;
    }

    /**
     * This replaces only the list reference; the RecyclerView redraws only after one of the
     * adapter's notify methods is called.
     */
    public void setCalEventList(List<CalEvent> calEventList) {
        this.calEventList = calEventList;
    }


    class CalEventsViewHolders extends RecyclerView.ViewHolder {
        TextView tvTitle, tvFromDay, tvFromGeo, tvFromHijri, tvToDay, tvToGeo, tvToHijri;
        Button btnAddFromCal, btnShare;


        CalEventsViewHolders(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_event_title);
            tvFromGeo = view.findViewById(R.id.tv_from_geo);
            tvFromDay = view.findViewById(R.id.tv_from_day);
            tvFromHijri = view.findViewById(R.id.tv_from_hijri);
            tvToGeo = view.findViewById(R.id.tv_to_geo);
            tvToDay = view.findViewById(R.id.tv_to_day);
            tvToHijri = view.findViewById(R.id.tv_to_hijri);
            btnAddFromCal = view.findViewById(R.id.btn_add_from_cal);
            btnShare = view.findViewById(R.id.btn_share);

        }
    }

    @Override
    public CalEventsViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_academic_cal, null);
        return new CalEventsViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final CalEventsViewHolders holder, final int position) {
        // A null event leaves a recycled row untouched, including its old weekday text and button
        // listeners, because the clearing below runs only inside this branch.
        if (calEventList.get(position) != null) {
            String title;

            Calendar calendar;
            Calendar toCalendar;
            // Any language other than ar, compared without regard to case, falls back to the
            // English title and locale.
            if (LanguageManager.getUsedLanguage(mContext).equalsIgnoreCase("ar")) {
                title = calEventList.get(position).getEventNameAr();
                calendar = Calendar.getInstance(new Locale("ar"));
                toCalendar = Calendar.getInstance(new Locale("ar"));
            } else {
                title = calEventList.get(position).getEventNameEn();
                calendar = Calendar.getInstance(new Locale("en"));
                toCalendar = Calendar.getInstance(new Locale("en"));
            }

            holder.tvTitle.setText(title);
            
            holder.tvFromGeo.setText(Utils.toArDigit((Utils.formatDate(calEventList.get(position).getFromGeorgian()))));
            holder.tvFromHijri.setText(Utils.toArDigit((Utils.formatDate(calEventList.get(position).getFromHijri()))));
            holder.tvToGeo.setText(Utils.toArDigit(Utils.formatDate(calEventList.get(position).getToGeorgian())));
            holder.tvToHijri.setText(Utils.toArDigit(Utils.formatDate(calEventList.get(position).getToHijri())));



            // A recycled row may hold another event's weekdays and listeners; they are cleared
            // first.
            holder.tvFromDay.setText("");
            holder.tvToDay.setText("");
            holder.btnAddFromCal.setOnClickListener(null);
            holder.btnShare.setOnClickListener(null);
            // A failure while reading the weekday array, parsing a date or indexing the array is
            // caught and printed. The row then keeps whatever was set before the failure, for
            // example a from-weekday with no to-weekday and no listeners.
            try {
                String[] daysOfWeek = mContext.getResources().getStringArray(R.array.week_days_array);
                // Weekdays and both button listeners are set only when both Georgian dates are
                // non-null and non-empty. Otherwise the row keeps no weekday and no listener.
                if (calEventList.get(position).getFromGeorgian() != null && !calEventList.get(position).getFromGeorgian().isEmpty() &&
                        calEventList.get(position).getToGeorgian() != null && !calEventList.get(position).getToGeorgian().isEmpty()) {
                    // The output of formatDate is parsed back with the pattern dd/MM/yyyy, so the
                    // weekday lookup relies on formatDate producing that shape.
                    calendar.setTime(Utils.dateStringToDateObj(Utils.formatDate(calEventList.get(position).getFromGeorgian()), "dd/MM/yyyy"));
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is used
                    // directly as the index. Entry 0 of the array is never read, and an event on a
                    // Saturday reads index 7.
                    holder.tvFromDay.setText(daysOfWeek[calendar.get(Calendar.DAY_OF_WEEK)]);

                    toCalendar.setTime(Utils.dateStringToDateObj(Utils.formatDate(calEventList.get(position).getToGeorgian()), "dd/MM/yyyy"));
                    holder.tvToDay.setText(daysOfWeek[toCalendar.get(Calendar.DAY_OF_WEEK)]);

                holder.btnAddFromCal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // addEventToCal gets the raw Georgian strings, not the formatted ones.
                            // The cast needs mContext to be an Activity. A ParseException is
                            // printed and nothing is added.
                            Utils.addEventToCal((Activity) mContext, title, "", calEventList.get(position).getFromGeorgian(), calEventList.get(position).getToGeorgian());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share text is read from the row's views when the button is clicked,
                        // so it carries the weekdays and dates exactly as displayed. The title is
                        // passed as both of the first two text arguments.
                        Utils.share((Activity) mContext, title, title, String.format(mContext.getString(R.string.share_event_body),
                                title, holder.tvFromDay.getText().toString(), holder.tvFromGeo.getText().toString(), holder.tvToDay.getText().toString(), holder.tvToGeo.getText().toString()));
                    }
                });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return calEventList.size();
    }
}
