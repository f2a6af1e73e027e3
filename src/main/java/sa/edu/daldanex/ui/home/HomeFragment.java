/*
 * Shows the signed-in employee's home screen. The layout, and the set of buttons wired in initUI,
 * depend on the user type stored in PrefManager. Each button opens NavigationActivity with the
 * user name and a Const.Activities ordinal. HomePresenter is asked for the employee details on
 * every resume and fills the text fields through showUserDetails. The profile picture is loaded
 * from disk, replaced by SelectProfilePicEvent over EventBus, or taken from the camera or gallery
 * through onActivityResult. The error and loading methods forward to the host CommonActivity only
 * while the fragment is attached.
 */
package sa.edu.daldanex.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.OperationImage.DiskStorageUtil;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.activities.NavigationActivity;
import sa.edu.daldanex.ui.common.dataModel.EmpDetails;
import sa.edu.daldanex.ui.login.LoginActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.Callback;
import sa.edu.daldanex.utils.CameraUtil;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.GalleryUtil;
import sa.edu.daldanex.utils.LanguageManager;
import sa.edu.daldanex.utils.PrefManager;
import sa.edu.daldanex.utils.SelectProfilePicEvent;
import sa.edu.daldanex.utils.SlectPicDialogFrag;

public class HomeFragment extends Fragment implements HomeContract.View {
    private View rootView, rootView2;
    private HomeContract.Presenter mPresenter;

    private TextView tvEmpName, tvCollege, tvEmail, tvEmpNo, tvEmployer, tvJobTitle, tvDirectManager,tvNationalId;
    private CircleImageView ivEmpImag;
    public ImageView ivProfileImg;

