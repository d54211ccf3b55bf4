/*
 * Passes the data type straight to LoadEvent, which stores it as loadInfo.
 */
package loading;

/** What a load was for: its data type (media, manifest...), kept in loadInfo. */
public class MediaLoadData extends load.LoadEvent {
    public MediaLoadData(int dataType) {
        super(dataType);
    }
}
