/*
 * Holds one int, set once in the constructor.
 */
package load;

/** Media load data as the media-metrics tracker reads it: loadInfo is the data type. */
public class LoadEvent {
    public final int loadInfo;

    public LoadEvent(int loadInfo) {
        this.loadInfo = loadInfo;
    }
}
