package transition;

import androidx.transition.Fade;

/** The first commit's name for an androidx Fade that fades in. */
public class FadeIn extends Fade {
    public FadeIn() {
        super(Fade.IN);
    }
}
