/*
 * FilterInputStream subclass adding nothing; every read, skip and close goes to the wrapped
 * stream.
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream a loader reads a resource from. */
public final class DataSourceInputStream extends FilterInputStream {
    public DataSourceInputStream(InputStream in) {
        super(in);
    }
}
