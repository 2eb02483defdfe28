package listeners;

/** A step run once a signature is made or a save is asked for (SavePdfJob starts the save, SignCreatedCallback files the new signature). */
public interface SignCreateListener {
    default void startSave() {
    }

    default void onComplete() {
    }
}
