package app.provider;

import app.naming.NameProvider;

/** The default log file name ("log"), for a FileSaver built without one. */
public final class ModeProvider implements NameProvider {
    public final int mode;

    public ModeProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public String getName() {
        return "log";
    }
}
