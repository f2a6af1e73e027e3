/*
 * Shows enrollment figures for a course section: it loads the user's semesters, then the courses
 * of the first semester into the spinner, and on search loads the section's student list into the
 * summary fields. Requests go through RegisteredPresenter, whose replies come back as setSemester,
 * setCourses, setStdList and the error methods; setSemester itself triggers the course request, so
 * a refresh only needs to ask for semesters. The show-list button serializes the stored student
 * list and opens RegisteredStdFragment with it.
 */
package sa.edu.daldanex.ui.registeredList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rey.material.widget.Spinner;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.common.adapters.SparseStringsAdapter;
import sa.edu.daldanex.ui.common.dataModel.CourseLookup;
import sa.edu.daldanex.ui.common.dataModel.StdItem;
import sa.edu.daldanex.ui.common.dataModel.TermLookup;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.ServerManager;

public class RegisteredFragment extends Fragment implements RegisteredContract.View {

    private RegisteredContract.Presenter mPresenter;
    private String userName;
    private View rootView;
    private Unbinder unbinder;
    private SparseStringsAdapter semestersAdapter;
    private SparseStringsAdapter coursesAdapter;
    /**
     * Key-to-label maps behind the adapters, keyed by the parsed numeric term codes and course
     * values.
     */
    private SparseArray<String> semestersArray;
    private SparseArray<String> coursesArray;
    /**
     * Last non-empty student list received, kept for the show-list button.
     */
    private List<StdItem> stdList;


