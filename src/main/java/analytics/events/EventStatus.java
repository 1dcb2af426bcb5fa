/*
 * Seven status constants for recording an event, declared in fixed ordinal order starting with
 * kFlurryEventFailed.
 */
package analytics.events;

public enum EventStatus {
    kFlurryEventFailed,
    kFlurryEventRecorded,
    kFlurryEventUniqueCountExceeded,
    kFlurryEventParamsCountExceeded,
    kFlurryEventLogCountExceeded,
    kFlurryEventLoggingDelayed,
    kFlurryEventAnalyticsDisabled
}
