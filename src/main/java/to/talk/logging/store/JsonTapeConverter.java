/*
 * Converts JSONObjects to and from text for the queue file, using the platform default charset in
 * both directions.
 */
package to.talk.logging.store;

import com.squareup.tape.FileObjectQueue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTapeConverter implements FileObjectQueue.Converter<JSONObject> {

    @Override
    public JSONObject from(byte[] bytes) throws IOException {
        try {
            return new JSONObject(new String(bytes));
        } catch (JSONException e) {
            // JSON parse errors become IOException, which the queue wraps as a FifoException.
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void toStream(JSONObject o, OutputStream bytes) throws IOException {
        Writer writer = new OutputStreamWriter(bytes);
        writer.write(o.toString());
        // Closing flushes the buffered characters into the stream. Closing a ByteArrayOutputStream
        // has no effect, so the reused buffer stays usable.
        writer.close();
    }
}
