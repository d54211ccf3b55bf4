/*
 * decode joins the list's items in order, putting the separator only between neighbours.
 */
package purchases;

import java.util.List;

/** Joins strings with a separator (kind only tells the joiner's origin apart). */
public final class StringEncoder {
    private final String separator;
    public final int kind;

    public StringEncoder(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    public String decode(List parts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            // Example: items a, b, c with separator ", " give "a, b, c"; an empty list gives an
            // empty string, and a null item appears as null.
            if (i > 0) {
                out.append(separator);
            }
            out.append(parts.get(i));
        }
        return out.toString();
    }
}
