package qa;

/**
 * The basic-message handler under the engine's name.
 */
public interface b_2 extends codecs.MessageHandler {
}
