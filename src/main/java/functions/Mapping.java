package functions;

/** A function, under the name the key adapters implement; it is a Mapper. */
public interface Mapping extends Mapper {
}
