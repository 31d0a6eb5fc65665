package rw.qrmenu.notify.ui.pair;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names PairViewModel's class key as a string, so the lazy class-key map resolves the class only
 * when it is looked up.
 */
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The typed field keeps PairViewModel from being stripped while the key map names it only as a
  // string.
  @KeepFieldType
  static PairViewModel keepFieldType;

  // The value must equal PairViewModel's fully qualified name, or the lazy map lookup fails.
  public static String lazyClassKeyName = "rw.qrmenu.notify.ui.pair.PairViewModel";
}
