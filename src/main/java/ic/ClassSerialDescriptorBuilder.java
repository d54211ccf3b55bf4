/*
 * serialName is fixed, while annotations stays public and assignable, so later building steps can
 * replace the whole list.
 */
package ic;

import java.util.List;

/** Builder of a class descriptor: annotations is the class's annotation list. */
public final class ClassSerialDescriptorBuilder {
    public final String serialName;
    public List annotations;

    public ClassSerialDescriptorBuilder(String serialName, List annotations) {
        this.serialName = serialName;
        this.annotations = annotations;
    }
}
