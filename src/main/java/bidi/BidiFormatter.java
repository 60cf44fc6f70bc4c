/*
 * Wraps a piece of text in Unicode directional controls so it displays correctly inside
 * surrounding text of a fixed direction. unicodeWrap asks a TextDirectionHeuristics heuristic for
 * the text's overall direction. When that direction differs from the context, it encloses the text
 * in an embedding closed by a pop. It also adds a left-to-right or right-to-left mark after the
 * text, and before it when flag bit 0x2 is set. getEntryDirection and getExitDirection find the
 * direction at each end of the text while tracking nested embeddings, reading characters through a
 * DirectionalityCursor.
 */
package bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    /**
     * True when the surrounding text runs right to left. unicodeWrap compares it with the text's
     * own direction to choose the embedding and the marks.
     */
    public final boolean isRtlContext;
    /**
     * Only bit 0x2 is read: when it is set, unicodeWrap may add a mark before the text as well as
     * after it.
     */
    public final int flags;
    public final TextDirectionHeuristics.TextDirectionHeuristicBase textDirectionHeuristic;
    public static final BidiFormatter ltrContext;
    public static final BidiFormatter rtlContext;
    /**
     * These are U+200F and U+200E, the right-to-left and left-to-right marks that unicodeWrap
     * places around wrapped text.
     */
    public static final String rtlMark;
    public static final String ltrMark;

    static {
        TextDirectionHeuristics.TextDirectionHeuristicImpl textDirectionHeuristicImpl = TextDirectionHeuristics.LTR;
        ltrMark = Character.toString('\u200e');
        rtlMark = Character.toString('\u200f');
        // Both shared formatters set flag 0x2 and use the first-strong heuristic with a
        // left-to-right fallback. They differ only in context direction.
        ltrContext = new BidiFormatter(false, 2, textDirectionHeuristicImpl);
        rtlContext = new BidiFormatter(true, 2, textDirectionHeuristicImpl);
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristics.TextDirectionHeuristicImpl textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Direction of the start of the text: -1 for left-to-right, 1 for right-to-left, 0 if unknown.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        // Scans forward, counting embedding depth, until the first character that is neither a
        // boundary neutral nor an embedding control.
        final DirectionalityCursor directionalityCursor = new DirectionalityCursor(charSequence);
        directionalityCursor.position = 0;
        int firstNonEmptyLevel = 0;
        int lastEmbeddingDirection = 0;
        int embeddingLevel = 0;
        // The loop stops once firstNonEmptyLevel records the depth of the first content character.
        // A strong character at depth zero returns at once.
        while (directionalityCursor.position < directionalityCursor.length && firstNonEmptyLevel == 0) {
            byte nextDirectionality;
            CharSequence text = directionalityCursor.text;
            directionalityCursor.lastChar = text.charAt(directionalityCursor.position);
            // A high surrogate followed by a low one is read as one code point and advances two
            // chars. An unpaired high surrogate advances one.
            if (Character.isHighSurrogate(directionalityCursor.lastChar)) {
                final int codePoint = Character.codePointAt(text, directionalityCursor.position);
                directionalityCursor.position += Character.charCount(codePoint);
                nextDirectionality = Character.getDirectionality(codePoint);
            } else {
                ++directionalityCursor.position;
                char lastChar = directionalityCursor.lastChar;
                if (lastChar < '\u0700') {
                    nextDirectionality = DirectionalityCursor.directionalityTable[lastChar];
                } else {
                    nextDirectionality = Character.getDirectionality(lastChar);
                }
            }
            // Values are Java's Character directionality constants: 0 is left-to-right; 1 and 2
            // are right-to-left; 9 is a boundary neutral; 14 and 15 are left-to-right embedding
            // and override; 16 and 17 are right-to-left embedding and override; 18 is pop.
            switch (nextDirectionality) {
                case 0: {
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                }
                case 1:
                case 2: {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                }
                case 9: {
                    break;
                }
                case 14:
                case 15: {
                    ++embeddingLevel;
                    lastEmbeddingDirection = -1;
                    break;
                }
                case 16:
                case 17: {
                    ++embeddingLevel;
                    lastEmbeddingDirection = 1;
                    break;
                }
                case 18: {
                    --embeddingLevel;
                    lastEmbeddingDirection = 0;
                    break;
                }
                // Weak or neutral content, such as digits or spaces, also ends the scan at the
                // current depth without deciding the direction.
                default: {
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                }
            }
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // The last embedding opened and not popped before the content decides the result. Example:
        // for RLE, LRE, 'x' the scan ends at depth 2 with lastEmbeddingDirection -1, so the result
        // is -1.
        if (lastEmbeddingDirection != 0) {
            return lastEmbeddingDirection;
        }
        // A pop before the content cleared lastEmbeddingDirection, so the code walks back to the
        // opener at the content's depth. Example: RLE, LRE, PDF, 'x' stops with firstNonEmptyLevel
        // 1. Walking back, the PDF raises depth to 2, the LRE lowers it to 1, and the RLE matches
        // depth 1, giving 1.
        while (directionalityCursor.position > 0) {
            switch (directionalityCursor.previousDirectionality()) {
                case 14:
                case 15: {
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                }
                case 16:
                case 17: {
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                }
                case 18: {
                    ++embeddingLevel;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * Direction of the end of the text: -1 for left-to-right, 1 for right-to-left, 0 if unknown.
     */
    public static int getExitDirection(CharSequence charSequence) {
        // Scans backward from the end, so a pop raises the depth and an opener lowers it.
        final DirectionalityCursor directionalityCursor = new DirectionalityCursor(charSequence);
        directionalityCursor.position = directionalityCursor.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        while (directionalityCursor.position > 0) {
            switch (directionalityCursor.previousDirectionality()) {
                // The first strong character met at depth zero decides. Inside an embedding,
                // lastNonEmptyLevel keeps the depth of the last content character in the text.
                case 0: {
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                }
                case 1:
                case 2: {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                }
                case 9: {
                    break;
                }
                // An opener at the depth of that last content gives the embedding's direction.
                // Example: for 'a', RLE, 'x', PDF the scan reads PDF (depth 1), then 'x'
                // (lastNonEmptyLevel 1), then RLE, and returns 1 even though 'x' is left-to-right.
                case 14:
                case 15: {
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                }
                case 16:
                case 17: {
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                }
                case 18: {
                    ++embeddingLevel;
                    break;
                }
                default: {
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                }
            }
        }
        // Empty text, or text with no strong character and no matching opener, ends here.
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristics.TextDirectionHeuristicBase heuristic) {
        if (charSequence == null) {
            return null;
        }
        final int length = charSequence.length();
        // isRtlText throws IllegalArgumentException on bad arguments. With a first-strong
        // heuristic, the first strong character decides, and the heuristic's fallback applies when
        // there is none.
        final boolean rtlText = ((TextDirectionHeuristics.TextDirectionHeuristicBase) heuristic).isRtlText(charSequence, length);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final int markFlag = this.flags & 0x2;
        String emptyMark = "";
        final String rtlMark = BidiFormatter.rtlMark;
        final String ltrMark = BidiFormatter.ltrMark;
        final boolean isRtlContext = this.isRtlContext;
        // A mark before the text is considered only when flag 0x2 is set.
        if (markFlag != 0) {
            TextDirectionHeuristics.TextDirectionHeuristicImpl entryHeuristic;
            if (rtlText) {
                entryHeuristic = TextDirectionHeuristics.DEFAULT_RTL;
            } else {
                entryHeuristic = TextDirectionHeuristics.DEFAULT_LTR;
            }
            // DEFAULT_RTL and DEFAULT_LTR have no algorithm, so entryRtl always equals rtlText.
            final boolean entryRtl = entryHeuristic.isRtlText(charSequence, charSequence.length());
            String entryMark;
            // In a left-to-right context an LRM goes first when the text is right-to-left or
            // starts right-to-left. In a right-to-left context an RLM goes first in the mirror
            // cases.
            if (!isRtlContext && (entryRtl || (getEntryDirection(charSequence) == 1))) {
                entryMark = ltrMark;
            } else if (isRtlContext && (!entryRtl || (getEntryDirection(charSequence) == -1))) {
                entryMark = rtlMark;
            } else {
                entryMark = "";
            }
            spannableStringBuilder.append(entryMark);
        }
        // Text whose direction differs from the context is enclosed in RLE or LRE and closed with
        // PDF, so its runs stay together.
        if (rtlText != isRtlContext) {
            char embeddingChar;
            if (rtlText) {
                embeddingChar = '\u202b';
            } else {
                embeddingChar = '\u202a';
            }
            spannableStringBuilder.append(embeddingChar);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        TextDirectionHeuristics.TextDirectionHeuristicImpl exitHeuristic;
        if (rtlText) {
            exitHeuristic = TextDirectionHeuristics.DEFAULT_RTL;
        } else {
            exitHeuristic = TextDirectionHeuristics.DEFAULT_LTR;
        }
        // exitRtl likewise always equals rtlText.
        final boolean exitRtl = exitHeuristic.isRtlText(charSequence, charSequence.length());
        String exitMark;
        // The mark after the text follows the same rule but does not depend on the flag. Example:
        // Hebrew text with a left-to-right fallback heuristic in a left-to-right context with flag
        // 0x2 yields LRM, RLE, text, PDF, LRM.
        if (!isRtlContext && (exitRtl || (getExitDirection(charSequence) == 1))) {
            exitMark = ltrMark;
        } else if (isRtlContext && (!exitRtl || (getExitDirection(charSequence) == -1))) {
            exitMark = rtlMark;
        } else {
            exitMark = emptyMark;
        }
        spannableStringBuilder.append(exitMark);
        return spannableStringBuilder;
    }

    /**
     * Walks a char sequence one code point at a time in either direction. position is the next
     * index to read going forward and one past the last char read going backward; lastChar holds
     * the char just read.
     */
    public static final class DirectionalityCursor {
        public static final byte[] directionalityTable;
        public final CharSequence text;
        public final int length;
        public int position;
        public char lastChar;

        static {
            // The 1792 entries cover U+0000 to U+06FF, matching the below-U+0700 checks in both
            // scan directions.
            directionalityTable = new byte[1792];
            for (int i = 0; i < 1792; ++i) {
                DirectionalityCursor.directionalityTable[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityCursor(CharSequence text) {
            this.text = text;
            this.length = text.length();
        }

        /**
         * Precondition: position > 0. Steps back over one code point and returns its
         * directionality.
         */
        public final byte previousDirectionality() {
            final CharSequence text = this.text;
            this.lastChar = text.charAt(this.position - 1);
            // A low surrogate preceded by a high surrogate moves back two chars. An unpaired one
            // moves back one.
            if (Character.isLowSurrogate(this.lastChar)) {
                final int codePointBefore = Character.codePointBefore(text, this.position);
                this.position -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            --this.position;
            final char lastChar = this.lastChar;
            if (lastChar < '\u0700') {
                return DirectionalityCursor.directionalityTable[lastChar];
            }
            return Character.getDirectionality(lastChar);
        }
    }
}
