package sa.edu.daldanex.ui.main;

import sa.edu.daldanex.ui.common.activities.CommonActivity;

/**
 * TEMPORARY placeholder so that issue 6's screens compile before issue 4 brings the real home
 * activity into main; dropped for main's version on merge.
 */
public class MainActivity extends CommonActivity {

    @Override
    protected void initUI() {
    }
}
