package app.workdb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Set;

import app.work.Constraints;

/** How the WorkSpec row stores its enum and trigger columns (app.workdb.WorkSpecInsert). */
public final class WorkTypeConverters {
    private WorkTypeConverters() {
    }

    public static int stateToInt(WorkSpec.State state) {
        return state.ordinal();
    }

    public static int backoffPolicyToInt(WorkSpec.BackoffPolicy policy) {
        return policy.ordinal();
    }

    public static int outOfQuotaPolicyToInt(WorkSpec.OutOfQuotaPolicy policy) {
        return policy.ordinal();
    }

    public static int networkTypeToInt(Constraints.NetworkType type) {
        return type.ordinal();
    }

    /** The triggers' count, then each URI and its descendants flag; null when there are none. */
    public static byte[] triggersToBytes(Set<Constraints.ContentUriTrigger> triggers) {
        if (triggers.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(triggers.size());
            for (Constraints.ContentUriTrigger trigger : triggers) {
                out.writeUTF(trigger.uri.toString());
                out.writeBoolean(trigger.triggerForDescendants);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
