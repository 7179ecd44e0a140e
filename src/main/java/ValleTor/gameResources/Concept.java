package ValleTor.gameResources;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public class Concept {

	ApplicationMidlet AppMidlet;

	public GameCanvas GC;

	Timer timer;

	int Animationtime = 100;

	public Plates plt = new Plates(this);

	public Hammer hmobj = new Hammer(this);

	public boolean initial, checkCol;

	public int counteTimeOver;

	private boolean boolcollfind;

	public Concept(GameCanvas GC, ApplicationMidlet appMidlet) {

		this.AppMidlet = appMidlet;

		this.GC = GC;
	}

	/**
	 * Each timer is created only once, so later calls just reset the counter, flags and positions.
	 */
	public void resetItems() {

		counteTimeOver = 0;
		initial = true;
		checkCol = true;
		startTimer();
		hmobj.startTimer();
		plt.setInitials();
		plt.startTimer();
		// Must follow plt.setInitials, because the hammer's start position reads plt.marginX and
		// plt.hGap.
		hmobj.setInitials();
	}

	public void createSprite() {

		System.out.println("PLT Create Sprite");
		plt.createSprite();

		System.out.println("hmobj Create Sprite");
		hmobj.createSprite();

		System.out.println("hmobj Create Sprite Done.....");

	}

	/**
	 * Draws the plates, the insect and the hammer, then checks for a hit.
	 */
	public void draw(Graphics g) {
		plt.drawPlate(g);
		plt.drawInsect(g);
		hmobj.drawHammer(g);
		sptCollision();
	}

	/**
	 * Starts the timer that counts towards game over.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			// First tick comes after 500 ms, then one every 100 ms, so 50 ticks is about five
			// seconds.
			timer.schedule(new AnimateTime(this), 500L, Animationtime);
		}
	}

	public void sptCollision() {
		// checkCol lets one insect appearance score only once; Plates.insect re-arms it when the
		// insect moves.
		if (hmobj.sptHammer.collidesWith(plt.sptInsect, true) && checkCol) {
			checkCol = false;
			plt.collisionFound = true;
			GameCanvas.scoreCounter = 5;
			plt.sptInsect.setVisible(false);
			counteTimeOver = 0;
		}
	}

	// Ends the game once 50 ticks pass without a hit.
	public void checkCount() {
		// Ticks in any other state do not count, so the ad screen pauses the countdown.
		if (GameCanvas.GAME_STATE == GameCanvas.GAME_RESUME) {

			counteTimeOver++;
			System.out.println("in check count 1");
			if (counteTimeOver > 50) {
				System.out.println("in check count");
				GC.gameOver();
			}
		}

	}

}