    /**
     * Taken from PrefManager's stored user name; used both as the extra passed to every opened
     * screen and as the id for loading details.
     */
    private String userId;
    /**
     * One Intent is reused by every button; each click overwrites both extras before starting it,
     * so no value from an earlier click carries over.
     */
    private Intent intent;
    public String personalActive;
    String userName;
    boolean SemsterSchedule = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; it lets
        // userSelectedProfilePic receive SelectProfilePicEvent posts.
        EventBus.getDefault().register(this);
        // Binds the @OnClick handler for iv_profile_image on this view.
        ButterKnife.bind(this, view);
        // A picture saved under the user name replaces the layout's default image; with none saved
        // the default stays.
        Bitmap bitmap = DiskStorageUtil.load(PrefManager.newInstance().getUserName());
        if (bitmap != null) {
            ivEmpImag.setImageBitmap(bitmap);
        }
    }

    @Subscribe
    public void userSelectedProfilePic(SelectProfilePicEvent event) {
        ivEmpImag.setImageBitmap(event.getBitmap());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is made before initUI, and onResume relies on it to load details.
        mPresenter = new HomePresenter(this);


        // The stored type is compared with the ordinals of Const.UserType, so reordering that enum
        // changes which layout each stored value selects. The four types get four different
        // layouts.
        if (PrefManager.newInstance().getUserType() == Const.UserType.STAFF.ordinal()) {
            rootView = inflater.inflate(R.layout.layout_home_academic, container, false);
        } else if (PrefManager.newInstance().getUserType() == Const.UserType.CONTRACT_STAFF.ordinal()) {
            rootView = inflater.inflate(R.layout.layout_homestaffcontract, container, false);
        } else if (PrefManager.newInstance().getUserType() == Const.UserType.EMPLOYEE.ordinal()) {
            rootView = inflater.inflate(R.layout.layout_homememp, container, false);
        } else if (PrefManager.newInstance().getUserType() == Const.UserType.CONTRACT_EMPLOYEE.ordinal()) {
            rootView = inflater.inflate(R.layout.layout_home_empcontract, container, false);
        }
        initUI();
        return rootView;
    }

    private void initUI() {
        // userId is the stored user name, not a separate id.
        userId = PrefManager.newInstance().getUserName();
        // Every button on this screen starts NavigationActivity; only the ACTIVITY_ID extra
        // differs between them.
        intent = new Intent(getActivity(), NavigationActivity.class);
        ivEmpImag = rootView.findViewById(R.id.iv_profile_image);
        tvEmpName = rootView.findViewById(R.id.tv_emp_name);
        tvCollege = rootView.findViewById(R.id.tv_college);
        tvNationalId = rootView.findViewById(R.id.tv_college_no);
        tvEmail = rootView.findViewById(R.id.tv_email);
        tvEmpNo = rootView.findViewById(R.id.tv_emp_number);
        tvEmployer = rootView.findViewById(R.id.tv_employer);
        tvJobTitle = rootView.findViewById(R.id.tv_job_title);
        tvDirectManager = rootView.findViewById(R.id.tv_direct_manager);

        // These four buttons are wired for every user type. The typed blocks below look up buttons
        // that only some layouts are expected to contain.
        rootView.findViewById(R.id.btn_my_info).setOnClickListener(view -> {
            intent.putExtra("user_name", userId);
            intent.putExtra("ACTIVITY_ID", Const.Activities.MyInfoActivity.ordinal());
            startActivity(intent);
        });

        rootView.findViewById(R.id.btn_uni_calender).setOnClickListener(view -> {
            intent.putExtra("user_name", userId);
            intent.putExtra("ACTIVITY_ID", Const.Activities.AcademicCalActivity.ordinal());
            startActivity(intent);
        });

        rootView.findViewById(R.id.btn_support).setOnClickListener(view -> {
            intent.putExtra("user_name", userId);
            intent.putExtra("ACTIVITY_ID", Const.Activities.SupportActivity.ordinal());
            startActivity(intent);
        });

        rootView.findViewById(R.id.btn_my_requests).setOnClickListener(view -> {
            intent.putExtra("user_name", userId);
            intent.putExtra("ACTIVITY_ID", Const.Activities.RequestsActivity.ordinal());
            startActivity(intent);
        });

        // Schedule and registration list are wired only for STAFF and CONTRACT_STAFF.
        if (PrefManager.newInstance().getUserType() == Const.UserType.STAFF.ordinal() || PrefManager.newInstance().getUserType() == Const.UserType.CONTRACT_STAFF.ordinal()) {
            rootView.findViewById(R.id.btn_schedule).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.ScheduleActivity.ordinal());
                startActivity(intent);

            });

            rootView.findViewById(R.id.btn_reg_list).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.RegListActivity.ordinal());
                startActivity(intent);
            });
        }

        // Job description letter, salary certificate and vacations are wired only for STAFF and
        // EMPLOYEE.
        if (PrefManager.newInstance().getUserType() == Const.UserType.STAFF.ordinal() || PrefManager.newInstance().getUserType() == Const.UserType.EMPLOYEE.ordinal()) {
            rootView.findViewById(R.id.btn_job_desc_letter).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.PersonalCertActivity.ordinal());
                startActivity(intent);
            });

            rootView.findViewById(R.id.btn_my_salCert).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.SalaryCertActivity.ordinal());
                startActivity(intent);
            });

            rootView.findViewById(R.id.btn_vacations).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.VacationActivity.ordinal());
                startActivity(intent);
            });
        }

        // Update info and contact are wired only for CONTRACT_EMPLOYEE and EMPLOYEE. EMPLOYEE is
        // therefore the only type that enters two of these typed blocks alongside STAFF.
        if (PrefManager.newInstance().getUserType() == Const.UserType.CONTRACT_EMPLOYEE.ordinal() || PrefManager.newInstance().getUserType() == Const.UserType.EMPLOYEE.ordinal()) {
            rootView.findViewById(R.id.btn_my_update_home).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.updateInfoActivity.ordinal());
                startActivity(intent);
            });

            rootView.findViewById(R.id.btn_contact_employee).setOnClickListener(view -> {
                intent.putExtra("user_name", userId);
                intent.putExtra("ACTIVITY_ID", Const.Activities.ContactActivity.ordinal());
                startActivity(intent);
            });
        }
    }

    @Override
    public void showLoadingDialog(boolean showLoading, String msg) {
    }

    @Override
    public void showError(String errorMsg) {
        // getActivity() is null once the fragment is detached, so a late presenter callback is
        // dropped instead of being cast.
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(errorMsg);
        }

    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String errorMsg) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(errorMsg);
        }
    }

    @Override
    public void showLoading(boolean showLoading) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(showLoading);
        }
    }

    @Override
    public void showUserDetails(EmpDetails empDetails) {
        // Skipped entirely when detached, so a response that arrives after the fragment leaves
        // updates nothing.
        if (getActivity() != null) {
            // The info container is looked up on the activity, not on rootView.
            getActivity().findViewById(R.id.ll_user_info).setVisibility(android.view.View.VISIBLE);
            // The language code "ar" picks the Arabic full name; any other language picks the
            // English one.
            if (LanguageManager.getUsedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                if (empDetails.getFullNameAr() != null) {
                    tvEmpName.setText(empDetails.getFullNameAr());
                    ((MainActivity) getActivity()).setMenuUser(empDetails.getFullNameAr(), empDetails.getEmail());
                } else {
                    // Only the label falls back to not_available; the menu header still receives
                    // the missing name as it is. The host must be a MainActivity for this cast.
                    tvEmpName.setText(getString(R.string.not_available));
                    ((MainActivity) getActivity()).setMenuUser(empDetails.getFullNameAr(), empDetails.getEmail());
                }
            } else {
                if (empDetails.getFullNameEn() != null) {
                    tvEmpName.setText(empDetails.getFullNameEn());
                    ((MainActivity) getActivity()).setMenuUser(empDetails.getFullNameEn(), empDetails.getEmail());
                } else {
                    tvEmpName.setText(getString(R.string.not_available));
                    ((MainActivity) getActivity()).setMenuUser(empDetails.getFullNameEn(), empDetails.getEmail());
                }
            }

            // Each missing field is shown as the not_available string instead of being left blank.
            if (empDetails.getDeptName() != null) {
                tvCollege.setText(empDetails.getDeptName());
            } else {
                tvCollege.setText(getString(R.string.not_available));
            }
            // The national id fills the view with id tv_college_no.
            if (empDetails.getNationalID() != null) {
                tvNationalId.setText(empDetails.getNationalID());
            } else {
                tvNationalId.setText(getString(R.string.not_available));
            }
            if (empDetails.getEmail() != null) {
                tvEmail.setText(empDetails.getEmail());
            } else {
                tvEmail.setText(getString(R.string.not_available));
            }
            if (empDetails.getEmployeeNumber() != null) {
                tvEmpNo.setText(empDetails.getEmployeeNumber());
            } else {
                tvEmpNo.setText(getString(R.string.not_available));
            }
            // The department name fills both the college and the employer fields.
            if (empDetails.getDeptName() != null) {
                tvEmployer.setText(empDetails.getDeptName());
            } else {
                tvEmployer.setText(getString(R.string.not_available));
            }
            if (empDetails.getTitle() != null) {
                tvJobTitle.setText(empDetails.getTitle());
            } else {
                tvJobTitle.setText(getString(R.string.not_available));
            }
            if (empDetails.getManager() != null) {
                tvDirectManager.setText(empDetails.getManager());
            } else {
                tvDirectManager.setText(getString(R.string.not_available));
            }
            // Pull-to-refresh is turned off while details are shown and turned back on in onPause.
            if(getActivity() instanceof CommonActivity) {
                ((CommonActivity) getActivity()).setOnRefreshingEnable(false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Details are requested on every resume, so returning from any opened screen reloads them.
        mPresenter.getUserDetails(userId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the refresh gesture that showUserDetails disabled, so other screens in the host
        // can use it.
        if(getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).setOnRefreshingEnable(true);
        }
    }

    @OnClick(R.id.iv_profile_image)
    public void onCLickStudentImage(ImageView imageView) {
        // The dialog's callback gets true for the camera and false for the gallery; the picture
        // comes back through onActivityResult.
        SlectPicDialogFrag selectionFrag = SlectPicDialogFrag.newInstance(new Callback<Boolean>() {
            @Override
            public void call(Boolean arg) {
                if (arg)
                    CameraUtil.take(getActivity());
                else {
                    GalleryUtil.pick(getActivity());

                }
            }
        });

        // Shown on the activity's fragment manager, tagged with the dialog class's simple name.
        selectionFrag.show(getActivity().getSupportFragmentManager(), selectionFrag.getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A gallery result is used only with RESULT_OK and a returned intent; a camera result
        // needs only RESULT_OK. Both save the picture and then set it on the profile image through
        // the callback.
        if (requestCode == GalleryUtil.LOAD_IMAGE_RESULTS && resultCode == Activity.RESULT_OK && imageReturnedIntent != null)
            GalleryUtil.save(imageReturnedIntent, getActivity(), (bitmap) -> ivEmpImag.setImageBitmap(bitmap));
        else if (requestCode == CameraUtil.CAMERA_REQUEST && resultCode == Activity.RESULT_OK)
            CameraUtil.save(imageReturnedIntent, getActivity(), (bitmap) -> ivEmpImag.setImageBitmap(bitmap));
    }

    @SuppressLint("ResourceAsColor")
    public void showNotAvailableAlert() {
        // Builds a dialog from the notavaliable layout with a single OK button that cancels it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setView(R.layout.notavaliable);

        dialogBuilder.setNegativeButton(R.string.ok_button_alret, (dialog, which) -> dialog.cancel());
        AlertDialog alert = dialogBuilder.create();
        alert.show();
        // getButton returns the button only after show() has run, so the styling has to come after
        // show.
        Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#055959"));
        button.setTextColor(Color.parseColor("#FFFFFF"));


    }

    @Override
    public void logout() {

        // Clears the stored access token, user name and password, then opens LoginActivity.
        PrefManager.newInstance().setAccessToken(null);
        PrefManager.newInstance().setUserName(null);
        PrefManager.newInstance().setUserPw(null);
        startActivity(new Intent(getContext(), LoginActivity.class));

    }
}
