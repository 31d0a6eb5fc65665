/*
 * Declares the method a component uses to fill in NotifyForegroundService's dependencies.
 */
package rw.qrmenu.notify.service;

public interface NotifyForegroundService_GeneratedInjector {
  void injectNotifyForegroundService(NotifyForegroundService notifyForegroundService);
}
