package results;

/** Either a Success with a value or a Failed with an error. */
public abstract class Outcome {
}
