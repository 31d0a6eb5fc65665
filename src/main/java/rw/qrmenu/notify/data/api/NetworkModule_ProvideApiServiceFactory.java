package rw.qrmenu.notify.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkModule's single binding; the module is a Kotlin object, so the call goes
 * through its INSTANCE and the result is checked non-null as any @Provides result.
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static NetworkModule_ProvideApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiService() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideApiServiceFactory INSTANCE = new NetworkModule_ProvideApiServiceFactory();
  }
}
