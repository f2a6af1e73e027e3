/*
 * Server callback taking an untyped success value, a failure message, or a status code.
 */
package sa.edu.daldanex.ui.common.interfaces;

public interface IServerResponse {
    void success(Object value);

    void failed(String message);

    void successstatus(String statusCode);
}
