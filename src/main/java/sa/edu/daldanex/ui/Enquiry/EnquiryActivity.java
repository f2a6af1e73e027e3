/*
 * Screen where the user enters a treatment number and picks a year, then sees the status details
 * for that pair. EnquiryPresenter, created in onCreate, starts the year load, and the list arrives
 * in showYears(String[]). Each button click hands the number and year to a fresh
 * EnquiryPresenter1. The click reads operationNumber and year from fields filled by the text box
 * and the spinner listener, so a year has to be picked first. mainLayout, noData and noInternet
 * share the result area, and showEnquiry, showError and showStopperError each leave exactly one of
 * them visible.
 */
package sa.edu.daldanex.ui.Enquiry;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Spinner;

import java.util.List;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.Button;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.common.dataModel.EnquireData;
import sa.edu.daldanex.ui.start.test;
import sa.edu.daldanex.utils.ValidationManager;

public class EnquiryActivity extends CommonActivity implements IEnquiryContract.View, IEnquiryContract1.View {

    TextView tvContactName10,tvContactName8,tvContactName6,tvContactName4,tvContactName2;
    private SweetAlertDialog loadingDialog;
    private EnquiryPresenter mPresenter;
    private EnquiryPresenter1 mPresenter1;
    private EditText NumberEnquiry;
    private Button btnEnquiry;
    private View rootView;
    List<String> ser;
    private ValidationManager validationManager;
    private String[] yearsArray;
    TextView click;
    private TextView ah,ahm;
    /**
     * year stays null until the spinner reports a position above 0 and goes back to null when
     * position 0 is picked; operationNumber is copied from the text box on each accepted click.
     */
    String strtext,strtext2,operationNumber,year;

    private RecyclerView rvStatus;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private Spinner spYearsEnquiry;
    private int completedStep = 0;
    LinearLayout mainLayout;
    TextView   noData, noInternet;
    ListView list;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initUI, which looks up every view by id.
        setContentView(R.layout.activity_enquiry);

