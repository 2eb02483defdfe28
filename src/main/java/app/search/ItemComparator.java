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
    public final int compare(Object obj, Object obj2) {
        int order = 1;
        int result = -1;
        switch (this.kind) {
            case 0:
                // Directories first, then newest first
                FileItem fileItem = (FileItem) obj;
                FileItem fileItem2 = (FileItem) obj2;
                boolean z = fileItem.isDirectory();
                boolean z2 = fileItem2.isDirectory();
                if (z && !z2) {
                    return -1;
                }
                if (!z && z2) {
                    return 1;
                }
                result = Long.compare(fileItem2.lastModified, fileItem.lastModified);
                break;
            default:
                // Higher priority first; equal priorities keep sequence order
                PrioritizedTask prioritizedTask = (PrioritizedTask) obj;
                PrioritizedTask prioritizedTask2 = (PrioritizedTask) obj2;
                if (prioritizedTask.getPriority() == prioritizedTask2.getPriority()) {
                    result = Long.compare(prioritizedTask.getCreatedNanos(), prioritizedTask2.getCreatedNanos());
                } else {
                    // Returns -1 when the first task has the higher priority, so higher priorities
                    // sort earlier.
                    if (prioritizedTask2.getPriority() <= prioritizedTask.getPriority()) {
                        order = -1;
                    }
                    result = order;
                }
                break;
        }
        return result;
    }
}
