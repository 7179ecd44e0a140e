/*
 * Draws a two-item text menu that the up and down keys or a tap select from, and runItem sets the
 * GameCanvas state for the chosen item before showing it. With ads on, the constructor asks for a
 * banner; the first reply fills addImg1 and topURL and asks again, and the second fills addImg.
 * openTopURl hands topURL to the platform, so the link is only what the first reply carried.
 */
package MelnoVio;

import ValleTor.gameResources.FullScreenAd;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The game's menu. It also holds the two banners that GameCanvas draws: addImg1 on top, addImg
 * at the bottom.
 */
public class MenuCanvas extends Canvas implements AddsResponce {

    public static Image addImg, addImg1;
    String topURL = "";
    ApplicationMidlet AppMidlet;
    GetAddsData getAds;
    String[] items = {"Play", "High Score"};
    int selectedMenu = 0;
    static final int ITEM_HEIGHT = 40;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        if (ApplicationMidlet.isAdOn) {
            getAds = new GetAddsData(AppMidlet, Constants.MLID, Constants.CANVAS_WIDTH, 50, this, Constants.AppStore, "true");
            getAds.getAdsBannerInThread();
        }
    }

    /**
     * The first banner fills the top band and asks for the next, which fills the bottom band.
     */
    public void adsReceived(Vector vector) {
        // addImg1 is static and never cleared here, so every reply after the first, including ones
        // for a later MenuCanvas, only replaces the bottom banner.
        if (addImg1 == null) {
            addImg1 = (Image) vector.elementAt(0);
            topURL = (String) vector.elementAt(1);
            getAds.getAdsBannerInThread();
        } else {
            addImg = (Image) vector.elementAt(0);
        }
    }

    public void adsReceivedError(int errorCode) {
    }

    public void openTopURl() {
        try {
            AppMidlet.platformRequest(topURL);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Items are ITEM_HEIGHT apart, starting one item above the centre: at height 320, Play spans y
     * 120 to 159 and High Score 160 to 199.
     */
    int itemY(int i) {
        return getHeight() / 2 - ITEM_HEIGHT + i * ITEM_HEIGHT;
    }

    protected void paint(Graphics g) {
        g.setColor(0x19, 0x19, 0x19);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(GameCanvas.ScreenFont);
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selectedMenu ? 0xf6ea2e : 0xffffff);
            g.drawString(items[i], getWidth() / 2, itemY(i), Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        // Adding items.length - 1 instead of subtracting 1 keeps the index non-negative, so up
        // from item 0 wraps to item 1.
        if (keyCode == -1) {
            selectedMenu = (selectedMenu + items.length - 1) % items.length;
        } else if (keyCode == -2) {
            selectedMenu = (selectedMenu + 1) % items.length;
        } else if (keyCode == -5) {
            runItem();
        }
        // Repaints after any key, including OK, whose runItem has already switched the display.
        repaint();
    }

    /**
     * A tap outside both item bands changes neither the selection nor the screen.
     */
    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < items.length; i++) {
            if (y >= itemY(i) && y < itemY(i) + ITEM_HEIGHT) {
                selectedMenu = i;
                runItem();
            }
        }
    }

    /**
     * "Play" starts a new game, under the full-screen ad when one is ready; "High Score" shows the
     * result page.
     */
    void runItem() {
        // FSAScreen is set after SetInitialValue, so the game is reset whether or not the ad shows
        // first.
        if (selectedMenu == 0) {
            AppMidlet.GC.SetInitialValue();
            if (FullScreenAd.addImg != null) {
                GameCanvas.CurrentScreen = GameCanvas.FSAScreen;
            }
        } else {
            AppMidlet.GC.changeScreen();
        }
        // Runs for both items, after the state is set, so the game's first paint already sees the
        // chosen screen.
        Display.getDisplay(AppMidlet).setCurrent(AppMidlet.GC);
    }
}
