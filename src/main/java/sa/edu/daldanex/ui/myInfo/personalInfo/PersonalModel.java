package sa.edu.daldanex.ui.myInfo.personalInfo;

import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.ui.common.interfaces.IServerStringResponse;
import sa.edu.daldanex.ui.home.HomeModel;

/**
 * Fetches the employee's personal details (the JSON text of Body.Items) through the home screen's
 * call, which asks the server for the same record.
 */
public class PersonalModel implements PersonalInfoContract.Model {

    @Override
    public void getPersonalInfo(String username, final IServerStringResponse iServerResponse) {
        new HomeModel().getUserDetails(username, new IServerResponse() {
            @Override
            public void success(Object items) {
                iServerResponse.success((String) items);
            }

            @Override
            public void failed(String message) {
                iServerResponse.failed(message);
            }

            @Override
            public void successstatus(String status) {
                iServerResponse.successstatus(status);
            }
        });
    }
}
