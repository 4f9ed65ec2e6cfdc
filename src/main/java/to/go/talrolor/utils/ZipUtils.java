/*
 * Static-only helper that streams one file into a new zip through an 8192-byte buffer, never
 * loading the file whole.
 */
package to.go.talrolor.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Zips single files, as the feedback report does with the log files.
 */
public class ZipUtils {
    private static final Logger _logger = LoggerFactory.getTrimmer(ZipUtils.class, "zip");
    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    /**
     * Writes a zip at destinationPath holding the file at sourcePath under its own name; an
     * existing zip there is replaced. False, with the failure logged, when either file could not
     * be read or written.
     */
    public static boolean compressFile(String sourcePath, String destinationPath) {
        File source = new File(sourcePath);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destinationPath));
             InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            // The entry takes only the file name, so the zip holds no folders; an empty source
            // gives a zero-byte entry.
            zip.putNextEntry(new ZipEntry(source.getName()));
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            // read returns -1 only at end of file; a shorter read writes just the bytes it read.
            while ((read = in.read(buffer)) != -1) {
                zip.write(buffer, 0, read);
            }
            // Closing the entry before the streams close writes its sizes and checksum; closing
            // the zip stream then writes the zip's directory.
            zip.closeEntry();
            return true;
        } catch (IOException e) {
            // Any IOException ends here and yields false, including one thrown while the streams
            // close.
            _logger.warn("could not zip {} into {}", sourcePath, destinationPath, e);
            return false;
        }
    }
}
