/*
 * Immutable value holding an installation token, its expiration timestamp and a response code,
 * compared by value. equals and hashCode both cover all three fields with null-safe checks, so
 * equal results hash alike. createDefault returns a separate ValueBox with its second field set to
 * 0L.
 */
package unnamed;

import com.google.firebase.installations.remote.TokenResult;

import java.util.Objects;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final TokenResult.ResponseCode responseCode;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, TokenResult.ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    public static ValueBox createDefault() {
        ValueBox builder = new ValueBox(1);
        builder.second = 0L;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallationTokenResult) {
            InstallationTokenResult that = (InstallationTokenResult) o;
            // A null token or response code equals only another null in the same field.
            if (this.token == null ? that.token == null : this.token.equals(that.token)) {
                if (this.tokenExpirationTimestamp == that.tokenExpirationTimestamp) {
                    return this.responseCode == null ? that.responseCode == null : this.responseCode.equals(that.responseCode);
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= Objects.hashCode(this.token);
        h$ *= 1000003;
        long x = this.tokenExpirationTimestamp;
        // The long is folded into an int by XORing its high and low halves. For 4294967297 (2^32 +
        // 1) that gives 4294967296, whose int cast is 0.
        h$ ^= (int) (x ^ x >>> 32);
        h$ *= 1000003;
        h$ ^= Objects.hashCode(this.responseCode);
        return h$;
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }
}
