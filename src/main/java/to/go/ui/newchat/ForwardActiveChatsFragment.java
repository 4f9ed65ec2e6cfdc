/*
 * Lists the user's active chats as forwarding targets. The list comes from a LantaLixService
 * cursor that is filtered in the background before it reaches a RecyclerView adapter. onCreate
 * takes the host activity as the listener, injects dependencies, builds the loader, subscribes to
 * service updates and starts the first load. onResume and every update reload the list. Each row
 * is marked selected when the listener's jid set contains its jid, and a tap reports the jid,
 * display name and avatar. onDestroy unsubscribes and raises the destroy event that was handed to
 * the loader.
 */
package to.go.ui.newchat;

import EldaRel.Producer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import arda.utils.sqlite_db.FilterCursorWrapper;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Set;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.GotoApp;
import to.go.solrovan.ActiveChatsFragmentBinding;
import to.go.solrovan.ForwardActiveChatViewBinding;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.LantaLixService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;
import to.go.ui.utils.DisplayStrings;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseRecyclerViewAdapter;
import to.talk.ui.utils.CursorRecyclerViewAdapter;
import to.talk.ui.utils.RecyclerViewFragment;
import to.talk.ui.utils.loader.CustomCursorLoader;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class ForwardActiveChatsFragment extends RecyclerViewFragment
{
	private static final Logger _logger = LoggerFactory.getTrimmer(ForwardActiveChatsFragment.class, "forward-active-chats");

	@Inject LantaLixService _lantaLixService;
	@Inject Producer<GroupService> _groupService;
	@Inject ForwardActiveChatItem.Factory _forwardActiveChatItemFactory;

	private CustomCursorLoader _cursorLoader;
	/**
	 * Given to the loader at creation and raised in onDestroy, so the loader is told when the
	 * fragment ends.
	 */
	private final Event<Void> _destroyEvent = new Event<>("fragment-destroyed");
	/**
	 * Built once by fetchCursorAdapter and then reused. The loader callbacks swap its cursor.
	 */
	private CursorRecyclerViewAdapter _activeChatsAdapter;
	private EventHandler<Void> _lantaLixUpdateHandler;
	private ForwardActiveChatListener _listener;

	public interface ForwardActiveChatListener {
		void onContactSelected(Jid jid, String senderName, String avatar);
		Set<Jid> getSelectedJids();
	}

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		super.onCreate(savedInstanceBundle);
		// The host activity must implement ForwardActiveChatListener, or this cast throws
		// ClassCastException.
		_listener = (ForwardActiveChatListener) getActivity();
		// Must run before attachEventHandlers and the first load, both of which use
		// _lantaLixService.
		GotoApp.getTeamComponent().inject(this);
		_cursorLoader = createCursorLoader();
		attachEventHandlers();
		_cursorLoader.loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ActiveChatsFragmentBinding activeChatsFragmentBinding = ActiveChatsFragmentBinding.inflate(inflater, container, false);

		setRecyclerView(activeChatsFragmentBinding.list);
		setListAdapter(fetchCursorAdapter(getActivity()));

		return activeChatsFragmentBinding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes both the chat list and the selected marks, which are
		// recomputed at bind time.
		reloadLoader();
	}

	@Override
	public void onDestroy()
	{
		// Removing the listener stops later updates from reloading a destroyed fragment.
		_lantaLixService.removeUpdateListener(_lantaLixUpdateHandler);
		_destroyEvent.raiseEvent(null);
		super.onDestroy();
	}

	@Override
	public void onListItemClick(View view, int position) {
		// position indexes the adapter's current cursor, so the entry comes from the most recently
		// delivered load.
		LantaLixStoreEntry activeChatEntry = getActiveChatEntry(position);
		Jid jid = activeChatEntry.getConversationJid();

		String contactName;
		// Every jid type other than INDIVIDUAL, including GROUP, takes the group-name branch. A
		// null or empty name in either branch falls back to the unknown-contact string. For
		// example, a group with an empty name is reported with that fallback.
		if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
			contactName = activeChatEntry.getSenderName();
			if (Strings.isNullOrEmpty(contactName)) {
				contactName = DisplayStrings.getUnknownContactName(getActivity());
			}
		} else {
			contactName = activeChatEntry.getGroupName();
			if (Strings.isNullOrEmpty(contactName)) {
				contactName = DisplayStrings.getUnknownContactName(getActivity());
			}
		}

		String avatar = activeChatEntry.getAvatar();
		_listener.onContactSelected(jid, contactName, avatar);
	}

	/**
	 * Returns the same adapter on every call. It starts with a null cursor and stays empty until
	 * the loader delivers one.
	 */
	public CursorRecyclerViewAdapter fetchCursorAdapter(final Context context) {
		if (_activeChatsAdapter == null) {
			_activeChatsAdapter = new CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(null,
					LantaLixStore.LantaLixTableColumns.conversation_jid.toString()) {

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {

					ForwardActiveChatViewBinding binding = DataBindingUtil.getBinding(holder.itemView);

					LantaLixStoreEntry activeChatEntry = LantaLixStore.getStoreEntryFromCursor(cursor);

					ForwardActiveChatItem forwardActiveChatItem = _forwardActiveChatItemFactory.create(activeChatEntry, false);
					// Selection is taken from the listener on every bind, so a rebind brings the
					// check state in line with the activity's current set.
					forwardActiveChatItem.selected.set(_listener.getSelectedJids().contains(activeChatEntry.getConversationJid()));
					binding.setForwardActiveChatItem(forwardActiveChatItem);
				}

				@Override
				public BaseRecyclerViewAdapter.BaseViewHolder getItemViewHolder(ViewGroup parent) {
					ForwardActiveChatViewBinding forwardActiveChatViewBinding =
							ForwardActiveChatViewBinding.inflate(LayoutInflater.from(context), parent, false);
					// Only the root view is kept. onBindViewHolder recovers the binding through
					// DataBindingUtil.getBinding, which works because this view was created by the
					// binding's inflate.
					return new BaseRecyclerViewAdapter.BaseViewHolder(forwardActiveChatViewBinding.getRoot());
				}
			};

			_activeChatsAdapter.setHasStableIds(true);
		}

		return _activeChatsAdapter;
	}

	private CustomCursorLoader createCursorLoader() {
		return new CustomCursorLoader(this, _destroyEvent) {

			@Override
			protected void onLoaderReset() {
				_activeChatsAdapter.changeCursor(null);
			}

			@Override
			protected void onLoadFinished(Cursor c) {
				_activeChatsAdapter.changeCursor(c);
			}

			@Override
			public Cursor loadInBackground() {

				// Rows are removed by wrapping this cursor rather than by changing the query.
				Cursor globalCursor = _lantaLixService.getActiveChatsCursor();

				Cursor cleanedUpCursor = new FilterCursorWrapper(globalCursor) {
					@Override
					public boolean shouldHide(Cursor cursor) {
						LantaLixStoreEntry activeChatEntry = LantaLixStore.getStoreEntryFromCursor(cursor);
						// A row is hidden when its entry is deactivated or when
						// shouldHideActiveChat returns true for its jid.
						return shouldHideActiveChat(activeChatEntry.getConversationJid()) || activeChatEntry.isDeactivated();
					}

					private boolean shouldHideActiveChat(Jid jid) {
						boolean shouldHide = false;

						// Hide group where user can't post in active chat
						if (jid.getJidType() == Jid.JidType.GROUP) {
							// Only cached group details are consulted. A group with no cached
							// details is hidden, as is one whose canPost is false. Individual
							// chats are never hidden by this check.
							Optional<GroupDetails> optGroupDetails = _groupService.get().getCachedGroupDetails(jid);
							// This logs every group jid that is checked, whether or not it ends up
							// hidden.
							_logger.debug("Hiding jid: {} from forward active chats list", jid);
							shouldHide = !optGroupDetails.isPresent() || !optGroupDetails.get().canPost();
						}
						return shouldHide;
					}
				};
				return cleanedUpCursor;
			}
		};
	}

	private void attachEventHandlers() {
		// Every LantaLix update triggers a full reload of the list.
		_lantaLixUpdateHandler = new EventHandler<Void>() {
			@Override
			public void run(Void eventDetails) {
				reloadLoader();
			}
		};
		_lantaLixService.addUpdateListener(_lantaLixUpdateHandler);
	}

	private void reloadLoader() {
		_cursorLoader.loadData();
	}

	private LantaLixStoreEntry getActiveChatEntry(int position) {
		Cursor cursor = _activeChatsAdapter.getItem(position);
		return LantaLixStore.getStoreEntryFromCursor(cursor);
	}
}
