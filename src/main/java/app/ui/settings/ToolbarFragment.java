package app.ui.settings;

import activity.AppCompatHost;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.s_2;

/**
 * Base class for settings screens with a toolbar. Subclasses supply the title through
 * getTitleResId.
 */
public abstract class ToolbarFragment extends androidx.preference.b_2 {

    @Override
    public final void g0(View view, Bundle savedInstanceState) {
        super.g0(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(2131362188);

        s_2 activity = l0();

        // The title and host setup run only under an AppCompatHost, while the navigation listener
        // is set in every case.
        if (activity instanceof AppCompatHost) {
            toolbar.setTitle(getTitleResId());

            AppCompatHost host = (AppCompatHost) activity;
            host.y().x(toolbar);

            if (host.A() != null) {
                host.A().m(true);
                host.A().n();
            }
        }

        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
    }

    public abstract int getTitleResId();

}
