/*
 * A plain mutable holder whose flag starts false.
 */
package library;

/**
 * Shared between UpdateViewModel and MainActivity: whether an in-app update flow was started in
 * this process.
 */
public final class UpdateFlags {
    public boolean updateStarted;
}
