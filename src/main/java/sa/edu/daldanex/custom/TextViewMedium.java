/*
 * Gives the AppCompat text view the bold app font, loaded from the app's assets on each
 * construction.
 */
package sa.edu.daldanex.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import sa.edu.daldanex.utils.Const;

/**
 * Text view in the app font (Const.APP_FONT_BOLD). All three constructors run init().
 */
public class TextViewMedium extends android.support.v7.widget.AppCompatTextView {

    public TextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewMedium(Context context) {
        super(context);
        init();
    }

    /**
     * Uses the bold asset, as the custom Button does, rather than the regular font used by
     * EditText and CheckBox.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), Const.APP_FONT_BOLD));
    }
}
