/*
 * Collects files under a configured root directory by running a tree walk whose visitor adds
 * matches to a shared list, retrying up to three times. Both methods turn the rootPath object into
 * a File through a String cast and return an empty list when it is null. The visitor gets
 * single-element progress and found arrays created before the retry loop, so whatever it records
 * in them carries over from one attempt to the next. Between attempts a stack-based depth-first
 * scan checks whether any regular file remains under the root; finding none ends the retries.
 */
package app.di;

import app.player2.PathSearch;
import app.player2.PathSearchLimited;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import support.FileTreeWalker;

import walk.DirectoryNode;
import walk.FileIterator;

public final class FileSearcher {
    public final Object rootPath;

    public FileSearcher(Object rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * Stops retrying once five or more files are collected; the list is reversed before it is
     * returned, so the last file the visitor added comes first.
     */
    public ArrayList collectFilesRecursive(File directoryPath) {
        int attempt = 0;
        ArrayList foundFiles = new ArrayList<>();
        String controlPath = directoryPath.getAbsolutePath();
        // A rootPath that is not a String fails here with ClassCastException.
        String root = (String) this.rootPath;
        File rootDirectory;
        if (root != null) {
            rootDirectory = new File(root);
        } else {
            rootDirectory = null;
        }

        if (rootDirectory != null) {
            int[] progress = {0};
            boolean[] found = {false};
            File target = directoryPath;
            // At most three walks run; target turns null when the scan below finds no regular
            // file, which ends the loop early.
            for (; attempt < 3 && target != null; attempt++) {
                FileTreeWalker.walk(rootDirectory, 10, true, new PathSearch(directoryPath, controlPath, found, foundFiles, progress));
                if (foundFiles.size() >= 5) {
                    break;
                }

                // another attempt only runs while a regular file is left under the root
                Stack<DirectoryNode> stack = new Stack<>();
                stack.push(new DirectoryNode(rootDirectory, true));
                nodes:
                while (true) {
                    if (stack.isEmpty()) {
                        target = null;
                        break;
                    }
                    // Reads entries of the directory on top of the stack; a subdirectory is pushed
                    // and scanned before its remaining siblings, and an exhausted directory is
                    // popped so its parent resumes.
                    FileIterator files = stack.peek().children();
                    while (true) {
                        if (!files.hasNext()) {
                            stack.pop();
                            continue nodes;
                        }
                        target = files.next();
                        if (target.isDirectory()) {
                            stack.push(new DirectoryNode(target, true));
                            continue nodes;
                        }
                        // Entries that are neither a directory nor a regular file are passed over
                        // and the next entry is read.
                        if (target.isFile()) {
                            break;
                        }
                    }
                    break;
                }
            }
        }

        Collections.reverse(foundFiles);
        return foundFiles;
    }

    /**
     * Unlike collectFilesRecursive, this returns as soon as the list reaches numberOfFiles and
     * never reverses it; with numberOfFiles of zero or less the first walk always returns.
     */
    public ArrayList collectFilesUpTo(File directoryPath, int numberOfFiles) {
        ArrayList foundFiles = new ArrayList<>();
        String root = (String) this.rootPath;
        File rootDirectory;
        if (root != null) {
            rootDirectory = new File(root);
        } else {
            rootDirectory = null;
        }

        if (rootDirectory != null) {
            int[] progress = {0};
            String controlPath = directoryPath.getAbsolutePath();
            // found starts true only when directoryPath is the root itself, compared by absolute
            // path.
            boolean[] found = {rootDirectory.getAbsolutePath().equals(directoryPath.getAbsolutePath())};
            File target = directoryPath;
            for (int attempt = 0; attempt < 3 && target != null; attempt++) {
                FileTreeWalker.walk(rootDirectory, 10, false, new PathSearchLimited(directoryPath, controlPath, found, foundFiles, progress, numberOfFiles));
                if (foundFiles.size() >= numberOfFiles) {
                    return foundFiles;
                }

                // another attempt only runs while a regular file is left under the root
                Stack<DirectoryNode> stack = new Stack<>();
                stack.push(new DirectoryNode(rootDirectory));
                nodes:
                while (true) {
                    if (stack.isEmpty()) {
                        target = null;
                        break;
                    }
                    FileIterator files = stack.peek().children();
                    do {
                        if (!files.hasNext()) {
                            stack.pop();
                            continue nodes;
                        }
                        target = files.next();
                        if (target.isDirectory()) {
                            stack.push(new DirectoryNode(target));
                            continue nodes;
                        }
                    } while (!target.isFile());
                    break;
                }
            }
        }

        return foundFiles;
    }
}
