/*
 * Supplies OrderRepository objects to Dagger. Each get() call asks the ApiService provider and
 * then the PreferencesRepository provider for a value and passes both to newInstance, which
 * constructs a new OrderRepository.
 */
package rw.qrmenu.notify.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rw.qrmenu.notify.data.api.ApiService;
import rw.qrmenu.notify.data.local.PreferencesRepository;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public OrderRepository_Factory(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderRepository get() {
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static OrderRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new OrderRepository_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Static so callers holding the two dependencies can build the repository without creating this
   * factory.
   */
  public static OrderRepository newInstance(ApiService api, PreferencesRepository preferences) {
    return new OrderRepository(api, preferences);
  }
}
