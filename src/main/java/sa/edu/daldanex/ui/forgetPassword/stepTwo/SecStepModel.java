/*
 * Supplies the model role for the second reset step, which SecStepPresenter creates and hands the
 * new password, identifiers and a response callback.
 */
package sa.edu.daldanex.ui.forgetPassword.stepTwo;

import sa.edu.daldanex.ui.common.interfaces.IServerResponse;

public class SecStepModel implements ISecStepContract.Model {
    private String TAG = "ForgetPwModel";

    @Override
    public void resetPasswordStepTwo(String newPw, String email, String userId, String mobile, IServerResponse response) {
    }
}
