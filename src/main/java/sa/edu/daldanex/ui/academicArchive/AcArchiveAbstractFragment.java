/*
 * Shows two columns of GPA figures, one for the current term and one cumulative, taken from a
 * TermsGpa list passed in the arguments. newInstance stores the list, and onCreateView reads it
 * back and inflates the layout. initUI then binds the twelve text views and calls setView to fill
 * them. The list is read by position: index 0 feeds the current-term column and index 1 the
 * cumulative one.
 */
package sa.edu.daldanex.ui.academicArchive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.dataModel.TermsGpa;

public class AcArchiveAbstractFragment extends Fragment {
    /**
     * newInstance and onCreateView must use the same key for the list to round-trip through the
     * arguments bundle.
     */
    static final String TERMS_GPA_LIST_KEY = "TERMS_GPA_LIST_KEY";

    /**
     * The Cur fields show the current term and the Cum fields the cumulative totals, with the same
     * six measures in each column.
     */
    private TextView tvCurRegisteredHours, tvCurPassedHours, tvCurAcquiredHours, tvCurAverageHours, tvCurPoints, tvCurRate,
            tvCumRegisteredHours, tvCumPassedHours, tvCumAcquiredHours, tvCumAverageHours, tvCumPoints, tvCumRate;

    private View rootView;

    ArrayList<TermsGpa> termsGpaArrayList;


    /**
     * The list travels in the arguments bundle, so TermsGpa must be Parcelable and the list is
     * restored when the fragment is recreated.
     */
    public static AcArchiveAbstractFragment newInstance(ArrayList<TermsGpa> termsGpaArrayList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(TERMS_GPA_LIST_KEY, termsGpaArrayList);
        AcArchiveAbstractFragment fragment = new AcArchiveAbstractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This needs the arguments set by newInstance; a fragment created without them gets a null
        // bundle here.
        termsGpaArrayList = getArguments().getParcelableArrayList(TERMS_GPA_LIST_KEY);
        rootView = inflater.inflate(R.layout.archive_term_abstract, container, false);

        initUI();
        return rootView;
    }

    private void initUI() {

        tvCurRegisteredHours = (TextView) rootView.findViewById(R.id.tv_cur_registered_hours);
        tvCurPassedHours = (TextView) rootView.findViewById(R.id.tv_cur_passed_hours);
        tvCurAcquiredHours = (TextView) rootView.findViewById(R.id.tv_cur_acquired_hours);
        tvCurAverageHours = (TextView) rootView.findViewById(R.id.tv_cur_average_hours);
        tvCurPoints = (TextView) rootView.findViewById(R.id.tv_cur_points);
        tvCurRate = (TextView) rootView.findViewById(R.id.tv_cur_rate);

        tvCumRegisteredHours = (TextView) rootView.findViewById(R.id.tv_cum_registered_hours);
        tvCumPassedHours = (TextView) rootView.findViewById(R.id.tv_cum_passed_hours);
        tvCumAcquiredHours = (TextView) rootView.findViewById(R.id.tv_cum_acquired_hours);
        tvCumAverageHours = (TextView) rootView.findViewById(R.id.tv_cum_average_hours);
        tvCumPoints = (TextView) rootView.findViewById(R.id.tv_cum_points);
        tvCumRate = (TextView) rootView.findViewById(R.id.tv_cum_rate);

        // This must run after every text view is bound, because setView writes into them.
        setView(termsGpaArrayList);
    }

    private void setView(ArrayList<TermsGpa> termsGpaArrayList) {

        // The list needs at least two entries; with fewer, get throws IndexOutOfBoundsException,
        // which nothing here catches.
        setCurrentTerm(termsGpaArrayList.get(0));
        setCumTerm(termsGpaArrayList.get(1));
    }

    private void setCumTerm(TermsGpa cumTermsGpa) {

        // A null getter result makes toString throw, and the catch only logs it, so the rest of
        // the column keeps its layout text. For example, a null PASSEDHOURS fills registered hours
        // and stops there.
        try {
            tvCumRegisteredHours.setText(cumTermsGpa.getGPAHOURS().toString());
            tvCumPassedHours.setText(cumTermsGpa.getPASSEDHOURS().toString());
            tvCumAcquiredHours.setText(cumTermsGpa.getEARNEDHOURS().toString());
            tvCumAverageHours.setText(cumTermsGpa.getGPAHOURS().toString());
            tvCumPoints.setText(cumTermsGpa.getQUALITYPOINTS().toString());
            tvCumRate.setText(cumTermsGpa.getTERMGPA().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCurrentTerm(TermsGpa curTermsGpa) {

        // This mirrors setCumTerm for the current-term column, with the same partial fill when a
        // field is null.
        try {
            tvCurRegisteredHours.setText(curTermsGpa.getGPAHOURS().toString());
            tvCurPassedHours.setText(curTermsGpa.getPASSEDHOURS().toString());
            tvCurAcquiredHours.setText(curTermsGpa.getEARNEDHOURS().toString());
            tvCurAverageHours.setText(curTermsGpa.getGPAHOURS().toString());
            tvCurPoints.setText(curTermsGpa.getQUALITYPOINTS().toString());
            tvCurRate.setText(curTermsGpa.getTERMGPA().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
