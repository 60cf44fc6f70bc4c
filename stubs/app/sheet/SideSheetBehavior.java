package app.sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the private state of material's SideSheetBehavior, which the copied side-sheet
 * helpers in app.sheet (nothing in the app starts them) read under short names: k hide
 * friction, l child width, m parent width, n parent inner edge, o inner margin, p the child, h the
 * state, i the drag helper; s sets the state, u settles the child to a state.
 */
public class SideSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public float k = 0.1f;
    public int l;
    public int m;
    public int n;
    public int o;
    public WeakReference<V> p;
    public int h = STATE_HIDDEN;
    public ViewDragHelper i;

    public void s(int state) {
        h = state;
    }

    /**
     * Only records the state, whereas material's behavior starts a drag-helper slide and reports
     * settling until the child arrives.
     */
    public void u(View child, int state, boolean settleFromUser) {
        h = state;
    }

    /** The settle callback: a the target state, b whether a settle pass is posted. */
    public static class c_2 {
        public int a;
        public boolean b;
        public SideSheetBehavior this$0;

        public void a(int targetState) {
            a = targetState;
            if (this$0 != null) this$0.s(targetState);
        }
    }
}
