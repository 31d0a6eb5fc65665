/*
 * Builds HomeViewModel objects from five providers: order repository, auth repository, sound
 * player, event bus and preferences. The constructor or create stores them, and get() asks each
 * provider once and passes the results to newInstance in the order the HomeViewModel constructor
 * expects. Each get() call yields a new view model, and the providers decide whether its
 * collaborators are shared with earlier ones.
 */
package rw.qrmenu.notify.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import rw.qrmenu.notify.data.local.PreferencesRepository;
import rw.qrmenu.notify.data.repository.AuthRepository;
import rw.qrmenu.notify.data.repository.OrderRepository;
import rw.qrmenu.notify.util.FcmEventBus;
import rw.qrmenu.notify.util.SoundPlayer;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<FcmEventBus> fcmEventBusProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public HomeViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SoundPlayer> soundPlayerProvider,
      Provider<FcmEventBus> fcmEventBusProvider, Provider<PreferencesRepository> preferencesProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.fcmEventBusProvider = fcmEventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The arguments are read left to right, so the order repository provider is queried first and
   * preferences last.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(orderRepositoryProvider.get(), authRepositoryProvider.get(), soundPlayerProvider.get(), fcmEventBusProvider.get(), preferencesProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<SoundPlayer> soundPlayerProvider,
      Provider<FcmEventBus> fcmEventBusProvider, Provider<PreferencesRepository> preferencesProvider) {
    return new HomeViewModel_Factory(orderRepositoryProvider, authRepositoryProvider, soundPlayerProvider, fcmEventBusProvider, preferencesProvider);
  }

  /**
   * Keep this parameter order in step with the HomeViewModel constructor, since the values are
   * passed straight through.
   */
  public static HomeViewModel newInstance(OrderRepository orderRepository,
      AuthRepository authRepository, SoundPlayer soundPlayer, FcmEventBus fcmEventBus,
      PreferencesRepository preferences) {
    return new HomeViewModel(orderRepository, authRepository, soundPlayer, fcmEventBus, preferences);
  }
}
