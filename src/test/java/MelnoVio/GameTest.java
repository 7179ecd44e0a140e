/*
 * Boots the MIDlet once for the whole class, waits for both banners, the full-screen ad and the
 * menu, and then has each test return to the menu and drive MenuCanvas and GameCanvas through
 * their key, pointer and paint methods. Tests read results from the games' static fields, the
 * record store, the links caught by a message listener, and single pixels of an off-screen paint
 * compared with the colour constants. The helpers poll in 50 ms steps, because the game's timer
 * and the ad replies run on other threads.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ValleTor.gameResources.FullScreenAd;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs the MIDlet in MicroEmulator without a window and plays it through its canvases, as the
 * phone hands them keys, taps and paints. Colours are those of the placeholder images.
 */
public class GameTest {

    /**
     * RGB values, alpha dropped, that pixel() is expected to read at chosen points of the painted
     * screen; each is named after what is drawn there.
     */
    static final int READY = 0x40c040, GAME_OVER = 0xc04040, PAUSE = 0xe09030, SCORE = 0x4060c0,
            BEST = 0x9040c0, PLATE = 0xb08050, BANNER = 0x8080c0, BACK = 0x404040, MARKER = 0xf6ea2e,
            CLICK = 0x20a020, CLICK_OFF = 0x80d080, CLOSE = 0xa02020;

    static ApplicationMidlet midlet;
    static GameCanvas gc;
    /**
     * Recorded once in start, before any test has moved between screens.
     */
    static Object firstScreen;
    /**
     * Filled by the listener on the emulator's thread while tests read it; Vector's methods are
     * synchronized.
     */
    static final Vector urls = new Vector();
    /**
     * Matches Constants' canvas size, so pixel() can read any point the game draws.
     */
    Image screen = Image.createImage(240, 320);

