/*
 * Shows the active chats list inside a host HomeRecyclerViewFragment and, on a cold start, starts
 * app init only once that list has first been laid out. onCreate builds the adapter and must run
 * before onCreateView, which injects dependencies, binds the view model, installs a layout manager
 * that watches for layout completion and attaches the adapter. Before app init is complete the
 * cursor comes straight from InitialDataService and the state becomes INITIAL_RENDER_STARTED; the
 * first finished layout in that state sends the loaded event, reports fully drawn and schedules
 * startAppInit 50 ms later. onDestroy cancels a still pending timer.
 */
package to.go.ui.activeChats;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.GotoApp;
import to.go.talrolor.preinit.InitialDataService;
import to.go.talrolor.preinit.InitialDataStore;
import to.go.solrovan.ActiveChatsFragmentBinding;
import to.go.lantaLix.store.LantaLixStore;
import to.go.ralmeno.Source;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.home.HomeRecyclerViewFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * PseudoFragment hosted by the HomeRecyclerViewFragment that shows the active chats list.
 */
public class PreActiveChatsPseudoFragment extends PseudoFragment{
  private static final Logger _logger = LoggerFactory.getTrimmer(PreActiveChatsPseudoFragment.class, "active-chats");
  private ActiveChatsFragmentViewModel _activeChatsFragmentViewModel;
  /**
   * Tracks first-render progress; only the UNLOADED to INITIAL_RENDER_STARTED to INITIAL_LOADED
   * steps are made here.
   */
  private ActiveChatsState _activeChatsState = ActiveChatsState.UNLOADED;
  private ActiveChatsFragmentBinding _activeChatsFragmentBinding;
  private ActiveChatsAdapter _activeChatsAdapter;
  /**
   * Holds the delayed app-init subscription so onDestroy can cancel it.
   */
  private CompositeDisposable _compositeDisposable;

  @Inject ActiveChatsLoadEventManager _activeChatsLoadEventManager;
  @Inject InitialDataService _initialDataService;
  @Inject InitialDataStore _initialDataStore;

  public PreActiveChatsPseudoFragment( HomeRecyclerViewFragment fragment){
    super(fragment);
    _activeChatsFragmentViewModel = new ActiveChatsFragmentViewModel();
    _compositeDisposable = new CompositeDisposable();
  }

  @Override public void onCreate(){
    super.onCreate();
    // Starts with no cursor; one is supplied in onCreateView only when app init is not yet
    // complete.
    _activeChatsAdapter = new ActiveChatsAdapter(getFragment(), null);
    _activeChatsAdapter.setHasStableIds(true);
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    super.onCreateView(inflater, container, savedInstanceState);
    // Injection must happen before the injected fields are read below.
    GotoApp.getAppStartComponent().inject(this);


    _activeChatsFragmentBinding = ActiveChatsFragmentBinding.inflate(inflater, container, false);
    _activeChatsFragmentBinding.setViewModel(_activeChatsFragmentViewModel);

    RecyclerView activeChatsRV = _activeChatsFragmentBinding.list;
    activeChatsRV.setHasFixedSize(true);

    // To notify when activeChatsRV layout is completed
    LinearLayoutManager _linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false){
      @Override
      public void onLayoutCompleted(RecyclerView.State state){
        super.onLayoutCompleted(state);

        /* Starts app init once the initial render of the active chats has completed
         */
        if(_activeChatsState == ActiveChatsState.INITIAL_RENDER_STARTED) {
          // if we hit this codepath means that we successfully loaded up the Active ChatsFragment Pane
          ((HomeControllerActivity)getActivity()).sendActiveChatsLoadedEvent();
          // Leaving INITIAL_RENDER_STARTED here makes the block run on the first completed layout
          // only; later layouts skip it.
          _activeChatsState = ActiveChatsState.INITIAL_LOADED;
          try {
            getActivity().reportFullyDrawn();
          } catch (Exception e) {
            // reportFullyDrawn is best-effort; failures are ignored
          }
          // Waits 50 ms, then runs startAppInit on the main thread, after the first render has
          // been reported.
          Disposable disposable = Observable.timer(50, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                              _initialDataService.startAppInit(getActivity().getApplication());
                                            });
          _compositeDisposable.add(disposable);
        }
      }
    };
    setRecyclerView(activeChatsRV, _linearLayoutManager);
    setListAdapter(_activeChatsAdapter);
    boolean showMultiHeaderItem;
    // Guest status comes from the initial data store before init and from the team profile service
    // after, so the header is hidden for guests either way.
    if (!GotoApp.isAppInitComplete()) {
      /**
       * Load the active chats cursor right away so that chats are shown as soon as possible.
       */
      showMultiHeaderItem = !_initialDataStore.isUserGuest();
      _activeChatsState = ActiveChatsState.INITIAL_RENDER_STARTED;
      Cursor cursor = _initialDataService.getActiveChatsCursor();
      // The chat count is published from the cursor before the adapter takes it; for example, a
      // cursor of 12 rows reports 12.
      _activeChatsLoadEventManager.updateChatsCount(cursor.getCount());
      _activeChatsAdapter.changeCursor(cursor);

    } else {
      showMultiHeaderItem = !GotoApp.getTeamComponent().getTeamProfileService().isUserGuest();
    }


    if(showMultiHeaderItem)
      ((HomeRecyclerViewFragment)getFragment()).initMultiItemsHeader();
    return _activeChatsFragmentBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Clearing disposes the pending timer, so startAppInit is not called after destroy if the 50
    // ms have not yet passed.
    _compositeDisposable.clear();
    super.onDestroy();
  }

  public ActiveChatsFragmentBinding getActiveChatsFragmentBinding(){ return _activeChatsFragmentBinding; }

  @NonNull protected Source getChatPaneOpenedSource(){ return Source.ACTIVE_CHATS; }

  // Returns the conversation jid of the active chat at the given position
  public Jid getActiveChatJid(int idx) {
    // The index is an adapter position; the store entry is read from the cursor the adapter
    // returns for that position.
    Cursor cursor  = _activeChatsAdapter.getItem(idx);
    Jid conversationJid = LantaLixStore.getStoreEntryFromCursor(cursor).getConversationJid();
    return conversationJid ;
  }

  public ActiveChatsAdapter getActiveChatsAdapter() {
    return _activeChatsAdapter;
  }

  public interface ActiveChatsLoadedListener {
    void onActiveChatsLoaded(Cursor cursor);
    void updateUnreadChatsCounter(int count);
  }
  private enum ActiveChatsState {
    UNLOADED, INITIAL_RENDER_STARTED, INITIAL_LOADED, FINAL_LOADED
  }
}
