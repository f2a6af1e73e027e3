/*
 * Runs the certificate screen from the fragment side. onCreate makes the presenter and reads the
 * user name, and for a non-empty name initUI binds the views and requests both the certificate
 * data and the organisation categories. The categories reply fills the first spinner and requests
 * sub-categories, whose reply fills the second spinner. The download button, set up by
 * showCertData, checks both lists and asks the presenter to verify the certificate. downloadCert
 * checks the storage permission and downloadCertPdf saves the file, naming it from the stored
 * EmpCertData, so showCertData must have run first.
 */
package sa.edu.daldanex.ui.personalCert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rey.material.widget.Spinner;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.Button;
import sa.edu.daldanex.custom.CustomSnackbar;
import sa.edu.daldanex.custom.EditText;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.adapters.SparseStringsAdapter;
import sa.edu.daldanex.ui.common.dataModel.DownloadStatus;
import sa.edu.daldanex.ui.common.dataModel.EmpCertData;
import sa.edu.daldanex.ui.common.dataModel.OrgCategory;
import sa.edu.daldanex.ui.common.dataModel.OrgSubCategory;
import sa.edu.daldanex.ui.common.interfaces.IAsyncTaskCompleteListener;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.FileDownloaderTask;
import sa.edu.daldanex.utils.LanguageManager;
import sa.edu.daldanex.utils.PermissionManager;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Shows the employee's certificate data and the organisation and sub-organisation pickers, and
 * starts the certificate download. Callbacks check getActivity(), and those that fill views also
 * getView(), because replies can arrive after the fragment has detached or lost its view.
 */
public class PersonalCertFragment extends Fragment implements PersonalCertContract.View {
    /**
     * Created in onCreate with this fragment as its view, before onCreateView needs it.
     */
    private PersonalCertContract.Presenter presenter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Read from the "user_name" argument; when it is empty, no request is made and the loader is
     * turned off.
     */
    private String userName;

    @BindView(R.id.tv_arabic_name)
    TextView tvName;

    @BindView(R.id.tv_national_id)
    TextView tvNationalId;

    @BindView(R.id.tv_title)
    TextView tvJobTitle;

    @BindView(R.id.tv_depart)
    TextView tvDepart;

    @BindView(R.id.tv_hiring_date)
    TextView tvHiringDate;

    @BindView(R.id.et_any)
    EditText etAny;

    @BindView(R.id.sp_organization)
    Spinner spOrganizations;

    @BindView(R.id.sp_sub_org)
    Spinner spSubOrg;

    @BindView(R.id.btn_download)
    Button btnDownload;


