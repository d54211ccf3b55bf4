// Stand-in for the media player's decoder reuse evaluation; here it only picks a DispatchTask overload.
package task;

public final class DecoderReuseEvaluation {
}
