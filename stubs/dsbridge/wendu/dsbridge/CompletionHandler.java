/* Stand-in for DSBridge (wendu.dsbridge), which no registry serves: hands the result of an asynchronous
   native method back to the page. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T result);
}
