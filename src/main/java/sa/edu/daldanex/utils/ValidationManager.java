package sa.edu.daldanex.utils;

import android.content.Context;
import android.widget.EditText;

import sa.edu.daldanex.R;

/**
 * Form checks. Each check returns true when the field is invalid, and then puts the error on
 * the field.
 */
public class ValidationManager {
    private Context mContext;

    public ValidationManager(Context context) {
        mContext = context;
    }

    /**
     * Invalid when the trimmed text is empty; the error asks for fieldName.
     */
    public boolean validateEmptyField(EditText editText, String fieldName) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(mContext.getString(R.string.enter_field, fieldName));
            editText.requestFocus();
            return true;
        }
        editText.setError(null);
        return false;
    }

    /**
     * Invalid when the text does not match the whole regex; the error is errorMessage.
     */
    public boolean validateNotValidRegex(EditText editText, String regex, String errorMessage) {
        if (!editText.getText().toString().matches(regex)) {
            editText.setError(errorMessage);
            editText.requestFocus();
            return true;
        }
        editText.setError(null);
        return false;
    }
}
