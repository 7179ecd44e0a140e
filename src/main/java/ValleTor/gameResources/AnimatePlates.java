/*
 * Timer task that steps the given Plates' insect animation on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimatePlates extends TimerTask {

	Plates pl;

	public AnimatePlates(Plates pl) {
		this.pl = pl;
	}

	public void run() {
		pl.insectMove();
	}
}
