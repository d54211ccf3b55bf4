/*
 * Gives each renderer its own final lock object and a public, mutable capabilities listener field.
 */
package player;

import selection.CapabilitiesListener;

/** Base of the renderers: the capabilities listener is set and read under lock. */
public abstract class BaseRenderer {
    public final Object lock = new Object();
    public CapabilitiesListener capabilitiesListener;
}