    @BeforeClass
    public static void start() throws Exception {
        // The tests expect the emulator to report each platformRequest as a message whose text
        // holds the link; collecting the texts is how a test sees a banner or ad being opened.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                urls.addElement(text);
            }
        });
        // The device is sized to Constants' 240x320 so GameCanvas.sizeChanged accepts it, and the
        // system class loader makes the cast below and the static fields the test reads refer to
        // the MIDlet's own classes.
        Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system",
                "MelnoVio.ApplicationMidlet"});
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        gc = midlet.GC;
        // Up to 100 polls of 50 ms. addImg is only set by the second banner reply, so waiting for
        // it also means addImg1 and topURL are in place.
        for (int i = 0; i < 100 && (MenuCanvas.addImg == null || FullScreenAd.addImg == null
                || Display.getDisplay(midlet).getCurrent() != midlet.MC); i++) {
            Thread.sleep(50);
        }
        firstScreen = Display.getDisplay(midlet).getCurrent();
    }

    /** Each test starts from the menu. */
    @Before
    public void toMenu() throws Exception {
        // Restores the accepted size in case otherSizesShowTheNoticeAndIgnoreInput left another
        // one.
        gc.sizeChanged(240, 320);
        // Puts the game's selection in the same place before every test, since the key tests count
        // the steps they take from it.
        gc.selectedMenu = gc.MaxMenuItem;
        midlet.StartMenuScreen();
        shown(midlet.MC);
        // Cleared after the return to the menu, so a link opened by an earlier test cannot satisfy
        // waitForUrl.
        urls.removeAllElements();
    }

    /** The phone switches screens on its own thread: waits until it has. */
    static void shown(Object screen) throws InterruptedException {
        // Both must hold: the display's current screen, and whether GameCanvas reports itself
        // shown; after 40 polls the assertion below reports the failure.
        for (int i = 0; i < 40 && (Display.getDisplay(midlet).getCurrent() != screen || gc.isShown() != (screen == gc)); i++) {
            Thread.sleep(50);
        }
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
    }

    /** Plays from the menu, with no full-screen ad waiting. */
    void newGame() throws InterruptedException {
        // With no ad image, runItem leaves the game's screen current instead of switching to
        // FSAScreen.
        FullScreenAd.addImg = null;
        play();
    }

    void play() throws InterruptedException {
        midlet.MC.selectedMenu = 0;
        // Goes through runItem as the OK key does, so the reset and the display switch both
        // happen.
        midlet.MC.keyPressed(-5);
        shown(gc);
    }

    /**
     * Paints the game as the phone does, with the hammer lifted off the plates first: where it
     * overlaps the insect, MicroEmulator 2.0.4's pixel-level Sprite collision reads frames past the
     * first of a one-row strip out of the image, and throws.
     */
    int pixel(int x, int y) {
        gc.con.hmobj.hammerY = 400;
        gc.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so the value compares with the six-digit constants.
        return rgb[0] & 0xffffff;
    }

    void waitForUrl() throws InterruptedException {
        for (int i = 0; i < 40 && urls.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The link the ad library returns when the ads.url property is unset.
        assertTrue(urls.toString(), urls.toString().indexOf("http://localhost/ad") >= 0);
    }

    /**
     * Waits for the insect's next move, which re-arms checkCol, and returns its plate, 1 to 9. A
     * move under the resting hammer is caught at once and disarms it again: that one is skipped,
     * and so is what it scored.
     */
    int nextInsectPlate() throws InterruptedException {
        // Cleared first, so the loop only ends on a move made after this call.
        gc.con.checkCol = false;
        for (int i = 0; i < 70 && !gc.con.checkCol; i++) {
            Thread.sleep(50);
        }
        assertTrue(gc.con.checkCol);
        Thread.sleep(20);
        // Plates are 80 wide from marginX and 70 high from gridTop, and the +1 also counts an
        // insectY one pixel above a row's top: an offset of 170 across and 139 down gives column
        // 2, row 2, plate 9.
        int col = (gc.con.plt.insectX - gc.con.plt.marginX) / 80;
        int row = (gc.con.plt.insectY - gc.con.plt.gridTop + 1) / 70;
        // Zeroed so the score checks and waitForScore see only the strike that follows.
        GameCanvas.score = 0;
        return row * 3 + col + 1;
    }

    /** Lets the phone paint the game for up to a second, until a strike has scored. */
    void waitForScore() throws InterruptedException {
        // Gives up silently after 20 polls; the caller's assertion reports a missing score.
        for (int i = 0; i < 20 && GameCanvas.score == 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void startShowsTheMenuAt240x320() {
        assertSame(midlet.MC, firstScreen);
        assertEquals(240, midlet.MC.getWidth());
        assertEquals(320, midlet.MC.getHeight());
    }

    @Test
    public void playShowsTheReadyGame() throws Exception {
        newGame();
        assertEquals(GameCanvas.GAME_READY, GameCanvas.GAME_STATE);
        // Ready banner in the centre, a plate at the left, the back button in the bottom-right
        // corner, and the two ad banners at the top and bottom.
        assertEquals(READY, pixel(120, 120));
        assertEquals(PLATE, pixel(15, 70));
        assertEquals(BACK, pixel(235, 315));
        assertEquals(BANNER, pixel(120, 10));
        assertEquals(BANNER, pixel(10, 300));
        assertEquals(0, gc.con.counteTimeOver);
    }

    @Test
    public void okTapAndDragResumeAndTheInsectMovesWhileTimeRunsDown() throws Exception {
        newGame();
        // Up pauses the game, as in upAndDownPauseOnTheAdsAndResumeOnTheGame, so each of the press
        // and the drag below must resume it on its own.
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
        gc.keyPressed(-1);
        gc.pointerPressed(120, 110);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
        gc.keyPressed(-1);
        gc.pointerDragged(120, 110);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
        int plate = nextInsectPlate();
        assertTrue(plate >= 1 && plate <= 9);
        assertTrue(gc.con.counteTimeOver > 0);
    }

    @Test
    public void keyOnTheInsectsPlateScoresFive() throws Exception {
        newGame();
        gc.keyPressed(-5);
        int plate = nextInsectPlate();
        // Keys '1' to '9' name the plates in the same row-by-row order nextInsectPlate uses, and
        // the hammer must land within 40 pixels of the insect.
        gc.keyPressed('0' + plate);
        assertEquals(gc.con.plt.insectX, gc.con.hmobj.hammerX, 40);
        waitForScore();
        assertEquals(5, (int) GameCanvas.score);
    }

    @Test
    public void keyOnAnotherPlateMovesTheHammerAndMisses() throws Exception {
        newGame();
        gc.keyPressed(-5);
        gc.keyPressed('1');
        // Column centres are at x 40, 120 and 200, as the check below also relies on.
        assertEquals(40, gc.con.hmobj.hammerX);
        int plate = nextInsectPlate();
        // Plate 1 is skipped because the hammer now rests there and would catch the insect without
        // any key.
        while (plate == 1) {
            plate = nextInsectPlate();
        }
        // Picks a bottom-row plate that is not the insect's: 9, or 8 when the insect is on 9.
        gc.keyPressed(plate == 9 ? '8' : '9');
        assertEquals(plate == 9 ? 120 : 200, gc.con.hmobj.hammerX);
        // Leaves half a second for a strike to register before checking that none scored.
        Thread.sleep(500);
        assertEquals(0, (int) GameCanvas.score);
    }

    @Test
    public void tapOnTheInsectsPlateScoresFive() throws Exception {
        newGame();
        gc.keyPressed(-5);
        int plate = nextInsectPlate() - 1;
        // Aims at plate index p, from 0 to 8, at x 40 + 80 * (p % 3) and y 80 + 70 * (p / 3): p 5
        // taps 200, 150.
        gc.pointerPressed(40 + plate % 3 * 80, 80 + plate / 3 * 70);
        assertEquals(gc.con.plt.insectY, gc.con.hmobj.hammerY, 20);
        waitForScore();
        assertEquals(5, (int) GameCanvas.score);
    }

    @Test
    public void fiveSecondsWithoutAStrikeEndTheGameAndKeepTheBest() throws Exception {
        newGame();
        // The best so far, which the score is then forced past.
        double best = GameCanvas.MAXscore;
        gc.keyPressed(-5);
        // The resting hammer catches an insect that lands under it: keep it off the plates.
        gc.con.hmobj.hammerY = 400;
        while (GameCanvas.score < best + 10) {
            // The phone's paint adds to the score on its own thread and may undo one write.
            GameCanvas.score = best + 10;
            Thread.sleep(50);
        }
        // Up to 7 seconds, enough for the five seconds without a strike plus margin.
        for (int i = 0; i < 70 && GameCanvas.GAME_STATE != GameCanvas.GAME_OVER; i++) {
            Thread.sleep(100);
        }
        assertEquals(GameCanvas.GAME_OVER, GameCanvas.GAME_STATE);
        assertEquals(GAME_OVER, pixel(120, 120));
        assertEquals(SCORE, pixel(5, 205));
        assertEquals(BEST, pixel(235, 205));
        // Stored as the double's string form: a best of 40 becomes "50.0".
        assertEquals((best + 10) + "", rms_counter.Get("MAXscore"));

        // OK on the game-over screen starts a ready game, and the in-memory best keeps the new
        // value.
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GAME_READY, GameCanvas.GAME_STATE);
        assertEquals(best + 10, GameCanvas.MAXscore, 0);
    }

    @Test
    public void aLowerScoreKeepsTheStoredBest() throws Exception {
        // Seeds a stored best above the score that gameOver sees next.
        rms_counter.Set("MAXscore", "40.0");
        newGame();
        GameCanvas.score = 20;
        // Called directly, so no timer wait is needed for the game to end.
        gc.gameOver();
        assertEquals("40.0", rms_counter.Get("MAXscore"));
        assertEquals(40, GameCanvas.MAXscore, 0);
    }

    @Test
    public void anEmptyStoreReadsAsNothing() {
        // openRecordStore with create false throws for a store that does not exist, and Get turns
        // that into an empty string.
        assertEquals("", rms_counter.Get("never stored"));
    }

    @Test
    public void upAndDownPauseOnTheAdsAndResumeOnTheGame() throws Exception {
        newGame();
        gc.keyPressed(-1);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        assertEquals(PAUSE, pixel(120, 120));
        assertEquals(MARKER, pixel(120, 36));
        gc.keyPressed(-2);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
        gc.keyPressed(-2);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        gc.keyPressed(-2);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        gc.keyPressed(-2);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
        // hideNotify, which the platform calls when the canvas leaves the screen, must pause the
        // game as well.
        gc.hideNotify();
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
    }

    @Test
    public void okOnTheTopBannerOpensItsLink() throws Exception {
        newGame();
        // Up moves the selection to the top banner, where OK opens its link and leaves the game
        // paused.
        gc.keyPressed(-1);
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        waitForUrl();
    }

    @Test
    public void tapOnTheBottomBannerOpensTheLink() throws Exception {
        newGame();
        // This point lies in the bottom banner's band.
        gc.pointerPressed(100, 300);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        waitForUrl();
    }

    /** Asks the ad library for a full-screen ad, as the ad's own poll does, and starts a game. */
    void newGameWithAd() throws InterruptedException {
        FullScreenAd.addImg = null;
        gc.fsa.getAd();
        for (int i = 0; i < 40 && FullScreenAd.addImg == null; i++) {
            Thread.sleep(50);
        }
        play();
        // Only true if the ad arrived before play(); otherwise runItem left the game screen
        // current.
        assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void aReadyFullScreenAdCoversANewGameAndClosesToThePausedGame() throws Exception {
        newGameWithAd();
        assertEquals(CLICK, pixel(235, 240));
        gc.keyPressed(-2);
        // Down moves the focus from the click icon to the close button, which then shows at the
        // top left.
        assertEquals(CLICK_OFF, pixel(235, 240));
        assertEquals(CLOSE, pixel(5, 80));
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        // Closing drops the ad image and opens no link, so the next Play starts without the ad.
        assertNull(FullScreenAd.addImg);
        assertTrue(urls.isEmpty());
    }

    @Test
    public void tapOnTheFullScreenAdsClickIconOpensItsLink() throws Exception {
        // The ad is sized when the game loads its images, whether the sound is on or off.
        ApplicationMidlet.isSoundOn = false;
        gc.fsa = new FullScreenAd(midlet);
        gc.LoadImage();
        ApplicationMidlet.isSoundOn = true;
        newGameWithAd();
        // This point falls on the click icon; the tap returns to the game and opens the ad's link.
        gc.pointerReleased(220, 240);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        waitForUrl();
    }

    @Test
    public void rightSoftKeyAndBackButtonShowTheMenu() throws Exception {
        newGame();
        // The right soft key pauses the game and returns to the menu.
        gc.keyPressed(-7);
        shown(midlet.MC);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        newGame();
        // The bottom-right corner holds the back button, which GameCanvas.pointerReleased handles
        // on every screen shown here.
        gc.pointerReleased(235, 315);
        shown(midlet.MC);
    }

    @Test
    public void highScoreShowsTheResultPageAndOkStartsANewGame() throws Exception {
        // Down then OK picks High Score, which runItem sends through changeScreen.
        midlet.MC.keyPressed(-2);
        midlet.MC.keyPressed(-5);
        shown(gc);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        assertEquals(SCORE, pixel(5, 140));
        assertEquals(BEST, pixel(235, 140));
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        assertEquals(GameCanvas.GAME_READY, GameCanvas.GAME_STATE);
    }

    @Test
    public void otherSizesShowTheNoticeAndIgnoreInput() throws Exception {
        newGame();
        // A landscape size is refused: while its notice shows, OK and taps leave the game paused,
        // and only the accepted size lets OK resume again.
        gc.sizeChanged(320, 240);
        gc.keyPressed(-5);
        gc.pointerPressed(120, 110);
        assertEquals(0x191919, pixel(120, 200));
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GAME_PAUSE, GameCanvas.GAME_STATE);
        gc.sizeChanged(240, 320);
        gc.keyPressed(-5);
        assertEquals(GameCanvas.GAME_RESUME, GameCanvas.GAME_STATE);
    }

    @Test
    public void scaleImageGivesTheExactSizeAndKeepsAlpha() {
        // A transparent pixel then an opaque one, stretched to 7x3: out[0] comes from the first
        // and out[20], the last pixel, from the second.
        int[] argb = {0x00ffffff, 0xff102030};
        Image scaled = LoadingCanvas.scaleImage(Image.createRGBImage(argb, 2, 1, true), 7, 3);
        assertEquals(7, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int[] out = new int[21];
        scaled.getRGB(out, 0, 7, 0, 0, 7, 3);
        assertEquals(0, out[0] >>> 24);
        assertEquals(0xff102030, out[20]);
    }
}
