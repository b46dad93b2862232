/*
 * Run on the event dispatch thread by SumoBatchFrame.main: creates the batch window and shows it.
 */
package gui.sumo;

final class FrameLauncher implements Runnable {

	@Override
	public final void run() {
		new SumoBatchFrame().setVisible(true);
	}
}
