/*
 * Gives the AppCompat edit text the regular app font, loaded from the app's assets each time one
 * is built.
 */
package sa.edu.daldanex.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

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

    /**
     * Called last in each constructor, so this typeface overrides any font set by the XML
     * attributes or style.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), Const.APP_FONT_REG));
    }
}
