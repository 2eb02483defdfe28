package util.tasks;

import appcheck.AbstractTokenResult;

import com.google.firebase.FirebaseException;

import com.google.android.gms.common.internal.Preconditions;

public final class TokenResult extends AbstractTokenResult {
    public final String token;
    public final FirebaseException error;

    public TokenResult(String token, FirebaseException error) {
        Preconditions.checkNotEmpty(token);
        this.token = token;
        this.error = error;
    }

    public static TokenResult fromToken(AppCheckToken appCheckToken) {
        Preconditions.checkNotNull(appCheckToken);
        return new TokenResult(appCheckToken.token, null);
    }

    @Override
    public final FirebaseException getError() {
        return this.error;
    }

    @Override
    public final String getToken() {
        return this.token;
    }
}
