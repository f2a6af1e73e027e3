/*
 * Hosts the academic-calendar list and acts as the View for AcademicCalPresenter. onCreateView
 * builds a new presenter, inflates a plain list layout and calls initUI. initUI sets up the
 * RecyclerView, requests events at once and registers pull-to-refresh on the host activity so that
 * a refresh requests them again. Loading and error calls go to the host, which must be a
 * CommonActivity, and are dropped once the fragment is detached. Events arrive through showEvents,
 * and a service-not-active reply goes to Alertview, which sends the user to MainActivity.
 */
package sa.edu.daldanex.ui.academicCal;

import android.app.AlertDialog;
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

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.CalEvent;
import sa.edu.daldanex.ui.main.MainActivity;

public class AcademicCalFragment extends Fragment implements AcademicCalContract.View {
    private RecyclerView recyclerView;

    private View rootView;
    private AcademicCalContract.Presenter mPresenter;

    public static AcademicCalFragment newInstance() {
        Bundle args = new Bundle();
        AcademicCalFragment fragment = new AcademicCalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public android.view.View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must exist before initUI runs, because initUI calls getEvents on it
        // straight away; each recreated view gets a new presenter whose loading count starts at
        // zero.
        mPresenter = new AcademicCalPresenter(this);

        rootView = inflater.inflate(R.layout.layout_list, container, false);

        initUI();
        return rootView;
    }

    private void initUI() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter.getEvents();

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getEvents();
            }
        });
    }

    @Override
    public void showError(String error) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(error);
        }
    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String error) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(error);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(isLoading);
        }
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {

    }

    /**
     * Starts MainActivity 1000 ms after the dialog is shown, if the fragment is still attached.
     * Tapping OK starts it at once instead. A reply after the fragment is detached shows nothing.
     */
    @Override
    public void Alertview(String msg) {
        if (getActivity() == null) {
            return;
        }
        // The Handler posts to the looper of the thread that runs Alertview; the OK button clears
        // this same handler.
        Handler handler = new Handler();
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setMessage(msg);

        builder.setNegativeButton(R.string.ok_button_alret, (dialog1, id) -> {
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(getContext(), MainActivity.class));
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        Button nbutton = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        nbutton.setGravity(Gravity.CENTER);
        nbutton.setBackgroundColor(Color.parseColor("#055959"));
        nbutton.setTextColor(Color.parseColor("#FFFFFF"));
        // Attachment is checked again here because the fragment may have been detached during the
        // one-second delay.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        }, 1000);
    }

    @Override
    public void showEvents(List<CalEvent> calEvents) {
        // A null or empty list is ignored: any previous adapter stays and no error is hidden, so
        // an empty calendar leaves the screen unchanged.
        if (getActivity() != null && calEvents != null && calEvents.size() > 0) {
            hideError();

            // Each successful fetch builds a new adapter rather than updating the list of the old
            // one.
            AcademicCalAdapter adapter = new AcademicCalAdapter(getActivity(), calEvents);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }
}
