package sa.edu.daldanex.ui.main;

import sa.edu.daldanex.ui.common.activities.CommonActivity;

/**
 * TEMPORARY (issue 5's worktree only): a placeholder so the screens that return to the home
 * screen compile until main has the real MainActivity (issue 4). Dropped when main is merged.
 */
public class MainActivity extends CommonActivity {
    @Override
    protected void initUI() {
    }
}
