/*
 * FileTreeWalker compares results only against CONTINUE and TERMINATE.
 */
package walk;

/**
 * What a {@link FileWalkVisitor} tells the walk to do next.
 */
public enum WalkResult {
    CONTINUE,
    SKIP_SUBTREE,
    TERMINATE
}
