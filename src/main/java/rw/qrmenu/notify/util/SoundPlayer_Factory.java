/*
 * Builds a SoundPlayer for Dagger from a Context provider. get() fetches a Context and hands it to
 * newInstance, which runs the SoundPlayer constructor. create wraps a provider in a new factory.
 */
package rw.qrmenu.notify.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SoundPlayer_Factory implements Factory<SoundPlayer> {
  private final Provider<Context> contextProvider;

  public SoundPlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundPlayer get() {
    // Every call builds a new SoundPlayer with a freshly fetched Context, and no instance is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static SoundPlayer_Factory create(Provider<Context> contextProvider) {
    return new SoundPlayer_Factory(contextProvider);
  }

  public static SoundPlayer newInstance(Context context) {
    return new SoundPlayer(context);
  }
}
