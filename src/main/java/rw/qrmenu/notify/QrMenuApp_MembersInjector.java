/*
 * Sets QrMenuApp's notificationHelper and deviceTokenRepository fields from two providers.
 * injectMembers takes one value from each provider and assigns it through a static setter, helper
 * first, then repository. Whether each get() returns a fresh or shared instance depends on how the
 * provider is bound. The static setters allow assignment without any provider, and they need both
 * fields to be visible from this package.
 */
package rw.qrmenu.notify;

import dagger.MembersInjector;

import javax.inject.Provider;

import rw.qrmenu.notify.data.repository.DeviceTokenRepository;
import rw.qrmenu.notify.util.NotificationHelper;

public final class QrMenuApp_MembersInjector implements MembersInjector<QrMenuApp> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;

  public QrMenuApp_MembersInjector(Provider<NotificationHelper> notificationHelperProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.deviceTokenRepositoryProvider = deviceTokenRepositoryProvider;
  }

  public static MembersInjector<QrMenuApp> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider) {
    return new QrMenuApp_MembersInjector(notificationHelperProvider, deviceTokenRepositoryProvider);
  }

  @Override
  public void injectMembers(QrMenuApp instance) {
    // Both fields are set before this returns, so any code that uses them must run after
    // injection.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectDeviceTokenRepository(instance, deviceTokenRepositoryProvider.get());
  }

  public static void injectNotificationHelper(QrMenuApp instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectDeviceTokenRepository(QrMenuApp instance,
      DeviceTokenRepository deviceTokenRepository) {
    instance.deviceTokenRepository = deviceTokenRepository;
  }
}
