// Stand-in for firebase-crashlytics' RolloutAssignment (not served), under its shrunk name: called members only.
package h8;

/**
 * Holds one rollout assignment; builder a() builds even with unset fields (null, 0), unlike the
 * library's AutoValue builder, which throws.
 */
public final class W_2 {
    public final X_2 rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    W_2(X_2 rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /** Its builder, as the JSON reader fills it. */
    public static final class a_2 {
        public X_2 a;
        private String key;
        private String value;
        private long version;

        public a_2 b(String key) {
            this.key = key;
            return this;
        }

        public a_2 c(String value) {
            this.value = value;
            return this;
        }

        public a_2 d(long version) {
            this.version = version;
            return this;
        }

        public W_2 a() {
            return new W_2(this.a, this.key, this.value, this.version);
        }
    }
}
