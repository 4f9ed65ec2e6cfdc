/*
 * Builds the messaging-side services for the injector. The constructor sets up state shared by the
 * provider methods: the application context, one ui-events key-value store, and a ten-thread pool.
 * The ui-events store is handed to both the contacts and messaging services. The contacts, group
 * and history services are created on that pool and handed out as Producer wrappers around the
 * pending future. The interface-typed producers are derived from the concrete ones by an identity
 * transform, and the remaining methods build their service on the calling thread.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import android.app.Application;
import android.content.Context;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.cyclops.api.response.FileUploadResponse;

import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.history.HistorySyncParamProvider;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.zentarel.ContactsService;
import to.go.zentarel.IContactsService;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.service.IGroupService;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.IHistorySyncParamProvider;
import to.go.lantaLix.LantaLixService;
import to.go.evtavia.FileUploader;
import to.go.evtavia.MessagingService;
import to.go.elrivik.StickerService;
import to.go.elrivik.collections.ACollectionsService;
import to.go.elrivik.collections.CollectionServiceClientFactory;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.BasicKVStore;

@SuppressWarnings("WeakerAccess")
public class ServiceModule {
	private Context _applicationContext;
	/**
	 * Created once per module and passed to both the contacts and messaging services, so both use
	 * the same ui-events store.
	 */
	private BasicKVStore _uiEventStore;
	/**
	 * The Guava listening decorator makes submit() return a ListenableFuture, which Producer
	 * wraps. With ten threads, up to ten service builds run at once and any further builds wait in
	 * the queue.
	 */
	private ListeningExecutorService _executorService;

	public ServiceModule(Application application, String namespacePrefix) {
		_applicationContext = application.getApplicationContext();
		// Uses the prefix given to the constructor, while the collections and sticker stores use
		// the namespacePrefix passed into their own provider methods.
		_uiEventStore = new BasicKVStore(_applicationContext, namespacePrefix, "ui-events");
		_executorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(10));
	}

	public Producer<ContactsService> provideContactService(final ContactsService.Factory contactsServiceFactory) {
		// The factory runs on a pool thread, and each call submits a new task, so two calls build
		// two ContactsService instances.
		return new Producer<>(_executorService.submit(() -> contactsServiceFactory.create(_uiEventStore)));
	}

	public Producer<IContactsService> provideIContactsService(final Producer<ContactsService> contactsService) {
		// The identity Function only retypes the result as the interface: the new producer
		// completes when the concrete one does and yields the same object.
		return new Producer<>(CrashOnExceptionFutures.transform(contactsService.getListenableFuture(),
			new Function<ContactsService, IContactsService>() {
				@Override public IContactsService apply(ContactsService input) {
					return input;
				}
			}));
	}

	public MessagingService provideMessagingService(MessagingService.Factory messagingServiceFactory) {
		return messagingServiceFactory.create(_uiEventStore);
	}

	public LantaLixService provideLantaLixService(LantaLixService.Factory lantaLixServiceFactory,
		GotoNotificationTextExtractor gotoNotificationTextExtractor, SettingsStore settingsStore) {

		// The extractor is passed as a method reference bound to this extractor object, while the
		// pinned-chats setting is read once here and its current value passed in.
		return lantaLixServiceFactory.create(gotoNotificationTextExtractor::extractNotificationText,
			settingsStore.shouldShowPinnedChatsOnTop());
	}

	public ACollectionsService provideACollectionsService(CollectionServiceConfig collectionServiceConfig, OkHttpClient httpClient, String namespacePrefix) {
		// Opens a new collections store on every call.
		return CollectionServiceClientFactory.getCollectionService(new BasicKVStore(_applicationContext, namespacePrefix, "collections"), httpClient, collectionServiceConfig);
	}

	public Producer<GroupService> provideGroupService(final Provider<GroupService> groupServiceProvider) {
		// Calls the provider's get() on a pool thread, so GroupService and its dependencies are
		// built off the caller's thread.
		return new Producer<>(_executorService.submit(groupServiceProvider::get));
	}

	public Producer<IGroupService> provideIGroupService(final Producer<GroupService> groupService) {
		return new Producer<>(CrashOnExceptionFutures.transform(groupService.getListenableFuture(),
			new Function<GroupService, IGroupService>() {
				@Override public IGroupService apply(GroupService input) {
					return input;
				}
			}));
	}

	public Producer<HistoryService> provideHistoryService(final Provider<HistoryService> historyServiceProvider) {
		// Same pattern as the group service: the HistoryService provider is resolved on a pool
		// thread, once per call.
		return new Producer<>(_executorService.submit(historyServiceProvider::get));
	}

	public StickerService provideStickerService(final StickerService.Factory stickerServiceFactory, String namespacePrefix) {
		// Each call opens a fresh stickers store, and the refresh interval in seconds is read from
		// AppConfig at build time.
		return stickerServiceFactory.create(new BasicKVStore(_applicationContext, namespacePrefix, "stickers"),
			AppConfig.getStickersRefreshIntervalSeconds());
	}

	public FileUploader provideFileUploader(FileUploader.Factory fileUploaderFactory, final FileRetriever fileRetriever,
		final RemoteToLocalResourceStore remoteToLocalResourceStore) {

		return fileUploaderFactory.create(new FileUploader.FileUploaderActions() {
			@Override
			public void onFileUploaded(FileUploadResponse response, String localUri) {
				// Store mapping from remote → local resource URI
				FileSourceDetails remoteFileSourceDetails = new FileSourceDetails(response.getLongId(), response.getLongUrl(), null);
				fileRetriever.map(remoteFileSourceDetails, localUri);
				remoteToLocalResourceStore.addResourceFor(remoteFileSourceDetails.getUniqueKey(), localUri);
			}
		});
	}
	
	public IHistorySyncParamProvider provideHistorySynchProvider(HistorySyncParamProvider historySyncParamProvider) {
		
		// Returns the same instance, only exposed under the interface type.
		return historySyncParamProvider;
	}
}
