/*
 * Shows a text-input dialog built on SweetAlertDialog and hands the entered text to a
 * DialogListener. onCreate swaps the library's own content for the dialog_input layout, hides the
 * library's confirm button and title, then fills title, message, hint and default text from the
 * constructor values. The OK handler trims the input, checks it, and on success calls the listener
 * before dismissing; on failure it marks the field with an error and stays open. Cancel just
 * dismisses without a callback.
 */
package sa.edu.daldanex.custom.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.Button;

import java.util.regex.Pattern;

import sa.edu.daldanex.R;

public class InputDialog extends SweetAlertDialog {

    private TextView tvTitle;
    private Button btnOK;
    private Button btnCancel;
    private Activity activity;
    private String msg;
    private EditText inputEditText;
    private boolean delete = false;
    private String password;
    /**
     * Display and validation settings; only the seven-argument constructor sets them, and onCreate
     * treats null or empty as not given.
     */
    private String mTitle, mMSG, mHint, mDefaultValue, mRegex;
    private DialogListener dialogListener;
    private String text;

    public InputDialog(Activity activity, String mTitle, String mMSG, String mHint,
                       String mDefaultValue, String mRegex, DialogListener dialogListener) {
        super(activity);
        this.activity = activity;
        this.dialogListener = dialogListener;
        this.mTitle = mTitle;
        this.mMSG = mMSG;
        this.mHint = mHint;
        this.mDefaultValue = mDefaultValue;
        this.mRegex = mRegex;
    }

    /**
     * Leaves the title, message, hint, default and regex fields null, so the dialog hides its
     * message line and accepts any non-blank text.
     */
    public InputDialog(Activity activity, String msg, DialogListener dialogListener) {
        super(activity);
        this.activity = activity;
        this.msg = msg;
        this.dialogListener = dialogListener;
    }

    public InputDialog(Activity activity, DialogListener dialogListener) {
        this(activity, "", dialogListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass sets its content view here, so the findViewById calls below depend on
        // this running first.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_input, null, false);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.progress_dialog);
        findViewById(R.id.confirm_button).setVisibility(View.GONE);
        findViewById(R.id.title_text).setVisibility(View.GONE);

        // Clears the library's progress content so the frame holds only the input layout.
        frameLayout.removeAllViews();
        // Widened in place before the view is added, so the input layout can span the dialog's
        // width.
        frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.addView(view);

        LinearLayout llInput = (LinearLayout) findViewById(R.id.ll_input_layout);
        llInput.setVisibility(View.VISIBLE);

        inputEditText = (EditText) findViewById(R.id.dialog_editText);
        btnOK = (Button) findViewById(R.id.btn_ok);
        btnCancel = (Button) findViewById(R.id.btn_cancel);


        if (mTitle != null && mTitle.length() > 0) {
            TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
            tvTitle.setText(mTitle);
        }

        if (mMSG != null && mMSG.length() > 0) {
            TextView tvMSG = (TextView) findViewById(R.id.tv_msg);
            tvMSG.setText(mMSG);
        } else {
            findViewById(R.id.tv_msg).setVisibility(View.GONE);
        }

        if (mHint != null && mHint.length() > 0) {
            inputEditText.setHint(mHint);
        }

        if (mDefaultValue != null && mDefaultValue.length() > 0) {
            inputEditText.setText(mDefaultValue);
        }

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty regex counts as none and falls back to the non-blank check.
                if (mRegex != null && !mRegex.isEmpty()) {
                    // Pattern.matches needs the whole trimmed text to match: with regex \d{4}, "
                    // 1234 " passes as "1234" but "12345" fails; a malformed regex throws
                    // PatternSyntaxException here.
                    if (Pattern.matches(mRegex, inputEditText.getText().toString().trim())) {
                        dialogListener.success(inputEditText.getText().toString().trim());
                        dismiss();
                    } else {
                        inputEditText.setError(activity.getString(R.string.error));
                    }
                } else if (!inputEditText.getText().toString().trim().isEmpty()) {
                    dialogListener.success(inputEditText.getText().toString().trim());
                    dismiss();
                } else
                    inputEditText.setError(activity.getString(R.string.error));
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Receives the trimmed text, and is called before the dialog dismisses.
     */
    public interface DialogListener {
        void success(String text);
    }

}
