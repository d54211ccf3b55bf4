package ic;

import java.util.List;

/** Builder of a class descriptor: b is the class's annotation list. */
public final class a_2 {
    public final String serialName;
    public List b;

    public a_2(String serialName, List b) {
        this.serialName = serialName;
        this.b = b;
    }
}
