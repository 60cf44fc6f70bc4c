package P;

import android.view.View;

/** The obfuscated name of androidx AccessibilityViewCommand (a = perform) in the copied side-sheet code. */
public interface u_2 {
    boolean a(View view);
}
