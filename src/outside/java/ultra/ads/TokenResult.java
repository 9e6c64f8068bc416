/*
 * Immutable value holding an optional token, its expiration timestamp and an optional response
 * code, with a Builder that requires only the timestamp. equals, hashCode and toString cover all
 * three fields. equals accepts any AbstractTokenResult and compares through its getters, so
 * another implementation with the same values counts as equal.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TokenResult extends AbstractTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final AbstractTokenResult.ResponseCode responseCode;

    public TokenResult(@Nullable String token, long tokenExpirationTimestamp,
            @Nullable AbstractTokenResult.ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    @Nullable
    public AbstractTokenResult.ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    @Nullable
    public String getToken() {
        return token;
    }

    @Override
    @NonNull
    public long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractTokenResult) {
            AbstractTokenResult that = (AbstractTokenResult) o;
            return (token == null ? that.getToken() == null : token.equals(that.getToken()))
                    && tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
                    && (responseCode == null
                            ? that.getResponseCode() == null
                            : responseCode.equals(that.getResponseCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in turn: the running value is xored with the field's hash and
        // multiplied by 1000003; a null token or response code contributes 0.
        int h = ((token == null ? 0 : token.hashCode()) ^ 1000003) * 1000003;
        // The long timestamp is folded to an int by xoring its high 32 bits into its low 32, as
        // Long.hashCode does.
        h = (h ^ (int) (tokenExpirationTimestamp ^ (tokenExpirationTimestamp >>> 32))) * 1000003;
        return h ^ (responseCode != null ? responseCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + token + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
                + ", responseCode=" + responseCode + "}";
    }

    public static final class Builder extends AbstractTokenResult.Builder {
        public String token;
        /**
         * Boxed so that a timestamp never set is null, distinct from a timestamp of 0.
         */
        public Long tokenExpirationTimestamp;
        public AbstractTokenResult.ResponseCode responseCode;

        @Override
        public AbstractTokenResult build() {
            String missing = "";
            // Only the timestamp is checked, so a builder whose setTokenExpirationTimestamp was
            // never called throws IllegalStateException naming it; token and responseCode may stay
            // null.
            if (tokenExpirationTimestamp == null) {
                missing = missing + " tokenExpirationTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new TokenResult(token, tokenExpirationTimestamp.longValue(), responseCode);
        }

        @Override
        public AbstractTokenResult.Builder setResponseCode(AbstractTokenResult.ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public AbstractTokenResult.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public AbstractTokenResult.Builder setTokenExpirationTimestamp(long expirationTimestamp) {
            // Autoboxed into the Long field, which marks the timestamp as set for build.
            tokenExpirationTimestamp = expirationTimestamp;
            return this;
        }
    }
}
