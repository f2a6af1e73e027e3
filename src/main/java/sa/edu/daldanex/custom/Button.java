/*
 * Gives the material button the bold app font, read from the app's assets each time a button is
 * built.
 */
package sa.edu.daldanex.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import sa.edu.daldanex.utils.Const;

/**
 * Material button in the app font (Const.APP_FONT_BOLD). All three constructors run init().
 */
public class Button extends com.rey.material.widget.Button {

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Button(Context context) {
        super(context);
        init();
    }

    /**
     * A new Typeface is created from the asset on every construction; nothing here caches it
     * between buttons.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), Const.APP_FONT_BOLD));
    }
}
