package components;

/** Stand-in for the Firebase components (not served) container a component factory is handed. */
public interface WorkerSpec {
}
