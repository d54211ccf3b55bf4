package results;

/**
 * The same answer under the name PluginBridge uses.
 */
public interface CallResult extends reply.CallResult {
}
