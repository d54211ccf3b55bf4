/*
 * Checks that LogMessageProvider puts the symbols of each intent in front of the message for its
 * numeric kind, for one error and one info case.
 */
package app.task;

import static org.junit.Assert.*;
import b8.LogIntent;
import org.junit.*;

public class LogMessageProviderTest {
    @Test
    public void eachKindGivesItsMessageAfterTheIntentSymbols() {
        assertEquals("😿‼️ Billing Service disconnected", new LogMessageProvider(LogIntent.RC_ERROR, 7).invoke());
        assertEquals("ℹ️ No pending purchases to sync", new LogMessageProvider(LogIntent.INFO, 40).invoke());
    }
}
