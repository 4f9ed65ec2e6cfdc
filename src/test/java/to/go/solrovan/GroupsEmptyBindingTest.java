/*
 * The groups_empty layout is inflated through DataBindingUtil under the app theme. The test checks
 * that the generated GroupsEmptyBindingImpl is returned and that its createGroupButton field is
 * the view with that id. The guest flag is then set to true, false and null, and after each value
 * executePendingBindings applies it before the button's visibility and the description text are
 * read. findDescription locates the description as the first plain TextView in the view tree.
 */
package to.go.solrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.R;

/**
 * The empty state of the channels tab: DataBindingUtil maps its bound layout onto GroupsEmptyBindingImpl,
 * and the guest flag picks the description and hides channel creation from guests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupsEmptyBindingTest {

    @Test
    public void guestFlagPicksTheDescriptionAndHidesCreateChannel() {
        // Wrapping the application in AppTheme lets the layout resolve its theme attributes during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Inflated with no parent and not attached, so the binding's root is the layout's own root
        // view.
        GroupsEmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.groups_empty, null, false);
        View root = binding.getRoot();

        assertSame(GroupsEmptyBindingImpl.class, binding.getClass());
        assertSame(root.findViewById(R.id.create_group_button), binding.createGroupButton);
        TextView description = findDescription(root);
        assertNotNull(description);

        binding.setGuest(true);
        // setGuest only schedules the update; executePendingBindings applies it now, so the views
        // can be read right after.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.createGroupButton.getVisibility());
        assertEquals(context.getString(R.string.empty_guest_groups_tab_description), description.getText().toString());

        binding.setGuest(false);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.createGroupButton.getVisibility());
        assertEquals(context.getString(R.string.empty_groups_tab_description), description.getText().toString());

        // an unknown guest flag counts as a member
        binding.setGuest(null);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.createGroupButton.getVisibility());
        assertEquals(context.getString(R.string.empty_groups_tab_description), description.getText().toString());
    }

    /**
     * Depth-first search that returns the first TextView that is not a Button; Button is excluded
     * because it also extends TextView. Returns null if the tree holds none.
     */
    private static TextView findDescription(View view) {
        if (view instanceof TextView && !(view instanceof Button)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findDescription(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
