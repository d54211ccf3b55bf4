/*
 * Backend host kinds that BackendHosts.next matches on; API is the only one.
 */
package l8;

/** Kinds of backend hosts. */
public enum HostKind {
    API
}
