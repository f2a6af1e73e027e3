/*
 * Shows an employee's data for a salary certificate, lets the user choose the organization it is
 * addressed to, and then requests and downloads it. On creation it reads user_name from its
 * arguments and, if that is non-empty, asks the presenter for the employee record and the category
 * list. Categories fill the first spinner, and the first entry or any later selection triggers a
 * sub-category request. Sub-categories fill the second spinner, where code 201 reveals a free-text
 * field. The download button, wired once employee data arrives, calls verifyCert with the chosen
 * organization, and downloadCert passes the URL to FileDownloaderTask after any storage permission
 * prompt.
 */
package sa.edu.daldanex.ui.SalaryCert;

import android.Manifest;
import android.app.AlertDialog;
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

public class SalaryCertFragment extends Fragment implements SalaryCertContract.View {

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

    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sp_organization)
    Spinner spOrganizations;

    @BindView(R.id.sp_sub_org)
    Spinner spSubOrg;
    @BindView(R.id.et_any)
    EditText etAny;


    @BindView(R.id.btn_download)
    Button btnDownload;

    private Unbinder unbinder;
    private View rootView;
    private CoordinatorLayout coordinatorLayout;
    private CustomSnackbar customSnackbar;
    private SalaryCertContract.Presenter presenter;

    /**
     * Set by showCertData and read by downloadCertPdf for the file title; the download button is
     * only wired after this is set.
     */
    private EmpCertData empCertData;


    /**
     * Stores the name under "user_name", the key onCreate reads back, so the fragment must be
     * created through this method.
     */
    public static SalaryCertFragment newInstance(String userName){

        Bundle arguments = new Bundle();
        arguments.putString("user_name", userName);
        SalaryCertFragment fragment = new SalaryCertFragment();
        fragment.setArguments(arguments);
        return fragment;

    }
    private SparseStringsAdapter orgSubCategoriesAdapter;
    /**
     * Both stay null until their lists arrive, and the download click refuses to proceed while
     * either is null.
     */
    private SparseArray<String> orgCategoryArray, orgSubCategoryArray;

    private String userName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its results come back through the View
        // methods below.
        presenter = new SalaryCertpresenter(this);
        userName=getArguments().getString("user_name");
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_salary_cert,container,false);

        initUI();

        return rootView;
    }



    private void initUI() {

        // Binding must happen before any bound view is touched; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!userName.isEmpty()){
                    presenter.getCertData(userName);
                }else {
                    showLoading(false);
                }

            }
        });

        // The coordinator is looked up in the activity's layout, not in the fragment's own view.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator_layout);
        customSnackbar = new CustomSnackbar(getActivity(), coordinatorLayout);
        // With an empty user name no request is sent and the loading indicator is turned off.
        if(!userName.isEmpty()) {
            presenter.getCertData(userName);
            presenter.getCategories();
        }else {
            showLoading(false);
        }
    }



    @Override
    public void showError(String error) {
        // Presenter callbacks can arrive after the fragment is detached, so every forwarder checks
        // for a host activity first.
        if(getActivity()!=null)((CommonActivity)getActivity()).showError(error);
    }

    @Override
    public void hideError() {
        if(getActivity()!=null)((CommonActivity)getActivity()).hideError();
    }

    @Override
    public void showStopperError(String error) {
        if(getActivity()!=null)((CommonActivity)getActivity()).showStopperError(error);
    }

    @Override
    public void showLoading(boolean show) {
        if(getActivity()!=null)((CommonActivity)getActivity()).showLoading(show);
    }

    private void downloadCertPdf(String url) {
        FileDownloaderTask downloaderTask;

        downloaderTask = new FileDownloaderTask(getActivity(),  new IAsyncTaskCompleteListener<DownloadStatus>() {
            @Override
            public void onTaskComplete(DownloadStatus result) {
                // The download can end after the user has left the screen.
                if(getActivity()==null) return;
                if (result.getKey() == FileDownloaderTask.DownloadStatusKeys.SUCCEEDED) {
                    Toast.makeText(getActivity(), getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), result.getValue(), Toast.LENGTH_SHORT).show();
                }}});

        // The cert_for format string receives the Arabic full name under the "ar" language and the
        // English one otherwise.
        if(LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar")){
          downloaderTask.downloadWithFileManager(url, String.format(getString(R.string.cert_for), empCertData.getFullNameAr()));
        }else {
            downloaderTask.downloadWithFileManager(url, String.format(getString(R.string.cert_for), empCertData.getFullNameEng()));
        }
    }

    /**
     * A null record shows a stopper error; otherwise each field is written only when present, so a
     * missing value leaves the earlier text in place.
     */
    @Override
    public void showCertData(EmpCertData empCertData) {
        if(getActivity()!=null){
            if(empCertData!=null){
                this.empCertData=empCertData;
                // The name is set whenever it is non-null, even if empty, unlike the fields below.
                if(empCertData.getFullNameAr()!=null)
                    tvName.setText(empCertData.getFullNameAr());
                if(empCertData.getNationalIdentifier()!=null && !empCertData.getNationalIdentifier().isEmpty()){
                    tvNationalId.setText(empCertData.getNationalIdentifier());
                }
                if(empCertData.getTitle()!=null && !empCertData.getTitle().isEmpty()){
                    tvJobTitle.setText(empCertData.getTitle());
                }
                if(empCertData.getDeptName()!=null && !empCertData.getDeptName().isEmpty()){
                    tvDepart.setText(empCertData.getDeptName());
                }
                if(empCertData.getDeptName()!=null && !empCertData.getDeptName().isEmpty()){
                    tvDepart.setText(empCertData.getDeptName());
                }


                if(empCertData.getHireDateHijri()!=null && !empCertData.getHireDateHijri().isEmpty()){
                    tvHiringDate.setText(empCertData.getHireDateHijri());
                }

                // Each new record replaces the click listener, so the latest presenter and field
                // state are used.
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both spinners must have loaded their lists before a certificate can be
                        // requested.
                        if(orgSubCategoryArray==null || orgCategoryArray==null){
                            Toast.makeText(getContext(),getString(R.string.select_item),Toast.LENGTH_SHORT).show();
                        }else {
                            // The text field is visible only when sub-organization 201 is shown or
                            // selected, so its text replaces the spinner choice.
                            if(etAny.getVisibility()== View.VISIBLE){
                                // Only the emptiness check trims; the text is sent as typed.
                                if(!etAny.getText().toString().trim().isEmpty())
                                presenter.verifyCert(userName, "4", etAny.getText().toString());
                                else {
                                    etAny.setError(getString(R.string.should_enter));
                                }
                            }else {
                                // Otherwise the adapter item at the selected position, cast to
                                // String, is sent as organization.
                                presenter.verifyCert(userName, "4", orgSubCategoriesAdapter.getItem(spSubOrg.getSelectedItemPosition()));
                            }

                        }



                    }
                });

            }else {
                showStopperError(getString(R.string.no_data_available));
            }
        }
    }

    @Override
    public void downloadCert(String url) {
        // WRITE_EXTERNAL_STORAGE is checked against the host activity's context.
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Below Android M the permission is granted at install, so the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission != PackageManager.PERMISSION_GRANTED) {
            // If the user declines, no download starts and nothing is shown.
            PermissionManager.requestPermissionWithoutConfirmation(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionManager.PermissionResponse() {
                @Override
                public void response(boolean isAccepted) {
                    if (isAccepted) {
                        downloadCertPdf(url);
                    }
                }
            });
        } else {
            downloadCertPdf(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references when the view is destroyed, while the fragment
        // instance itself may live on.
        unbinder.unbind();
    }
    @Override
    public void Alertview(String errorMessage) {
        // A 430 reply can come after the fragment has left its activity; then nothing is shown.
        if(getActivity()==null) return;
        // The handler is bound to the calling thread's looper and drives the delayed return below.
        Handler handler = new Handler();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(errorMessage);
        alertDialog.setNegativeButton(R.string.ok_button_alret, (dialog, which) -> {
            // OK goes home now, so the timer below must not start MainActivity as well.
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(getContext(), MainActivity.class));
        });
        final AlertDialog d = alertDialog.create();
        d.show();
        // getButton returns the button only after show().
        android.widget.Button nbutton = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        nbutton.setGravity(android.view.Gravity.CENTER);
        // The negative button is restyled with fixed background and text colours.
        nbutton.setBackgroundColor(Color.parseColor("#055959"));
        nbutton.setTextColor(Color.parseColor("#FFFFFF"));
        // Return to the main screen automatically after a short delay, if the fragment is still in
        // its activity.
        handler.postDelayed(()-> {
            if(getActivity()!=null) startActivity(new Intent(getContext(), MainActivity.class));
        },1000);


    }



    @Override
    public void setOrgCategories(final List<OrgCategory> orgCategoryList) {
        // An empty list changes nothing, so the first spinner keeps whatever it showed before.
        if(getActivity()!=null && orgCategoryList.size()>0){


                // SparseArray keeps keys sorted, so codes "7", "2", "5" become keys 2, 5, 7 and
                // keyAt(0) is 2. Integer.valueOf requires numeric codes, and a repeated code keeps
                // the last name.
                orgCategoryArray = new SparseArray<>();
                for (OrgCategory org : orgCategoryList) {
                    if (LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar"))
                        orgCategoryArray.put(Integer.valueOf(org.getOrgCatCode()), org.getOrgCatArName());
                    else
                        orgCategoryArray.put(Integer.valueOf(org.getOrgCatCode()), org.getOrgCatEnName());

                }

                // The adapter shows the names in key order for the chosen language.
                SparseStringsAdapter adapter = new SparseStringsAdapter(getActivity(), orgCategoryArray);
                spOrganizations.setAdapter(adapter);
                spOrganizations.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Spinner view, View selectedItemView, int position, long id) {
                        // The spinner lists orgCategoryArray, ordered by code, not orgCategoryList,
                        // so the category is the item id, its code.
                        presenter.getSubCategories(String.valueOf(id));

                    }
                });

                // Sub-categories for the first entry shown are requested here instead of waiting
                // for a selection.
                presenter.getSubCategories(String.valueOf(orgCategoryArray.keyAt(0)));

        }
    }




    @Override
    public void setOrgSubCategories(List<OrgSubCategory> orgSubCategoriesList) {

        // A null or empty list leaves the previous sub-category spinner and text-field state
        // unchanged.
        if(getActivity()!=null && orgSubCategoriesList!=null && orgSubCategoriesList.size()>0){

            // The array is rebuilt for each category, so entries from the previous category do not
            // remain.
            orgSubCategoryArray = new SparseArray<>();

            for (OrgSubCategory orgSub : orgSubCategoriesList) {

                if (LanguageManager.getLanguage(getActivity()).equalsIgnoreCase("ar"))
                    orgSubCategoryArray.put(Integer.valueOf(orgSub.getOrgNameCode()), orgSub.getOrgNameAr());
                else
                    orgSubCategoryArray.put(Integer.valueOf(orgSub.getOrgNameCode()), orgSub.getOrgNameEn());
            }
            // Kept in a field because the download click reads the selected item from it.
            orgSubCategoriesAdapter = new SparseStringsAdapter(getActivity(), orgSubCategoryArray);
            spSubOrg.setAdapter(orgSubCategoriesAdapter);
            orgSubCategoriesAdapter.notifyDataSetChanged();
            spSubOrg.setVisibility(View.VISIBLE);

            // Sub-organization 201 requires free-text input.
            spSubOrg.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner view, View selectedItemView, int position, long id) {
                    // The id is compared as the sub-organization code, so only code 201 shows the
                    // free-text field.
                    if(id==201)
                        etAny.setVisibility(View.VISIBLE);
                    else {
                        etAny.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Covers the entry shown before any selection; for example, if the smallest code is
            // 201, the field appears at once.
            if(orgSubCategoriesAdapter.getItemId(0)==201){
                etAny.setVisibility(View.VISIBLE);
            }else {
                etAny.setVisibility(View.INVISIBLE);
            }


        }
    }


    /**
     * An inherited view-interface method that does nothing here.
     */
    @Override
    public void showLoadingDialog(boolean b, String s) {

    }
}