    /**
     * Found in the activity's layout, not the fragment's, and used to anchor customSnackbar.
     */
    private CoordinatorLayout coordinatorLayout;
    private CustomSnackbar customSnackbar;
    /**
     * Maps each category code to its name in the current language, plus key 0 for "choose". It
     * stays null until a non-empty category list arrives, which keeps the download blocked.
     */
    private SparseArray<String> orgCategoryArray;
    /**
     * Holds the last non-null data from showCertData; downloadCertPdf takes the holder's name from
     * it for the file title.
     */
    private EmpCertData empCertData;
    /**
     * Has the same shape as orgCategoryArray, for the selected category. It is rebuilt on each
     * sub-category reply and blocks the download while null.
     */
    private SparseArray<String> orgSubCategoryArray;
    /**
     * Set together with orgSubCategoryArray, so the null check on that array in the download
     * listener keeps this adapter from being read while null.
     */
    private SparseStringsAdapter orgSubCategoriesAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The name is stored under "user_name", the key onCreate reads back.
     */
    public static PersonalCertFragment newInstance(String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        PersonalCertFragment fragment = new PersonalCertFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalCertPresenter(this);
        userName = getArguments().getString("user_name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_presonal_cert, container, false);
        initUI();

        return rootView;
    }

    private void initUI() {
        // Binding must come first, since the code below and the replies it triggers fill the bound
        // views; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, rootView);

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the certificate data, and the picker lists keep
                // what they have. This listener is set on the host, which must be a
                // CommonActivity.
                if (!userName.isEmpty()) {
                    presenter.getCertData(userName);
                } else {
                    showLoading(false);
                }
            }
        });
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator_layout);
        customSnackbar = new CustomSnackbar(getActivity(), coordinatorLayout);

        // Certificate data and categories are requested together, so their replies can arrive in
        // either order.
        if (!userName.isEmpty()) {
            presenter.getCertData(userName);
            presenter.getCategories();
        } else {
            showLoading(false);
        }
    }

    @Override
    public void showError(String msg) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showError(msg);
        }
    }

    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).hideError();
        }
    }

    @Override
    public void showStopperError(String msg) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showStopperError(msg);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (getActivity() != null) {
            ((CommonActivity) getActivity()).showLoading(show);
        }
    }


    /**
     * A null or empty value leaves that field's previous text in place, except the name, which is
     * only checked for null. Null data as a whole becomes a stopper error instead.
     */
    @Override
    public void showCertData(EmpCertData empCertData) {
        if (getActivity() != null && getView() != null) {
            if (empCertData != null) {
                this.empCertData = empCertData;

                if (empCertData.getFullNameAr() != null) {
                    tvName.setText(empCertData.getFullNameAr());
                }

                if (empCertData.getNationalIdentifier() != null && !empCertData.getNationalIdentifier().isEmpty()) {
                    tvNationalId.setText(empCertData.getNationalIdentifier());
                }

                if (empCertData.getTitle() != null && !empCertData.getTitle().isEmpty()) {
                    tvJobTitle.setText(empCertData.getTitle());
                }

                if (empCertData.getDeptName() != null && !empCertData.getDeptName().isEmpty()) {
                    tvDepart.setText(empCertData.getDeptName());
                }
                if (empCertData.getDeptName() != null && !empCertData.getDeptName().isEmpty()) {
                    tvDepart.setText(empCertData.getDeptName());
                }
                if (empCertData.getHireDateHijri() != null && !empCertData.getHireDateHijri().isEmpty()) {
                    tvHiringDate.setText(empCertData.getHireDateHijri());
                }
                // The button has no listener until the first data arrives, and each later call
                // replaces it.
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both picker lists must have loaded first, and a sub-organisation other
                        // than "choose" (key 0) must be selected. When the free-text field is
                        // shown, its trimmed text must be non-empty, but the untrimmed text is
                        // what gets sent. Otherwise the selected sub-organisation entry is sent.
                        if (orgSubCategoryArray == null || orgCategoryArray == null
                                || orgSubCategoriesAdapter.getItemId(spSubOrg.getSelectedItemPosition()) == 0) {
                            Toast.makeText(getContext(), getString(R.string.select_item), Toast.LENGTH_SHORT).show();
                        } else if (etAny.getVisibility() == View.VISIBLE) {
                                if (!etAny.getText().toString().trim().isEmpty()) {
                                    // The same certificate type string goes out in both branches;
                                    // only the organisation differs.
                                    presenter.verifyCert(userName,"3", etAny.getText().toString());
                                }else {
                                    etAny.setError(getString(R.string.should_enter));
                                }
                            } else {
                                // Sends the adapter's item at the selected position, not its id.
                                presenter.verifyCert(userName, "3", orgSubCategoriesAdapter.getItem(spSubOrg.getSelectedItemPosition()));
                        }

                    }
                });
            } else {
                showStopperError(getString(R.string.no_data_available));
            }
        }
    }

    /**
     * Below Android M the permission is granted at install, so the file downloads at once. From M
     * on, a missing permission is requested, and if it is refused nothing happens.
     */
    @Override
    public void downloadCert(String certURL) {
        // Verify Storage Permission
        int storagePermission = ContextCompat.checkSelfPermission(getActivity(),
                WRITE_EXTERNAL_STORAGE);

        /**
         * Check if permission is not granted
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && storagePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionManager.requestPermissionWithoutConfirmation(getActivity(), WRITE_EXTERNAL_STORAGE, new PermissionManager.PermissionResponse() {
                @Override
                public void response(boolean isGranted) {
                    if (isGranted) {
                        downloadCertPdf(certURL);
                    }
                }
            });
        } else {
            downloadCertPdf(certURL);
        }
    }

    /**
     * Codes are parsed with Integer.valueOf, so a non-numeric code throws, and a repeated code
     * keeps the last name. A null or empty list leaves the spinner and orgCategoryArray as they
     * were.
     */
    @Override
    public void setOrgCategories(final List<OrgCategory> orgCategoryList) {
        if (getActivity() != null && getView() != null) {
            if (orgCategoryList != null && orgCategoryList.size() > 0) {
                orgCategoryArray = new SparseArray<>();
                for (OrgCategory orgCategory : orgCategoryList) {
                    if (LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar")) {
                        orgCategoryArray.put(Integer.valueOf(orgCategory.getOrgCatCode()), orgCategory.getOrgCatArName());
                    } else {
                        orgCategoryArray.put(Integer.valueOf(orgCategory.getOrgCatCode()), orgCategory.getOrgCatEnName());
                    }
                }

                SparseStringsAdapter orgCategoryAdapter = new SparseStringsAdapter(getActivity(),
                        orgCategoryArray);

                // SparseArray keeps its keys sorted, so with positive codes key 0 lands at
                // position 0. For example, codes 10 and 20 give keys 0, 10, 20, with "choose"
                // first. A category with code 0 would be replaced by "choose".
                orgCategoryArray.append(0, getString(R.string.choose));

                spOrganizations.setAdapter(orgCategoryAdapter);
                spOrganizations.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Spinner spinner, View adapterView, int i, long id) {
                        // The "choose" entry at position 0 shifts the positions off
                        // orgCategoryList, so the category is the item id, its code (0 is "choose").
                        if (id != 0) {
                            presenter.getSubCategories(String.valueOf(id));
                        }
                    }
                });

                // The first category in list order has its sub-categories fetched at once, so the
                // second spinner fills without a pick.
                if (orgCategoryList.get(0).getOrgCatCode() != null) {
                    presenter.getSubCategories(orgCategoryList.get(0).getOrgCatCode());
                }
            }
        }

    }
    /**
     * Shows the response with an OK button that opens MainActivity. If OK is not tapped,
     * MainActivity is started 1000 ms after the dialog appears, if the fragment is still in its activity.
     */
    @Override
    public void Alertview(String response) {
        // A 430 reply can come after the fragment has left its activity; then nothing is shown.
        if (getActivity() == null) return;
        // The handler runs on the calling thread's looper, so this method must be called from the
        // main thread. Its pending task is the delayed start below.
        Handler mHandler = new Handler();
        AlertDialog.Builder alertDialog;
            alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog
                    .setMessage(response)
                    .setNegativeButton(R.string.ok_button_alret, (DialogInterface dialog, int which)-> {
                        // OK goes home now, so the timer below must not start MainActivity as well.
                        mHandler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                    });
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
        // getButton only returns the button once the dialog has been shown, so styling must come
        // after show().
        android.widget.Button btOkPopup = alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
        btOkPopup.setGravity(Gravity.CENTER);
        btOkPopup.setBackgroundColor(Color.parseColor("#055959"));
        btOkPopup.setTextColor(Color.parseColor("#FFFFFF"));
        mHandler.postDelayed(()->
        {
            if (getActivity() != null) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        }, 1000);
    }

    /**
     * Builds the code-to-name map the same way as setOrgCategories, but replaces the adapter on
     * every reply, so changing the category resets the sub-organisation choices. A null or empty
     * list leaves the previous entries in place.
     */
    @Override
    public void setOrgSubCategories(List<OrgSubCategory> orgSubCategories) {
        if (getActivity() != null && getView() != null) {
            if (orgSubCategories != null && orgSubCategories.size() > 0) {
                orgSubCategoryArray = new SparseArray<>();
                for (OrgSubCategory orgSubCategory : orgSubCategories) {
                    if (LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar")) {
                        orgSubCategoryArray.put(Integer.valueOf(orgSubCategory.getOrgNameCode()), orgSubCategory.getOrgNameAr());
                    } else {
                        orgSubCategoryArray.put(Integer.valueOf(orgSubCategory.getOrgNameCode()), orgSubCategory.getOrgNameEn());
                    }
                }

                orgSubCategoriesAdapter = new SparseStringsAdapter(getActivity(),
                        orgSubCategoryArray);

                orgSubCategoryArray.append(0, getString(R.string.choose));

                spSubOrg.setAdapter(orgSubCategoriesAdapter);
                orgSubCategoriesAdapter.notifyDataSetChanged();
                spSubOrg.setVisibility(View.VISIBLE);

                spSubOrg.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Spinner spinner, View adapterView, int i, long id) {
                        // The entry with code 201 reveals the free-text field, which the download
                        // listener then requires and sends instead of the spinner entry.
                        if (id == 201) {
                            etAny.setVisibility(View.VISIBLE);
                            
                        } else {
                            etAny.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                // Applies the same 201 rule to the entry at position 0 without waiting for a
                // selection event.
                if (orgSubCategoriesAdapter.getItemId(0) == 201)
                    etAny.setVisibility(View.VISIBLE);
                else
                    etAny.setVisibility(View.INVISIBLE);


            }
        }
    }

    /**
     * The file title is the cert_for string filled with the holder's name in the current language,
     * taken from empCertData.
     */
    private void downloadCertPdf(String certURL) {
        FileDownloaderTask fileDownloaderTask = new FileDownloaderTask(getActivity(),
                new IAsyncTaskCompleteListener<DownloadStatus>() {
                    @Override
                    public void onTaskComplete(DownloadStatus result) {
                        // The download can end after the user has left the screen.
                        if (getActivity() == null) return;
                        // A failure shows the status value as the toast text.
                        if (result.getKey() == FileDownloaderTask.DownloadStatusKeys.SUCCEEDED) {
                            Toast.makeText(getActivity(), getString(R.string.download_success), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getActivity(), result.getValue(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

        if (LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar")) {
            fileDownloaderTask.downloadWithFileManager(certURL, String.format(getString(R.string.cert_for), empCertData.getFullNameAr()));

        } else {
            fileDownloaderTask.downloadWithFileManager(certURL, String.format(getString(R.string.cert_for), empCertData.getFullNameEng()));

        }
    }

    @Override
    public void showLoadingDialog(boolean b, String message) {

    }

    /**
     * Unbinding sets the bound view fields to null, which is why the view callbacks check
     * getView() before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
