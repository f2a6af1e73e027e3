/*
 * Server callback taking the successful response as a string, a failure message, or a status code.
 */
package sa.edu.daldanex.ui.common.interfaces;

public interface IServerStringResponse {
    void success(String response);

    void failed(String message);

    void successstatus(String statusCode);
}
