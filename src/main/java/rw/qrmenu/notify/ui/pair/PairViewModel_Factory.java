/*
 * Builds PairViewModel instances for Dagger. get() pulls one AuthRepository and one
 * PreferencesRepository from the stored providers and passes them to newInstance, which calls the
 * constructor. create wraps a pair of providers in a new factory.
 */
package rw.qrmenu.notify.ui.pair;

import dagger.internal.Factory;

import javax.inject.Provider;

import rw.qrmenu.notify.data.local.PreferencesRepository;
import rw.qrmenu.notify.data.repository.AuthRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PairViewModel_Factory implements Factory<PairViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public PairViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PairViewModel get() {
    // Both providers are asked again on every call, so whether the repositories are shared depends
    // on how those providers are scoped. Arguments go in constructor order, auth first.
    return newInstance(authRepositoryProvider.get(), preferencesProvider.get());
  }

  public static PairViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new PairViewModel_Factory(authRepositoryProvider, preferencesProvider);
  }

  // Lets callers that already hold both repositories build the view model without any providers.
  public static PairViewModel newInstance(AuthRepository authRepository,
      PreferencesRepository preferences) {
    return new PairViewModel(authRepository, preferences);
  }
}
