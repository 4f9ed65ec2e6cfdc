/*
 * Turns one SearchItem into flat display fields for a search result row, choosing what to fill
 * from the item's type. Contacts get a name with role, their email, presence, deactivation state
 * and a joined custom-field line. Invites and open groups get button text, and hints show the
 * partial query with guidance on whether it forms a complete email. The custom-field provider is
 * injected from the team component before the switch uses it. Fields not set by the chosen case
 * keep their defaults, and a null item leaves every field at its default.
 */
package to.go.ui.search;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.EmailId;

import org.apache.commons.lang.StringUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.customFields.UICustomField;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.obvelix.client.response.Presence;
import to.go.ui.search.items.HintItem;
import to.go.ui.search.items.SearchContactItem;
import to.go.ui.search.items.SearchGroupItem;
import to.go.ui.search.items.SearchItem;
import to.go.ui.utils.DisplayStrings;

public class CustomSearchViewModel {
    public CharSequence name;
    public String avatarUrl;
    public String subText;
    /**
     * Stays null unless the joined custom-field text has at least one non-whitespace character, so
     * a blank result is never stored here.
     */
    public String customFieldsText = null;
    public Presence presence = null;
    public boolean group = false;
    public String inviteOrJoinButtonText = null;
    public boolean invitedViewVisible = false;
    public boolean hint = false;
    public boolean isDeactivated = false;
    @Inject
    UICustomFieldsProvider _uiCustomFieldsProvider;

    public CustomSearchViewModel(Context context, SearchItem searchItem) {
        // Injection must run first, since the CONTACT case reads _uiCustomFieldsProvider and would
        // find it unset otherwise.
        GotoApp.getTeamComponent().inject(this);
        if (searchItem != null)
            switch (searchItem.getType()) {
                case CONTACT:
                    SearchContactItem searchContactItem = (SearchContactItem) searchItem.getData();
                    name = DisplayStrings.getNameAndRoleConcatenation(searchContactItem.getName(),searchContactItem.isGuest());
                    avatarUrl = searchContactItem.getAvatarUrl();
                    subText = searchContactItem.getEmailId();
                    // The provider supplies the ordering; getFormattedCustomFieldText then drops
                    // fields with no non-blank value and joins the rest into one line.
                    String concatenatedCustomFieldText =
                            getFormattedCustomFieldText(_uiCustomFieldsProvider.getOrderedUICustomField(searchContactItem.getCustomFields(), false));
                    if (StringUtils.isNotBlank(concatenatedCustomFieldText))
                        customFieldsText = concatenatedCustomFieldText;
                    if (searchContactItem.isInvited()) {
                        invitedViewVisible = true;
                    }
                    presence = searchContactItem.getPresence();
                    isDeactivated = searchContactItem.isDeactivated();
                    break;
                case INVITE:
                    ImportedContact contact = (ImportedContact) searchItem.getData();
                    name = contact.getFullName();
                    avatarUrl = contact.getAvatarUrl();
                    subText = contact.getEmail();
                    inviteOrJoinButtonText = context.getString(R.string.invite_view_subtext_invite);
                    break;
                case GROUP:
                    SearchGroupItem searchGroupItem = (SearchGroupItem) searchItem.getData();
                    name = searchGroupItem.getName();
                    avatarUrl = searchGroupItem.getAvatarUrl();
                    group = true;
                    subText = DisplayStrings.getGroupMemberString(searchGroupItem.getAffiliateCount(), context);
                    // Unlike invites, which always get an invite button, groups get a join button
                    // only when open; otherwise inviteOrJoinButtonText stays null.
                    if (searchGroupItem.isOpen()) {
                        inviteOrJoinButtonText = context.getString(R.string.open_group_join_btn_text);
                    }
                    break;
                case HINT:
                    String hintText = ((HintItem) searchItem.getData()).getQuery();
                    name = hintText.contains("@") ? hintText : hintText + "@";
                    hint = true;
                    // Validity is checked on the raw query, not on the displayed name with its
                    // added "@"; only a valid email gets the invite button and the complete-email
                    // hint.
                    if (EmailId.isValid(hintText)) {
                        inviteOrJoinButtonText = context.getString(R.string.invite_view_subtext_invite);
                        subText = context.getString(R.string.hint_view_subtext_complete_email);
                    } else
                        subText = context.getString(R.string.hint_view_subtext_incomplete_email);
                    break;
            }
    }

    /**
     * Joins the values of the remaining fields with a spaced bullet, adding it only between
     * entries, so two fields with values A and B become "A • B". An empty or all-blank list yields
     * "".
     */
    private String getFormattedCustomFieldText(List<UICustomField> uiCustomFields) {
        List<UICustomField> filteredFields = removeBlankCustomFields(uiCustomFields);

        StringBuilder customFieldsText = new StringBuilder();
        Iterator fieldsIterator = filteredFields.iterator();
        UICustomField field;

        while (fieldsIterator.hasNext()) {
            field = (UICustomField) fieldsIterator.next();
            // Every field reaching this point has already passed the non-blank check in
            // removeBlankCustomFields.
            customFieldsText.append(field.getCommaSeparatedFieldValuesString().get());
            if (fieldsIterator.hasNext()) {
                customFieldsText.append(" \u2022 ");
            }
        }
        return customFieldsText.toString();
    }

    /**
     * Keeps a field only when getFirstValueIfNotBlank holds a value, collecting the kept fields
     * into a new list so the caller's list is left unchanged.
     */
    private List<UICustomField> removeBlankCustomFields(List<UICustomField> uiCustomFields) {
        List<UICustomField> filteredFields = new ArrayList<>();
        for (UICustomField field : uiCustomFields) {
            if (field.getFirstValueIfNotBlank().isPresent()) {
                filteredFields.add(field);
            }
        }
        return filteredFields;
    }
}
