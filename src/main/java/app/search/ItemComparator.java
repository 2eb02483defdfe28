/*
 * Orders items by kind. Kind 0 compares FileItem objects, and any other kind compares
 * PrioritizedTask objects, so callers must pass objects of the matching type or the cast throws
 * ClassCastException.
 */
package app.search;

import app.pdf.tasks.PrioritizedTask;
import app.pdffiles.FileItem;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int order = 1;
        int result = -1;
        switch (this.kind) {
            case 0:
                // Directories first, then newest first
                FileItem first = (FileItem) o1;
                FileItem second = (FileItem) o2;
                boolean firstIsDir = first.isDirectory();
                boolean secondIsDir = second.isDirectory();
                if (firstIsDir && !secondIsDir) {
                    return -1;
                }
                if (!firstIsDir && secondIsDir) {
                    return 1;
                }
                // The arguments are swapped so the larger lastModified sorts first. For example,
                // 200 against 100 gives -1, which puts the newer item ahead.
                result = Long.compare(second.lastModified, first.lastModified);
                break;
            default:
                // Higher priority first; equal priorities keep sequence order
                PrioritizedTask firstTask = (PrioritizedTask) o1;
                PrioritizedTask secondTask = (PrioritizedTask) o2;
                if (firstTask.getPriority() == secondTask.getPriority()) {
                    // Long.compare avoids overflow from subtraction, and the smaller createdNanos
                    // sorts first.
                    result = Long.compare(firstTask.getCreatedNanos(), secondTask.getCreatedNanos());
                } else {
                    // For example, priorities 5 and 3 give -1, so 5 comes first, and priorities 3
                    // and 5 give 1.
                    if (secondTask.getPriority() <= firstTask.getPriority()) {
                        order = -1;
                    }
                    result = order;
                }
                break;
        }
        return result;
    }
}
