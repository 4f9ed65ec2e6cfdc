/*
 * Lists the group table's fields as lowercase constants, covering identity, membership,
 * configuration, versions and notification settings.
 */
package to.go.pellevio.store;

public enum GroupTableFields {

    group_jid,
    group_name,
    group_version,
    affiliation,
    member_count,
    group_is_muted,
    group_avatar_url,
    group_unnamed,
    group_description,
    group_config,
    group_is_open,
    creator_jid,
    members_version,
    group_details_json,
    notify_on
}
