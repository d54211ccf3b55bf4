/*
 * Pairs a parameters class with the function that serializes its instances; both are fixed at
 * construction.
 */
package app.util;

/** Registry entry: serializes objects of one class with its function. */
public final class ParamsSerializer {
    public final Class<?> parametersClass;
    public final ParamsSerializationFunction function;

    public ParamsSerializer(Class<?> parametersClass, ParamsSerializationFunction function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
