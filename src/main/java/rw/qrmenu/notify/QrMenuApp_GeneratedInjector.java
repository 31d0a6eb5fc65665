/*
 * Declares the hook through which a component fills QrMenuApp's fields.
 */
package rw.qrmenu.notify;

public interface QrMenuApp_GeneratedInjector {
  void injectQrMenuApp(QrMenuApp qrMenuApp);
}
