/*
 * Declares the hook a component implements to fill MainActivity's fields.
 */
package rw.qrmenu.notify;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
