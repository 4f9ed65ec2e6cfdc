/*
 * Holds one group's identity, version, affiliation, member count, profile, notification setting,
 * status and config; the JSON mapper fills it through the annotated fields. applyPatch merges a
 * partial update into an existing instance field by field. Each can* check reads one required
 * affiliation from the config's group-affiliate privileges and compares it with _affiliation
 * through isSufficientAffiliation. equals, hashCode and toString read the version and member count
 * through getters, so a missing value of either behaves as 0.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;

import to.talk.droid.json.util.JsonStringTypeConverter;

@JsonObject
public class GroupDetails extends ApplyPatch<GroupDetails> {
  /**
   * The JSON key names differ from the field names (groupJID, creatorJID, groupVersion), and the
   * mapper matches on the keys.
   */
  @JsonField(name = "groupJID", typeConverter = Jid.JidTypeConverter.class)
  Jid _groupJid;
  @JsonField(name = "creatorJID", typeConverter = Jid.JidTypeConverter.class)
  Jid _creatorJid;
  /**
   * Boxed so that an absent or JSON-null version stays null, and the mapper then leaves it out on
   * write.
   */
  @JsonField(name = "groupVersion")
  Long _version;
  @JsonField(name = "affiliation",typeConverter = Affiliation.AffiliationTypeConverter.class)
  Affiliation _affiliation;
  /**
   * Boxed for the same reason as _version; getMemberCount reports null as 0.
   */
  @JsonField(name = "memberCount")
  Integer _memberCount;
  @JsonField(name = "profile")
  GroupProfile _profile;
  /**
   * This default holds when the parsed JSON has no notifyOn key, because the mapper starts from
   * the no-argument constructor. The full constructor overwrites it with whatever it is given.
   */
  @JsonField(name = "notifyOn", typeConverter = NotifyOn.NotifyOnTypeConverter.class)
  NotifyOn _notifyOn = NotifyOn.ALL_MESSAGES;
  @JsonField(name = "status", typeConverter = GroupStatus.GroupStatusTypeConverter.class)
  GroupStatus _groupStatus;
  @JsonField(name = "config")
  GroupConfig _groupConfig;
  /**
   * Has no JsonField annotation, so JSON mapping neither fills nor writes it. It is set only
   * through setGroupDetailsJson or applyPatch, yet it still counts in equals and hashCode.
   */
  String _groupDetailsJson;

  /**
   * Used by the JSON mapper, which creates an empty instance and then assigns fields as their keys
   * arrive.
   */
  protected GroupDetails() {
  }

  /**
   * _groupStatus is not a parameter and stays null. A null notifyOn replaces the ALL_MESSAGES
   * default.
   */
  public GroupDetails(Jid groupJid, Long version, Affiliation affiliation, Integer memberCount,
                      GroupProfile groupProfile, NotifyOn notifyOn, Jid creatorJid, GroupConfig groupConfig) {
    _groupJid = groupJid;
    _version = version;
    _affiliation = affiliation;
    _memberCount = memberCount;
    _profile = groupProfile;
    _notifyOn = notifyOn;
    _creatorJid = creatorJid;
    _groupConfig = groupConfig;
  }

  /**
   * Merges every field except _groupJid through ApplyPatch.applyPatch, with the current value
   * first and the patch's value second. A patch therefore never changes which group this instance
   * names.
   */
  @Override
  public void applyPatch(GroupDetails patch) {
    _memberCount = ApplyPatch.applyPatch(_memberCount, patch._memberCount);
    _version = ApplyPatch.applyPatch(_version, patch._version);
    _affiliation = ApplyPatch.applyPatch(_affiliation, patch._affiliation);
    _profile = ApplyPatch.applyPatch(_profile, patch._profile);
    _notifyOn = ApplyPatch.applyPatch(_notifyOn, patch._notifyOn);
    _groupStatus = ApplyPatch.applyPatch(_groupStatus, patch._groupStatus);
    _groupConfig = ApplyPatch.applyPatch(_groupConfig, patch._groupConfig);
    _creatorJid = ApplyPatch.applyPatch(_creatorJid, patch._creatorJid);
    _groupDetailsJson = ApplyPatch.applyPatch(_groupDetailsJson, patch._groupDetailsJson);
  }

  public Jid getGroupJid() {
    return _groupJid;
  }

  public Jid getCreatorJid() {
    return _creatorJid;
  }

  /**
   * A missing version counts as 0, so callers comparing versions need not test for null.
   */
  public long getVersion() {
    return (_version == null) ? 0 : _version;
  }

  public void setVersion(long version) {
    _version = version;
  }

  public Affiliation getAffiliation() {
    return _affiliation;
  }

  public int getMemberCount() {
    return (_memberCount == null) ? 0 : _memberCount;
  }

  public void setMemberCount(int memberCount) {
    _memberCount = memberCount;
  }

  public GroupProfile getProfile() {
    return _profile;
  }

  public NotifyOn getNotifyOn() {
    return _notifyOn;
  }

  public void setNotifyOn(NotifyOn notifyOn) {
    _notifyOn = notifyOn;
  }

  public GroupStatus getGroupStatus() {
    return _groupStatus;
  }

  public GroupConfig getGroupConfig() {
    return _groupConfig;
  }

  /**
   * Every can* method has this shape. If no group-affiliate privileges exist, the answer is false;
   * otherwise the action's required affiliation is checked against _affiliation. Example: if
   * posting requires MODERATOR and _affiliation is MEMBER, canPost returns false.
   */
  public boolean canLeaveGroup() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getLeaveGroup(), _affiliation);
  }

  public boolean canAddAffiliate() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getAddAffiliate(), _affiliation);
  }

  public boolean canRemoveAffiliate() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getRemoveAffiliate(), _affiliation);
  }

  public boolean canChangeAffiliation() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getAffiliationChange(), _affiliation);
  }

  public boolean canChangeProfile() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getProfileChange(), _affiliation);
  }

  public boolean canChangeConfig() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getConfigChange(), _affiliation);
  }

  public boolean canInstallApp() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getAppInstall(), _affiliation);
  }

  public boolean canUseApp() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getAppUsage(), _affiliation);
  }

  public boolean canPost() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getPost(), _affiliation);
  }

  public boolean canDeleteSelfPost() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getDeleteSelfPost(), _affiliation);
  }

  public boolean canDeleteOthersPost() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getDeleteOthersPost(), _affiliation);
  }

  public boolean canViewMemberList() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getViewMemberList(), _affiliation);
  }

  public boolean canViewModeratorList() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getViewModeratorList(), _affiliation);
  }

  public boolean canMuteGroup() {
    Optional<GroupPrivileges.GroupAffiliate> optGroupAffiliatePrivilege = getGroupAffiliatePrivilege();
    return optGroupAffiliatePrivilege.isPresent() &&
        isSufficientAffiliation(optGroupAffiliatePrivilege.get().getMuteGroup(), _affiliation);
  }

  /**
   * Dereferences _groupConfig directly, so a config must be set or parsed before any can* method
   * is called.
   */
  private Optional<GroupPrivileges.GroupAffiliate> getGroupAffiliatePrivilege() {
    return _groupConfig.getGroupPrivileges().getGroupAffiliate();
  }

  public String getGroupDetailsJson() {
    return _groupDetailsJson;
  }

  public void setGroupDetailsJson(String groupDetailsJson) {
    _groupDetailsJson = groupDetailsJson;
  }

  /**
   * A null requirement denies. MEMBER is met by any current affiliation other than NONE, so
   * MODERATOR qualifies too. MODERATOR is met only by MODERATOR. Any other required value falls
   * out of the switch and denies. Example: required MODERATOR with current MEMBER gives false.
   */
  public static boolean isSufficientAffiliation(Affiliation requiredaffiliation, Affiliation currentaffiliation) {
    if (requiredaffiliation == null) {
      return false;
    }
    switch (requiredaffiliation) {
      case MEMBER:
        return currentaffiliation != Affiliation.NONE;

      case MODERATOR:
        return currentaffiliation == Affiliation.MODERATOR;

    }
    return false;
  }

  /**
   * Each constant carries its JSON string form, which is also what toString returns.
   */
  public enum GroupStatus {
    ACTIVE("active"),
    DELETED("deleted");
    private final String _statusString;

    GroupStatus(String statusString) {
      _statusString = statusString;
    }

    /**
     * Matches on the JSON string, not the constant name. Null or any unmatched string, such as
     * "ACTIVE" in upper case or "archived", falls back to ACTIVE.
     */
    public static GroupStatus getGroupStatus(String groupStatusStr) {
      for (GroupStatus gs : GroupStatus.values()) {
        if (gs.toString().equals(groupStatusStr)) {
          return gs;
        }
      }
      return ACTIVE;
    }

    @Override
    public String toString() {
      return _statusString;
    }

    /**
     * Lets the mapper read a status through getGroupStatus and write it as its lowercase JSON
     * string.
     */
    static class GroupStatusTypeConverter extends JsonStringTypeConverter<GroupStatus> {
      @Override
      public GroupStatus getFromString(String str) {
        return getGroupStatus(str);
      }

      @Override
      public String convertToString(GroupStatus object) {
        return object.toString();
      }
    }

  }

  /**
   * Compares through getters, so a null and a 0 version are equal, and likewise for member count.
   * canEqual lets a subclass that overrides it refuse equality in both directions.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupDetails)) {
      return false;
    }
    GroupDetails other = (GroupDetails) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (this.getVersion() != other.getVersion()) {
      return false;
    }
    if (this.getMemberCount() != other.getMemberCount()) {
      return false;
    }
    final Object this$groupJid = this.getGroupJid();
    final Object other$groupJid = other.getGroupJid();
    if (this$groupJid == null ? other$groupJid != null : !this$groupJid.equals(other$groupJid)) {
      return false;
    }
    final Object this$creatorJid = this.getCreatorJid();
    final Object other$creatorJid = other.getCreatorJid();
    if (this$creatorJid == null ? other$creatorJid != null : !this$creatorJid.equals(other$creatorJid)) {
      return false;
    }
    final Object this$affiliation = this.getAffiliation();
    final Object other$affiliation = other.getAffiliation();
    if (this$affiliation == null ? other$affiliation != null : !this$affiliation.equals(other$affiliation)) {
      return false;
    }
    final Object this$profile = this.getProfile();
    final Object other$profile = other.getProfile();
    if (this$profile == null ? other$profile != null : !this$profile.equals(other$profile)) {
      return false;
    }
    final Object this$notifyOn = this.getNotifyOn();
    final Object other$notifyOn = other.getNotifyOn();
    if (this$notifyOn == null ? other$notifyOn != null : !this$notifyOn.equals(other$notifyOn)) {
      return false;
    }
    final Object this$groupStatus = this.getGroupStatus();
    final Object other$groupStatus = other.getGroupStatus();
    if (this$groupStatus == null ? other$groupStatus != null : !this$groupStatus.equals(other$groupStatus)) {
      return false;
    }
    final Object this$groupConfig = this.getGroupConfig();
    final Object other$groupConfig = other.getGroupConfig();
    if (this$groupConfig == null ? other$groupConfig != null : !this$groupConfig.equals(other$groupConfig)) {
      return false;
    }
    final Object this$groupDetailsJson = this.getGroupDetailsJson();
    final Object other$groupDetailsJson = other.getGroupDetailsJson();
    if (this$groupDetailsJson == null ? other$groupDetailsJson != null : !this$groupDetailsJson.equals(other$groupDetailsJson)) {
      return false;
    }
    return true;
  }

  /**
   * A subclass that adds state overrides this to accept only its own type, which keeps equals
   * symmetric.
   */
  protected boolean canEqual(Object other) {
    return other instanceof GroupDetails;
  }

  /**
   * Hashes the same fields that equals compares, with 43 standing in for null, so equal instances
   * hash alike. The long version is folded to an int by XOR of its high and low 32 bits. Example:
   * version 0 and memberCount 3 give 1*59+0 = 59, then 59*59+3 = 3484 before the Jid terms.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final long $version = this.getVersion();
    result = result * PRIME + (int) ($version >>> 32 ^ $version);
    result = result * PRIME + this.getMemberCount();
    final Object $groupJid = this.getGroupJid();
    result = result * PRIME + ($groupJid == null ? 43 : $groupJid.hashCode());
    final Object $creatorJid = this.getCreatorJid();
    result = result * PRIME + ($creatorJid == null ? 43 : $creatorJid.hashCode());
    final Object $affiliation = this.getAffiliation();
    result = result * PRIME + ($affiliation == null ? 43 : $affiliation.hashCode());
    final Object $profile = this.getProfile();
    result = result * PRIME + ($profile == null ? 43 : $profile.hashCode());
    final Object $notifyOn = this.getNotifyOn();
    result = result * PRIME + ($notifyOn == null ? 43 : $notifyOn.hashCode());
    final Object $groupStatus = this.getGroupStatus();
    result = result * PRIME + ($groupStatus == null ? 43 : $groupStatus.hashCode());
    final Object $groupConfig = this.getGroupConfig();
    result = result * PRIME + ($groupConfig == null ? 43 : $groupConfig.hashCode());
    final Object $groupDetailsJson = this.getGroupDetailsJson();
    result = result * PRIME + ($groupDetailsJson == null ? 43 : $groupDetailsJson.hashCode());
    return result;
  }

  /**
   * Values come from getters, so a null version or member count prints as 0.
   */
  @Override
  public String toString() {
    return "GroupDetails(_groupJid=" + this.getGroupJid() +
        ", _creatorJid=" + this.getCreatorJid() +
        ", _version=" + this.getVersion() +
        ", _affiliation=" + this.getAffiliation() +
        ", _memberCount=" + this.getMemberCount() +
        ", _profile=" + this.getProfile() +
        ", _notifyOn=" + this.getNotifyOn() +
        ", _groupStatus=" + this.getGroupStatus() +
        ", _groupConfig=" + this.getGroupConfig() +
        ", _groupDetailsJson=" + this.getGroupDetailsJson() + ")";
  }
}
