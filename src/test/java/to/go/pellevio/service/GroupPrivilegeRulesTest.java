/*
 * group builds a CLOSE-type GroupDetails for one group, with the caller's own affiliation and the
 * given affiliate rights. The first test checks each action's rights against the affiliation it
 * needs, for a member, a moderator and a non-member, and checks which members GroupService lists.
 * The second test builds a GroupService over a real GroupSyncStore and flips the stored creation
 * privileges to show that the open and close rights are read on their own. serviceOver creates the
 * service without its constructor, so only reads backed by the store work on it.
 */
package to.go.pellevio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import olympus.clients.commons.businessObjects.Jid;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupPrivileges;
import to.go.pellevio.businessObjects.GroupProfile;

/**
 * The group rights the group info screen shows: what a member or admin may do in a group, which
 * members are listed, and whether a group may switch type (which needs the right to create groups
 * of the other type, as synced into the team's group store).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupPrivilegeRulesTest {
    /**
     * The group jid is shared by every GroupDetails the tests build.
     */
    private static final Jid GROUP = new Jid("g1", "groups.example.test", null);

    private static GroupDetails group(Affiliation mine, GroupPrivileges.GroupAffiliate rights) {
        // The affiliate rights are the second argument to GroupPrivileges; the first is null
        // throughout.
        GroupConfig config = new GroupConfig(GroupConfig.GroupType.CLOSE, new GroupPrivileges(null, rights), null, false);
        return new GroupDetails(GROUP, 1L, mine, 3, new GroupProfile("Ops", "", false, null), null, null, config);
    }

    @Test
    public void rightsFollowTheAffiliationEachActionNeeds() {
        // Adding members, leaving and viewing the moderator list need MEMBER and changing config
        // needs MODERATOR; no profile-change right is set.
        GroupPrivileges.GroupAffiliate rights = GroupPrivileges.GroupAffiliate.builder()
                .addAffiliate(Affiliation.MEMBER).configChange(Affiliation.MODERATOR).leaveGroup(Affiliation.MEMBER)
                .viewModeratorList(Affiliation.MEMBER).build();
        GroupDetails member = group(Affiliation.MEMBER, rights);
        GroupDetails admin = group(Affiliation.MODERATOR, rights);
        GroupDetails outsider = group(Affiliation.NONE, rights);
        // A member may add members and leave, but may not change the config; profile change is
        // false because that right was never set.
        assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(member.canAddAffiliate(),
                member.canChangeConfig(), member.canLeaveGroup(), member.canChangeProfile()));
        // A moderator meets both MEMBER and MODERATOR needs, but still may not change the profile.
        assertEquals(Arrays.asList(true, true, true, false), Arrays.asList(admin.canAddAffiliate(),
                admin.canChangeConfig(), admin.canLeaveGroup(), admin.canChangeProfile()));
        // NONE falls below MEMBER, so an outsider gets neither right.
        assertFalse(outsider.canAddAffiliate() || outsider.canLeaveGroup());
        // With null affiliate rights even a moderator may not change the config.
        assertFalse("no affiliate rights, no rights", group(Affiliation.MODERATOR, null).canChangeConfig());

        // Without the member list right only admins are listed, and only through the moderator list right.
        GroupMember plain = new GroupMember(new Jid("u1", "example.test", null), Affiliation.MEMBER);
        GroupMember moderator = new GroupMember(new Jid("u2", "example.test", null), Affiliation.MODERATOR);
        // The member's view has no member-list right, so a plain member is hidden.
        assertFalse(GroupService.canShowGroupMember(plain, member));
        // A moderator is listed through the moderator-list right.
        assertTrue(GroupService.canShowGroupMember(moderator, member));
        // Without group details no member is shown.
        assertFalse(GroupService.canShowGroupMember(moderator, null));
    }

    @Test
    public void openAndCloseGroupCreationRightsAreReadSeparately() throws Exception {
        // A group sync store for team "team-1".
        GroupSyncStore store = new GroupSyncStore(RuntimeEnvironment.getApplication(), "team-1");
        GroupService service = serviceOver(store);
        assertTrue("allowed until synced", service.isOpenGroupCreationAllowed() && service.isCloseGroupCreationAllowed());

        // Close may be allowed while open is denied; each flag is read on its own.
        store.setCloseGroupCreationPrivilege(true);
        store.setOpenGroupCreationPrivilege(false);
        assertFalse(service.isOpenGroupCreationAllowed());
        assertTrue(service.isCloseGroupCreationAllowed());

        store.setCloseGroupCreationPrivilege(false);
        store.setOpenGroupCreationPrivilege(true);
        assertTrue(service.isOpenGroupCreationAllowed());
        assertFalse(service.isCloseGroupCreationAllowed());
    }

    // The service's constructor wires it to the live transport; these reads need only its store.
    private static GroupService serviceOver(GroupSyncStore store) throws Exception {
        // Unsafe.allocateInstance creates the service with every field null; only _groupsSyncStore
        // is then set, by reflection.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        GroupService service = (GroupService) unsafe.allocateInstance(GroupService.class);
        Field storeField = GroupService.class.getDeclaredField("_groupsSyncStore");
        storeField.setAccessible(true);
        storeField.set(service, store);
        return service;
    }
}
