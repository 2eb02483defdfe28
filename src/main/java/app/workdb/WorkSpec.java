package app.workdb;

import androidx.work.Data;

import app.work.Constraints;

/** One piece of scheduled work, a row of the WorkSpec table (app.workdb.WorkSpecInsert writes it). */
public final class WorkSpec {
    public enum State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

    public enum BackoffPolicy { EXPONENTIAL, LINEAR }

    public enum OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

    public String id;
    public State state = State.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelayDuration;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean runInForeground;
    public OutOfQuotaPolicy outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
    public Constraints constraints;
}
