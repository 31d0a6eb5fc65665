/*
 * Empty marker class with no members; nothing in it runs.
 */
package rw.qrmenu.notify;

public final class QrMenuApp_ComponentTreeDeps {
}
