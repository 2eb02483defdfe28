/*
 * Inserts a WorkSpec as one row of the WorkSpec table, binding its 25 columns in the order the
 * INSERT lists them. Enums go through WorkTypeConverters as integers, booleans are stored as 1 or
 * 0, and Data input and output and content URI triggers are stored as byte blobs. Because of OR
 * IGNORE, a row that conflicts with an existing one is skipped rather than replaced.
 */
package app.workdb;

import androidx.work.Data;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.work.Constraints;

public final class WorkSpecInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // The placeholder order here must match the bind indexes in bind; adding a column means
        // updating both.
        return "INSERT OR IGNORE INTO `WorkSpec` (`id`,`state`,`worker_class_name`,`input_merger_class_name`,`input`,`output`,`initial_delay`,`interval_duration`,`flex_duration`,`run_attempt_count`,`backoff_policy`,`backoff_delay_duration`,`period_start_time`,`minimum_retention_duration`,`schedule_requested_at`,`run_in_foreground`,`out_of_quota_policy`,`required_network_type`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,`requires_storage_not_low`,`trigger_content_update_delay`,`trigger_max_content_delay`,`content_uri_triggers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Anything other than a WorkSpec throws ClassCastException here.
        WorkSpec workSpec = (WorkSpec) value;

        // Null strings go through bindNull, the pattern used for each nullable column in this
        // method.
        if (workSpec.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpec.id);
        }
        statement.bindLong(2, WorkTypeConverters.stateToInt(workSpec.state));
        if (workSpec.workerClassName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, workSpec.workerClassName);
        }
        if (workSpec.inputMergerClassName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, workSpec.inputMergerClassName);
        }

        // If the serialized form is null, the column is stored as NULL rather than as a blob.
        byte[] inputBytes = Data.toByteArray(workSpec.input);
        if (inputBytes == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, inputBytes);
        }

        byte[] outputBytes = Data.toByteArray(workSpec.output);
        if (outputBytes == null) {
            statement.bindNull(6);
        } else {
            statement.bindBlob(6, outputBytes);
        }

        statement.bindLong(7, workSpec.initialDelay);
        statement.bindLong(8, workSpec.intervalDuration);
        statement.bindLong(9, workSpec.flexDuration);
        // The int attempt count is widened to long because bindLong is the statement's only
        // integer binder.
        statement.bindLong(10, (long) workSpec.runAttemptCount);
        statement.bindLong(11, WorkTypeConverters.backoffPolicyToInt(workSpec.backoffPolicy));
        statement.bindLong(12, workSpec.backoffDelayDuration);
        statement.bindLong(13, workSpec.periodStartTime);
        statement.bindLong(14, workSpec.minimumRetentionDuration);
        statement.bindLong(15, workSpec.scheduleRequestedAt);
        // Booleans are stored as 1 for true and 0 for false.
        statement.bindLong(16, (long) (workSpec.runInForeground ? 1 : 0));
        statement.bindLong(17, WorkTypeConverters.outOfQuotaPolicyToInt(workSpec.outOfQuotaPolicy));

        Constraints constraints = workSpec.constraints;
        // Without constraints, all eight constraint columns, 18 to 25, are set to NULL and binding
        // ends here.
        if (constraints == null) {
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            return;
        }

        statement.bindLong(18, WorkTypeConverters.networkTypeToInt(constraints.getRequiredNetworkType()));
        statement.bindLong(19, (long) (constraints.requiresCharging() ? 1 : 0));
        statement.bindLong(20, (long) (constraints.requiresDeviceIdle() ? 1 : 0));
        statement.bindLong(21, (long) (constraints.requiresBatteryNotLow() ? 1 : 0));
        statement.bindLong(22, (long) (constraints.requiresStorageNotLow() ? 1 : 0));
        statement.bindLong(23, constraints.getTriggerContentUpdateDelay());
        statement.bindLong(24, constraints.getTriggerMaxContentDelay());

        // Triggers are serialized to a blob; a null result leaves column 25 as NULL.
        byte[] triggerBytes = WorkTypeConverters.triggersToBytes(constraints.getContentUriTriggers());
        if (triggerBytes == null) {
            statement.bindNull(25);
        } else {
            statement.bindBlob(25, triggerBytes);
        }
    }

    public WorkSpecInsert(RoomDatabase database) {
        super(database);
    }
}
