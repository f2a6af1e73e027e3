/*
 * An Activity with one ImageView field that overrides the two-argument onCreate, which also
 * receives a PersistableBundle, with an empty body.
 */
package sa.edu.daldanex.ui.OperationImage;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;

public class PicassoUtil extends Activity {
      ImageView IMAG_PROFILE;
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
   }
}
