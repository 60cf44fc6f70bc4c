/*
 * Decides whether text reads right to left. Each heuristic pairs an optional algorithm with a
 * fallback direction. isRtlText asks the algorithm first and uses the fallback when the algorithm
 * finds no strong character, or whenever there is no algorithm. Four shared heuristics are built
 * at class load: LTR and RTL run the first-strong scan, while DEFAULT_LTR and DEFAULT_RTL skip it.
 */
package bidi;

public final class TextDirectionHeuristics {
    public static final TextDirectionHeuristicImpl LTR;
    public static final TextDirectionHeuristicImpl RTL;
    public static final TextDirectionHeuristicImpl DEFAULT_LTR;
    public static final TextDirectionHeuristicImpl DEFAULT_RTL;

    static {
        // With a null algorithm, isRtlText returns the fixed direction without reading the text.
        DEFAULT_LTR =
                new TextDirectionHeuristicImpl(null, false);
        DEFAULT_RTL =
                new TextDirectionHeuristicImpl(null, true);
        final FirstStrongAlgorithm instance = FirstStrongAlgorithm.instance;
        // These run the first-strong scan and fall back to the given direction when it finds no
        // strong character.
        LTR = new TextDirectionHeuristicImpl(instance, false);
        RTL = new TextDirectionHeuristicImpl(instance, true);
    }

    /**
     * Resolves the direction from the first strong character: 0 for right-to-left, 1 for left-to-right, 2 if unknown.
     */
    public static final class FirstStrongAlgorithm implements TextDirectionAlgorithm {
        public static final FirstStrongAlgorithm instance;

        static {
            instance = new FirstStrongAlgorithm();
        }

        @Override
        public final int resolveDirection(final CharSequence charSequence, final int count) {
            // State 2 means undecided. The loop ends at the first strong character or after count
            // chars.
            int state = 2;
            for (int i = 0; i < count && state == 2; ++i) {
                // Reads single chars, so a surrogate pair is judged per half rather than as one
                // code point. Embedding and override controls count as strong.
                switch (Character.getDirectionality(charSequence.charAt(i))) {
                    case 0:
                    case 14:
                    case 15: {
                        state = 1;
                        break;
                    }
                    case 1:
                    case 2:
                    case 16:
                    case 17: {
                        state = 0;
                        break;
                    }
                    default: {
                        state = 2;
                        break;
                    }
                }
            }
            return state;
        }
    }

    public abstract static class TextDirectionHeuristicBase {
        public final TextDirectionAlgorithm algorithm;

        public TextDirectionHeuristicBase(final FirstStrongAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public abstract boolean isRtl();

        public final boolean isRtlText(final CharSequence charSequence, final int n) {
            // Requires non-null text and 0 <= n <= length; otherwise it throws
            // IllegalArgumentException. Example: a length of 3 with n 4 throws.
            if (charSequence == null || n < 0 || charSequence.length() - n < 0) {
                throw new IllegalArgumentException();
            }
            if (this.algorithm == null) {
                return this.isRtl();
            }
            final int resolveDirection = this.algorithm.resolveDirection(charSequence, n);
            // 0 means right-to-left and 1 means left-to-right; any other value, such as 2 for no
            // strong character, uses the fallback.
            if (resolveDirection != 0) {
                if (resolveDirection != 1) {
                    return this.isRtl();
                }
                return false;
            } else {
                return true;
            }
        }
    }

    public static final class TextDirectionHeuristicImpl extends TextDirectionHeuristicBase {
        public final boolean rtl;

        public TextDirectionHeuristicImpl(final FirstStrongAlgorithm textDirectionAlgorithm, final boolean rtl) {
            super(textDirectionAlgorithm);
            this.rtl = rtl;
        }

        @Override
        public final boolean isRtl() {
            return this.rtl;
        }
    }

    public interface TextDirectionAlgorithm {
        /**
         * isRtlText reads 0 as right-to-left, 1 as left-to-right and anything else as undecided,
         * judged from the first p1 chars.
         */
        int resolveDirection(CharSequence p0, int p1);
    }
}
