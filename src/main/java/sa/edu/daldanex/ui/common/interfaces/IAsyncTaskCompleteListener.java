/*
 * Callback that receives the result of an asynchronous task once it finishes.
 */
package sa.edu.daldanex.ui.common.interfaces;

public interface IAsyncTaskCompleteListener<T> {
    void onTaskComplete(T result);

}
