/*
 * Feeds SelectedMenuItems one set of MenuItemBuilder per selected message, then reads back the ids
 * it would show after each add, remove and clear. Builders are made from an id alone, so the test
 * relies on builders with the same id matching across sets.
 */
package to.go.ui.chatpane.messageSelection;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class SelectedMenuItemsTest {
    // Item ids as MessageActionItemProvider gives them: reply 54, copy 55, delete 57, forward 58.
    private static MenuItemBuilder item(int itemId) {
        // Uses the id in two argument positions and a label built from it; the remaining arguments
        // are zero or null because nothing here reads them.
        return MenuItemBuilder.Companion.createStaticItem(0, itemId, itemId, 0, "item " + itemId, null);
    }

    private static Set<MenuItemBuilder> items(int... itemIds) {
        return Arrays.stream(itemIds).mapToObj(SelectedMenuItemsTest::item).collect(Collectors.toSet());
    }

    private static Set<String> shownIds(SelectedMenuItems selectedMenuItems) {
        // Ids are compared as strings, since getId gives the number as text: 54 becomes "54".
        return selectedMenuItems.getMenuBuildersForSelection().stream().map(MenuItemBuilder::getId).collect(Collectors.toSet());
    }

    @Test
    public void anActionShowsOnlyWhenEverySelectedMessageOffersItAndItWorksOnSeveral() {
        SelectedMenuItems selectedMenuItems = new SelectedMenuItems();
        Set<MenuItemBuilder> first = items(54, 55, 57, 58);
        Set<MenuItemBuilder> second = items(54, 55, 58);

        selectedMenuItems.addMenuItems(first);
        // A single selected message shows all of its actions.
        assertEquals(new HashSet<>(Arrays.asList("54", "55", "57", "58")), shownIds(selectedMenuItems));

        // With two messages: reply works on one message only, delete is not offered by the second.
        selectedMenuItems.addMenuItems(second);
        // Copy and forward remain because both messages offer them.
        assertEquals(new HashSet<>(Arrays.asList("55", "58")), shownIds(selectedMenuItems));

        // Deselecting the second message brings back the single-message actions.
        selectedMenuItems.removeMenuItems(second);
        // Removing the second set brings all four ids back, so the shown items come from the
        // remaining selection rather than being narrowed for good.
        assertEquals(new HashSet<>(Arrays.asList("54", "55", "57", "58")), shownIds(selectedMenuItems));

        selectedMenuItems.clear();
        // After clear nothing is shown.
        assertEquals(new HashSet<String>(), shownIds(selectedMenuItems));
    }
}
