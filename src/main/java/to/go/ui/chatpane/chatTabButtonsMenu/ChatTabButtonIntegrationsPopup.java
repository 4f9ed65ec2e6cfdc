/*
 * Builds a modal ListPopupWindow that hangs from an anchor view and lists chat actions through
 * ChatTabButtonsAdapter. getChatTabIntegrationsPopup creates the popup and attaches the adapter
 * and anchor. It then sets modality and background, and finally sizes the popup. The width is the
 * widest row, found by measuring every adapter row with no size limits. The height wraps its
 * content, and a negative dp vertical offset lifts the popup up. Each call returns a new popup,
 * which the caller must show.
 */
package to.go.ui.chatpane.chatTabButtonsMenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import java.util.List;

import to.go.R;
import to.go.ui.chatpane.ChatAction;
import to.go.ui.utils.DisplayUtils;

public class ChatTabButtonIntegrationsPopup {

    private Context _context;
    private List<ChatAction> _chatActions;
    /**
     * In dp, turned into pixels with DisplayUtils.dpToPx when applied; a negative vertical offset
     * moves the popup up toward the anchor.
     */
    private static final int CHAT_TAB_BUTTONS_POPUP_VERTICAL_OFFSET = -18;
    public static final int CHAT_TAB_BUTTONS_POPUP_PADDING = 14;
    private View _anchorView;

    public ChatTabButtonIntegrationsPopup(View anchorView, Context context, List<ChatAction> chatActions) {
        _anchorView = anchorView;
        _context = context;
        _chatActions = chatActions;
    }

    /**
     * The adapter is built from the same chat action list that is later measured, so the measured
     * width matches the rows that will be shown.
     */
    public ListPopupWindow getChatTabIntegrationsPopup() {
        ListPopupWindow listPopupWindow = new ListPopupWindow(_context);
        ChatTabButtonsAdapter chatTabButtonsAdapter = new ChatTabButtonsAdapter(_context, R.layout.chat_tab_buttons_popup, _chatActions);
        listPopupWindow.setAdapter(chatTabButtonsAdapter);
        listPopupWindow.setAnchorView(_anchorView);
        setChatTabButtonsPopupProperties(listPopupWindow);
        setChatTabButtonsPopupDimensions(listPopupWindow, chatTabButtonsAdapter);
        return listPopupWindow;
    }

    private void setChatTabButtonsPopupProperties(ListPopupWindow listPopupWindow) {
        // A modal ListPopupWindow takes focus, so it gets key events such as back while it is
        // showing.
        listPopupWindow.setModal(true);
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(_context, R.drawable.chat_tab_buttons_background));
    }

    /*
     * Popup window dimensions calculation logic :
     * For popup width, measure the width of each of the menu items and assign the max width to the popup window
     * For popup height, assign WRAP_CONTENT to the popup window.
     * Subsequently, negative offset is assigned to shift the popup window vertically up
     * */
    private void setChatTabButtonsPopupDimensions(ListPopupWindow listPopupWindow, ChatTabButtonsAdapter adapter) {
        PopupWindowDimensions popupWindowDimensions = measureContentDimensions(adapter);
        listPopupWindow.setWidth(popupWindowDimensions.itemWidth);
        listPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setVerticalOffset(DisplayUtils.dpToPx(CHAT_TAB_BUTTONS_POPUP_VERTICAL_OFFSET, _context));
    }

    /**
     * Measures each row at its natural size with UNSPECIFIED specs and keeps the largest width.
     * For example, rows 120, 200 and 160 px wide give 200. An empty adapter gives 0 for both
     * values.
     */
    private PopupWindowDimensions measureContentDimensions(ListAdapter listAdapter) {
        // This frame only serves as the parent passed to getView so rows can inflate with layout
        // params; it is never shown.
        FrameLayout listItemFrame = new FrameLayout(_context);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int listItemWidth = 0;
        int listItemHeight = 0;
        View listItem = null;
        for (int index = 0, count = listAdapter.getCount(); index < count; index++) {
            // The previous row is passed back as convertView, so the adapter rebinds one view
            // instead of inflating a view per item.
            listItem = listAdapter.getView(index, listItem, listItemFrame);
            listItem.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = listItem.getMeasuredWidth();
            int itemHeight = listItem.getMeasuredHeight();

            if (itemWidth > listItemWidth) {
                listItemWidth = itemWidth;
            }
            // Overwritten on each pass, so this ends as the last row's height, not the tallest.
            listItemHeight = itemHeight;
        }

        return new PopupWindowDimensions(listItemWidth, listItemHeight);
    }

    private int getPadding() {
        return DisplayUtils.dpToPx(CHAT_TAB_BUTTONS_POPUP_PADDING, _context);
    }

    /**
     * Carries the result of measureContentDimensions; the popup is sized from itemWidth.
     */
    class PopupWindowDimensions {
        public int itemWidth;
        public int itemHeight;

        PopupWindowDimensions(int itemWidth, int itemHeight) {
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
        }
    }

}