    @BindView(R.id.sp_course_ref_num)
    Spinner spCourses;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.tv_course_name)
    TextView tvCoueseName;
    @BindView(R.id.tv_course_ref_num)
    TextView tvCourseRefNo;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_maximum)
    TextView tvMaximum;
    @BindView(R.id.tv_enrolled)
    TextView tvEnrolled;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * The user name goes into the arguments under "user_name" and is read back in onCreateView.
     */
    public static RegisteredFragment newInstance(String userName) {

        Bundle args = new Bundle();
        args.putString("user_name", userName);
        RegisteredFragment fragment = new RegisteredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // A negative position means nothing is selected, so no request is sent; otherwise the
        // adapter's item id for the selected row is sent as the CRN string.
        if (spCourses.getSelectedItemPosition() >= 0) {
            mPresenter.getStdList(userName,
                    String.valueOf(coursesAdapter.getItemId(spCourses.getSelectedItemPosition())));
        }

    }

    @OnClick(R.id.btn_show_list)
    public void showList() {
        // With no stored results the button does nothing; otherwise the list travels to the next
        // fragment as a serialized string, and the host must be a NavigationActivity.
        if (stdList != null && stdList.size() > 0) {
            String stdListJson = ServerManager.serializeObjectToString(stdList.toArray());
            ((NavigationActivity) getActivity()).addFragment(RegisteredStdFragment.newInstance(userName, stdListJson));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = new RegisteredPresenter(this);
        // Read before initUI, which uses it for the first semester request.
        userName = getArguments().getString("user_name");

        rootView = inflater.inflate(R.layout.layout_registered_list, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {
        // Views are bound before any request, since the replies write into the bound fields.
        unbinder = ButterKnife.bind(this, rootView);


        // Loading starts with semesters only; setSemester requests the courses once the terms
        // arrive, and a swipe refresh repeats the same chain.
        mPresenter.getSemester(userName);
        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getSemester(userName);
            }
        });
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {

    }

    @Override
    public void showError(String errorMessage) {

        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(errorMessage);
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
    public void showLoading(boolean show) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(show);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showSearchResultError(Boolean isError, String message) {
        // The message text is set in both cases, and exactly one of the message and the details
        // layout is visible afterwards.
        tvSearchResult.setText(message);
        if (isError) {
            tvSearchResult.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        } else {
            tvSearchResult.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCourses(List<CourseLookup> coursesList) {
        if (getActivity() != null) {
            if (coursesList != null) {

                // Each course value is parsed as an int key; a value that is not a number is
                // reported with showError and skipped, and a repeated key keeps the last text.
                coursesArray = new SparseArray<>();
                for (int i = 0; i < coursesList.size(); i++) {
                    try {

                        coursesArray.put(Integer.parseInt(coursesList.get(i).getCourseValue()), coursesList.get(i).getCourseText());
                    } catch (NumberFormatException e) {
                        showError(e.getMessage());
                    }
                }
                coursesAdapter = new SparseStringsAdapter(getActivity(), coursesArray);
                // SparseArray keeps keys in ascending order, so the choose label with key 0 sorts
                // ahead of positive course keys; with keys 10234 and 10240 it lands at index 0.
                coursesArray.append(0, getString(R.string.choose));
                spCourses.setAdapter(coursesAdapter);

            }

        }

    }

    @Override
    public void setSemester(List<TermLookup> semestersList) {
        if (getActivity() != null) {
            if (semestersList != null) {
                semestersArray = new SparseArray<>();
                for (int i = 0; i < semestersList.size(); i++) {
                    try {

                        // Term codes are parsed the same way; no choose entry is added here.
                        semestersArray.put(Integer.parseInt(semestersList.get(i).getTermCode()), semestersList.get(i).getTermDesc());
                    } catch (NumberFormatException e) {
                        showError(e.getMessage());
                    }
                }
                semestersAdapter = new SparseStringsAdapter(getActivity(), semestersArray);
                // The course request uses the adapter's item id for row 0; the array behind it is
                // sorted by term code, so row 0 holds the lowest code, e.g. 144010 before 144020.
                mPresenter.getCourses(userName, String.valueOf(semestersAdapter.getItemId(0)));
            }

        }
    }


    @Override
    public void Alertview(String message) {
        // A reply after the fragment is detached shows nothing.
        if (getActivity() == null) {
            return;
        }
        // The OK button starts MainActivity and cancels the one-second timer below; without a
        // tap, the timer starts it if the fragment is still attached.
        Handler handler = new Handler();
        // The dialog's button is styled only after show(), because AlertDialog creates its buttons
        // when shown and getButton would return null earlier.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton(R.string.ok_button_alret, (dialogInterface, i) -> {
            handler.removeCallbacksAndMessages(null);
            startActivity( new Intent( getContext(), MainActivity.class ) );
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setGravity(Gravity.CENTER);
        // Fixed background and text colors for the centered OK button.
        button.setBackgroundColor(Color.parseColor("#055959"));
        button.setTextColor(Color.parseColor("#FFFFFF"));

        // go back to the main screen after one second
        handler.postDelayed(() -> {
            // Skipped if the fragment was detached during the delay.
            if (getActivity() != null) {
                startActivity( new Intent( getContext(), MainActivity.class ) );
            }
        }, 1000);

    }

    @Override
    public void setStdList(List<StdItem> stdList) {
        if (getActivity() != null) {
            if (stdList != null && stdList.size() > 0) {
                this.stdList = stdList;
                this.showSearchResultError(false, "");
                // The first item carries the course-level fields; each is written only when
                // non-null, so a missing field keeps the text from an earlier search.
                if (stdList.get(0).getCourseInfo() != null) {
                    tvCoueseName.setText(stdList.get(0).getCourseInfo());
                }
                if (stdList.get(0).getCrn() != null) {
                    tvCourseRefNo.setText(stdList.get(0).getCrn());
                }
                if (stdList.get(0).getCourseDuration() != null) {
                    tvDuration.setText(stdList.get(0).getCourseDuration());
                }
                if (stdList.get(0).getStatus() != null) {
                    tvStatus.setText(stdList.get(0).getStatus());
                }
                if (stdList.get(0).getMaxEnrl() != null) {
                    // Numeric fields go through String.valueOf, since passing an int to setText
                    // would be read as a resource id.
                    tvMaximum.setText(String.valueOf(stdList.get(0).getMaxEnrl()));
                }
                if (stdList.get(0).getEnrl() != null) {
                    tvEnrolled.setText(String.valueOf(stdList.get(0).getEnrl()));
                }
                if (stdList.get(0).getAvail() != null) {
                    tvRest.setText(String.valueOf(stdList.get(0).getAvail()));
                }
            } else {
                // Null or empty results show the no-data message and hide the details, while
                // stdList keeps the previous non-empty list.
                this.showSearchResultError(true, getString(R.string.no_data_available));
            }
        }

    }
}
