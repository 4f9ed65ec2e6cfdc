/*
 * Turns a group change record into readable lines: HTML-marked strings for the message view, or
 * plain text for a notification. getStrings first adds membership lines built from cached group
 * details and the member list. Then, unless the group version is 1, it adds one line each for type
 * or restriction, avatar, description, add-remove config and name changes, in that fixed order.
 * One boolean flag runs through every helper and decides whether names and values are HTML-encoded
 * and wrapped in bold tags. Join, leave and admin lines can be suppressed by the group service's
 * visibility settings once a group's member count exceeds a configured threshold.
 */
package to.go.ui.utils;

import EldaRel.Producer;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.group.change.AddRemoveAffiliateConfigChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.ChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.ChangeType;
import olympus.clients.messaging.businessObjects.group.change.DescriptionChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.NameChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.TypeChangeInfo;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.zeus.api.response.TeamInfo;

import org.apache.commons.lang.StringUtils;

import to.go.R;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.responses.AffiliationChangeCategory;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class GroupChangeMessageDisplayStrings implements IGroupChangeMessageDisplayStrings {

    private static final Logger _logger = LoggerFactory.getTrimmer(GroupChangeMessageDisplayStrings.class, "group");
    /**
     * Used only to read string resources for the format templates and display names.
     */
    private final Context _context;
    /**
     * Compared with a JID's username to tell whether a member or actor is the current user.
     */
    private final String _userGuid;
    /**
     * Resolved with get() at every use rather than once, so each call reads the service as it is
     * then; cached group details, criteria and visibility settings all come from it.
     */
    private final Producer<GroupService> _groupService;
    /**
     * Resolved with get() per name lookup in getAffiliateName.
     */
    private final Producer<ContactsService> _contactService;
    /**
     * Supplies the team name for the group-type-changed-to-public message.
     */
    private final TeamProfileService _teamProfileService;

    public GroupChangeMessageDisplayStrings(Context context, String userGuid, Producer<GroupService> groupService,
                                            Producer<ContactsService> contactService,
                                            TeamProfileService teamProfileService) {
        _context = context;
        _userGuid = userGuid;
        _groupService = groupService;
        _contactService = contactService;
        _teamProfileService = teamProfileService;
    }

    /**
     * Produces every line for the change with markup on (bold, HTML-encoded names). For example, a
     * change holding both AVATAR_CHANGE and NAME_CHANGE returns the avatar line followed by the
     * name line.
     */
    public List<String> getMessageStrings(GroupChangeAttribute groupChangeAttribute, Jid groupJid) {
        return getStrings(groupChangeAttribute, groupJid, true);
    }

    /**
     * Server-supplied notification text wins when it is non-empty. Otherwise the plain-text lines
     * are built and only the last one is kept, so with avatar and name changes together the
     * notification shows the name line.
     */
    @Override
    public String getNotificationString(GroupChangeAttribute groupChangeAttribute, Jid groupJid, NotificationAttribute notificationAttribute) {
        if (notificationAttribute != null && !TextUtils.isEmpty(notificationAttribute.getNotificationText())) {
            return notificationAttribute.getNotificationText();
        } else {
            List<String> messageList = getStrings(groupChangeAttribute, groupJid, false);
            // No applicable change yields an empty list, which becomes an empty notification
            // string rather than an exception.
            return messageList.size() > 0 ? messageList.get(messageList.size() - 1) : "";
        }
    }

    /**
     * The flag named addJoinMessage is passed to every helper as the markup switch: true for
     * message strings, false for notification text.
     */
    private List<String> getStrings(GroupChangeAttribute groupChangeAttribute, Jid groupJid, boolean addJoinMessage) {
        List<String> messageStrings = new ArrayList<>(1);
        Jid actorJid = groupChangeAttribute.getActorJid();
        // Membership lines always come first, so getNotificationString picks them only when no
        // later change type is present.
        addAffiliationAndGroupTypeInfoStrings(messageStrings, addJoinMessage, groupJid, actorJid, groupChangeAttribute);

        Map<ChangeType, ChangeInfo> groupChanges = groupChangeAttribute.getGroupChanges();
        // For version 1 only the membership lines (including the creation line) are produced; all
        // other change kinds in the map are ignored.
        if (groupChangeAttribute.getGroupVersion() != 1) {
            addTypeChangeString(messageStrings, addJoinMessage, actorJid, groupChangeAttribute);
            addAvatarChangeString(messageStrings, addJoinMessage, actorJid, groupChanges);
            addDescriptionChangeString(messageStrings, addJoinMessage, actorJid, groupChanges);
            addAffiliateConfigChangeString(messageStrings, addJoinMessage, actorJid, groupChanges);
            addNameChangeString(messageStrings, addJoinMessage, actorJid, groupChanges);
        }

        return messageStrings;
    }

    private void addAffiliationAndGroupTypeInfoStrings(List<String> messageStrings, boolean addJoinMessage, Jid groupJid, Jid actorJid,
                                                       GroupChangeAttribute groupChangeAttribute) {
        Map<ChangeType, ChangeInfo> groupChanges = groupChangeAttribute.getGroupChanges();
        // Affiliation lines are built only when the change map carries AFFILIATION_CHANGE; the
        // per-member details come from the attribute's member list, not from the map entry.
        if (groupChanges.containsKey(ChangeType.AFFILIATION_CHANGE)) {
            messageStrings.addAll(getAffiliationAndGroupTypeInfoMessageStrings(addJoinMessage, groupJid, actorJid, groupChangeAttribute));
        }
    }

    private void addNameChangeString(List<String> messageStrings, boolean addJoinMessage, Jid actorJid,
                                     Map<ChangeType, ChangeInfo> groupChanges) {
        if (groupChanges.containsKey(ChangeType.NAME_CHANGE)) {
            NameChangeInfo changeInfo = (NameChangeInfo) groupChanges.get(ChangeType.NAME_CHANGE);
            // The name is taken from the map's NameChangeInfo; the cast assumes the map stores
            // that type under NAME_CHANGE.
            String changeMessage = getGroupNameChangeMessage(addJoinMessage, getAffiliateName(actorJid, addJoinMessage), changeInfo.getName());
            messageStrings.add(changeMessage);
        }
    }

    private void addTypeChangeString(List<String> messageStrings, boolean addJoinMessage, Jid actorJid,
                                     GroupChangeAttribute groupChangeAttribute) {
        Map<ChangeType, ChangeInfo> groupChanges = groupChangeAttribute.getGroupChanges();
        Optional<GroupConfig> groupConfigOptional = groupChangeAttribute.getGroupConfig();
        // A restriction change alone, with no TYPE_CHANGE entry, still produces a type line.
        boolean hasRestrictionChanged = groupConfigOptional.isPresent() && groupConfigOptional.get().haveRestrictionsBeenChanged();
        if (groupChanges.containsKey(ChangeType.TYPE_CHANGE) || hasRestrictionChanged) {
            TypeChangeInfo typeChangeInfo = (TypeChangeInfo) groupChanges.get(ChangeType.TYPE_CHANGE);
            // With no TYPE_CHANGE entry the new type is taken as OPEN. A restriction-only change
            // therefore reads as a change to restricted, or to public if the criteria list is
            // empty.
            GroupConfig.GroupType newGroupType = (typeChangeInfo == null ? GroupConfig.GroupType.OPEN : typeChangeInfo.getGroupType());
            // Restriction ids come from the change's own config; with no config the list is empty,
            // which selects the public wording for OPEN.
            List<String> restrictions = groupConfigOptional.isPresent() ? groupConfigOptional.get().getRestrictionCriterias() : Collections.<String>emptyList();
            messageStrings.add(getGroupTypeChangeMessage(addJoinMessage, actorJid, newGroupType, restrictions));
        }
    }

    private void addAvatarChangeString(List<String> messageStrings, boolean addJoinMessage, Jid actorJid,
                                       Map<ChangeType, ChangeInfo> groupChanges) {
        if (groupChanges.containsKey(ChangeType.AVATAR_CHANGE)) {
            // The avatar line carries only the actor's name; no avatar data is read from the
            // change.
            messageStrings.add(getGroupAvatarChangeMessage(getAffiliateName(actorJid, addJoinMessage)));
        }
    }

    private void addDescriptionChangeString(List<String> messageStrings, boolean addJoinMessage, Jid actorJid,
                                            Map<ChangeType, ChangeInfo> groupChanges) {
        if (groupChanges.containsKey(ChangeType.DESCRIPTION_CHANGE)) {
            DescriptionChangeInfo changeInfo = (DescriptionChangeInfo) groupChanges.get(ChangeType.DESCRIPTION_CHANGE);
            // The description is read through a cast to DescriptionChangeInfo; the quoting and
            // markup are added in getGroupDescriptionChangeMessage.
            String changeMessage = getGroupDescriptionChangeMessage(addJoinMessage, getAffiliateName(actorJid, addJoinMessage),
                    changeInfo.getDescription());
            messageStrings.add(changeMessage);
        }
    }

    private void addAffiliateConfigChangeString(List<String> messageStrings, boolean addJoinMessage, Jid actorJid,
                                                Map<ChangeType, ChangeInfo> groupChanges) {
        if (groupChanges.containsKey(ChangeType.ADD_REMOVE_AFFILIATE_CONFIG_CHANGE)) {
            AddRemoveAffiliateConfigChangeInfo changeInfo = (AddRemoveAffiliateConfigChangeInfo) groupChanges.get(ChangeType.ADD_REMOVE_AFFILIATE_CONFIG_CHANGE);
            // The new affiliation in the config change decides the wording: MODERATOR reads as
            // admins only, anything else as everyone.
            String changeMessage = getAffiliateConfigChangeMessage(addJoinMessage, getAffiliateName(actorJid, addJoinMessage), changeInfo.getAffiliation());
            messageStrings.add(changeMessage);
        }
    }

    private String getGroupNameChangeMessage(boolean addAffiliateNameMarkups, String affiliateName, String groupName) {
        // The value is quoted before encoding, so with markup the quotes come out as &quot; inside
        // the bold tags.
        String formattedGroupName = "\"" + groupName + "\"";
        if (addAffiliateNameMarkups) {
            formattedGroupName = addBoldStyle(htmlEncode(formattedGroupName));
        }
        // The resource template takes the actor name first and the formatted group name second;
        // both are already bold and encoded when markup is on.
        return String.format(_context.getString(R.string.group_name_changed), affiliateName, formattedGroupName);
    }

    private List<String> getAffiliationAndGroupTypeInfoMessageStrings(boolean addAffiliateNameMarkups, Jid groupJid, Jid actorJid,
                                                                      GroupChangeAttribute groupChangeAttribute) {
        List<String> messageStrings = new ArrayList<>();
        // Without cached details for the group, no membership lines are produced at all, including
        // the creation line.
        Optional<GroupDetails> groupDetailsOptional = _groupService.get().getCachedGroupDetails(groupJid);
        if (!groupDetailsOptional.isPresent()) {
            return messageStrings;
        }

        GroupDetails groupDetails = groupDetailsOptional.get();

        // For each member the order is: an optional creation line, then the affiliation line, then
        // an optional join-type line. The creation line is added before the visibility check, so
        // it survives even when the member itself is skipped.
        for (GroupUpdateNotificationMessage.GroupMemberInfo groupMemberInfo : groupChangeAttribute.getGroupMemberInfoList()) {
            Affiliation newAffiliation = groupMemberInfo.getNewAffiliation();
            Affiliation oldAffiliation = groupMemberInfo.getOldAffiliation();
            Optional<String> groupTypeInfoStringOptional = Optional.absent();
            // Only the current user's own addition, old affiliation NONE, gets a creation or
            // join-type info line.
            if (isSelfAdditionAffiliationAddedChange(groupMemberInfo.getJid(), oldAffiliation)) {
                // The user creating the group (self actor, version 1) gets the creation wording
                // from the change's config. Being added by someone else, or in a later version,
                // gets the join wording from the cached config.
                if (isSelfJid(actorJid) && groupChangeAttribute.getGroupVersion() == 1) {
                    Optional<String> groupCreationTypeInfoStringOptional = getGroupCreationTypeInfoString(groupChangeAttribute, actorJid,
                            addAffiliateNameMarkups);
                    if (groupCreationTypeInfoStringOptional.isPresent()) {
                        messageStrings.add(groupCreationTypeInfoStringOptional.get());
                    }
                } else {
                    groupTypeInfoStringOptional = getGroupTypeInfoString(groupJid, addAffiliateNameMarkups);
                }
            }

            // Members with no new affiliation, or ones the group service says not to show, are
            // skipped. Any join-type line computed above for them is dropped with them.
            if (newAffiliation == null || !GroupService.canShowGroupMember(new GroupMember(groupMemberInfo.getJid(), newAffiliation), groupDetails)) {
                continue;
            }

            Optional<String> affiliationChangeMessageStringOptional = getAffiliationChangeMessageString(groupMemberInfo.getJid(), groupJid, actorJid,
                    groupMemberInfo.getOldAffiliation(), newAffiliation, addAffiliateNameMarkups);

            if (affiliationChangeMessageStringOptional.isPresent()) {
                messageStrings.add(affiliationChangeMessageStringOptional.get());
            }

            if (groupTypeInfoStringOptional.isPresent()) {
                messageStrings.add(groupTypeInfoStringOptional.get());
            }
        }
        return messageStrings;
    }

    private Optional<String> getGroupCreationTypeInfoString(GroupChangeAttribute groupChangeAttribute, Jid actorJid,
                                                            boolean addAffiliateNameMarkups) {
        // Stays null for group types other than OPEN and CLOSE, which makes the result absent.
        String groupTypeInfoString = null;
        Optional<GroupConfig> groupConfigOptional = groupChangeAttribute.getGroupConfig();
        if (groupConfigOptional.isPresent()) {
            GroupConfig groupConfig = groupConfigOptional.get();
            String affiliateName = getAffiliateName(actorJid, addAffiliateNameMarkups);
            // The type label is bold with markup on; it is not HTML-encoded because it comes from
            // resources.
            String groupTypeName = getGroupTypeString(groupConfig.getGroupType(), addAffiliateNameMarkups);

            switch (groupConfig.getGroupType()) {
                case OPEN: {
                    // An OPEN group uses the restricted template, which also lists criteria names,
                    // only when its config reports it is restricted; otherwise it uses the public
                    // template.
                    groupTypeInfoString = groupConfig.isRestricted() ?
                            String.format(_context.getString(R.string.restricted_channel_creation), affiliateName, groupTypeName,
                                    getRestrictionCriteriasString(groupConfig.getRestrictionCriterias(), addAffiliateNameMarkups)) :
                            String.format(_context.getString(R.string.public_channel_creation), affiliateName, groupTypeName);
                    break;
                }
                case CLOSE: {
                    groupTypeInfoString = String.format(_context.getString(R.string.private_channel_creation), affiliateName, groupTypeName);
                    break;
                }
            }
        }
        return Optional.fromNullable(groupTypeInfoString);
    }

    private boolean isSelfAdditionAffiliationAddedChange(Jid memberJid, Affiliation oldAffiliation) {
        // Old affiliation NONE means the member was not in the group before this change.
        return oldAffiliation == Affiliation.NONE && isSelfJid(memberJid);
    }

    private String getRestrictionCriteriasString(List<String> restrictionCriteriaIds, boolean addAffiliateNameMarkups) {
        // Ids are turned into criteria through the group service; only the names of the criteria
        // it returns are shown.
        List<Criteria> criterias = _groupService.get().getRestrictionCriteriasForIds(restrictionCriteriaIds);
        List<String> criteriaNames = new ArrayList<>();
        for (Criteria c : criterias) {
            criteriaNames.add(c.getName());
        }

        // Names are joined with a comma and space. For example, criteria named Sales and Design
        // give "Sales, Design", or "<b>Sales, Design</b>" with markup after HTML encoding.
        String criteriaString = StringUtils.join(criteriaNames, ", ");
        return addAffiliateNameMarkups ? addBoldStyle(htmlEncode(criteriaString)) : criteriaString;
    }

    /**
     * Reads the group's current cached config, not the config carried in the change, so the join
     * line reflects the group's type at display time.
     */
    private Optional<String> getGroupTypeInfoString(Jid groupJid, boolean addAffiliateNameMarkups) {
        Optional<GroupDetails> groupDetailsOptional = _groupService.get().getCachedGroupDetails(groupJid);
        if (!groupDetailsOptional.isPresent()) {
            // Logged and treated as no info line; the caller still adds the affiliation line.
            _logger.warn("group details not found for jid: {}", groupJid);
            return Optional.absent();
        }

        GroupDetails groupDetails = groupDetailsOptional.get();
        GroupConfig groupConfig = groupDetails.getGroupConfig();
        String groupTypeName = getGroupTypeString(groupConfig.getGroupType(), addAffiliateNameMarkups);
        String groupTypeInfoString = null;
        // Mirrors the creation switch: OPEN splits into restricted or public by isRestricted,
        // CLOSE uses the private template, and any other type yields absent.
        switch (groupConfig.getGroupType()) {
            case OPEN: {
                groupTypeInfoString = groupConfig.isRestricted() ?
                        String.format(_context.getString(R.string.restricted_channel_join), groupTypeName,
                                getRestrictionCriteriasString(groupConfig.getRestrictionCriterias(), addAffiliateNameMarkups)) :
                        String.format(_context.getString(R.string.public_channel_join), groupTypeName);
                break;
            }
            case CLOSE: {
                groupTypeInfoString = String.format(_context.getString(R.string.private_channel_join), groupTypeName);
                break;
            }
        }
        return Optional.fromNullable(groupTypeInfoString);
    }

    private String getGroupAvatarChangeMessage(String affiliateName) {
        return String.format(_context.getString(R.string.group_avatar_changed), affiliateName);
    }

    private String getGroupDescriptionChangeMessage(boolean addAffiliateNameMarkups, String affiliateName, String groupDescription) {
        // Quotes are added before encoding, so with markup they appear as &quot; inside the bold
        // tags.
        String formattedGroupDescription = "\"" + groupDescription + "\"";
        if (addAffiliateNameMarkups) {
            // With markup the description goes on a new line; the plain notification form keeps it
            // inline.
            formattedGroupDescription = "<br>" + (addBoldStyle(htmlEncode(formattedGroupDescription)));
        }
        return String.format(_context.getString(R.string.group_description_changed), affiliateName, formattedGroupDescription);
    }

    private String getAffiliateConfigChangeMessage(boolean addAffiliateNameMarkups, String affiliateName, Affiliation affiliation) {
        return String.format(_context.getString(R.string.group_affiliate_config_changed), affiliateName,
                getAffiliateConfigChangeString(addAffiliateNameMarkups, affiliation));
    }

    private String getAffiliateConfigChangeString(boolean addAffiliateNameMarkups, Affiliation affiliation) {
        String affiliationString;
        // Only MODERATOR maps to the admin wording; NONE, MEMBER and any other value map to the
        // everyone wording.
        switch (affiliation) {
            case MODERATOR:
                affiliationString = _context.getString(R.string.group_affiliate_config_admin);
                break;
            case NONE:
            case MEMBER:
            default:
                affiliationString = _context.getString(R.string.group_affiliate_config_everyone);
        }

        if (addAffiliateNameMarkups) {
            // The label comes from resources, so it is bolded without HTML encoding and placed on
            // its own line.
            affiliationString = "<br>" + addBoldStyle(affiliationString);
        }
        return affiliationString;
    }

    private String getGroupTypeChangeMessage(boolean addAffiliateNameMarkups, Jid actorJid, GroupConfig.GroupType newGroupType, List<String> restrictionCriteriaIds) {
        String message;
        // The type label is used only by the CLOSE and default branches; the OPEN branch words its
        // message from restrictions or the team name.
        String groupTypeName = getGroupTypeString(newGroupType, addAffiliateNameMarkups);
        final String affiliateName = getAffiliateName(actorJid, addAffiliateNameMarkups);
        switch (newGroupType) {
            case OPEN: {
                // A non-empty restriction list selects the restricted message listing criteria
                // names. An empty list selects the public message, which names the team instead.
                if (!restrictionCriteriaIds.isEmpty()) {
                    String restrictionCriteriasString = getRestrictionCriteriasString(restrictionCriteriaIds, addAffiliateNameMarkups);
                    message = String.format(_context.getString(R.string.group_type_changed_to_restricted), affiliateName, restrictionCriteriasString);
                } else {
                    message = String.format(_context.getString(R.string.group_type_changed_to_public), affiliateName, getTeamName(addAffiliateNameMarkups));
                }
                break;
            }
            case CLOSE: {
                message = String.format(_context.getString(R.string.group_type_changed), affiliateName, groupTypeName);
                break;
            }
            default:
                message = String.format(_context.getString(R.string.group_type_changed_to_unknown), affiliateName, groupTypeName);
        }
        return message;
    }

    private String getGroupTypeString(GroupConfig.GroupType groupType, boolean addAffiliateNameMarkups) {
        String groupTypeName;
        // Any type besides OPEN and CLOSE gets the unknown-type label.
        switch (groupType) {
            case OPEN:
                groupTypeName = _context.getString(R.string.group_type_open);
                break;
            case CLOSE:
                groupTypeName = _context.getString(R.string.group_type_closed);
                break;
            default:
                groupTypeName = _context.getString(R.string.group_type_unknown);
        }
        // Resource labels are bolded without encoding, unlike user-entered values.
        if (addAffiliateNameMarkups) {
            groupTypeName = addBoldStyle(groupTypeName);
        }
        return groupTypeName;
    }

    /**
     * Wraps any text, not only type names, in bold tags. Callers encode user text first so
     * characters such as < show as text.
     */
    private String addBoldStyle(String groupTypeName) {
        return "<b>" + groupTypeName + "</b>";
    }

    private static String htmlEncode(String text) {
        // A null input is returned as null rather than passed to TextUtils.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    // Returns null when this kind of affiliation change is configured to be hidden for the group
    private String getAffiliationMessage(String affiliateName, String actorName, Jid groupJid, AffiliationChangeType type) {
        if (hideAffiliatonChange(type, groupJid)) {
            return null;
        }
        String message;
        // A null actor name means the member acted on itself or the actor is a group JID, so the
        // actorless templates are used. Self becoming admin this way needs no name at all.
        if (actorName == null) {
            switch (type) {
                case LEAVE:
                case LEAVE_TEAM:
                    message = String.format(_context.getString(R.string.affiliate_left), affiliateName);
                    break;
                case JOIN:
                    message = String.format(_context.getString(R.string.affiliate_joined), affiliateName);
                    break;
                case SELF_BECAME_ADMIN:
                    message = _context.getString(R.string.self_affiliate_made_admin_on_group_admin_team_leave);
                    break;
                case OTHER_BECAME_ADMIN:
                    message = String.format(_context.getString(R.string.affiliate_made_admin_on_group_admin_team_leave), affiliateName);
                    break;
                case ADMIN_RIGHTS_REVOKED:
                    message = String.format(_context.getString(R.string.admin_rights_revoked_no_actor), affiliateName);
                    break;
                default:
                    // Every current enum value has a case here, so this is reached only by a type
                    // added to the enum without a matching case.
                    throw new IllegalStateException("Unhandled affiliation message type for null actor");
            }
        } else {
            switch (type) {
                case LEAVE:
                case LEAVE_TEAM:
                    // With a distinct actor, leaving reads as removal and joining as being added
                    // by that actor.
                    message = String.format(_context.getString(R.string.affiliate_removed), actorName, affiliateName);
                    break;
                case JOIN:
                    message = String.format(_context.getString(R.string.affiliate_added), actorName, affiliateName);
                    break;
                case SELF_BECAME_ADMIN:
                    message = String.format(_context.getString(R.string.self_affiliate_made_admin), actorName);
                    break;
                case OTHER_BECAME_ADMIN:
                    message = String.format(_context.getString(R.string.affiliate_made_admin), actorName, affiliateName);
                    break;
                case ADMIN_RIGHTS_REVOKED:
                    message = String.format(_context.getString(R.string.affiliate_revoked_admin), actorName, affiliateName);
                    break;
                default:
                    throw new IllegalStateException("Unhandled affiliation message type");
            }
        }
        return message;
    }

    private String getLeaveAffiliationMessage(String affiliateName, String actorName, Jid groupJid, Jid actorJid) {
        // A group-typed actor JID marks the leave as LEAVE_TEAM, which the LEAVE_TEAM category can
        // hide as well as LEAVE.
        return getAffiliationMessage(affiliateName, actorName, groupJid,
                actorJid.getJidType() == Jid.JidType.GROUP ? AffiliationChangeType.LEAVE_TEAM : AffiliationChangeType.LEAVE);
    }

    private String getJoinedAffiliationMessage(String affiliateName, String actorName, Jid groupJid) {
        return getAffiliationMessage(affiliateName, actorName, groupJid, AffiliationChangeType.JOIN);
    }

    private Optional<String> getAffiliationChangeMessageString(Jid memberJid, Jid groupJid, Jid actorJid, Affiliation oldAffiliation,
                                                               Affiliation newAffiliation, boolean addAffiliateNameMarkups) {
        String message = null;
        // An unchanged affiliation produces no line.
        if (oldAffiliation == newAffiliation) {
            return Optional.absent();
        }
        String affiliateName = getAffiliateName(memberJid, addAffiliateNameMarkups);
        // The actor is named only when it differs from the member and is not a group JID;
        // otherwise null selects the actorless wording.
        String actorName = (actorJid.equals(memberJid) || actorJid.getJidType() == Jid.JidType.GROUP) ? null :
                getAffiliateName(actorJid, addAffiliateNameMarkups);
        // NONE maps to leave; MEMBER maps to join when coming from NONE and to admin revoked
        // otherwise; MODERATOR maps to became admin. Any other value leaves message null, so the
        // result is absent, as it also is when the line is hidden.
        switch (newAffiliation) {
            case NONE: {
                message = getLeaveAffiliationMessage(affiliateName, actorName, groupJid, actorJid);
                break;
            }
            case MEMBER: {
                message = oldAffiliation == Affiliation.NONE ? getJoinedAffiliationMessage(affiliateName, actorName, groupJid) :
                        getAffiliationMessage(affiliateName, actorName, groupJid, AffiliationChangeType.ADMIN_RIGHTS_REVOKED);
                break;
            }
            case MODERATOR: {
                // Checks the member against the current user in the same way as isSelfJid,
                // choosing self or other wording.
                message = memberJid.getUsername().equals(_userGuid) ? getAffiliationMessage(affiliateName, actorName, groupJid, AffiliationChangeType.SELF_BECAME_ADMIN) :
                        getAffiliationMessage(affiliateName, actorName, groupJid, AffiliationChangeType.OTHER_BECAME_ADMIN);
                break;
            }
        }
        return Optional.fromNullable(message);
    }

    private String getAffiliateName(Jid jid, boolean addMarkups) {
        // The unknown-contact name is only a fallback and is replaced on every path below.
        String affiliateName = DisplayStrings.getUnknownContactName(_context);
        if (isSelfJid(jid)) {
            affiliateName = DisplayStrings.getStringYou(_context);
        } else {
            // The contact cache is asked with DB_AND_NETWORK repopulation; only what it returns
            // now is used for the name.
            Optional<ContactWithPresence> contactOptional = _contactService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
            // A found contact shows its full name, and a missing one shows the unknown-contact
            // name; both are trimmed.
            affiliateName = DisplayStrings.getTrimmedName(contactOptional.isPresent() ? contactOptional.get().getFullName() : affiliateName, _context);
            if (contactOptional.isPresent()) {
                // The role suffix is added only for a found contact, using its guest flag.
                affiliateName = DisplayStrings.getNameAndRoleConcatenation(affiliateName, contactOptional.get().isGuest()).toString();
            }
        }
        // Encoding happens before bolding, so a contact name cannot add its own tags to the
        // marked-up line.
        return addMarkups ? addBoldStyle(htmlEncode(affiliateName)) : affiliateName;
    }

    private String getTeamName(boolean addMarkups) {
        // With no team info the team name is empty, and the public message is still formatted with
        // it.
        String teamName = _teamProfileService.getTeamInfo().isPresent() ? ((TeamInfo) _teamProfileService.getTeamInfo().get()).getTeamName() : "";
        if (addMarkups) {
            return addBoldStyle(htmlEncode(teamName));
        } else {
            return teamName;
        }
    }

    private boolean isSelfJid(Jid contactJid) {
        return contactJid.getUsername().equals(_userGuid);
    }

    /**
     * Public so other code can ask the same question. LEAVE, LEAVE_TEAM and JOIN each have their
     * own category check; admin changes fall through and are hidden only by the ANY category.
     */
    public boolean hideAffiliatonChange(AffiliationChangeType affiliationChangeType, Jid groupJid) {
        switch (affiliationChangeType) {
            case LEAVE:
                return hideLeaveAffiliations(groupJid);
            case LEAVE_TEAM:
                return hideLeaveTeamAffiliations(groupJid);
            case JOIN:
                return hideJoinAffiliations(groupJid);
        }
        // Reached for SELF_BECAME_ADMIN, OTHER_BECAME_ADMIN and ADMIN_RIGHTS_REVOKED.
        return hideAny(groupJid);
    }

    private boolean hideAny(Jid groupJid) {
        // Each hide check first requires the member-count threshold, then looks for the matching
        // category or ANY in the hidden list.
        return validateMemberCountLimit(groupJid) && getHiddenAffiliations().contains(AffiliationChangeCategory.ANY);
    }

    private boolean hideJoinAffiliations(Jid groupJid) {
        return validateMemberCountLimit(groupJid) &&
                (getHiddenAffiliations().contains(AffiliationChangeCategory.JOIN) ||
                        getHiddenAffiliations().contains(AffiliationChangeCategory.ANY));
    }

    private boolean hideLeaveAffiliations(Jid groupJid) {
        return validateMemberCountLimit(groupJid) && (getHiddenAffiliations().contains(AffiliationChangeCategory.LEAVE) ||
                getHiddenAffiliations().contains(AffiliationChangeCategory.ANY));
    }

    private boolean hideLeaveTeamAffiliations(Jid groupJid) {
        // A team leave is hidden by either the LEAVE or the LEAVE_TEAM category, so hiding LEAVE
        // also hides team leaves.
        return validateMemberCountLimit(groupJid) && (getHiddenAffiliations().contains(AffiliationChangeCategory.LEAVE) ||
                getHiddenAffiliations().contains(AffiliationChangeCategory.LEAVE_TEAM) ||
                getHiddenAffiliations().contains(AffiliationChangeCategory.ANY));
    }

    private boolean validateMemberCountLimit(Jid groupJid) {
        Optional<GroupDetails> groupDetails = _groupService.get().getCachedGroupDetails(groupJid);
        // The count must be strictly greater. With a threshold of 50, a 51-member group whose
        // hidden list holds JOIN hides join lines, while a 50-member group hides nothing. Groups
        // with no cached details never hide.
        return groupDetails.isPresent() && groupDetails.get().getMemberCount() > getEnabledAfterMemberCount();
    }

    private int getEnabledAfterMemberCount() {
        return _groupService.get().getAffiliationChangeVisibility().getEnabledAfterMemberCount();
    }

    private List<AffiliationChangeCategory> getHiddenAffiliations() {
        // Read afresh from the group service on every call, so each hide check sees the current
        // settings.
        return _groupService.get().getAffiliationChangeVisibility().getHidden();
    }

    /**
     * Private classification used only to choose a template and a visibility rule; it is separate
     * from the service's AffiliationChangeCategory values.
     */
    private enum AffiliationChangeType {
        LEAVE, LEAVE_TEAM, JOIN, SELF_BECAME_ADMIN, OTHER_BECAME_ADMIN, ADMIN_RIGHTS_REVOKED
    }
}
