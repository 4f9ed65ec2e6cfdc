package to.go.elrivik.collections.businessObjects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker item; parcelling keeps all six strings, so a round trip restores all fields.
 */
public class CollectionItem implements Parcelable {
    public static final Creator<CollectionItem> CREATOR = new Creator<CollectionItem> () {
        @Override
        public CollectionItem createFromParcel (final Parcel source) {
            // Reads the six strings in the order writeToParcel writes them.
            final String[] args = new String[6];
            source.readStringArray (args);
            final String id = args[0];
            final String thumbSource = args[3];

            // Order is id, name, tags, thumb source, source, type, as the constructor takes them.
            return new CollectionItem (id, args[1], args[2], thumbSource, args[4], args[5]);
        }

        @Override
        public CollectionItem[] newArray (final int size) {
            return new CollectionItem[size];
        }
    };
    private final String _id;
    private final String _thumbSource;
    private final String _name;
    private final String _tags;
    private final String _source;
    private final String _type;

    public CollectionItem (final String id, final String name, final String tags, final String thumbSource, final String source,
                           final String type) {
        _id = id;
        _thumbSource = thumbSource;
        _name = name;
        _tags = tags;
        _source = source;
        _type = type;
    }

    public String getId () {
        return _id;
    }

    public String getName () {
        return _name;
    }

    public String getTags () {
        return _tags;
    }

    public String getSource () {
        return _source;
    }

    public String getThumbSource () {
        return _thumbSource;
    }

    public String getType () {
        return _type;
    }

    @Override
    public String toString () {
        return "CollectionItem{" +
                "_id='" + _id + '\'' +
                ", _name='" + _name + '\'' +
                ", _tags='" + _tags + '\'' +
                ", _thumbSource='" + _thumbSource + '\'' +
                ", _source='" + _source + '\'' +
                ", _type='" + _type + '\'' +
                '}';
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (final Parcel dest, final int flags) {
        // Order here is id, name, tags, thumb source, source, type.
        dest.writeStringArray (new String[]{_id, _name, _tags, _thumbSource, _source, _type});
    }
}
