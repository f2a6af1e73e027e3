/*
 * Generic one-method callback delivering a single result value of type T.
 */
package sa.edu.daldanex.utils;

public interface Callback<T> {
    void call(T data);
}
