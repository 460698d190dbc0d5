/*
 * Mutable timing settings; scaleFactor and retryCount start at zero.
 */
package app.config;

public final class TimingConfig {

    public long pollIntervalMs = 100L;
    public long timeoutMs = 10_000L;
    public double scaleFactor;
    public int retryCount;

}
