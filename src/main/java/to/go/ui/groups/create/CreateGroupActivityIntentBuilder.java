package to.go.ui.groups.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import to.go.talrolor.channels.ChannelCreationSource;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;

/**
 * Writes and reads the two activity extras under keys that match the target field names.
 */
public final class CreateGroupActivityIntentBuilder {
    private final GroupType defaultGroupType;
    private final ChannelCreationSource _source;

    public CreateGroupActivityIntentBuilder(GroupType defaultGroupType, ChannelCreationSource source) {
        this.defaultGroupType = defaultGroupType;
        _source = source;
    }

    /**
     * Creates a {@link Intent} to start the 'CreateGroupActivity' with given parameters.
     *
     * @param context The context used for starting the activity.
     */
    public Intent build(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("defaultGroupType", defaultGroupType);
        intent.putExtra("_source", _source);
        return intent;
    }

    /**
     * Every missing key sets the field to null, so stale values are never kept.
     */
    public static void inject(Intent intent, CreateGroupActivity target) {
        // The intent must carry extras; an intent with no extras at all has no bundle to read.
        Bundle extras = intent.getExtras();
        if (extras.containsKey("defaultGroupType")) {
            target.defaultGroupType = (GroupType) extras.get("defaultGroupType");
        } else {
            target.defaultGroupType = null;
        }
        if (extras.containsKey("_source")) {
            target._source = (ChannelCreationSource) extras.get("_source");
        } else {
            target._source = null;
        }
    }

    /**
     * Returns the argument with key 'defaultGroupType' from the intent.
     *
     * @param intent Intent to retrieve the extra from.
     */
    public static GroupType getDefaultGroupType(Intent intent) {
        // Returns null when the key is absent, as inject does.
        Bundle extras = intent.getExtras();
        if (extras.containsKey("defaultGroupType")) {
            return (GroupType) extras.get("defaultGroupType");
        } else {
            return null;
        }
    }

    /**
     * Returns the argument with key '_source' from the intent.
     *
     * @param intent Intent to retrieve the extra from.
     */
    public static ChannelCreationSource get_source(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras.containsKey("_source")) {
            return (ChannelCreationSource) extras.get("_source");
        } else {
            return null;
        }
    }
}
