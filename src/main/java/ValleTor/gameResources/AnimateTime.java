/*
 * Timer task that calls Concept.checkCount on each tick, advancing its countdown.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimateTime extends TimerTask {

	Concept con;

	public AnimateTime(Concept con) {
		this.con = con;
	}

	public void run() {
		con.checkCount();
	}
}
