/*
 * Lets a user report a support problem: it loads the service list into a spinner, takes a
 * description and an optional image or video, and submits them through SupportPresenter. Sending
 * with an attachment takes two round trips: the file is uploaded, setFileURL receives its URL, and
 * only then is save called with it; without one, save is called directly. servicesArray, mFile and
 * the two buttons are shared between the click handlers and the presenter callbacks, and Send
 * stays disabled until a non-empty service list arrives. Errors and loading state go to the host
 * CommonActivity.
 */
package sa.edu.daldanex.ui.techSupport;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.File;

import sa.edu.daldanex.R;
import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.custom.Button;
import sa.edu.daldanex.custom.CustomSnackbar;
import sa.edu.daldanex.custom.EditText;
import sa.edu.daldanex.ui.common.activities.CommonActivity;
import sa.edu.daldanex.ui.main.MainActivity;
import sa.edu.daldanex.utils.FileManager;
import sa.edu.daldanex.utils.PermissionManager;
import sa.edu.daldanex.utils.PrefManager;
import sa.edu.daldanex.utils.ValidationManager;

public class SupportFragment extends Fragment implements SupportContract.View {
    private static final String TAG = "SupportFragment";


    /**
     * Request code for the picker started in openChooser; onActivityResult ignores results that
     * carry any other code.
     */
    private static final int ATTACHMENT_REQUEST = 100;
    private View rootView;

    private Button btnAttachment, btnSend;
    private EditText etDescription;
    private com.rey.material.widget.Spinner spServices;

    private String userName;

    /**
     * Last non-empty service list received; the spinner's selected position indexes it when
     * saving.
     */
    private String[] servicesArray;
    /**
     * Picked attachment, set by setFile after the size check and cleared by isSuccess; when
     * non-null, Send uploads it before saving.
     */
    private File mFile;

    private SupportContract.Presenter presenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private CoordinatorLayout coordinatorLayout;
    private CustomSnackbar customSnackbar;

    public SupportFragment() {
    }

    /**
     * The fragment must be built here, since onCreate reads user_name from the arguments bundle
     * and a fragment made with the bare constructor has none.
     */
    public static SupportFragment newInstance(String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);

        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SupportPresenter(this);

        userName = getArguments().getString("user_name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.layout_support, container, false);

        initUI();

        return rootView;
    }

