/*
 * Issues the two GET requests of the first reset step: one submits mobile, alternate email and id,
 * and the other asks the server to send a code. Both build the URL with ServerUri, add the
 * ServerManager header, clear any cached reply for that URL and queue a CustomJsonObjectRequest;
 * the method returns before the reply arrives. Each reply reaches the caller's IServerResponse as
 * success with the body when Status equals Const.SUCCEEDED, and otherwise as failed with a
 * message. ConfirmModel reuses the code request by creating an instance of this class.
 */
package sa.edu.daldanex.ui.forgetPassword.stepOne;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;
import sa.edu.daldanex.ui.common.dataModel.ResponseData;
import sa.edu.daldanex.ui.common.interfaces.IServerResponse;
import sa.edu.daldanex.utils.Const;
import sa.edu.daldanex.utils.CustomJsonObjectRequest;
import sa.edu.daldanex.utils.FailResponseHandler;
import sa.edu.daldanex.utils.RequestManager;
import sa.edu.daldanex.utils.ServerManager;
import sa.edu.daldanex.utils.ServerUri;

public class ForgetPwModel implements IForgetPwContract.Model {
    private String TAG = "ForgetPwModel";

    @Override
    public void resetPasswordStepOne(String mobile, String altEmail, String id, final IServerResponse iServerResponse) {
        String url = ServerUri.getStep1URL(mobile, altEmail, id);
        JSONObject headerObject = ServerManager.getHeader();
        // Clearing the cached entry for this URL means repeating the step with the same values is
        // not answered from a stored earlier reply.
        RequestManager.getRequestQueue().getCache().remove(url);
        CustomJsonObjectRequest jsonObjReq = new CustomJsonObjectRequest(Request.Method.GET,
                url, headerObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A missing reply, or one without a Status key, is reported as failed with the
                // fixed text "Error"; unlike ConfirmModel's version of this step, no lower-case
                // status key is tried.
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());

                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                    // Only Const.SUCCEEDED counts as success; any other status goes through
                    // FailResponseHandler to get the message.
                    if (responseData.getStatus() == Const.SUCCEEDED) {
                        iServerResponse.success(responseData.getBody());
                    } else {
                        String errorMessage = FailResponseHandler.handle(responseData);
                        Log.i(TAG, "Error " + errorMessage);
                        iServerResponse.failed(errorMessage);
                    }
                } else {
                    // resultResponse does not have Status Field
                    iServerResponse.failed("Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                // Transport and HTTP errors come here; the message is built with the application
                // context because the model holds no screen.
                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                iServerResponse.failed(errorMessage);
            }
        });
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

    @Override
    public void sendSMSOrMailStepOne(String mobile, Boolean isSms, String email, String id,final IServerResponse iServerResponse) {
        // The isSms flag is passed to ServerUri.getSendCodeURL with the other values; the reply is
        // handled the same way as in resetPasswordStepOne.
        String url = ServerUri.getSendCodeURL(mobile, isSms,email, id);
        JSONObject headerObject = ServerManager.getHeader();
        RequestManager.getRequestQueue().getCache().remove(url);
        CustomJsonObjectRequest jsonObjReq = new CustomJsonObjectRequest(Request.Method.GET,
                url, headerObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.has("Status")) {
                    Log.i(TAG, response.toString());

                    ResponseData responseData = ServerManager.deSerializeStringToObject(response.toString(), ResponseData.class);
                    if (responseData.getStatus() == Const.SUCCEEDED) {
                        iServerResponse.success(responseData.getBody());
                    } else {
                        String errorMessage = FailResponseHandler.handle(responseData);
                        Log.i(TAG, "Error " + errorMessage);
                        iServerResponse.failed(errorMessage);
                    }
                } else {
                    // resultResponse does not have Status Field
                    iServerResponse.failed("Error");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "Volley Error " + error);
                String errorMessage = FailResponseHandler.handle(error, AppController.getContext());
                iServerResponse.failed(errorMessage);
            }
        });
        RequestManager.getRequestQueue().add(jsonObjReq);
    }

}
