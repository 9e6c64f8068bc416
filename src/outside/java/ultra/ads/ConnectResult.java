/*
 * AutoValue value type for the outcome of a connection attempt, holding a status code, a message
 * and a delay, and built through the generated builder.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConnectResult {
    public enum StatusCode {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    @Nullable public abstract StatusCode getStatus();

    @Nullable public abstract String getMessage();

    @NonNull public abstract long getDelay();

    @AutoValue.Builder
    public abstract static class ConnectResultBuilder {
        @NonNull public abstract ConnectResultBuilder setStatus(@NonNull StatusCode status);
        @NonNull public abstract ConnectResultBuilder setMessage(@NonNull String message);
        @NonNull public abstract ConnectResultBuilder setDelay(long delay);
        @NonNull public abstract ConnectResult build();
    }

    // Builder with the delay preset to zero
    @NonNull public static ConnectResultBuilder createDefault() {
        // AutoValue's build() fails when a primitive property such as delay was never set, so
        // presetting 0 lets callers set only status and message.
        return new AutoValue_ConnectResult.Builder().setDelay(0L);
    }
}
