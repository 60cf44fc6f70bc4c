package app.sheet;

/** Stand-in for the side sheet's drag callback type that the copied SheetDragBase implements. */
public interface DragCallback {
}
