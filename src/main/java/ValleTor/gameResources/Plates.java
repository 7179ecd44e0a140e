/*
 * Lays out a 3x3 grid of plate sprites from the size of GameCanvas.imgplate and moves an insect
 * sprite between the plates. setInitials derives the gaps and margins, which Hammer also reads,
 * and must run before drawing. createSprite builds the plate sprite and a four-frame insect
 * sprite. On each paint, drawInsect calls insect(), which every 15th call re-arms Concept.checkCol
 * and moves the insect to a random plate. Separately, an AnimatePlates timer calls insectMove
 * every 100 ms to cycle the insect's frames, or to show the hit frame once after Concept sets
 * collisionFound.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Plates {
	/**
	 * Set from the canvas constants when the object is built.
	 */
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;

	Concept con;

	Image img;

	/**
	 * X and Y are a drawing cursor that drawPlate reuses; frameSeq is the insect frame chosen by
	 * insectMove.
	 */
	public int X, Y, insectX, insectY, frameSeq;

	/**
	 * Set by Concept on a hit; insectMove consumes it and clears it.
	 */
	public boolean collisionFound;

	public int hGap;

	public int vGap;

	int Animationtime = 100;

	Timer timer;

	public Sprite spt, sptInsect;

	/**
	 * Counts insect() calls and resets at 15.
	 */
	private int countershowinsect;

	public int marginX;

	/**
	 * Top of the first plate row, the same y at which drawPlate starts.
	 */
	public int gridTop;

	public Hammer hmobj;

	public int marginY;

	public Plates(Concept con) {
		this.con = con;
	}

	public void setInitials() {

		// GameCanvas.imgplate must already be loaded.
		img = GameCanvas.imgplate;

		// Example: a 70x40 plate gives vGap 40, hGap 10, marginX 5 and marginY 20.
		vGap = img.getHeight();

		hGap = img.getWidth() / 7;

		marginX = hGap / 2;

		marginY = vGap / 2;
		// Adds 10 px to the top margin when the stored size equals the canvas constants, which are
		// its values from construction.
		if (screenH == Constants.CANVAS_HEIGHT && screenW == Constants.CANVAS_WIDTH) {
			marginY = (vGap / 2) + 10;
		} else {
			marginY = vGap / 2;
		}

		gridTop = (50 - GameCanvas.AdsHeightDisplacement) + marginY;

		frameSeq = 0;

		collisionFound = false;

		countershowinsect = 0;
	}

	public void createSprite() {
		spt = new Sprite(GameCanvas.imgplate, GameCanvas.imgplate.getWidth(),
				GameCanvas.imgplate.getHeight());

		// The insect image splits into four equal-width frames: 0 to 2 cycle while there is no
		// hit, and 3 follows a hit.
		sptInsect = new Sprite(GameCanvas.imgInsect, GameCanvas.imgInsect
				.getWidth() / 4, GameCanvas.imgInsect.getHeight());
	}

	/**
	 * Draws the 3x3 grid of plates.
	 */
	public void drawPlate(Graphics g) {

		
		// Plates start at x = hGap and step hGap plus width. For w 70 and hGap 10, the columns sit
		// at 10, 90 and 170.
		X = hGap;
		Y = 50 - GameCanvas.AdsHeightDisplacement + marginY;

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				spt.setFrame(0);
				spt.setPosition(X, Y);
				spt.paint(g);
				
				X = X + hGap + img.getWidth();

			}
			X = hGap;
			// With vGap equal to the plate height, rows are 2h apart, for example 80 px for a 40
			// px plate.
			Y = Y + img.getHeight() + vGap;
		}

	}

	// Every 15 calls the insect moves to a random plate.
	public void insect() {

		// Runs on every paint, not on the timer, so the insect jumps once every 15 painted frames.
		// Visibility is restored on each call, after sptCollision hid the insect on a hit.
		sptInsect.setVisible(true);
		countershowinsect++;
		if (countershowinsect == 15) {
			// Re-arming here lets Concept score one hit per insect position.
			con.checkCol = true;
			// r runs from 1 to 9: 1 to 3 are the top row left to right, 4 to 6 the middle row and
			// 7 to 9 the bottom row.
			int r = random(1, 10);

			if (r == 1) {

				// Insect x is marginX + c*(hGap+w) + w/3, giving 28, 108 and 188 for w 70, hGap 10
				// and marginX 5. Its y is 1 px above the row's plate top.
				insectX = marginX + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1;

			} else if (r == 2) {

				insectX = hGap + marginX + img.getWidth() + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1;

			} else if (r == 3) {

				insectX = 2 * hGap + marginX + 2 * img.getWidth() + img.getWidth()
						/ 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1;

			} else if (r == 4) {

				insectX = marginX + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1
						+ img.getHeight() + vGap;

			} else if (r == 5) {

				insectX = hGap + marginX + img.getWidth() + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1
						+ img.getHeight() + vGap;

			} else if (r == 6) {

				insectX = 2 * hGap + marginX + 2 * img.getWidth() + img.getWidth()
						/ 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1
						+ img.getHeight() + vGap;

			} else if (r == 7) {

				insectX = marginX + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1 + 2
						* img.getHeight() + 2 * vGap;

			} else if (r == 8) {

				insectX = hGap + marginX + img.getWidth() + img.getWidth() / 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1 + 2
						* img.getHeight() + 2 * vGap;

			} else if (r == 9) {

				insectX = 2 * hGap + marginX + 2 * img.getWidth() + img.getWidth()
						/ 3;
				insectY = 50 - GameCanvas.AdsHeightDisplacement + marginY - 1 + 2
						* img.getHeight() + 2 * vGap;

			}
			countershowinsect = 0;
		}
	}

	public void drawInsect(Graphics g) {
		insect();
		// insect() runs in every state, but the insect is painted only while the game runs.
		if (GameCanvas.GAME_STATE == GameCanvas.GAME_RESUME) {
			sptInsect.setFrame(frameSeq);
			sptInsect.setPosition(insectX, insectY);
			sptInsect.paint(g);
		}
	}

	// Returns a random number from st (inclusive) to end (exclusive).
	public int random(int st, int end) {
		// A new Random is made on each call. For example, (1, 10) with a nextInt magnitude of 23
		// yields 1 + 23 % 9 = 6.
		int Start = st;
		int Range = end;
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		int Sno = Start + (no % (Range - Start));
		return Sno;
	}

	/**
	 * Called every 100 ms by AnimatePlates. With no hit, frames cycle 0, 1, 2. A hit shows frame 3
	 * for one tick, then the next increment to 4 wraps the frame back to 0.
	 */
	public void insectMove() {

		if (!collisionFound) {

			frameSeq++;

			if (frameSeq > 2) {
				frameSeq = 0;
			}

		} else if (collisionFound) {

			frameSeq = 3;
			collisionFound = false;

		}
	}

	public void press(int x, int y) {

	}

	public void startTimer() {
		// Starts the timer only once, after a 500 ms delay and then every Animationtime ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AnimatePlates(this), 500L,
					Animationtime);
		}
	}

}