    private void initUI() {
        // Services are requested once when the view is built and again on every swipe-to-refresh
        // of the host activity, which must be a CommonActivity for the cast.
        presenter.showServices(PrefManager.newInstance().getUserType().toString());

        ((CommonActivity) getActivity()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.showServices(PrefManager.newInstance().getUserType().toString());
            }
        });

        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator_layout);
        customSnackbar = new CustomSnackbar(getActivity(), coordinatorLayout);

        spServices = (com.rey.material.widget.Spinner) rootView.findViewById(R.id.sp_support_services);

        etDescription = (EditText) rootView.findViewById(R.id.et_description);

        btnAttachment = (Button) rootView.findViewById(R.id.btn_attachment);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);


        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooser();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validateEmptyField returns true the empty branch runs and nothing is sent;
                // otherwise the trimmed description is sent with the service name at the spinner's
                // selected position, and with an empty attachments string when no file was picked.
                if (new ValidationManager(getActivity()).validateEmptyField(etDescription, etDescription.getHint().toString())) {
                } else {
                    btnSend.setEnabled(true);
                    btnAttachment.setEnabled(true);

                    // An attachment is uploaded first; the request is saved once its URL comes back
                    if (mFile != null) {
                        presenter.attachFile(mFile);
                    } else {
                        presenter.save(userName, etDescription.getText().toString().trim(), "",
                                servicesArray[spServices.getSelectedItemPosition()]);
                    }
                }
            }
        });

        // Send stays off until showServices has filled servicesArray, which it indexes.
        btnSend.setEnabled(false);
    }

    private void openChooser() {
        int readPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Runtime permission is asked only on M and later; on older versions, or once the
        // permission is held, the picker opens at once, and a refusal opens nothing.
        if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (readPermission != PackageManager.PERMISSION_GRANTED))) {
            PermissionManager.requestPermissionWithoutConfirmation(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionManager.PermissionResponse() {
                @Override
                public void response(boolean isGranted) {
                    if (isGranted) {
                        Intent openGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openGalleryIntent.setType("image/* video/*");

                        startActivityForResult(openGalleryIntent, ATTACHMENT_REQUEST);
                    }
                }
            });
        } else {
            Intent openGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            openGalleryIntent.setType("image/* video/*");

            startActivityForResult(openGalleryIntent, ATTACHMENT_REQUEST);
        }
    }

    @Override
    public void showError(String error) {
        // Only showError also checks isAdded; the others need just an attached activity, which
        // must be a CommonActivity.
        if (getActivity() != null && isAdded()) {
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

    /**
     * Does nothing; the presenter in this package calls only showLoading.
     */
    @Override
    public void showLoadingDialog(boolean isLoading, String msg) {

    }


    @Override
    public void showServices(String[] servicesArray) {
        // Null or empty lists are ignored, so the old array, adapter and Send state stay as they
        // were.
        if (getActivity() != null && servicesArray != null && servicesArray.length > 0) {
            this.servicesArray = servicesArray;

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, servicesArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spServices.setAdapter(adapter);

            btnSend.setEnabled(true);
        }
    }

    @Override
    public void setFileURL(String fileUrl) {
        // This is the second step of a send with an attachment: the upload's reply body becomes
        // the Attachments value, and a null or empty URL saves nothing.
        if (getActivity() != null && fileUrl != null && !fileUrl.isEmpty()) {
            presenter.save(userName, etDescription.getText().toString().trim(), fileUrl,
                    servicesArray[spServices.getSelectedItemPosition()]);
        }
    }

    @Override
    public void isSuccess(String message) {
        Log.d(TAG, "isSuccess: " + message);
        if (getActivity() != null) {
            // The reply text is appended to the support_success string. The form is then reset,
            // with the spinner back on its first entry and mFile cleared, so the next send does
            // not upload the same file again.
            AlertviewSuccess(getString(R.string.support_success)+message);

            etDescription.setText(null);
            spServices.setSelection(0);
            mFile = null;
            btnSend.setEnabled(true);
            btnAttachment.setEnabled(true);
       }
    }

    @Override
    public void attachFile() {

    }

    public void dialogue(String message) {

    }

    void setFile(int requestCode, Uri fileUri) {
            // FileManager resolves the picked content URI to a file path; a path that does not
            // exist gives the invalid_attachement error and mFile keeps its old value.
            File file = new File(FileManager.getPath(AppController.getContext(), 2, fileUri));
            if (file.exists()) {
                long bytes = file.length();
                // size is the value getSizeByBytes returns for bytes with false. It is compared
                // against 5 * 1024 * 1024 = 5242880, and an oversized file leaves mFile unchanged
                // and shows invalid_attachement_size.
                double size = FileManager.getSizeByBytes(bytes, false);

                // Attachments are limited to 5 MB
                if (size <= 5 * 1024 * 1024) {
                    mFile = file;
                    // The attach button shows the chosen file's name in place of its label.
                    btnAttachment.setText(mFile.getName());
                } else {
                    showError(getString(R.string.invalid_attachement_size));
                }
            } else {
                showError(getString(R.string.invalid_attachement));
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: " + requestCode + ", " + resultCode);


        // Cancelled picks, other request codes and results without a data URI are ignored, which
        // leaves any earlier attachment in place.
        if (requestCode == ATTACHMENT_REQUEST && resultCode == Activity.RESULT_OK && data!=null && data.getData()!=null) {
            setFile(requestCode, data.getData());
       }
    }


    /**
     * Shown for the services status 430 reply. MainActivity is opened from the OK button, or else
     * by the one-second timer below if the fragment is still added.
     */
    @Override
    public void Alertview(String message) {
        // A 430 reply can come after the fragment has left its activity; then nothing is shown.
        if (getActivity() == null || !isAdded()) return;
        // Both the OK listener and the timer below use this one handler, made on the calling
        // thread's looper, which is what lets OK cancel the timer.
        Handler handler = new Handler();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setMessage(message);
        alert.setNegativeButton(R.string.ok_button_alret,
                (dialog, id) -> {
                    // OK goes home now, so the timer below must not start MainActivity as well.
                    handler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(getContext(), MainActivity.class));
                });

        AlertDialog dialog=alert.create();
        dialog.show();
        // getButton is called after show() because the dialog's buttons are created when it is
        // shown; the negative button is then centred and recoloured.
        android.widget.Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#055959"));
        button.setTextColor(Color.parseColor("#FFFFFF"));

        // After 1000 ms MainActivity opens whether or not the dialog is still up, unless OK was
        // pressed first or the fragment is no longer added.
        handler.postDelayed(() -> { if (getActivity() != null && isAdded()) startActivity(new Intent(getContext(), MainActivity.class)); }, 1000);  // Millisecond 1000 = 1 sec
    }

    /**
     * Shown after a successful save; its OK button opens MainActivity, finishes the host activity
     * and dismisses the dialog.
     */
    public void AlertviewSuccess(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setMessage(message);
        alert.setNegativeButton(R.string.ok_button_alret,
                (dialog, id) -> {
                    startActivity(new Intent(getContext(), MainActivity.class));
                    getActivity().finish();
                    dialog.dismiss();
                });


        AlertDialog dialog=alert.create();
        dialog.show();
        android.widget.Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#055959"));
        button.setTextColor(Color.parseColor("#FFFFFF"));
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }

}
