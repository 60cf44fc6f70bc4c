package S3;

import com.google.common.primitives.Ints;

import java.util.AbstractList;
import java.util.List;

/* Stand-in under the obfuscated name the first commit uses for a piece of ExoPlayer 2.19.1; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class b_2 {
    /** Guava's Ints.asList over array[start, end). */
    public static final class a_2 extends AbstractList<Integer> {
        public final List<Integer> list;

        public a_2(int start, int end, int[] array) {
            this.list = Ints.asList(array).subList(start, end);
        }

        @Override
        public Integer get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }
    }
}
