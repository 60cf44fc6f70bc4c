package androidx.viewpager2.widget;

import android.view.View;

/** Stand-in under the first commit's R8 name of MarginPageTransformer (which is final): hands on to it. */
public final class b_2 implements ViewPager2.PageTransformer {
    private final MarginPageTransformer transformer;

    public b_2(int marginPx) {
        transformer = new MarginPageTransformer(marginPx);
    }

    @Override
    public void transformPage(View page, float position) {
        transformer.transformPage(page, position);
    }
}
