/*
 * Hands the boolean from KeyModule.provide to Dagger as a Factory of Boolean. It uses one shared
 * instance because the factory holds no state.
 */
package rw.qrmenu.notify.ui.pair;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PairViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed to Boolean here.
    return provide();
  }

  public static PairViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is a nested class, so the JVM creates INSTANCE lazily on the first call to
    // create.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PairViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
