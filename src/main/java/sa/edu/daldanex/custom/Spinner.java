/*
 * Extends the material library's Spinner so each of its three constructors runs init() after the
 * superclass setup, which builds a Typeface from the app font asset.
 */
package sa.edu.daldanex.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import sa.edu.daldanex.utils.Const;

public class Spinner extends com.rey.material.widget.Spinner {

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Spinner(Context context) {
        super(context);
        init();
    }

    /**
     * Called last in each constructor, once getContext() returns the view's context and its assets
     * can be read.
     */
    private void init() {

        // Loads the app font (Const.APP_FONT_REG) from assets. A missing asset throws while the
        // view is constructed.
        Typeface.createFromAsset(getContext().getAssets(),
                Const.APP_FONT_REG);

        Typeface.createFromAsset(getContext().getAssets(),
                Const.APP_FONT_REG);
    }
}
