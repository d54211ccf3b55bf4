package engine;

/** Stand-in for the Flutter engine session a plugin delegate belongs to. */
public class EngineSession {
}
