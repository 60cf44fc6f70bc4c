package Y;

import androidx.customview.widget.ViewDragHelper;

/** The obfuscated name of androidx ViewDragHelper in the copied side-sheet code: f() continues settling. */
public class c_2 {
    public final ViewDragHelper helper;

    public c_2(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean f() {
        return helper.continueSettling(true);
    }
}
