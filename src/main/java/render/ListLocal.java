/*
 * Per-thread list of float arrays, starting empty for each thread.
 */
package render;

import java.util.ArrayList;
import java.util.List;

public final class ListLocal extends ThreadLocal<List<float[]>> {

    @Override
    public final List<float[]> initialValue() {
        return new ArrayList<float[]>();
    }
}
