/*
 * A dialog that offers two choices, taking a photo or picking an existing one, and reports the
 * choice through a Callback<Boolean> before closing. Create it with newInstance so the callback is
 * set before the dialog is shown; ButterKnife wires the buttons in onCreateView.
 */
package sa.edu.daldanex.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import sa.edu.daldanex.R;

public class SlectPicDialogFrag extends DialogFragment {
    private Callback<Boolean> callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.frag_dialog_options, container);
        // Binds the OnClick handler to the two buttons in the inflated layout; without it neither
        // button reacts.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public static SlectPicDialogFrag newInstance(Callback<Boolean> callBack) {
        SlectPicDialogFrag fragment = new SlectPicDialogFrag();
        fragment.setCallback(callBack);
        return fragment;
    }

    /**
     * Sends true for btn_takePhoto and false for btn_selectPhoto; a null callback is skipped, and
     * the dialog is dismissed in both cases.
     */
    @OnClick({R.id.btn_takePhoto, R.id.btn_selectPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_takePhoto:
                if (callback != null) {
                    callback.call(true);
                }
                dismiss();
                break;
            case R.id.btn_selectPhoto:
                if (callback != null) {
                    callback.call(false);
                }
                dismiss();
                break;
        }
    }

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }
}
