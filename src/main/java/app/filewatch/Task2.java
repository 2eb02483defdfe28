/*
 * Minimal run contract implemented by the scanner's activity-bound tasks, separate from Runnable.
 */
package app.filewatch;

public interface Task2 {

	void run();
}
