package sa.edu.daldanex.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import sa.edu.daldanex.utils.Const;

/**
 * Edit text in the app font (Const.APP_FONT_REG). All three constructors run init().
 */
public class EditText extends android.support.v7.widget.AppCompatEditText {

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout editor has no assets, and a missing font keeps the default typeface.
        if (isInEditMode()) {
            return;
        }
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), Const.APP_FONT_REG));
        } catch (Exception e) {
            Log.w("EditText", "font not loaded: " + e);
        }
    }
}
