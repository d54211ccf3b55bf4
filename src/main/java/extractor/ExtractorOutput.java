/*
 * Callbacks an extractor drives: one TrackOutput per id and type, then a refresh request, and the
 * seek map.
 */
package extractor;

import media.mp3.SeekMap;

/** Where an extractor puts its tracks, says it has found them all, and gives its seek map. */
public interface ExtractorOutput {
    TrackOutput resolveTarget(int id, int type);

    void scheduleRefresh();

    void onErrorReceived(SeekMap seekMap);
}
