/*
 * Fills the order repository, preferences and sound player fields of a NotifyForegroundService
 * that already exists, rather than building the service. The stored providers each give one value
 * per injectMembers call, and each value is passed to a static setter that assigns the matching
 * field. The setters are public and static, so those fields can also be set one at a time without
 * a provider.
 */
package rw.qrmenu.notify.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import rw.qrmenu.notify.data.local.PreferencesRepository;
import rw.qrmenu.notify.data.repository.OrderRepository;
import rw.qrmenu.notify.util.SoundPlayer;

public final class NotifyForegroundService_MembersInjector implements MembersInjector<NotifyForegroundService> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  public NotifyForegroundService_MembersInjector(Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static MembersInjector<NotifyForegroundService> create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    return new NotifyForegroundService_MembersInjector(orderRepositoryProvider, preferencesProvider, soundPlayerProvider);
  }

  /**
   * Assigns the order repository first, then preferences, then the sound player, asking each
   * provider once.
   */
  @Override
  public void injectMembers(NotifyForegroundService instance) {
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSoundPlayer(instance, soundPlayerProvider.get());
  }

  public static void injectOrderRepository(NotifyForegroundService instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectPreferences(NotifyForegroundService instance,
      PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  /**
   * Like the other setters, this needs the soundPlayer field to be visible in this package.
   */
  public static void injectSoundPlayer(NotifyForegroundService instance, SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }
}