        // mPresenter has to exist before initUI, because initUI calls showYears on it.
        mPresenter = new EnquiryPresenter(this);
        initUI();

    }


    @Override
    protected void initUI() {
        initToolBar();
        setToolBarTitle(R.string.Enquiry);
        showBackButton(true);
        NumberEnquiry = (EditText) findViewById(R.id.number_Equiry);
        spYearsEnquiry = (Spinner) findViewById(R.id.years_Equiry);
        btnEnquiry = (Button) findViewById(R.id.btn_next_Equiry);

        btnEnquiry = (Button) findViewById(R.id.btn_next_Equiry);

        // The spinner is filled asynchronously. showYears attaches the adapter and the
        // selection listener once the data arrives.
        mPresenter.showYears();

         tvContactName2 = (TextView) findViewById(R.id.tv_contact_name2);
         tvContactName4 = (TextView) findViewById(R.id.tv_contact_name4);
         tvContactName6 = (TextView) findViewById(R.id.tv_contact_name6);
        tvContactName8 = (TextView) findViewById(R.id.tv_contact_name8);
        tvContactName10 = (TextView) findViewById(R.id.tv_contact_name10);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        noInternet=(TextView)findViewById(R.id.noInternet);
        noData=(TextView)findViewById(R.id.noData);
        btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lookup runs only when validateEmptyField returns false for the number field
                // and an item past the first is selected, which is when year is non-null.
                if (!new ValidationManager(EnquiryActivity.this).validateEmptyField(NumberEnquiry,(getString(R.string.TreatmentNumber)))){
                    if (year!=null) {
                        // The number is read only at click time, so edits made after a lookup do
                        // not change the result already shown.
                        operationNumber = NumberEnquiry.getText().toString();
                        init2();
                    }else
                        Toast.makeText(EnquiryActivity.this, R.string.should_enter, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's back arrow arrives as this item id and is handled the same way as
                // the device back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Each lookup uses a new presenter and the values of operationNumber and year at click time.
     */
    public void  init2(){
        mPresenter1 = new EnquiryPresenter1(this);
        mPresenter1.showEnquiry(operationNumber,year);
    }

    @Override
    public void showYears(String[] years) {
        // A null or empty list leaves the spinner without an adapter and the button unchanged, and
        // only shows the select_item toast.
        if (this != null && years != null&&years.length>0) {
            yearsArray = years;
            // Index 0 of yearsArray becomes the first spinner row, which the listener below treats
            // as a prompt rather than a year.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearsArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spYearsEnquiry.setAdapter(adapter);



            spYearsEnquiry.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner spinner, View view, int position, long id) {
                    // Position 0 acts as the prompt and clears year, so a click is refused.
                    // Every other position copies the item at the same index.
                    switch (position) {
                        case 0:


                            year = null;
                            Toast.makeText(EnquiryActivity.this,R.string.should_enter, Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            year = yearsArray[position];
                            break;
                        case 2:
                        year = yearsArray[position];
                        break;
                        case 3:
                            year = yearsArray[position];
                            break;
                        case 4:
                            year = yearsArray[position];
                            break;
                        case 5:
                            year = yearsArray[position];
                            break;
                        case 6:
                            year = yearsArray[position];
                            break;
                        case 7:
                            year = yearsArray[position];
                            break;
                        case 8:
                            year = yearsArray[position];
                            break;
                        case 9:
                            year = yearsArray[position];
                            break;
                        case 10:
                            year = yearsArray[position];
                            break;
                        case 11:
                            year = yearsArray[position];
                            break;
                        default:
                            year = yearsArray[position];
                            break;

                    }
                }
            });
            // The button is enabled only on this path, after the adapter and the listener are in
            // place.
            btnEnquiry.setEnabled(true);
        }else{
            Toast.makeText(this,getString(R.string.select_item), Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void showError(String message) {
        // Hides the result layout and the offline message and shows the given message in noData.
        noInternet.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        noData.setText(message);
        noData.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideError() {

    }


    @Override
    public void showStopperError(String message) {
        // Replaces the whole result area with the message in noInternet and hides both the results
        // and noData.
        noData.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        noInternet.setText(message);
        noInternet.setVisibility(View.VISIBLE);
    }
    @Override
    public void Alertview(String message){

        // Shows a message dialog with a single centred, coloured OK button. The OK button and a
        // 1000 ms timer each start the test activity, so it opens after one second even if OK is
        // never pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(EnquiryActivity.this);
        builder.setMessage(message);

        builder.setNegativeButton(  R.string.ok_button_alret,
                (dialog, which) -> {

                    startActivity(new Intent(EnquiryActivity.this, test.class));
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // getButton returns the button only once the dialog has been shown, which is why the
        // styling comes after alertDialog.show.
        android.widget.Button okButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundColor(Color.parseColor("#055959"));
        okButton.setTextColor(Color.parseColor("#FFFFFF"));


        alertDialog.setCanceledOnTouchOutside(false);

        final Handler handler = new Handler();
        handler.postDelayed(() -> {

            startActivity(new Intent(EnquiryActivity.this, test.class));

        }, 1000);
    }

    @Override
    public void showEnquiry(EnquireData data) {

        noInternet.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // The five text views get, in order, the status display text, the treatment number, the
        // date and the two last-referral values from EnquireData.
        tvContactName2.setText(data.getReatmentStatusDisplay());
        tvContactName4.setText(data.getTreatmentNumber());
        tvContactName6.setText(data.getDate());

        tvContactName8.setText(data.getLastHandReferral());

        tvContactName10.setText(data.getLastHandReferral2());
    }

    /**
     * Both loading callbacks do nothing on this screen, so neither request shows a progress
     * indicator.
     */
    @Override
    public void showLoading(boolean isLoad) {

    }

    @Override
    public void showLoadingDialog(boolean isLoad, String msg) {

    }

}
