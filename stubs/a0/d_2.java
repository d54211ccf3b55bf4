// Stand-in for the credential manager's callback: onResult gets the response, m the error.
package a0;

public interface d_2 {
    void onResult(Object result);

    void m(Object error);
}
