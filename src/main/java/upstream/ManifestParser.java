/*
 * Turns a resource's URI and input stream into a parsed manifest object, and may throw
 * IOException.
 */
package upstream;

import java.io.IOException;

import android.net.Uri;

import datasource.DataSourceInputStream;

/** Parses a manifest read from a stream. */
public interface ManifestParser {
    Object loadResource(Uri uri, DataSourceInputStream input) throws IOException;
}
