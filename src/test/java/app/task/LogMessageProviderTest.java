package app.task;

import static org.junit.Assert.*;

import b8.k0_2;

import org.junit.*;

public class LogMessageProviderTest {
    @Test
    public void eachKindGivesItsMessageAfterTheIntentSymbols() {
        assertEquals("⚠️ Google Advertising ID is all zeros, ignoring. Make sure you've added the "
                + "'com.google.android.gms.permission.AD_ID' permission in your AndroidManifest file.",
                new LogMessageProvider(k0_2.WARNING, 0).c());
        assertEquals("😿‼️ Billing Service disconnected", new LogMessageProvider(k0_2.RC_ERROR, 7).c());
        assertEquals("ℹ️ Setting new anonymous App User ID - %s", new LogMessageProvider(k0_2.DEBUG, 15).c());
        assertEquals("ℹ️ No pending purchases to sync", new LogMessageProvider(k0_2.INFO, 40).c());
    }
}
