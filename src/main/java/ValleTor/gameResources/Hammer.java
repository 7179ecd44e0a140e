/*
 * Holds the hammer sprite's position and frame over the 3x3 plate grid laid out by Plates, whose
 * gaps and margins it reads through Concept. setInitials parks the hammer above the grid. Handle1
 * to Handle9 jump it to one of nine plates and start a strike. An AnimateHammer timer calls
 * moveHammer every 100 ms to play the strike frames, while drawHammer paints whatever state the
 * last tick or Handle call left.
 */
package ValleTor.gameResources;

import MelnoVio.GameCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Hammer {
	Concept con;
	int Animationtime = 100;
	Timer timer;
	/**
	 * Three frames, each one third of imgHammer's width.
	 */
	public Sprite sptHammer;
	public int frameNo;
	/**
	 * Set by a Handle call and cleared by moveHammer once the strike frames have played.
	 */
	public boolean hit;

	public int hammerX, hammerY;

	public Hammer(Concept con) {
		this.con = con;
	}

	public void setInitials() {
		hit = false;
		frameNo = 0;
		// Starts over the third column. Example: a plate 70 wide gives hGap 10 and marginX 5, so
		// hammerX = 5 + 20 + 140 + 35 = 200.
		hammerX = con.plt.marginX + 2 * con.plt.hGap + 2
				* GameCanvas.imgplate.getWidth()
				+ GameCanvas.imgplate.getWidth() / 2;
		// Unlike the Handle methods this adds no marginY, so the hammer starts higher than any
		// strike row.
		hammerY = 50 - GameCanvas.AdsHeightDisplacement;
	}

	public void createSprite() {
		sptHammer = new Sprite(GameCanvas.imgHammer, GameCanvas.imgHammer
				.getWidth() / 3, GameCanvas.imgHammer.getHeight());
		System.out.println("in create sprite");
	}

	/**
	 * Plates are numbered left to right, then top to bottom. Column x is marginX + c*hGap +
	 * (2c+1)*w/2; for w 70, hGap 10 and marginX 5 this gives 40, 120 and 200 for columns 0, 1 and
	 * 2.
	 */
	public void Handle1() {
		System.out.println("CONTROL IN HANDLE1");
		hammerX = con.plt.marginX + GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY;
		hit = true;

	}

	public void Handle2() {
		hammerX = con.plt.marginX + con.plt.hGap + 3
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY;
		hit = true;

	}

	public void Handle3() {
		hammerX = con.plt.marginX + 2 * con.plt.hGap + 5
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY;
		hit = true;

	}

	/**
	 * Each lower row adds plate height plus vGap. For a 40 px plate with vGap 40, rows 2 and 3 lie
	 * 80 and 160 px below row 1.
	 */
	public void Handle4() {
		hammerX = con.plt.marginX + GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY
				+ GameCanvas.imgplate.getHeight() + con.plt.vGap;
		hit = true;

	}

	public void Handle5() {
		hammerX = con.plt.marginX + con.plt.hGap + 3
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY
				+ GameCanvas.imgplate.getHeight() + con.plt.vGap;
		hit = true;

	}

	public void Handle6() {
		hammerX = con.plt.marginX + 2 * con.plt.hGap + 5
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY
				+ GameCanvas.imgplate.getHeight() + con.plt.vGap;
		hit = true;

	}

	public void Handle7() {
		hammerX = con.plt.marginX + GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY + 2
				* GameCanvas.imgplate.getHeight() + 2 * con.plt.vGap;
		hit = true;

	}

	public void Handle8() {
		hammerX = con.plt.marginX + con.plt.hGap + 3
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY + 2
				* GameCanvas.imgplate.getHeight() + 2 * con.plt.vGap;
		hit = true;
	}

	public void Handle9() {
		hammerX = con.plt.marginX + 2 * con.plt.hGap + 5
				* GameCanvas.imgplate.getWidth() / 2;
		hammerY = 50 - GameCanvas.AdsHeightDisplacement + con.plt.marginY + 2
				* GameCanvas.imgplate.getHeight() + 2 * con.plt.vGap;
		hit = true;
	}

	/**
	 * createSprite must have run first, or sptHammer is null.
	 */
	public void drawHammer(Graphics g) {
		sptHammer.setFrame(frameNo);
		sptHammer.setPosition(hammerX, hammerY);
		sptHammer.paint(g);
	}

	// Returns a random number from st (inclusive) to end (exclusive).
	public int random(int st, int end) {
		// A new Random is made on each call. For example, with (1, 10) and a nextInt magnitude of
		// 23 the result is 1 + 23 % 9 = 6.
		int Start = st;
		int Range = end;
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		int Sno = Start + (no % (Range - Start));
		return Sno;
	}

	/**
	 * Called every 100 ms by AnimateHammer. A strike shows frame 1 for one tick; on the tick that
	 * reaches 2, hit clears and the frame resets to 0, so frame 2 is not left set between ticks.
	 */
	public void moveHammer() {
		if (hit) {
			frameNo++;
			if (frameNo == 2) {

				hit = false;
				frameNo = 0;
			}
		}

	}

	public void startTimer() {
		// Starts the timer only once, with a 500 ms delay and then every Animationtime ms; later
		// calls keep the running timer.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AnimateHammer(this), 500L,
					Animationtime);
		}
	}

}
