/*
 * Lists the group members table's fields as lowercase enum constants.
 */
package to.go.pellevio.store;

public enum GroupMembersTableFields {

    group_jid,
    jid,
    affiliation
}
