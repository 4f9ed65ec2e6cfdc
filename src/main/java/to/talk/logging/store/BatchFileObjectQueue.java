package to.talk.logging.store;

import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.QueueFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * A wrapper around {@link QueueFile} and related
 * {@link FileObjectQueue.Converter} that transparently provides batch operations to retrieve top
 * objects from the queue.
 *
 **/
public class BatchFileObjectQueue<T> {

    /**
     * Queue file that backs this object. Supports adding multiple objects as well as reading objects
     * one at a time from the queue.
     */
    private final QueueFile _queueFile;

    /**
     * Given an object, can convert it into a byte array suitable for adding to a QueueFile.
     */
    private final FileObjectQueue.Converter<T> _converter;

    /**
     * Re-used across adds.
     */
    private final ByteArrayOutputStream _outputStream;

    /**
     * Creates a new BatchFileObjectQueue of the object type T, backed by a file.
     *
     * @param file      Location of the backed file for this queue.
     * @param converter Converter to marshall/un-marshall the data across persistence boundary.
     * @throws IOException Thrown when the QueueFile backing this queue cannot be created.
     */
    public BatchFileObjectQueue(File file, FileObjectQueue.Converter<T> converter) throws IOException {
        _converter = converter;
        _queueFile = new QueueFile(file);
        _outputStream = new ByteArrayOutputStream();
    }

    /** @see QueueFile#size()  */
    public int size() {
        return _queueFile.size();
    }

    /**
     * Adds an object to the queue.
     *
     * @param entry Object to be added.
     * @throws FifoException When there is a failure writing the data to the queue.
     * @see QueueFile#add(byte[])
     */
    public void add(T entry) throws FifoException {
        try {
            // Clears the previous entry's bytes, since the stream is shared by every add and would
            // otherwise carry them into this entry.
            _outputStream.reset();
            _converter.toStream(entry, _outputStream);
            // Only the first size() bytes make up the entry, because toByteArray holds exactly
            // what the converter wrote since the reset.
            _queueFile.add(_outputStream.toByteArray(), 0, _outputStream.size());
        } catch (IOException e) {
            throw new FifoException("Failed while adding entry", e);
        }
    }

    /**
     * Retrieves a single object from the queue. Does not remove from the queue.
     *
     * @throws FifoException When there is a failure to read any of the elements from the queue or
     *                       when the conversion to the object format fails.
     * @see QueueFile#peek()
     */
    public T peek() throws FifoException {
        try {
            byte[] data = _queueFile.peek();
            // A null peek means the queue is empty, so callers get null rather than an exception.
            if (data == null) {
                return null;
            }

            return _converter.from(data);
        } catch (IOException e) {
            throw new FifoException("Failed to peek.", e);
        }
    }

    /**
     * Removes an object from the queue.
     *
     * @throws FifoException When the entry cannot be removed from the queue file.
     * @see QueueFile#remove()
     */
    public void remove() throws FifoException {
        try {
            _queueFile.remove();
        } catch (IOException e) {
            throw new FifoException("Failed to remove.", e);
        }
    }

    /**
     * Returns a list of the top count objects from the queue.
     *
     * @param count Maximum objects to retrieve from the queue. Could be fewer if there are not
     *              sufficient objects available.
     * @return List of objects.
     * @throws FifoException When conversion of the bytes from the underlying queue to objects
     * fails.
     */
    public List<T> peekMultiple(final int count) throws FifoException {
        // The list is built on each call, so an empty queue or a count of zero gives an empty
        // list, never null.
        final List<T> list = new ArrayList<T>();

        try {
            // forEach still visits every element after the list is full; entries past count are
            // skipped without being read or converted.
            _queueFile.forEach(new QueueFile.ElementReader() {
                @Override
                public void read(InputStream in, int length) throws IOException {
                    if (list.size() < count) {
                        byte[] data = new byte[length];
                        // A single read is expected to fill all length bytes of the element.
                        in.read(data);
                        // Converts while the file is being walked, so a converter IOException ends
                        // the walk and comes out as a FifoException.
                        T element = _converter.from(data);
                        list.add(element);
                    }
                }
            });
        } catch (IOException e) {
            throw new FifoException("Failed to peek.", e);
        }

        return list;
    }

}
