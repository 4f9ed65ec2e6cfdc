/*
 * One multipart form field, either text or a file. The constructor that is used sets the Type that
 * ProteusClient switches on, and the value the other constructor would set stays null.
 */
package olympus.clients.commons.proteus;

import java.io.File;

public class MultipartParam {
    private String _key;
    private String _text;
    private File _file;
    private Type _type;

    public MultipartParam(String key, File file) {
        _key = key;
        _file  = file;
        _type = Type.FILE;
    }

    public MultipartParam(String key, String text) {
        _key  = key;
        _text = text;
        _type = Type.TEXT;
    }

    public String getKey() {
        return _key;
    }

    public String getText() {
        return _text;
    }

    public File getFile() {
        return _file;
    }

    public Type getType() {
        return _type;
    }

    public enum Type {
        TEXT,
        FILE
    }
}
