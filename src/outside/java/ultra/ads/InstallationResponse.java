/*
 * Immutable value holding the result of an installation request: URI, FID, refresh token, auth
 * token and response code, each of which may be null. The nested Builder collects fields through
 * chained setters, and build() copies them into a new instance. equals accepts any
 * InstallationResult and compares it through its getters. hashCode mixes the same five fields in
 * the same order.
 */
package ultra.ads;

import androidx.annotation.Nullable;

public final class InstallationResponse extends InstallationResult {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final ResponseCode responseCode;

    public InstallationResponse(@Nullable String uri, @Nullable String fid,
            @Nullable String refreshToken, @Nullable AuthToken authToken,
            @Nullable ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    @Nullable
    public String getUri() {
        return uri;
    }

    @Override
    @Nullable
    public String getFid() {
        return fid;
    }

    @Override
    @Nullable
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    @Nullable
    public AuthToken getAuthToken() {
        return authToken;
    }

    @Override
    @Nullable
    public ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "InstallationResponse{" +
                "uri=" + uri +
                ", fid=" + fid +
                ", refreshToken=" + refreshToken +
                ", authToken=" + authToken +
                ", responseCode=" + responseCode +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any InstallationResult, not only this class, by reading the other side's
        // getters; a field pair counts as equal when both are null or equals() holds.
        if (o instanceof InstallationResult) {
            InstallationResult that = (InstallationResult) o;
            return (this.uri == null ? that.getUri() == null : this.uri.equals(that.getUri())) &&
                    (this.fid == null ? that.getFid() == null : this.fid.equals(that.getFid())) &&
                    (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken())) &&
                    (this.authToken == null ? that.getAuthToken() == null : this.authToken.equals(that.getAuthToken())) &&
                    (this.responseCode == null ? that.getResponseCode() == null : this.responseCode.equals(that.getResponseCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in order: multiply by 1000003, then XOR the field's hash, with null
        // counting as 0. With all fields null the result is 1 multiplied by 1000003 five times,
        // wrapping on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= (fid == null) ? 0 : fid.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (authToken == null) ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

    /**
     * Fields start null, so any field that is never set stays null in the built response.
     */
    public static final class Builder extends InstallationResult.BuilderBase {
        public String uri;
        public String fid;
        public String refreshToken;
        public AuthToken authToken;
        public ResponseCode responseCode;

        public Builder() {
        }

        /**
         * Each setter returns the builder, so calls chain, as in setFid(a).setUri(b).build().
         */
        @Override
        public InstallationResult.BuilderBase setUri(String value) {
            this.uri = value;
            return this;
        }

        @Override
        public InstallationResult.BuilderBase setFid(String value) {
            this.fid = value;
            return this;
        }

        @Override
        public InstallationResult.BuilderBase setRefreshToken(String value) {
            this.refreshToken = value;
            return this;
        }

        @Override
        public InstallationResult.BuilderBase setAuthToken(AuthToken value) {
            this.authToken = value;
            return this;
        }

        @Override
        public InstallationResult.BuilderBase setResponseCode(ResponseCode value) {
            this.responseCode = value;
            return this;
        }

        @Override
        public InstallationResult build() {
            // Each call makes a new response from the current fields, so setter calls made
            // afterwards do not change responses already built.
            return new InstallationResponse(uri, fid, refreshToken, authToken, responseCode);
        }
    }
}
