/*
 * Turns a group update into a map keyed by ChangeType, so callers can read which aspects changed.
 * The map is filled once, at the end of construction, from the group config, then the profile,
 * then the member list. It is exposed afterwards only as an unmodifiable view. The
 * notification-message constructor unwraps that message's Optionals to nulls, and the main
 * constructor then skips those nulls.
 */
package olympus.clients.messaging.businessObjects.group;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.change.AddRemoveAffiliateConfigChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.AffiliationChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.AvatarChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.ChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.ChangeType;
import olympus.clients.messaging.businessObjects.group.change.DescriptionChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.NameChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.TypeChangeInfo;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage.GroupMemberInfo;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupPrivileges.GroupAffiliate;
import to.go.pellevio.businessObjects.GroupProfile;

/**
 * Holding the information of the change happened to the group
 */
public class GroupChangeAttribute
{
	/**
	 * The caller's members are copied in with addAll, so later changes to the caller's list do not
	 * alter this object's own list.
	 */
	private final List<GroupMemberInfo> _groupMemberInfoList = new ArrayList<>(1);
	/**
	 * EnumMap holds at most one entry per ChangeType, and iteration follows the enum declaration
	 * order.
	 */
	private final Map<ChangeType, ChangeInfo> _changesMap = new EnumMap<ChangeType, ChangeInfo>(ChangeType.class);
	private final long _groupVersion;
	private final Jid _actorJid;
	private final GroupProfile _groupProfile;
	private final GroupConfig _groupConfig;

	public GroupChangeAttribute(long groupVersion,
								Jid actorJid,
								GroupProfile groupProfile,
								GroupConfig groupConfig,
								List<GroupMemberInfo> groupMemberInfoList)
	{
		_groupVersion = groupVersion;
		_actorJid = actorJid;
		_groupProfile = groupProfile;
		_groupConfig = groupConfig;
		_groupMemberInfoList.addAll(groupMemberInfoList);
		// This must run after every field is assigned, because it reads the config, profile and
		// member list.
		populateChangesMap();
	}

	public GroupChangeAttribute(GroupUpdateNotificationMessage groupUpdateNotificationMessage)
	{
		this(groupUpdateNotificationMessage.getGroupVersion(),
				groupUpdateNotificationMessage.getActorJid(),
				groupUpdateNotificationMessage.getGroupProfile().orNull(),
				groupUpdateNotificationMessage.getGroupConfig().orNull(),
				groupUpdateNotificationMessage.getGroupMemberInfos());
	}

	private void populateChangesMap()
	{
		if(_groupConfig != null)
			populateConfigChanges(_changesMap, _groupConfig);

		if(_groupProfile != null)
			populateProfileChanges(_changesMap, _groupProfile);

		// An empty member list adds no AFFILIATION_CHANGE entry.
		if(_groupMemberInfoList.size() > 0)
			populateAffiliationChanges(_changesMap, _groupMemberInfoList);
	}

	private static void populateAffiliationChanges(final Map<ChangeType, ChangeInfo> changesMap,
			final List<GroupMemberInfo> memberInfos)
	{
		changesMap.put(ChangeType.AFFILIATION_CHANGE, new AffiliationChangeInfo(memberInfos));
	}

	/**
	 * Each profile field adds its own entry only when non-empty. For example, a profile with only
	 * a name yields just NAME_CHANGE.
	 */
	private static void populateProfileChanges(final Map<ChangeType, ChangeInfo> changesMap, final GroupProfile groupProfile)
	{
		String name = groupProfile.getName();
		if (!Strings.isNullOrEmpty(name))
			changesMap.put(ChangeType.NAME_CHANGE, new NameChangeInfo(name));

		String desc = groupProfile.getDescription();
		if (!Strings.isNullOrEmpty(desc))
			changesMap.put(ChangeType.DESCRIPTION_CHANGE, new DescriptionChangeInfo(desc));

		String avatar = groupProfile.getAvatar();
		if (!Strings.isNullOrEmpty(avatar))
			changesMap.put(ChangeType.AVATAR_CHANGE, new AvatarChangeInfo(avatar));
	}

	private static void populateConfigChanges(final Map<ChangeType, ChangeInfo> changesMap, final GroupConfig groupConfig)
	{
		GroupType groupType = groupConfig.getGroupType();
		if (groupType != null)
		{
			changesMap.put(ChangeType.TYPE_CHANGE, new TypeChangeInfo(groupType));
		}

		// The privileges object is checked for null before the Optional affiliate inside it is
		// checked for presence.
		if ((groupConfig.getGroupPrivileges() != null) && (groupConfig.getGroupPrivileges().getGroupAffiliate().isPresent()))
		{
			GroupAffiliate groupAffiliate = groupConfig.getGroupPrivileges().getGroupAffiliate().get();
			Affiliation addAffiliate = groupAffiliate.getAddAffiliate();
			Affiliation removeAffiliate = groupAffiliate.getRemoveAffiliate();

			// Both settings share one key, and the add affiliate takes precedence. When add is set
			// to anything other than NONE, the remove setting is not recorded. Remove is used only
			// when add is null or NONE.
			if ((addAffiliate != null) && (addAffiliate != Affiliation.NONE))
			{
				changesMap.put(ChangeType.ADD_REMOVE_AFFILIATE_CONFIG_CHANGE, new AddRemoveAffiliateConfigChangeInfo(addAffiliate));
			}
			else if ((removeAffiliate != null) && (removeAffiliate != Affiliation.NONE))
			{
				changesMap.put(ChangeType.ADD_REMOVE_AFFILIATE_CONFIG_CHANGE, new AddRemoveAffiliateConfigChangeInfo(removeAffiliate));
			}
		}
	}

	public Optional<GroupProfile> getGroupProfile()
	{
		return Optional.fromNullable(_groupProfile);
	}

	public Optional<GroupConfig> getGroupConfig()
	{
		return Optional.fromNullable(_groupConfig);
	}

	/**
	 * The returned view rejects modification but reflects the internal map.
	 */
	public Map<ChangeType, ChangeInfo> getGroupChanges()
	{
		return Collections.unmodifiableMap(_changesMap);
	}

	@Override
	public String toString()
	{
		// Profile and config are printed as their Optional wrappers, since the getters are used
		// here.
		return "GroupChangeAttribute(" + "_groupVersion=" + getGroupVersion() + ", "
				+ "_actorJid=" + getActorJid() + ", "
				+ "_groupMemberInfoList=" + getGroupMemberInfoList() + ", "
				+ "_groupProfile=" + getGroupProfile() + ", "
				+ "_groupConfig=" + getGroupConfig() + ", "
				+ "_changesMap=" + _changesMap + ")";
	}

	public long getGroupVersion()
	{
		return _groupVersion;
	}

	public Jid getActorJid()
	{
		return _actorJid;
	}

	public List<GroupMemberInfo> getGroupMemberInfoList()
	{
		return _groupMemberInfoList;
	}
}
