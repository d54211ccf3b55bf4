/*
 * Tests AesSivKeyAdapter's kinds outside key handling, chosen by the constructor number. Kind 0
 * works as an ID3 frame filter and as an extractor factory; kinds 15, 13, 6 and 12 map entries,
 * playback sources, track lists and extractors. createFromContext keeps the context it is given.
 */
package crypto.tink.adapters;

import static org.junit.Assert.*;
import container.ContainerExtractor;
import entries.Entry;
import immutable.ListTransforms;
import java.util.*;
import media.mp3.Extractor;
import media.mp3.ExtractorsFactory;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import playback.PlaybackSource;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    private static boolean frame(AesSivKeyAdapter filter, int version, String id) {
        // Three-character ids are passed with 0 as the fourth character.
        return filter.evaluate(version, id.charAt(0), id.charAt(1), id.charAt(2), id.length() > 3 ? id.charAt(3) : 0);
    }

    @Test
    public void id3FilterKeepsCommentAndMpegLocationFrames() {
        AesSivKeyAdapter filter = new AesSivKeyAdapter(0);
        // COMM and MLLT are kept under versions 3 and 4, and COM and MLL under version 2.
        assertTrue(frame(filter, 3, "COMM") && frame(filter, 4, "MLLT") && frame(filter, 2, "COM") && frame(filter, 2, "MLL"));
        // Other ids are rejected, and so is a three-character id under version 3.
        assertFalse(frame(filter, 3, "TIT2") || frame(filter, 3, "COMX") || frame(filter, 3, "MLL"));
    }

    @Test
    public void extractorFactoryAndListMappers() {
        Extractor[] extractors = ((ExtractorsFactory) new AesSivKeyAdapter(0)).createExtractors();
        // The first extractor is a ContainerExtractor whose flags are 16.
        assertEquals(16, ((ContainerExtractor) extractors[0]).flags);
        List entries = Arrays.asList(new Entry("a", 1), new Entry("b", 2));
        // Kind 15 and kind 13 both map entries to their numbers, giving [1, 2] for entries "a"/1
        // and "b"/2.
        assertEquals(Arrays.asList(1, 2), ListTransforms.transform(entries, new AesSivKeyAdapter(15)));
        assertEquals(Arrays.asList(1, 2), new AesSivKeyAdapter(13).apply(new PlaybackSource(entries)));
        assertEquals(Arrays.asList("x"), new AesSivKeyAdapter(6).apply(new tracks.TrackList("x")));
        assertEquals("ContainerExtractor", new AesSivKeyAdapter(12).apply(extractors[0]));
        // The adapter built this way keeps the very context it was given.
        assertSame(RuntimeEnvironment.getApplication(), AesSivKeyAdapter.createFromContext(RuntimeEnvironment.getApplication()).context);
    }
}
