package extractors;

import extractor.TrackOutput;

/** The sample queue of one RTSP track. */
public class SampleSink implements TrackOutput {
}
