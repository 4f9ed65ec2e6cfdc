/*
 * Holds two optional nested records, a TeamMember carrying one Affiliation and a GroupAffiliate
 * carrying fourteen, each bound to explicit JSON keys through LoganSquare annotations and a shared
 * Affiliation type converter. At every level, applyPatch passes each field together with the
 * patch's counterpart to the static ApplyPatch.applyPatch helper and stores the result.
 * GroupAffiliate can also be assembled through a chained builder. Equality and hashing follow the
 * same null-safe per-field pattern at each level, with canEqual keeping comparisons symmetric for
 * subclasses.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

@JsonObject
public class GroupPrivileges extends ApplyPatch<GroupPrivileges> {
    /**
     * Package-private so the JSON mapper in this package can assign it directly; null when the
     * JSON object had no teamMember key.
     */
    @JsonField(name = "teamMember")
    TeamMember _teamMember;

    @JsonField(name = "groupAffiliate")
    GroupAffiliate _groupAffiliate;

    @JsonObject
    public static class TeamMember extends ApplyPatch<TeamMember> {
        /**
         * Filled from the JSON key join through the Affiliation type converter; stays null when
         * that key is absent.
         */
        @JsonField(name = "join", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _join;

        public TeamMember() {
        }

        public TeamMember(Affiliation affiliation) {
            _join = affiliation;
        }

        @Override
        public void applyPatch(TeamMember patch) {
            // Reads patch._join directly, so a null patch throws NullPointerException before
            // anything changes.
            _join = ApplyPatch.applyPatch(_join, patch._join);
        }

        public Affiliation getJoin() {
            return _join;
        }

        @Override
        public String toString() {
            return "GroupPrivileges.TeamMember(_join=" + getJoin() + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TeamMember)) {
                return false;
            }
            TeamMember other = (TeamMember) o;
            // Asking the other object whether it accepts this one lets a subclass that narrows
            // canEqual refuse equality with a plain TeamMember, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            }
            Affiliation join = getJoin();
            Affiliation otherJoin = other.getJoin();
            // Two null joins count as equal; otherwise Affiliation.equals decides.
            if (join == null ? otherJoin != null : !join.equals(otherJoin)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object o) {
            return o instanceof TeamMember;
        }

        @Override
        public int hashCode() {
            Affiliation join = getJoin();
            // A null join contributes 43, so a TeamMember with no join hashes to 59 + 43 = 102.
            return 59 + (join == null ? 43 : join.hashCode());
        }
    }

    /**
     * JSON keys are given explicitly and do not always match field names: the key leave fills
     * _leaveGroup. Renaming a field therefore keeps the wire format, but changing a name attribute
     * changes which key is read and written.
     */
    @JsonObject
    public static class GroupAffiliate extends ApplyPatch<GroupAffiliate> {
        @JsonField(name = "leave", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _leaveGroup;

        @JsonField(name = "affiliationChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _affiliationChange;

        @JsonField(name = "addAffiliate", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _addAffiliate;

        @JsonField(name = "removeAffiliate", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _removeAffiliate;

        @JsonField(name = "profileChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _profileChange;

        @JsonField(name = "configChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _configChange;

        @JsonField(name = "appInstall", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _appInstall;

        @JsonField(name = "appUsage", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _appUsage;

        @JsonField(name = "post", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _post;

        @JsonField(name = "deleteSelfPost", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _deleteSelfPost;

        @JsonField(name = "deleteOthersPost", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _deleteOthersPost;

        @JsonField(name = "viewMemberList", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _viewMemberList;

        @JsonField(name = "viewModeratorList", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _viewModeratorList;

        @JsonField(name = "muteGroup", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _muteGroup;

        public GroupAffiliate() {
        }

        /**
         * Package-private, so outside this package instances come from the builder. All parameters
         * share one type, so argument order is the only thing tying each value to its field.
         */
        GroupAffiliate(Affiliation leaveGroup, Affiliation affiliationChange, Affiliation addAffiliate, Affiliation removeAffiliate, Affiliation profileChange, Affiliation configChange, Affiliation appInstall, Affiliation appUsage, Affiliation post, Affiliation deleteSelfPost, Affiliation deleteOthersPost, Affiliation viewMemberList, Affiliation viewModeratorList, Affiliation muteGroup) {
            _leaveGroup = leaveGroup;
            _affiliationChange = affiliationChange;
            _addAffiliate = addAffiliate;
            _removeAffiliate = removeAffiliate;
            _profileChange = profileChange;
            _configChange = configChange;
            _appInstall = appInstall;
            _appUsage = appUsage;
            _post = post;
            _deleteSelfPost = deleteSelfPost;
            _deleteOthersPost = deleteOthersPost;
            _viewMemberList = viewMemberList;
            _viewModeratorList = viewModeratorList;
            _muteGroup = muteGroup;
        }

        /**
         * Each call returns a new, empty builder.
         */
        public static GroupAffiliateBuilder builder() {
            return new GroupAffiliateBuilder();
        }

        @Override
        public void applyPatch(GroupAffiliate patch) {
            _leaveGroup = ApplyPatch.applyPatch(_leaveGroup, patch._leaveGroup);
            _affiliationChange = ApplyPatch.applyPatch(_affiliationChange, patch._affiliationChange);
            _addAffiliate = ApplyPatch.applyPatch(_addAffiliate, patch._addAffiliate);
            _removeAffiliate = ApplyPatch.applyPatch(_removeAffiliate, patch._removeAffiliate);
            _profileChange = ApplyPatch.applyPatch(_profileChange, patch._profileChange);
            _configChange = ApplyPatch.applyPatch(_configChange, patch._configChange);
            _appInstall = ApplyPatch.applyPatch(_appInstall, patch._appInstall);
            _appUsage = ApplyPatch.applyPatch(_appUsage, patch._appUsage);
            _post = ApplyPatch.applyPatch(_post, patch._post);
            _deleteSelfPost = ApplyPatch.applyPatch(_deleteSelfPost, patch._deleteSelfPost);
            _deleteOthersPost = ApplyPatch.applyPatch(_deleteOthersPost, patch._deleteOthersPost);
            _viewMemberList = ApplyPatch.applyPatch(_viewMemberList, patch._viewMemberList);
            _viewModeratorList = ApplyPatch.applyPatch(_viewModeratorList, patch._viewModeratorList);
            _muteGroup = ApplyPatch.applyPatch(_muteGroup, patch._muteGroup);
        }

        public Affiliation getLeaveGroup() {
            return _leaveGroup;
        }

        public Affiliation getAffiliationChange() {
            return _affiliationChange;
        }

        public Affiliation getAddAffiliate() {
            return _addAffiliate;
        }

        public Affiliation getRemoveAffiliate() {
            return _removeAffiliate;
        }

        public Affiliation getProfileChange() {
            return _profileChange;
        }

        public Affiliation getConfigChange() {
            return _configChange;
        }

        public Affiliation getAppInstall() {
            return _appInstall;
        }

        public Affiliation getAppUsage() {
            return _appUsage;
        }

        public Affiliation getPost() {
            return _post;
        }

        public Affiliation getDeleteSelfPost() {
            return _deleteSelfPost;
        }

        public Affiliation getDeleteOthersPost() {
            return _deleteOthersPost;
        }

        public Affiliation getViewMemberList() {
            return _viewMemberList;
        }

        public Affiliation getViewModeratorList() {
            return _viewModeratorList;
        }

        public Affiliation getMuteGroup() {
            return _muteGroup;
        }

        @Override
        public String toString() {
            // Goes through the getters, so each Affiliation appears through its own toString, and
            // null fields appear as the text null.
            return "GroupPrivileges.GroupAffiliate(_leaveGroup=" + getLeaveGroup() + ", _affiliationChange="
                    + getAffiliationChange() + ", _addAffiliate=" + getAddAffiliate() + ", _removeAffiliate="
                    + getRemoveAffiliate() + ", _profileChange=" + getProfileChange() + ", _configChange="
                    + getConfigChange() + ", _appInstall=" + getAppInstall() + ", _appUsage=" + getAppUsage()
                    + ", _post=" + getPost() + ", _deleteSelfPost=" + getDeleteSelfPost() + ", _deleteOthersPost="
                    + getDeleteOthersPost() + ", _viewMemberList=" + getViewMemberList() + ", _viewModeratorList="
                    + getViewModeratorList() + ", _muteGroup=" + getMuteGroup() + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GroupAffiliate)) {
                return false;
            }
            GroupAffiliate other = (GroupAffiliate) o;
            // Same symmetry check as in TeamMember: a subclass overriding canEqual can refuse to
            // equal a plain GroupAffiliate.
            if (!other.canEqual(this)) {
                return false;
            }
            // Fields are compared in declaration order and the first mismatch returns false; every
            // field listed here must also feed hashCode so that equal objects keep equal hashes.
            if (!fieldEquals(getLeaveGroup(), other.getLeaveGroup())) {
                return false;
            }
            if (!fieldEquals(getAffiliationChange(), other.getAffiliationChange())) {
                return false;
            }
            if (!fieldEquals(getAddAffiliate(), other.getAddAffiliate())) {
                return false;
            }
            if (!fieldEquals(getRemoveAffiliate(), other.getRemoveAffiliate())) {
                return false;
            }
            if (!fieldEquals(getProfileChange(), other.getProfileChange())) {
                return false;
            }
            if (!fieldEquals(getConfigChange(), other.getConfigChange())) {
                return false;
            }
            if (!fieldEquals(getAppInstall(), other.getAppInstall())) {
                return false;
            }
            if (!fieldEquals(getAppUsage(), other.getAppUsage())) {
                return false;
            }
            if (!fieldEquals(getPost(), other.getPost())) {
                return false;
            }
            if (!fieldEquals(getDeleteSelfPost(), other.getDeleteSelfPost())) {
                return false;
            }
            if (!fieldEquals(getDeleteOthersPost(), other.getDeleteOthersPost())) {
                return false;
            }
            if (!fieldEquals(getViewMemberList(), other.getViewMemberList())) {
                return false;
            }
            if (!fieldEquals(getViewModeratorList(), other.getViewModeratorList())) {
                return false;
            }
            if (!fieldEquals(getMuteGroup(), other.getMuteGroup())) {
                return false;
            }
            return true;
        }

        // Null-safe comparison of two affiliation values
        private static boolean fieldEquals(Affiliation first, Affiliation second) {
            return first == null ? second == null : first.equals(second);
        }

        /**
         * Subclasses that add state can override this so plain instances are not treated as equal
         * to them.
         */
        protected boolean canEqual(Object o) {
            return o instanceof GroupAffiliate;
        }

        @Override
        public int hashCode() {
            // Starts at 1 and folds each field in as result * 59 + fieldHash; with every field
            // null the first two steps give 1 * 59 + 43 = 102 and 102 * 59 + 43 = 6061, and later
            // steps wrap around in int arithmetic without error.
            int result = 1;
            result = result * 59 + fieldHash(getLeaveGroup());
            result = result * 59 + fieldHash(getAffiliationChange());
            result = result * 59 + fieldHash(getAddAffiliate());
            result = result * 59 + fieldHash(getRemoveAffiliate());
            result = result * 59 + fieldHash(getProfileChange());
            result = result * 59 + fieldHash(getConfigChange());
            result = result * 59 + fieldHash(getAppInstall());
            result = result * 59 + fieldHash(getAppUsage());
            result = result * 59 + fieldHash(getPost());
            result = result * 59 + fieldHash(getDeleteSelfPost());
            result = result * 59 + fieldHash(getDeleteOthersPost());
            result = result * 59 + fieldHash(getViewMemberList());
            result = result * 59 + fieldHash(getViewModeratorList());
            result = result * 59 + fieldHash(getMuteGroup());
            return result;
        }

        private static int fieldHash(Affiliation value) {
            // 43 stands in for null, so a missing value still moves the running hash.
            return value == null ? 43 : value.hashCode();
        }

        /**
         * Collects values in any order through setters that each return this for chaining; a
         * setter that is never called leaves its field null in the built object.
         */
        public static class GroupAffiliateBuilder {
            private Affiliation addAffiliate;
            private Affiliation affiliationChange;
            private Affiliation appInstall;
            private Affiliation appUsage;
            private Affiliation configChange;
            private Affiliation deleteOthersPost;
            private Affiliation deleteSelfPost;
            private Affiliation leaveGroup;
            private Affiliation muteGroup;
            private Affiliation post;
            private Affiliation profileChange;
            private Affiliation removeAffiliate;
            private Affiliation viewMemberList;
            private Affiliation viewModeratorList;

            GroupAffiliateBuilder() {
            }

            public GroupAffiliateBuilder leaveGroup(Affiliation leaveGroup) {
                this.leaveGroup = leaveGroup;
                return this;
            }

            public GroupAffiliateBuilder affiliationChange(Affiliation affiliationChange) {
                this.affiliationChange = affiliationChange;
                return this;
            }

            public GroupAffiliateBuilder addAffiliate(Affiliation addAffiliate) {
                this.addAffiliate = addAffiliate;
                return this;
            }

            public GroupAffiliateBuilder removeAffiliate(Affiliation removeAffiliate) {
                this.removeAffiliate = removeAffiliate;
                return this;
            }

            public GroupAffiliateBuilder profileChange(Affiliation profileChange) {
                this.profileChange = profileChange;
                return this;
            }

            public GroupAffiliateBuilder configChange(Affiliation configChange) {
                this.configChange = configChange;
                return this;
            }

            public GroupAffiliateBuilder appInstall(Affiliation appInstall) {
                this.appInstall = appInstall;
                return this;
            }

            public GroupAffiliateBuilder appUsage(Affiliation appUsage) {
                this.appUsage = appUsage;
                return this;
            }

            public GroupAffiliateBuilder post(Affiliation post) {
                this.post = post;
                return this;
            }

            public GroupAffiliateBuilder deleteSelfPost(Affiliation deleteSelfPost) {
                this.deleteSelfPost = deleteSelfPost;
                return this;
            }

            public GroupAffiliateBuilder deleteOthersPost(Affiliation deleteOthersPost) {
                this.deleteOthersPost = deleteOthersPost;
                return this;
            }

            public GroupAffiliateBuilder viewMemberList(Affiliation viewMemberList) {
                this.viewMemberList = viewMemberList;
                return this;
            }

            public GroupAffiliateBuilder viewModeratorList(Affiliation viewModeratorList) {
                this.viewModeratorList = viewModeratorList;
                return this;
            }

            public GroupAffiliateBuilder muteGroup(Affiliation muteGroup) {
                this.muteGroup = muteGroup;
                return this;
            }

            /**
             * Arguments must follow the constructor's parameter order, not the alphabetical order
             * of the builder fields above; since all are Affiliation, a swap would compile and
             * silently misplace values. Each call builds a new GroupAffiliate from the current
             * values, so one builder can produce several objects.
             */
            public GroupAffiliate build() {
                return new GroupAffiliate(leaveGroup, affiliationChange, addAffiliate, removeAffiliate, profileChange,
                        configChange, appInstall, appUsage, post, deleteSelfPost, deleteOthersPost, viewMemberList,
                        viewModeratorList, muteGroup);
            }

            @Override
            public String toString() {
                // Shows the builder's pending values, not those of any built object.
                return "GroupPrivileges.GroupAffiliate.GroupAffiliateBuilder(leaveGroup=" + leaveGroup
                        + ", affiliationChange=" + affiliationChange + ", addAffiliate=" + addAffiliate
                        + ", removeAffiliate=" + removeAffiliate + ", profileChange=" + profileChange
                        + ", configChange=" + configChange + ", appInstall=" + appInstall + ", appUsage=" + appUsage
                        + ", post=" + post + ", deleteSelfPost=" + deleteSelfPost + ", deleteOthersPost="
                        + deleteOthersPost + ", viewMemberList=" + viewMemberList + ", viewModeratorList="
                        + viewModeratorList + ", muteGroup=" + muteGroup + ")";
            }
        }
    }

    /**
     * Protected rather than private because the JSON mapper in this package creates empty
     * instances with it before filling their fields.
     */
    protected GroupPrivileges() {}

    /**
     * Either argument may be null; the getters then report that part as absent.
     */
    public GroupPrivileges(TeamMember teamMember, GroupAffiliate groupAffiliate){
        _teamMember = teamMember;
        _groupAffiliate = groupAffiliate;
    }

    @Override
    public void applyPatch(GroupPrivileges patch) {
        // Both fields of patch are read directly, so patch itself must not be null; each field is
        // replaced by whatever ApplyPatch.applyPatch returns for the current and patched values.
        _teamMember = ApplyPatch.applyPatch(_teamMember, patch._teamMember);
        _groupAffiliate = ApplyPatch.applyPatch(_groupAffiliate, patch._groupAffiliate);
    }

    public Optional<TeamMember> getTeamMember() {
        // Optional.fromNullable turns a null field into an absent Optional, so callers never
        // receive null from this getter.
        return Optional.fromNullable(_teamMember);
    }

    public Optional<GroupAffiliate> getGroupAffiliate() {
        return Optional.fromNullable(_groupAffiliate);
    }

    @Override
    public String toString() {
        // Prints the Optional wrappers returned by the getters rather than the raw fields.
        return "GroupPrivileges(_teamMember=" + getTeamMember() + ", _groupAffiliate=" + getGroupAffiliate() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupPrivileges)) {
            return false;
        }
        GroupPrivileges other = (GroupPrivileges) o;
        // Same canEqual check as in the nested classes, letting a subclass refuse equality with a
        // plain GroupPrivileges.
        if (!other.canEqual(this)) {
            return false;
        }
        // Compares the Optional wrappers; Guava Optionals are equal when both are absent or both
        // hold equal values, so this amounts to a null-safe comparison of the underlying fields.
        Optional<TeamMember> teamMember = getTeamMember();
        Optional<TeamMember> otherTeamMember = other.getTeamMember();
        if (teamMember == null ? otherTeamMember != null : !teamMember.equals(otherTeamMember)) {
            return false;
        }
        Optional<GroupAffiliate> groupAffiliate = getGroupAffiliate();
        Optional<GroupAffiliate> otherGroupAffiliate = other.getGroupAffiliate();
        if (groupAffiliate == null ? otherGroupAffiliate != null : !groupAffiliate.equals(otherGroupAffiliate)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof GroupPrivileges;
    }

    @Override
    public int hashCode() {
        Optional<TeamMember> teamMember = getTeamMember();
        // (h(teamMember) + 59) * 59 + h(groupAffiliate) matches starting from 1 and folding result
        // * 59 + h for each field, since 1 * 59 + h equals h + 59; each h is the hash of the
        // Optional from the getter, and the 43 branches apply only if a getter returns null.
        int result = (teamMember == null ? 43 : teamMember.hashCode()) + 59;
        Optional<GroupAffiliate> groupAffiliate = getGroupAffiliate();
        return result * 59 + (groupAffiliate == null ? 43 : groupAffiliate.hashCode());
    }
}
