package f6;

/** Stand-in for the Play services TaskCompletionSource: completes its task once with a result. */
public class d_2 {
    public boolean complete;
    public Object result;

    public void a(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }
}
