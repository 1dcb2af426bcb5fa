/*
 * Empty abstract base type with no fields, methods or behavior.
 */
package analytics.events;

public abstract class AnalyticsBase {
}
