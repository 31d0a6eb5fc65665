/*
 * Registers PairViewModel in Hilt's view-model maps. BindsModule maps the PairViewModel class key
 * to its binding as a ViewModel, and KeyModule puts the same key into the key set.
 */
package rw.qrmenu.notify.ui.pair;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PairViewModel_HiltModules {
  private PairViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PairViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PairViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PairViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key-set entry is keyed by PairViewModel.class, and its value is always true.
      return true;
    }
  }
}
