/*
 * Fetches full-screen ads through GetAddsData, but only when ApplicationMidlet.isAdOn is set at
 * construction. A background thread asks for a banner every 10 seconds while either ad slot is
 * empty. adsReceived fills a two-slot buffer: a new ad waits in addImg1/addURL1 and moves to
 * addImg/addURL as soon as that slot is free. DrawFullScreenAd pauses the game and shows the ad
 * with a click icon and a close icon, one of them highlighted by SelectedMenu. Keys or a pointer
 * release then either open the ad's URL or cancel; both return to GameCanvas.GScreen and clear
 * addImg so the next fetch can refill it. LoadImages must run before drawing, because the icons
 * and the screen size come from it.
 */
package ValleTor.gameResources;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

	/**
	 * Created only when isAdOn is true at construction.
	 */
	GetAddsData getAds;

	/**
	 * addImg is the ad on show; addImg1 holds a received ad until addImg is free. Both are static,
	 * so every instance shares them.
	 */
	public static Image addImg = null, addImg1 = null;

	public static Image click, close;

	public static Image click1, close1;

	String addURL1 = "";

	String addURL = "";

	ApplicationMidlet aMidlet;

	/**
	 * 1 selects the click icon and 2 the close icon; MaxMenuItem matches that count.
	 */
	int SelectedMenu = 1;

	int MaxMenuItem = 2;

	int ScreenW, ScreenH;

	public FullScreenAd(ApplicationMidlet midlet) {
		aMidlet = midlet;
		if (ApplicationMidlet.isAdOn) {
			getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW,ScreenH, this, Constants.AppStore, "true");

			getAdd();
		}
	}

	/**
	 * The thread never ends. Each pass requests an ad if a slot is empty, then sleeps 10 seconds;
	 * any exception is caught and the loop goes on.
	 */
	public void getAdd() {
		new Thread(new Runnable() {

			public void run() {
				while (true) {
					try {
						getAd();
						Thread.sleep(10000);
					} catch (Exception ee) {

					}
				}
			}
		}).start();
	}

	/**
	 * The result arrives later through adsReceived rather than being returned here.
	 */
	public void getAd() {
		if (addImg == null || addImg1 == null) {
			getAds.getAdsBannerInThread();
			System.out.println("IN GETAD");
		}
	}

	/**
	 * Stores the screen size that all ad layout uses and loads four icons scaled to 50x50. If one
	 * load fails, the error is printed and the icons after it keep their previous values.
	 */
	public void LoadImages(int w, int h) {
		if (ApplicationMidlet.isAdOn) {
			ScreenH = h;
			ScreenW = w;
			try {
				click = LoadingCanvas.scaleImage(Image
						.createImage("/res/FullAdIcon/click.png"), 50, 50);
				close = LoadingCanvas.scaleImage(Image
						.createImage("/res/FullAdIcon/close.png"), 50, 50);

				click1 = LoadingCanvas.scaleImage(Image
						.createImage("/res/FullAdIcon/click1.png"), 50, 50);
				close1 = LoadingCanvas.scaleImage(Image
						.createImage("/res/FullAdIcon/close1.png"), 50, 50);

			} catch (Exception ee) {
				System.out.println("Full Screen Ad Image Load Error");
			}
		}
	}

	public void DrawFullScreenAd(Graphics g) {
		System.out.println("IN AD DRAW");

		// Drawing the ad keeps GAME_STATE at GAME_PAUSE, which pauses Concept's countdown and hides
		// the insect.
		GameCanvas.GAME_STATE = GameCanvas.GAME_PAUSE;
		// Centred on the screen through the VCENTER|HCENTER anchor.
		g.drawImage(addImg, ScreenW / 2, ScreenH / 2,
				Graphics.VCENTER | Graphics.HCENTER);

		// The choice only decides which image of each pair is drawn: click with close1 when
		// SelectedMenu is 1, otherwise click1 with close.
		if (SelectedMenu == 1) {
			// The click icon sits at the right edge, centred on the ad's bottom edge. With ScreenH
			// 320, a 200-tall ad and a 50-tall icon, its top is (320+200-50)/2 = 235.
			g.drawImage(click, ScreenW, (ScreenH + addImg.getHeight() - click
					.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);

			// The BOTTOM anchor puts the close icon's bottom at (320-200+50)/2 = 85 in the same
			// example, so it straddles the ad's top edge at 60.
			g.drawImage(close1, 0, (ScreenH - addImg.getHeight() + click
					.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);

		} else {

			g.drawImage(click1, ScreenW, (ScreenH + addImg.getHeight() - click
					.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(close, 0, (ScreenH - addImg.getHeight() + click
					.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
		}
	}

	public void keyPressed(int keyCode) {
		// Codes -1 and -2 both toggle the choice, -5 acts on it, and -6 and -7 go to handlers that
		// do nothing.
		switch (keyCode) {
		case -7:
			HandleRight();
			break;

		case -6:
			HandleLeft();
			break;

		case -5:
			HandelOKKey();
			break;

		case -2:
			HandleDown();
			break;

		case -1:
			HandleUp();
			break;
		}
	}

	/**
	 * Up and down behave the same, because with two choices a toggle is enough.
	 */
	public void HandleUp() {
		if (SelectedMenu == 1)
			SelectedMenu = 2;
		else
			SelectedMenu = 1;
	}

	public void HandleDown() {
		if (SelectedMenu == 1)
			SelectedMenu = 2;
		else
			SelectedMenu = 1;
	}

	public void HandleLeft() {

	}

	public void HandleRight() {

	}

	/**
	 * Acts on whichever icon is currently selected.
	 */
	public void HandelOKKey() {
		if (SelectedMenu == 1) {
			OpenAd();
		} else
			CancelAd();
	}

	/**
	 * The click area runs from ScreenW minus the icon width up to ScreenW. Both areas are tested
	 * on every release.
	 */
	public void pointerReleased(int x, int y) {

		// In the same example this accepts y from 235 to 285, the whole click icon.
		if (x < ScreenW
				&& x > ScreenW - click.getWidth()
				&& y > (ScreenH + addImg.getHeight() - click.getHeight()) / 2
				&& y < (ScreenH + addImg.getHeight() + click.getHeight()) / 2) {
			OpenAd();
		}

		// The close area is a strip at the left edge, as wide as close1, around the ad's top edge.
		if ((x < close1.getWidth())
				&& (x > 0)
				&& (y > (ScreenH - addImg.getHeight() - click.getHeight()) / 2)
				&& (y < (ScreenH - addImg.getHeight()) / 2 + click.getHeight())) {

			CancelAd();
		}
	}

	/**
	 * If platformRequest throws, the exception is printed, addImg stays set, and the screen has
	 * already been switched to the paused game.
	 */
	public void OpenAd() {

		try {

			GameCanvas.CurrentScreen = GameCanvas.GScreen;
			GameCanvas.GAME_STATE = GameCanvas.GAME_PAUSE;
			aMidlet.platformRequest(addURL);
			addImg = null;

		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clearing addImg lets the fetch thread request a new ad.
	 */
	public void CancelAd() {
		GameCanvas.CurrentScreen = GameCanvas.GScreen;
		GameCanvas.GAME_STATE = GameCanvas.GAME_PAUSE;
		addImg = null;
	}

	/**
	 * Element 0 is the image and element 1 its URL. An ad is kept only if addImg1 is empty;
	 * otherwise it is dropped. It is then moved straight to addImg if that slot is free, so addImg
	 * fills first and addImg1 holds the next ad.
	 */
	public void adsReceived(Vector vector) {
		if (addImg1 == null) {
			addImg1 = (Image) vector.elementAt(0);
			addURL1 = (String) vector.elementAt(1);
		}

		if (addImg1 != null) {
			if (addImg == null) {
				addImg = addImg1;
				addURL = addURL1;
				addImg1 = null;
				addURL1 = "";
			}
		}

		System.out.println("addImg :" + addImg);
		System.out.println("addImg1 :" + addImg1);

	}

	public void adsReceivedError(int errorCode) {

	}
}
