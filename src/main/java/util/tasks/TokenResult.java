package util.tasks;

import appcheck.AbstractTokenResult;

import core.AppCheckError;

import com.google.android.gms.common.internal.Preconditions;

public final class TokenResult extends AbstractTokenResult {
    public final String token;
    public final AppCheckError error;

    public TokenResult(String token, AppCheckError error) {
        Preconditions.checkNotEmpty(token);
        this.token = token;
        this.error = error;
    }

    public static TokenResult fromToken(AppCheckToken appCheckToken) {
        Preconditions.checkNotNull(appCheckToken);
        return new TokenResult(appCheckToken.token, null);
    }

    @Override
    public final AppCheckError getError() {
        return this.error;
    }

    @Override
    public final String getToken() {
        return this.token;
    }
}
