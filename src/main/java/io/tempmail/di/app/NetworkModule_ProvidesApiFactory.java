/*
 * Builds the AppApi by handing a Retrofit instance to NetworkModule.providesApi. The Retrofit
 * comes from an injected provider, so this factory depends on whatever caching that provider
 * applies.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.api.interfaces.AppApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesApiFactory implements Factory<AppApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    // Retrofit is fetched when get runs, not at construction, so creating this factory never
    // builds the client or Retrofit.
    return providesApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static AppApi providesApi(NetworkModule instance, Retrofit retrofit) {
    // NullPointerException if the module returns no API object.
    return Preconditions.checkNotNullFromProvides(instance.providesApi(retrofit));
  }
}
