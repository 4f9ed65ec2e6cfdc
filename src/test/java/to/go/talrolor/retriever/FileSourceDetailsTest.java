/*
 * Pins how FileSourceDetails, built from an id, a url and a third value in that order, picks where
 * an attachment loads from. A url with no id is used directly. An id sends the load through the
 * mapped url. A non-null third argument switches back to the source url even when an id is
 * present.
 */
package to.go.talrolor.retriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Where an attachment is loaded from: the source url, the signed url looked up by source id, or a
 * file already on the device.
 */
public class FileSourceDetailsTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void sourceUrlIsUsedOnlyWithoutIdOrForAnIntegration() throws IOException {
        FileSourceDetails urlOnly = new FileSourceDetails(null, "http://127.0.0.1/a.png", null);
        assertTrue(urlOnly.getShouldUseSourceUrl());
        assertEquals("http://127.0.0.1/a.png", urlOnly.getMappedFileUrl());

        FileSourceDetails idAndUrl = new FileSourceDetails("f1", "http://127.0.0.1/a.png", null);
        assertFalse("an id goes through the signed url", idAndUrl.getShouldUseSourceUrl());
        // The mapped url appends the id to a fixed prefix, so f1 gives the value asserted here.
        assertEquals("https://dummyurl/f1", idAndUrl.getMappedFileUrl());

        FileSourceDetails fromIntegration = new FileSourceDetails("f1", "http://127.0.0.1/a.png", "app1");
        assertTrue(fromIntegration.getShouldUseSourceUrl());

        // An id alone is enough to be valid, while all three null is not.
        assertFalse(new FileSourceDetails(null, null, null).isValid());
        assertTrue(new FileSourceDetails("f1", null, null).isValid());

        File local = _folder.newFile("picked.png");
        // A url that is the path of an existing file makes the Glide load object that File itself.
        assertEquals(local, new FileSourceDetails(null, local.getPath(), null).toGlideLoadObject());
    }
}
