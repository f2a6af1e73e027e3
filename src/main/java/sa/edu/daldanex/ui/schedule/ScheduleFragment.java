package sa.edu.daldanex.ui.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.adapters.TabsAdapter;
import sa.edu.daldanex.ui.common.dataModel.DaySchedule;
import sa.edu.daldanex.ui.common.dataModel.GenericDropModel;
import sa.edu.daldanex.ui.common.dataModel.WeekScheduleLst;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.DialogManager;

/**
 * This class represents the view of schedule
 * The view will use it to display the Schedule layout
 * and contains it`s elements
 */

public class ScheduleFragment extends Fragment implements ScheduleContract.View {

    /**
     * Class members
     */
    private View rootView;
    private RecyclerView rvTabs, rvLec;
    private ScheduleContract.Presenter mPresenter;
    private TabsAdapter tabsAdapter;
    private ScheduleAdapter scheduleAdapter;
    private SweetAlertDialog loadingDialog;
    /**
     * Index into the tab list of the currently selected tab. A tap uses it to clear the old
     * selection.
     */
    private int lastSelected;

    /**
     * Create the fragment holding the user_name in its Arguments object
     * @param user_name
     * @return
     */
    public static ScheduleFragment newInstance(String user_name) {
        Bundle args = new Bundle();
        args.putString("user_name",user_name);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     *                  The fragment should not add the view itself, but this can be used to generate
     *                  the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI, which calls getDays at once.
        mPresenter = new SchedulePresenter(this);
        rootView =  inflater.inflate(R.layout.layout_schadule, container, false);
        initUI();
        return rootView;
    }

    /**
     * Initialize the layout's UI elements
     */
    private void initUI() {
        rvTabs = rootView.findViewById(R.id.rv_tabs);
        rvTabs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The dialog must exist before the first getDays, because the presenter shows it through
        // showLoadingDialog.
        loadingDialog = DialogManager.showLoadingDialog(getActivity(), false, "");
        //Initialize the recycle view for the Day Schedule
        rvLec = rootView.findViewById(R.id.recycler_view);
        rvLec.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The user_name key must match newInstance. The cast below requires the host activity to
        // be a CommonActivity.
        mPresenter.getDays(getArguments().getString("user_name"));
        ((CommonActivity)getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDays(getArguments().getString("user_name"));
            }
        });
    }

    /**
     * @see ScheduleContract
     * @param data
     */
    @Override
    public void showError(String data) {
        // Server callbacks can arrive after the fragment is detached, when getActivity returns
        // null.
        if (getActivity() != null) {
            ((CommonActivity)getActivity()).showError(data);
        }
    }


    /**
     * @see ScheduleContract
     **/
    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity)getActivity()).hideError();
        }
    }

    /**
     * @see ScheduleContract
     **/
    @Override
    public void showStopperError(String data) {
        if (getActivity() != null) {
            ((CommonActivity)getActivity()).showStopperError(data);
        }
    }

    /**
     * @see ScheduleContract
     **/
    @Override
    public void showLoading(boolean showLoading) {
        if (showLoading){
            loadingDialog.show();
        }else {
            loadingDialog.dismiss();
        }
    }


    /**
     * @see ScheduleContract
     **/
    @Override
    public void showLoadingDialog(boolean showLoading, String message) {
        // A true request while the dialog is already showing falls into the else branch and
        // dismisses it.
        if (showLoading && !loadingDialog.isShowing()){
            loadingDialog.setTitleText(message);
            loadingDialog.show();
        }else {
            loadingDialog.dismiss();
        }
    }

    /**
     * @see ScheduleContract
     * @param data
     */
    @Override
    public void showDays(final List<DaySchedule> data) {
        if (getActivity() != null) {
            // Display the days as tabs
            String[] week_days_array = getActivity().getResources().getStringArray(R.array.week_days_array);

            if (data != null && data.size() > 0) {
                ArrayList<GenericDropModel> tempArray = new ArrayList<>(data.size());

                for (int i = 0; i < data.size(); i++) {
                    // Days are 1-based. Day 1 maps to week_days_array[0], and day 3 maps to
                    // week_days_array[2]. Days past the array length get no tab.
                    if (data.get(i).getDay() <= week_days_array.length){
                        tempArray.add(new GenericDropModel(data.get(i).getDay().toString(), week_days_array[data.get(i).getDay() - 1]));
                    }
                }

                // The tapped position indexes both the tab list and data.
                tabsAdapter = new TabsAdapter(getActivity(), tempArray, new TabsAdapter.ListItemListener() {
                    @Override
                    public void itemListener(int pos) {

                        showDaySchedule(data.get(pos).getWeekScheduleLst());

                        // The tapped tab is toggled, and then the previous tab is cleared when
                        // there is more than one. Tapping the tab that is already selected
                        // therefore leaves no tab selected.
                        tabsAdapter.getTabsList().get(pos).setSelected(!tabsAdapter.getTabsList().get(pos).isSelected());
                        if (tabsAdapter.getItemCount() > 1){
                            tabsAdapter.getTabsList().get(lastSelected).setSelected(false);
                        }

                        tabsAdapter.notifyDataSetChanged();

                        // This is updated only after the old tab has been cleared above.
                        if (lastSelected != pos)
                            lastSelected = pos;

                    }
                });

                // The first tab starts selected, and lastSelected is reset to 0, so the first tap
                // clears it.
                if (tempArray.get(0).getId() != null) {
                    // Display the first day by default
                    showDaySchedule(data.get(0).getWeekScheduleLst());
                    tabsAdapter.getTabsList().get(0).setSelected(true);
                    tabsAdapter.notifyDataSetChanged();
                    lastSelected = 0;
                }

                // The adapter is attached after the initial selection is set, so the first layout
                // already shows it.
                rvTabs.setAdapter(tabsAdapter);
            }
        }
    }


    /**
     * @see ScheduleContract
     * @param data
     */
    @Override
    public void showDaySchedule(List<WeekScheduleLst> data) {
        // A null or empty day leaves the current adapter in place, so the rows of the previously
        // shown day stay visible.
        if (getActivity() != null && data != null && data.size()>0) {
            hideError();
            // A fresh adapter is built for each day rather than swapping the list inside one
            // adapter.
            scheduleAdapter=new ScheduleAdapter(getActivity(),data);
            rvLec.setItemAnimator(new DefaultItemAnimator());
            rvLec.setAdapter(scheduleAdapter);
        }
    }

    @Override
    public void Alertview(String data) {
        // A reply that arrives after the fragment is detached shows nothing.
        if (getActivity() == null) {
            return;
        }
        // The OK button starts MainActivity and cancels the delayed post below; without a tap,
        // the delayed post starts it after 1000 ms if the fragment is still attached.
        Handler handler = new Handler();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(data);
        dialogBuilder.setNegativeButton(R.string.ok_button_alret, (dialog, which) -> {
            handler.removeCallbacksAndMessages(null);
            Intent intent=new Intent(getContext(), MainActivity.class );
            startActivity(intent);

        });
        AlertDialog alertDialog= dialogBuilder.create();
        alertDialog.show();
        // getButton only returns the button after show(), so styling must follow show().
        Button b = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setGravity(Gravity.CENTER);
        b.setBackgroundColor(Color.parseColor("#055959"));
        b.setTextColor(Color.parseColor("#FFFFFF"));
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                Intent intent=new Intent(getContext(), MainActivity.class );
                startActivity(intent);
            }
        }, 1000);
    }

}
