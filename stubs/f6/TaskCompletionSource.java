package f6;

/** Stand-in for the Play services TaskCompletionSource: completes its task once with a result. */
public class TaskCompletionSource {
    public boolean complete;
    public Object result;

    /**
     * A second result throws a plain IllegalStateException; Play services throws
     * DuplicateTaskCompletionException, a subclass of it.
     */
    public void setResult(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }
}
