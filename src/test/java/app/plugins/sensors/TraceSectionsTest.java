/*
 * Checks that a trace name over the limit is cut to 124 characters plus "...", while a
 * 123-character name comes back unchanged.
 */
package app.plugins.sensors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TraceSectionsTest {
    @Test
    public void longNamesAreCutWithAnEllipsis() {
        String name = "n".repeat(200);
        assertEquals("n".repeat(124) + "...", TraceSections.truncateTraceName(name));
        assertEquals("n".repeat(123), TraceSections.truncateTraceName("n".repeat(123)));
    }
}
