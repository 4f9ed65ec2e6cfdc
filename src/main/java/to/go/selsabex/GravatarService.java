/*
 * Fetches the Gravatar image for an email address and reports where the downloaded file ends up.
 * downloadFromGravatar hashes the email with md5Hex, asks the retriever for the image URL and
 * completes its own SettableFuture from the retriever's callback. On success the future gets the
 * path after the file is renamed to gravatar.jpg in its directory; on failure it gets the same
 * throwable.
 */
package to.go.selsabex;

import android.net.Uri;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;
import to.talk.exception.CrashOnExceptionFutures;

public class GravatarService {

    private final Retriever<RetrievedData> _retriever;

    public GravatarService(Retriever<RetrievedData> retriever) {
        _retriever = retriever;
    }

    public ListenableFuture<String> downloadFromGravatar(String email) {
        final SettableFuture<String> settableFuture = SettableFuture.create();
        // The hash is the MD5 of the email as lower-case hex, and s=512 requests a 512-pixel
        // square image.
        String gravatarURL = "http://www.gravatar.com/avatar/" + md5Hex(email) + "?s=512";
        Uri gravatarUri = Uri.parse(gravatarURL);
        ListenableFuture<RetrievedData> listenableFuture = _retriever.getFuture(gravatarUri, null);
        CrashOnExceptionFutures.addCallback(listenableFuture, new FutureCallback<RetrievedData>() {
            @Override
            public void onSuccess(RetrievedData result) {
                String newName = renameFile(result.getResolvedUri().getPath());
                settableFuture.set(newName);
            }

            private String renameFile(String oldPath) {
                File oldFile = new File(oldPath);
                File newFile = new File(oldFile.getParent(), "gravatar.jpg");
                // Removing any earlier gravatar.jpg first frees the target name; the returned path
                // is the target name whatever delete and renameTo report.
                newFile.delete();
                oldFile.renameTo(newFile);
                return newFile.getAbsolutePath();
            }

            @Override
            public void onFailure(Throwable t) {
                settableFuture.setException(t);
            }
        });
        return settableFuture;
    }

    /** Returns a hexadecimal string of the array. */
    private static String hex(final byte... array) {
        final StringBuilder sb = new StringBuilder(8);
        for (final byte anArray : array) {
            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps exactly two and
            // leading zeros survive. For example, byte 0x0A becomes 0x10A, "10a", then "0a"; byte
            // -1 masks to 0xFF, giving "1ff" then "ff".
            sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    /** Returns the MD5 hex string of the argument. */
    private static String md5Hex(final String message) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is encoded as CP1252 before hashing; if MD5 or that charset is unavailable,
            // the catches fall through and null is returned.
            return hex(md.digest(message.getBytes("CP1252")));
        } catch (final NoSuchAlgorithmException e) {
        } catch (final UnsupportedEncodingException e) {
        }
        return null;
    }
}
