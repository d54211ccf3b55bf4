package rtsp;

/** The RTSP session under the name the response handler uses. */
public class RtspClient extends RtspSession {
}
