/*
 * Wraps a time-limited retry decision for camera setup, with kind choosing the behaviour. Kind 1
 * holds a TimedRetry built from the timeout and an ElapsedTimeCheck of the same timeout, and
 * forwards decisions and the timeout to it. Any other kind holds a nested kind-1 policy. Kind 0
 * reaches through that nested policy to the same TimedRetry and then reshapes its answer for
 * camera ID list errors.
 */
package unnamed;

import androidx.camera.core.impl.CameraValidator;

public final class CameraIdRetryPolicy implements RetryStrategy {
    public final int kind;
    public final RetryStrategy delegate;

    public CameraIdRetryPolicy(long timeout, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                ElapsedTimeCheck retryCheck = new ElapsedTimeCheck(timeout);
                TimedRetry timeoutRetry = new TimedRetry(timeout, retryCheck);
                this.delegate = timeoutRetry;
                break;
            default:
                // The nested policy is always kind 1, so its delegate is a TimedRetry. Kind 0
                // relies on that when it casts two levels down.
                CameraIdRetryPolicy k = new CameraIdRetryPolicy(timeout, 1);
                this.delegate = k;
        }
    }

    @Override
    public final RetryDecision decideRetry(AttemptInfo cameraThreadConfig) {
        switch (this.kind) {
            case 0:
                RetryStrategy delegate = ((CameraIdRetryPolicy) this.delegate).delegate;
                TimedRetry timeoutRetryPolicy = (TimedRetry) ((TimedRetry) delegate);
                RetryDecision result = timeoutRetryPolicy.decideRetry(cameraThreadConfig);
                // Once retries run out, a CameraIdListIncorrectException reporting at least one
                // available camera ends setup as complete rather than failed. Zero cameras, or any
                // other error, gives NO_RETRY.
                if (!result.shouldRetry) {
                    Throwable cause = cameraThreadConfig.error;
                    if (cause instanceof CameraValidator.CameraIdListIncorrectException) {
                        CameraLog.warn("CameraX", "The device might underreport the amount of the cameras. Finish the initialize task since we are already reaching the maximum number of retries.");
                        int availableCamerasCount = ((CameraValidator.CameraIdListIncorrectException) cause).getAvailableCameraCount();
                        if (availableCamerasCount > 0) {
                            return RetryDecision.COMPLETE_WITHOUT_FAILURE;
                        }
                    }

                    return RetryDecision.NO_RETRY;
                } else {
                    // Any retry answer from the inner policy becomes RETRY_WITH_DELAY.
                    return RetryDecision.RETRY_WITH_DELAY;
                }
            default:
                return ((TimedRetry) this.delegate).decideRetry(cameraThreadConfig);
        }
    }

    @Override
    public final long getTimeout() {
        switch (this.kind) {
            case 0:
                RetryStrategy delegate = ((CameraIdRetryPolicy) this.delegate).delegate;
                return ((TimedRetry) ((TimedRetry) delegate)).timeoutMillis;
            default:
                TimedRetry timeoutRetryPolicy = (TimedRetry) this.delegate;
                return timeoutRetryPolicy.timeoutMillis;
        }
    }
}
