/*
 * A walk visitor that moves a shared ScanState through START, ASCEND, DESCEND, FOUND and DONE to
 * choose a file relative to target, writing candidates into found. preVisitDirectory changes the
 * state when a directory is entered and prunes directories that compare above rootPath but are not
 * under it. visitFile records files. Both methods read and write the same scanState, so the
 * walker's visiting order decides the result. Once a file is stored in FOUND, the state becomes
 * DONE, and the next directory entry ends the walk.
 */
package app.playback2;

import walk.FileWalkVisitor;
import walk.WalkResult;
import app.playback2.FileScanUtil.ScanState;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class FileScanVisitor implements FileWalkVisitor {
	public final String rootPath;
	public final AtomicReference<FileScanUtil.ScanState> scanState;
	public final AtomicReference<File> found;
	public final File target;

	public FileScanVisitor(String rootPath, AtomicReference<FileScanUtil.ScanState> scanState, AtomicReference<File> found, File target) {
		this.rootPath = rootPath;
		this.scanState = scanState;
		this.found = found;
		this.target = target;
	}

	@Override
	public final WalkResult preVisitDirectory(File dir) {
		String path = dir.getAbsolutePath();
		int cmp = FileScanUtil.comparePaths(path, rootPath);

		// In START, entering any directory after at least one file has been recorded moves the
		// state to ASCEND.
		if (scanState.get() == ScanState.START) {
			if (found.get() != null) {
				scanState.set(ScanState.ASCEND);
			}

			return WalkResult.CONTINUE;
		} else if (scanState.get() == ScanState.ASCEND) {
			if (cmp == 0) {
				scanState.set(ScanState.DESCEND);

				return WalkResult.CONTINUE;
			} else if (cmp > 0 && !path.startsWith(rootPath)) {
				return WalkResult.SKIP_SUBTREE;
			}

			return WalkResult.CONTINUE;
		} else if (scanState.get() == ScanState.DESCEND) {
			if (cmp > 0 && !path.startsWith(rootPath)) {
				return WalkResult.SKIP_SUBTREE;
			}

			// Any directory entered in DESCEND that is not pruned moves the state to FOUND, so the
			// next file visited becomes the result.
			scanState.set(ScanState.FOUND);

			return WalkResult.CONTINUE;
		} else if (scanState.get() == ScanState.DONE) {
			return WalkResult.TERMINATE;
		}

		return WalkResult.CONTINUE;
	}

	@Override
	public final WalkResult visitFile(File file) {
		switch (scanState.get()) {
			case START:
				found.set(file);

				if (file.equals(target)) {
					scanState.set(ScanState.DESCEND);
				}

				break;
			case ASCEND:
				if (file.equals(target)) {
					scanState.set(ScanState.DESCEND);
				}

				break;
			// DONE keeps overwriting found until preVisitDirectory next sees DONE and returns TERMINATE.
			case FOUND:
			case DONE:
				found.set(file);
				scanState.set(ScanState.DONE);
				break;
			default:
				break;
		}

		return WalkResult.CONTINUE;
	}
}
