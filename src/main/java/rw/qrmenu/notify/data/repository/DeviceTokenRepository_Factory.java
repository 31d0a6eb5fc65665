/*
 * Supplies DeviceTokenRepository objects to Dagger. It keeps an ApiService provider and a
 * PreferencesRepository provider, and each get() call asks both for a value and builds a new
 * repository from them through newInstance.
 */
package rw.qrmenu.notify.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rw.qrmenu.notify.data.api.ApiService;
import rw.qrmenu.notify.data.local.PreferencesRepository;

public final class DeviceTokenRepository_Factory implements Factory<DeviceTokenRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public DeviceTokenRepository_Factory(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceTokenRepository get() {
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static DeviceTokenRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new DeviceTokenRepository_Factory(apiProvider, preferencesProvider);
  }

  /**
   * The single place that calls the DeviceTokenRepository constructor, so a change to that
   * constructor's parameters only needs editing here.
   */
  public static DeviceTokenRepository newInstance(ApiService api,
      PreferencesRepository preferences) {
    return new DeviceTokenRepository(api, preferences);
  }
}
