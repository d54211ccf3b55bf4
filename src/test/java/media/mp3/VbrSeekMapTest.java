package media.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: util.LongArrays reads android.os.Build when it loads.
@RunWith(RobolectricTestRunner.class)
public class VbrSeekMapTest {
    private static void assertPoints(SeekPoints points, long t1, long p1, long t2, long p2) {
        assertEquals(new SeekPoint(t1, p1), points.first);
        assertEquals(new SeekPoint(t2, p2), points.second);
    }

    @Test
    public void seekPointsBracketExactHitAndEnd() {
        VbrSeekMap map = new VbrSeekMap(4000, new long[]{100, 200, 300}, new long[]{1000, 2000, 3000});
        assertTrue(map.isSeekable());
        assertEquals(4000, map.getDurationUs());
        assertPoints(map.getSeekPoints(1500), 1000, 100, 2000, 200);
        assertPoints(map.getSeekPoints(2000), 2000, 200, 2000, 200);
        assertPoints(map.getSeekPoints(3500), 3000, 300, 3000, 300);
        // (0, 0) was prepended because the first entry lies after zero.
        assertPoints(map.getSeekPoints(500), 0, 0, 1000, 100);
    }

    @Test
    public void noStartEntryWhenFirstIsAtZero() {
        VbrSeekMap map = new VbrSeekMap(4000, new long[]{50, 200}, new long[]{0, 2000});
        assertPoints(map.getSeekPoints(0), 0, 50, 0, 50);
        assertPoints(map.getSeekPoints(1000), 0, 50, 2000, 200);
    }

    @Test
    public void addSeekPointKeepsTheStartRule() {
        VbrSeekMap empty = new VbrSeekMap(0, new long[0], new long[0]);
        assertFalse(empty.isSeekable());
        assertPoints(empty.getSeekPoints(10), 0, 0, 0, 0);
        empty.addSeekPoint(1000, 70);
        empty.addSeekPoint(2000, 90);
        assertPoints(empty.getSeekPoints(500), 0, 0, 1000, 70);
        assertPoints(empty.getSeekPoints(1500), 1000, 70, 2000, 90);

        VbrSeekMap fromZero = new VbrSeekMap(0, new long[0], new long[0]);
        fromZero.addSeekPoint(0, 30);
        assertPoints(fromZero.getSeekPoints(100), 0, 30, 0, 30);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesArraysOfDifferentLength() {
        new VbrSeekMap(0, new long[]{1, 2}, new long[]{1});
    }
}
