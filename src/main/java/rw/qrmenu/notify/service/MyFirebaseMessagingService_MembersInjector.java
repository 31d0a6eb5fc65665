/*
 * Fills the dependency fields of a MyFirebaseMessagingService that already exists, rather than
 * constructing it. Four providers are held, for the device token repository, sound player,
 * notification helper and event bus. injectMembers asks each provider for a value and hands it to
 * a static setter that writes the matching field on the service. Until injectMembers has run,
 * those fields keep whatever value the service gave them, so the service should not rely on them
 * earlier.
 */
package rw.qrmenu.notify.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import rw.qrmenu.notify.data.repository.DeviceTokenRepository;
import rw.qrmenu.notify.util.FcmEventBus;
import rw.qrmenu.notify.util.NotificationHelper;
import rw.qrmenu.notify.util.SoundPlayer;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FcmEventBus> fcmEventBusProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FcmEventBus> fcmEventBusProvider) {
    this.deviceTokenRepositoryProvider = deviceTokenRepositoryProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.fcmEventBusProvider = fcmEventBusProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FcmEventBus> fcmEventBusProvider) {
    return new MyFirebaseMessagingService_MembersInjector(deviceTokenRepositoryProvider, soundPlayerProvider, notificationHelperProvider, fcmEventBusProvider);
  }

  /**
   * Sets the fields in a fixed order: token repository, sound player, notification helper, then
   * event bus. Each provider is queried once per call, so injecting two services may give them
   * different objects unless the providers return shared ones.
   */
  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectDeviceTokenRepository(instance, deviceTokenRepositoryProvider.get());
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectFcmEventBus(instance, fcmEventBusProvider.get());
  }

  /**
   * Writes the field directly, which only compiles because the service's field is visible in this
   * package. Making it private would break this setter and the three below.
   */
  public static void injectDeviceTokenRepository(MyFirebaseMessagingService instance,
      DeviceTokenRepository deviceTokenRepository) {
    instance.deviceTokenRepository = deviceTokenRepository;
  }

  public static void injectSoundPlayer(MyFirebaseMessagingService instance,
      SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  public static void injectNotificationHelper(MyFirebaseMessagingService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectFcmEventBus(MyFirebaseMessagingService instance,
      FcmEventBus fcmEventBus) {
    instance.fcmEventBus = fcmEventBus;
  }
}
