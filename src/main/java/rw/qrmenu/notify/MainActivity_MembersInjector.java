/*
 * Fills MainActivity's preferences field: injectMembers takes one PreferencesRepository from the
 * provider on each call and hands it to the static setter. The setter assigns the field directly,
 * so the field must be visible from this package, and it is set only after the activity is
 * constructed.
 */
package rw.qrmenu.notify;

import dagger.MembersInjector;

import javax.inject.Provider;

import rw.qrmenu.notify.data.local.PreferencesRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public MainActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new MainActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(MainActivity instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
