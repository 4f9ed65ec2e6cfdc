package to.go.ui.search;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

import to.go.ralmeno.store.SearchStoreContact;
import to.go.ralmeno.store.SearchStoreEntry;
import to.go.ralmeno.store.SearchStoreGroup;

/**
 * Comparator for the SearchStoreItems based on various parameters
 */
public class SearchStoreItemComparator implements Comparator<SearchStoreEntry> {

  /**
   * Compare the parameters and returns based on the following priority
   * 1. Frequency weight of contact and groups. If one item has weight and
   * another one does not then the item with weight comes first, if
   * both items have weight then the higher weight comes first
   * <p>
   * 2. Priority to the Contacts over the groups
   */
  @Override
  public int compare(SearchStoreEntry firstStoreItem, SearchStoreEntry secondStoreItem) {
    // A weight of zero means the item has no weight.
    float firstStoreItemWeight = firstStoreItem.getFrequencyWeight();
    float secondStoreItemWeight = secondStoreItem.getFrequencyWeight();

    //Compare Weight
    if (firstStoreItemWeight != 0 && secondStoreItemWeight == 0) {
      return -1;
    } else if (secondStoreItemWeight != 0 && firstStoreItemWeight == 0) {
      return 1;
    }
    // Example: weights 3.5 and 1.0 put the 3.5 item first; equal weights fall through to the type
    // and name checks.
    if (firstStoreItemWeight > secondStoreItemWeight) {
      return -1;
    } else if (secondStoreItemWeight > firstStoreItemWeight) {
      return 1;
    }

    //Let's give preference to contacts
    if (firstStoreItem.getType() == secondStoreItem.getType()) {
      //Let's give preference to named groups
      if (firstStoreItem.getType() == SearchStoreEntry.Type.GROUP) {
        // Named groups come before unnamed ones, before any name comparison.
        if (((SearchStoreGroup) firstStoreItem).isUnnamed()
            && !((SearchStoreGroup) secondStoreItem).isUnnamed()) {
          return 1;
        }
        if (!((SearchStoreGroup) firstStoreItem).isUnnamed()
            && ((SearchStoreGroup) secondStoreItem).isUnnamed()) {
          return -1;
        }
      }

      if (firstStoreItem.getType() == SearchStoreEntry.Type.CONTACT) {
        final SearchStoreContact firstItem = (SearchStoreContact) firstStoreItem;
        final SearchStoreContact secondItem = (SearchStoreContact) secondStoreItem;

        // Among contacts, a higher roster weight comes first.
        if (firstItem.getRosterWeight() > secondItem.getRosterWeight()) {
          return -1;
        } else if (firstItem.getRosterWeight() < secondItem.getRosterWeight()) {
          return 1;
        }
      }

      // Compares names ignoring case, so "alice" and "Alice" count as equal and keep their
      // existing relative order in a stable sort.
      if (firstStoreItem.getNormalizedName() != null
          && secondStoreItem.getNormalizedName() != null) {
        //TODO: Check if we can use Collator here
        return firstStoreItem.getNormalizedName().compareToIgnoreCase(secondStoreItem.getNormalizedName());
      }
      // Reached only when at least one name is null; ObjectUtils.compare sorts a null name before
      // a non-null one.
      return ObjectUtils.compare(firstStoreItem.getNormalizedName(), secondStoreItem.getNormalizedName());
    } else {
      // Any mix of two different types puts the item whose type is CONTACT first.
      return SearchStoreEntry.Type.CONTACT.equals(firstStoreItem.getType()) ? -1 : 1;
    }
  }
}
