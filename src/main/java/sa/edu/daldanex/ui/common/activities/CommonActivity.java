/*
 * Gives every screen shared wiring that is rebuilt whenever its content view is set.
 * onContentChanged looks up the swipe layout and builds the snackbar, so a subclass must call
 * setContentView before showError or showLoading. Pull-to-refresh stays off until
 * setOnRefreshListener supplies a listener, and loading is shown through that same spinner.
 * Stopper errors and loading dialogs fall back to the plain snackbar and spinner.
 */
package sa.edu.daldanex.ui.common.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import sa.edu.daldanex.R;
import sa.edu.daldanex.custom.CustomSnackbar;
import sa.edu.daldanex.ui.common.interfaces.IBaseView;

/**
 * Base of the app's screens: the toolbar, the swipe-refresh loading state and the error snackbar
 * over the layout's coordinator_layout.
 */
public abstract class CommonActivity extends AppCompatActivity implements IBaseView {
    /**
     * Null when the layout has no swipe_refresh_layout; every method below checks for that.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private CustomSnackbar mSnackbar;

    protected abstract void initUI();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        if (mSwipeRefreshLayout != null) {
            // Disabled at first, so a pull does nothing before a listener is registered.
            mSwipeRefreshLayout.setEnabled(false);
        }
        View coordinatorLayout = findViewById(R.id.coordinator_layout);
        // Falls back to the window's content view when the layout has no coordinator_layout, so
        // mSnackbar is set once content exists.
        mSnackbar = new CustomSnackbar(this, coordinatorLayout != null ? coordinatorLayout : findViewById(android.R.id.content));
    }

    protected void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setToolBarTitle(int title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            // Without a support action bar, the title goes to the activity window instead.
            setTitle(title);
        }
    }

    protected void showBackButton(boolean show) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setOnRefreshListener(listener);
        }
    }

    public void setOnRefreshingEnable(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void showError(String message) {
        mSnackbar.errorSnackbar(message);
        mSnackbar.show();
    }

    @Override
    public void hideError() {
        mSnackbar.hide();
    }

    @Override
    public void showStopperError(String message) {
        showError(message);
    }

    @Override
    public void showLoading(boolean show) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(show);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showLoading(show);
    }
}
