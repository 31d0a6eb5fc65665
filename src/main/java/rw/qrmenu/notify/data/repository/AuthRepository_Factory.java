/*
 * Builds AuthRepository objects for Dagger from an ApiService, a PreferencesRepository and a
 * DeviceTokenRepository provider. The constructor or the static create method stores the
 * providers. get() pulls one value from each provider, left to right, and passes them to
 * newInstance. Every get() call constructs a new AuthRepository, and the providers decide whether
 * its dependencies are shared.
 */
package rw.qrmenu.notify.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rw.qrmenu.notify.data.api.ApiService;
import rw.qrmenu.notify.data.local.PreferencesRepository;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;

  public AuthRepository_Factory(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceTokenRepositoryProvider = deviceTokenRepositoryProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance(apiProvider.get(), preferencesProvider.get(), deviceTokenRepositoryProvider.get());
  }

  public static AuthRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider) {
    return new AuthRepository_Factory(apiProvider, preferencesProvider, deviceTokenRepositoryProvider);
  }

  /**
   * Lets code that already holds all three dependencies build the repository directly, with no
   * providers involved.
   */
  public static AuthRepository newInstance(ApiService api, PreferencesRepository preferences,
      DeviceTokenRepository deviceTokenRepository) {
    return new AuthRepository(api, preferences, deviceTokenRepository);
  }
}
