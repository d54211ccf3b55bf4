package app.task;

import static org.junit.Assert.*;
import b8.k0_2;
import org.junit.*;

public class LogMessageProviderTest {
    @Test
    public void eachKindGivesItsMessageAfterTheIntentSymbols() {
        assertEquals("😿‼️ Billing Service disconnected", new LogMessageProvider(k0_2.RC_ERROR, 7).invoke());
        assertEquals("ℹ️ No pending purchases to sync", new LogMessageProvider(k0_2.INFO, 40).invoke());
    }
}
