package app.naming;

/** Gives the name of the file a FileSaver writes to. */
public interface NameProvider {
    String getName();
}
