/*
 * Callback interface whose single run method receives a long delta value.
 */
package app.cyrimex;

public interface TimerCallback {

	void run(long delta);
}
