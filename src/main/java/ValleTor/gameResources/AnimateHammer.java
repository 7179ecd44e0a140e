/*
 * Timer task that advances the given Hammer's strike animation on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimateHammer extends TimerTask {

	Hammer pl;

	public AnimateHammer(Hammer pl) {
		this.pl = pl;
	}

	public void run() {
		pl.moveHammer();
	}
}
