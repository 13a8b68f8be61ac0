/*
 * Assembles the application-wide object graph. The Builder collects four modules, fills in
 * defaults for three of them and insists on RepositoryModule. AppComponentImpl then wraps every
 * module factory in a DoubleCheck provider, so each dependency is created on first request and
 * reused afterwards. Factories that need another object (Retrofit needs the OkHttpClient, the API
 * needs Retrofit, the DAO needs the database) receive that object's provider, so nothing is built
 * until an accessor or inject method first asks for it.
 */
package io.tempmail.di.app;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.tempmail.data.api.interfaces.AppApi;
import io.tempmail.data.repo.app.AppRepository;
import io.tempmail.data.repo.db.EmailSavedDao;
import io.tempmail.data.repo.db.EmailsSavedDB;
import io.tempmail.data.repo.prefs.IPreferencesRepository;
import io.tempmail.interactor.AppInteractor;
import io.tempmail.interactor.AppInteractor_MembersInjector;
import io.tempmail.mvp.base.BaseActivity;
import io.tempmail.mvp.base.BaseActivity_MembersInjector;
import io.tempmail.utils.navigation.LocalCiceroneHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Set modules as needed, then call build; repositoryModule is the one that must be supplied.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private LocalNavigationModule localNavigationModule;

    private RepositoryModule repositoryModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Each setter rejects null at once rather than letting build substitute a default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder localNavigationModule(LocalNavigationModule localNavigationModule) {
      this.localNavigationModule = Preconditions.checkNotNull(localNavigationModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * AppModule, LocalNavigationModule and NetworkModule fall back to new instances from their
     * no-argument constructors. checkBuilderRequirement throws IllegalStateException when
     * repositoryModule was never set.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (localNavigationModule == null) {
        this.localNavigationModule = new LocalNavigationModule();
      }
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponentImpl(appModule, localNavigationModule, repositoryModule, networkModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<NavigatorHolder> provideNavigatorHolder$temp_mail_releaseProvider;

    private Provider<LocalCiceroneHolder> provideLocalNavigationHolderProvider;

    private Provider<Router> provideRouter$temp_mail_releaseProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AppApi> providesApiProvider;

    private Provider<AppInteractor> provideAppInteractorProvider;

    private Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    private Provider<AppRepository> provideAppRepositoryProvider;

    private Provider<EmailsSavedDB> provideDatabaseProvider;

    private Provider<EmailSavedDao> provideDaoProvider;

    private AppComponentImpl(AppModule appModuleParam,
        LocalNavigationModule localNavigationModuleParam, RepositoryModule repositoryModuleParam,
        NetworkModule networkModuleParam) {
      initialize(appModuleParam, localNavigationModuleParam, repositoryModuleParam, networkModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final LocalNavigationModule localNavigationModuleParam,
        final RepositoryModule repositoryModuleParam, final NetworkModule networkModuleParam) {
      // DoubleCheck.provider keeps the first object the wrapped factory returns, so each binding
      // acts as one instance per component. For example, two calls to provideGlobalRouter return
      // the same Router.
      this.provideNavigatorHolder$temp_mail_releaseProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolder$temp_mail_releaseFactory.create(appModuleParam));
      this.provideLocalNavigationHolderProvider = DoubleCheck.provider(LocalNavigationModule_ProvideLocalNavigationHolderFactory.create(localNavigationModuleParam));
      this.provideRouter$temp_mail_releaseProvider = DoubleCheck.provider(AppModule_ProvideRouter$temp_mail_releaseFactory.create(appModuleParam));
      this.provideClientProvider = DoubleCheck.provider(NetworkModule_ProvideClientFactory.create(networkModuleParam));
      // Order matters for lines that read an earlier field. provideClientProvider must already be
      // assigned here, Retrofit must precede the API and the database must precede the DAO, or a
      // null provider would be captured.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideClientProvider));
      this.providesApiProvider = DoubleCheck.provider(NetworkModule_ProvidesApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideAppInteractorProvider = DoubleCheck.provider(AppModule_ProvideAppInteractorFactory.create(appModuleParam));
      this.providePreferencesRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePreferencesRepositoryFactory.create(repositoryModuleParam));
      this.provideAppRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppRepositoryFactory.create(repositoryModuleParam));
      // No accessor exposes the database; it exists only to feed the DAO factory below.
      this.provideDatabaseProvider = DoubleCheck.provider(RepositoryModule_ProvideDatabaseFactory.create(repositoryModuleParam));
      this.provideDaoProvider = DoubleCheck.provider(RepositoryModule_ProvideDaoFactory.create(repositoryModuleParam, provideDatabaseProvider));
    }

    /**
     * Accessors only read the cached providers; the first call to each one triggers creation.
     */
    @Override
    public NavigatorHolder provideNavigatorHolder() {
      return provideNavigatorHolder$temp_mail_releaseProvider.get();
    }

    @Override
    public LocalCiceroneHolder provideLocalNavigationHolder() {
      return provideLocalNavigationHolderProvider.get();
    }

    @Override
    public Router provideGlobalRouter() {
      return provideRouter$temp_mail_releaseProvider.get();
    }

    @Override
    public AppApi api() {
      return providesApiProvider.get();
    }

    @Override
    public AppInteractor appInteractor() {
      return provideAppInteractorProvider.get();
    }

    @Override
    public IPreferencesRepository providePreferencesRepository() {
      return providePreferencesRepositoryProvider.get();
    }

    @Override
    public AppRepository appRepository() {
      return provideAppRepositoryProvider.get();
    }

    /**
     * Fills fields on an activity the caller already built. It does not create the activity.
     */
    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(AppInteractor app) {
      injectAppInteractor(app);
    }

    @Override
    public EmailSavedDao emailDao() {
      return provideDaoProvider.get();
    }

    /**
     * Both values come from cached providers, so every injected activity shares one Router and one
     * preferences repository.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMRouter(instance, provideRouter$temp_mail_releaseProvider.get());
      BaseActivity_MembersInjector.injectPrefs(instance, providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * The preferences object injected here is the same instance the activities receive.
     */
    private AppInteractor injectAppInteractor(AppInteractor instance) {
      AppInteractor_MembersInjector.injectAppRepo(instance, provideAppRepositoryProvider.get());
      AppInteractor_MembersInjector.injectPrefs(instance, providePreferencesRepositoryProvider.get());
      return instance;
    }
  }
}
