/*
 * An empty abstract base that adopts DragCallback without adding any members of its own.
 */
package app.sheet;

public abstract class SheetDragBase implements DragCallback {
}
