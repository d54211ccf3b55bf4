/*
 * Callbacks a media source fires over a load's lifecycle, each naming the window index and the
 * period id it concerns.
 */
package source;

import java.io.IOException;

import loading.MediaLoadData;

/** Load events of a media source, for the window and period they concern. */
public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData, int retryCount);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException error, boolean wasCanceled);

    /**
     * Unlike the four load callbacks, these two carry no LoadEventInfo, only the media load data.
     */
    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData);

    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData);
}
