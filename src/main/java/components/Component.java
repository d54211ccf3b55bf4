/*
 * Carries only an int kind that tells components apart.
 */
package components;

/** Kind 27 is the wall clock and 26 the uptime clock of the telemetry store; 0 a plain companion. */
public final class Component {
    public final int kind;

    public Component(int kind) {
        this.kind = kind;
    }
}
