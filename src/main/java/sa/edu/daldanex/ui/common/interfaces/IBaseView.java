/*
 * Display operations a screen exposes to its presenter: inline and blocking errors, a loading
 * indicator, and a loading dialog with a message.
 */
package sa.edu.daldanex.ui.common.interfaces;

public interface IBaseView {
    void showError(String message);
    void hideError();
    void showStopperError(String message);

    void showLoading(boolean show);

    void showLoadingDialog(boolean show, String message);
}
