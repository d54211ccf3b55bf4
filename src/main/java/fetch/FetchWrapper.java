/*
 * Routes the response code of one post to exactly one side: codes below 300 run onSuccess, and
 * every other code goes to onError with a received flag.
 */
package fetch;

/**
 * Completion of a backend post: a success runs the success side, else the error side hears the
 * error and whether the backend received the data.
 */
public final class FetchWrapper {
    private final AttributeFetch onSuccess;
    private final FetchCallback onError;

    public FetchWrapper(AttributeFetch onSuccess, int kind, FetchCallback onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void onCompletion(int responseCode, Object error, java.util.List itemErrors) {
        // Worked codes: 200 succeeds; 400 and also 302 report received true; 404 and 500 report
        // received false.
        if (responseCode < 300) {
            onSuccess.run();
        } else {
            // A 4xx other than 404 means the backend saw the attributes and refused some.
            onError.complete(error, responseCode < 500 && responseCode != 404, itemErrors);
        }
    }
}
