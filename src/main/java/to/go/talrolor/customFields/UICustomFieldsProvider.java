/*
 * Builds the list of custom fields shown for a person from two sources: the person's own values,
 * which come as CustomField entries keyed by field id, and the team's field definitions from
 * TeamProfileService. getOrderedTeamFields sorts a copy of the team's fields, and both public
 * methods walk that sorted list. Each team field becomes one UICustomField, so the team list
 * decides both which fields appear and their order. getUserCustomFields first tries the user's
 * cached contact and falls back to the values carried by the team's own field info.
 */
package to.go.talrolor.customFields;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olympus.clients.zeus.api.response.Field;
import olympus.clients.zeus.api.response.FieldsInfo;
import to.go.talbenor.TeamProfileService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.talk.mrs.models.CustomField;

/**
 * Pairs people's custom field values with the team's field definitions (name, who may edit,
 * priority), in the team's order: by priority, then by name. Values for a field the team no longer
 * has are dropped.
 */
public class UICustomFieldsProvider {
    private final TeamProfileService _teamProfileService;
    private final TeamComponent _teamComponent;
    private final Context _context;

    public UICustomFieldsProvider(TeamProfileService teamProfileService, TeamComponent teamComponent, Context context) {
        _teamProfileService = teamProfileService;
        _teamComponent = teamComponent;
        _context = context;
    }

    /**
     * Every field of the team with the user's own values, including the fields the user has not
     * filled: the user's contact when it is cached, the team's field info otherwise.
     */
    public List<UICustomField> getUserCustomFields() {
        // Looks the user up by their own jid in the team's contacts service; the result may be
        // absent.
        Optional<ContactWithPresence> self = _teamComponent.getContactsService().get()
                .getCachedContactForJid(_teamProfileService.getUserJid(), ContactsService.CacheRepopulationStrategy.NONE);
        // A cached contact whose custom fields are null also falls back to the team's field info
        // below.
        if (self.isPresent() && self.get().getCustomFields() != null) {
            // Passing true keeps the user's unfilled fields in the list, so each one can still be
            // filled in.
            return getOrderedUICustomField(self.get().getCustomFields(), true);
        }
        List<UICustomField> uiCustomFields = new ArrayList<>();
        for (Field field : getOrderedTeamFields()) {
            // In this fallback the values come from the team's Field object itself, not from any
            // contact.
            uiCustomFields.add(new UICustomField(field.getName(), field.getEditableByValue(), field.getUserValues()));
        }
        return uiCustomFields;
    }

    /**
     * One person's values for the team's fields. With includeFieldsWithoutValues, the team's fields
     * the person has no value for are listed too (empty); without, only the fields with values.
     */
    public List<UICustomField> getOrderedUICustomField(List<CustomField> customFields, boolean includeFieldsWithoutValues) {
        // Indexes the person's values by field id; when an id appears twice, the later entry's
        // values win.
        Map<String, List<String>> valuesByFieldId = new HashMap<>();
        if (customFields != null) {
            for (CustomField customField : customFields) {
                // Entries that are null or have no id are skipped, since they could never be
                // matched to a team field.
                if (customField != null && customField.getId() != null) {
                    valuesByFieldId.put(customField.getId(), customField.getUserValues());
                }
            }
        }
        List<UICustomField> uiCustomFields = new ArrayList<>();
        // Walking the team's fields, not the person's, is what drops values for removed fields and
        // fixes the order.
        for (Field field : getOrderedTeamFields()) {
            UICustomField uiCustomField = new UICustomField(field.getName(), field.getEditableByValue(), valuesByFieldId.get(field.getFieldId()));
            // Example: the team has fields A and B and the person has values only for A. With
            // includeFieldsWithoutValues false only A is listed; with true, both are.
            if (includeFieldsWithoutValues || !uiCustomField.getFieldValues().isEmpty()) {
                uiCustomFields.add(uiCustomField);
            }
        }
        return uiCustomFields;
    }

    /**
     * Returns an empty list when the team has no field info or its field list is null, so both
     * public methods then return empty lists.
     */
    private List<Field> getOrderedTeamFields() {
        Optional<FieldsInfo> fieldsInfo = _teamProfileService.getTeamCustomFieldsInfo();
        if (!fieldsInfo.isPresent() || fieldsInfo.get().getFields() == null) {
            return Collections.emptyList();
        }
        // Sorting a copy leaves the list held by FieldsInfo in its original order.
        List<Field> fields = new ArrayList<>(fieldsInfo.get().getFields());
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field first, Field second) {
                // Example: priority 1 comes before priority 2; two fields of priority 3 named
                // "age" and "Blood group" sort "age" first, because case is ignored.
                int byPriority = Integer.compare(first.getPriority(), second.getPriority());
                if (byPriority != 0) {
                    return byPriority;
                }
                // A null name sorts as the empty string, so it comes first among fields of equal
                // priority.
                String firstName = first.getName() == null ? "" : first.getName();
                String secondName = second.getName() == null ? "" : second.getName();
                return firstName.compareToIgnoreCase(secondName);
            }
        });
        return fields;
    }
}
