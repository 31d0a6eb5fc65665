/*
 * Declares the method a component uses to fill in MyFirebaseMessagingService's dependencies.
 */
package rw.qrmenu.notify.service;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
