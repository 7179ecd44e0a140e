/*
 * Runs the game screen of a Java ME game on a full-screen Canvas. The constructor scales every
 * image to the screen, then builds the result page and the Concept object. paint() draws the game
 * area, the result page or a full-screen ad, depending on CurrentScreen, and then draws the ad
 * banners and a back button on top. Keys and taps go through the same CurrentScreen check to the
 * game grid, the banners, the result page or the ad. Several static fields are shared across the
 * screens and the timer task that SetInitialValue starts: GAME_STATE, CurrentScreen, score and
 * MAXscore.
 */
package MelnoVio;

import ValleTor.gameResources.Concept;
import ValleTor.gameResources.FullScreenAd;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

    /**
     * drawScore, drawTime and drawGameOver each reassign this shared font while painting, so its
     * size after a frame depends on which of them ran last.
     */
    public static Font ScreenFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    String str_score = "";

    /**
     * The canvas size comes from Constants rather than getWidth()/getHeight(); sizeChanged
     * compares against the same constants.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Screen ids; CurrentScreen picks which branch paint(), keyPressed() and the pointer handlers
     * take.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    /**
     * selectedMenu runs from 0 (top banner) through MaxMenuItem (the play area) to MaxMenuItem + 1
     * (bottom banner); selectedMenuMinMaxValue trims that range when a banner is off.
     */
    int MaxMenuItem = 1;
    int selectedMenu = 1;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    /**
     * Index 0 is the top banner and index 1 the bottom banner; the constructor sets both from
     * ApplicationMidlet.isAdOn.
     */
    public static boolean isAdOn[] = {true, true};
    /**
     * When false, paint() shows only the orientation message and key and tap input is ignored.
     */
    boolean screen_size = true;
    public static final int GAME_PAUSE = 0;
    public static final int GAME_RESUME = 1;
    public static final int GAME_READY = 2;
    public static final int GAME_OVER = 3;
    public static final int LEVEL_UP = 4;
    public static int GAME_STATE = GAME_PAUSE;
    Image tempImg;
    public Image background;
    public static Image imgReady;
    public static Image imgGameOver;
    public static Image imgPause;
    public static Image imgplate;
    public static Image imgxyz;
    public static Image imgInsect;
    public static Image imgHammer;
    public static Image imgDead;
    public static Image imgbg;
    /**
     * Moves the banner boundary line, normally 50 px from each edge; for example, 15 on a 320-high
     * screen puts the top line at y = 35 and the bottom line at 285.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * drawScore folds scoreCounter into score on each paint; MAXscore is the stored high score,
     * read back in SetInitialValue.
     */
    public static double score = 0, scoreCounter = 0, MAXscore = 0;
    Timer AnimationTimer;
    MenuCanvas MC;
    ApplicationMidlet AppMidlet;
    DrawResultPage drawResult;
    Concept con;
    FullScreenAd fsa;
    /**
     * Shorter and longer side of the screen, so sizes built from them do not swap with
     * orientation; a 320x240 screen gives 240 and 320.
     */
    int tempScreenW = 0, tempScreenH = 0;
    /**
     * Period of the animation timer, in milliseconds.
     */
    public static int gameTimerSpeed = 100;
    public static int levelNos;
    public static int maxBg = 3;

    /**
     * Any size other than the Constants size is treated as an orientation change; the next paint
     * pauses the game and shows a notice.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }//end method sizeChanged

    public GameCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        // A 320-high or shorter screen gets a 15 px banner displacement.
        if (screenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }

        // Stores the sides as shorter/longer, whatever the current orientation.
        if (screenW < screenH) {
            tempScreenW = screenW;
            tempScreenH = screenH;
        } else {
            tempScreenW = screenH;
            tempScreenH = screenW;
        }
        AppMidlet = appMidlet;
        // fsa must exist before LoadImage, which calls fsa.LoadImages.
        fsa = new FullScreenAd(AppMidlet);
        // Images are loaded before DrawResultPage and Concept are built, and createSprite runs
        // only after con exists.
        LoadImage();
        drawResult = new DrawResultPage(this, appMidlet);
        con = new Concept(this, appMidlet);
        levelNos = 1;
        createSprite();
        screen_size = true;
        if (ApplicationMidlet.isAdOn) {
            isAdOn[0] = true;
            isAdOn[1] = true;
        } else {
            isAdOn[0] = false;
            isAdOn[1] = false;
        }
        // Runs after isAdOn is set, because the menu range depends on which banners are on.
        selectedMenuMinMaxValue();
    }

    /**
     * Puts the game in the READY state on the game screen and resets the score. A stored high
     * score that is empty counts as 0; one that fails to parse leaves MAXscore at its previous
     * value. It then restarts the Concept timer and makes sure the canvas timer is running.
     */
    void SetInitialValue() {
        GAME_STATE = GAME_READY;
        CurrentScreen = GScreen;
        str_score = rms_counter.Get("MAXscore");

        if (str_score.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Double.parseDouble(str_score);
            } catch (Exception e) {
            }
        }
        score = 0;
        scoreCounter = 0;
        con.resetItems();
        con.startTimer();
        startTimer();
    }

    /**
     * Any time the canvas is hidden, the game is paused.
     */
    protected void hideNotify() {
        super.hideNotify();
        GAME_STATE = GAME_PAUSE;
    }

    /**
     * Each image loads in its own try block, so a missing or broken resource leaves only that
     * field null and the rest still load. Banner images are a quarter of the screen height, 80 px
     * on a 320-high screen; the plate is 320 * 0.109375 = 35 px high. Score images use the
     * orientation-free sides.
     */
    void LoadImage() {
        try {
            System.out.println("imgReady");
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) ((screenW * 0.83333333333333337)), (int) ((screenH * 0.25)));
        } catch (Exception e) {
        }
        try {
            System.out.println("imgGameOver");
            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) ((screenW * 0.83333333333333337)), (int) ((screenH * 0.25)));
        } catch (Exception e) {
        }
        try {
            System.out.println("imgPause");
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) ((screenW * 0.83333333333333337)), (int) ((screenH * 0.25)));
        } catch (Exception e) {
        }
        try {
            System.out.println("tempImg");
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (Exception e) {
        }
        try {
            System.out.println("imgbg");
            imgbg = LoadingCanvas.scaleImage(Image.createImage("/res/item/background/black.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            System.out.println("imgScore");
            imgScore = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/score.png"), (int) ((tempScreenW * 0.20833333333333334)), (int) ((tempScreenH * 0.078125)));
        } catch (Exception e) {
        }
        try {
            System.out.println("imgplate");
            imgplate = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/plate.png"), (int) ((screenW * 0.29166666666666669)), (int) ((screenH * 0.109375)));
        } catch (Exception e) {
        }
        try {
            System.out.println("imgHighScore");
            imgHighScore = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/high_score.png"), (int) ((tempScreenW * 0.41666666666666669)), (int) ((tempScreenH * 0.078125)));
        } catch (Exception e) {
        }
        fsa.LoadImages(tempScreenW, tempScreenH);
        System.out.println("loadHammer");
        loadHammer();
        System.out.println("loadInsect");
         loadInsect(); System.out.println("loadInsectDonme");

    }

    /**
     * Scales the insect strip of 4 frames in one row. Each frame is an eighth of the shorter side
     * wide and 3/32 of the longer side high, so a 240x320 screen gives 30x30 frames and a 120x30
     * strip. The width is trimmed to a multiple of the column count so the strip splits into
     * whole-pixel frames.
     */
    void loadInsect() {
        try {
            int columns = 4;
            int rows = 1;
            int Tempx = (int) ((tempScreenW * 0.125));
            int Tempy = (int) ((tempScreenH * 0.09375));
            Tempx = Tempx * columns;
            Tempy = Tempy * rows;
            if (Tempx % columns != 0) {
                Tempx = Tempx - Tempx % columns;
            }
            if (Tempy % rows != 0) {
                Tempy = Tempy - Tempy % rows;
            }
            imgInsect = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ABC.png"), Tempx, Tempy);

        } catch (Exception e) {
        }

    }

    /**
     * Scales the three-frame hammer strip the same way as loadInsect; each frame is 5/32 of the
     * longer side high, 50 px on a 320 side.
     */
    void loadHammer() {
        try {
            int columns = 3;
            int rows = 1;
            int Tempx = (int) ((tempScreenW * 0.20833333333333337));
            int Tempy = (int) ((tempScreenH * 0.15625));
            Tempx = Tempx * columns;
            Tempy = Tempy * rows;
            if (Tempx % columns != 0) {
                Tempx = Tempx - Tempx % columns;
            }
            if (Tempy % rows != 0) {
                Tempy = Tempy - Tempy % rows;
            }
            imgHammer = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/hammer.png"), Tempx, Tempy);

        } catch (Exception e) {
        }
    }

    void createSprite() {
        con.createSprite();
    }

    /**
     * With both banners on, the range is 0..2; with both off, it is 1..1, so HandleUp and
     * HandleDown stay on the play area.
     */
    void selectedMenuMinMaxValue() {
        if (isAdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }//end method selectedMenuMinMaxValue

    /**
     * Paints from back to front: a fill, the background, the current screen's content, the
     * banners, and last the back button so it stays on top. The full-screen ad screen draws the
     * game first so the ad overlays it.
     */
    public void paint(Graphics g) {
        // A size mismatch also forces GAME_PAUSE, so the game does not run behind the notice.
        if (!screen_size) {
            GAME_STATE = GAME_PAUSE;
            showisOrientationChange(g);
            return;
        }

        g.setColor(0x19, 0x19, 0x19);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
        } else if (CurrentScreen == RScreen) {
            drawResult.drawResultPage(g);
        } else if (CurrentScreen == FSAScreen) {

            drawGamesection(g);
            fsa.DrawFullScreenAd(g);
        }
        drawAdd(g);

        drawBack(g);
        g.setColor(0x19, 0x19, 0x19);

    }

    /**
     * Uses the live getWidth()/getHeight(), because the Constants size no longer matches the
     * screen.
     */
    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();

        g.setColor(0x19, 0x19, 0x19);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Concept draws the playfield first, then the state banner goes over it; LEVEL_UP adds no
     * banner. Score and time are drawn last on every frame.
     */
    void drawGamesection(Graphics g) {
        con.draw(g);
        g.setColor(0x19, 0x19, 0x19);
        if (GAME_STATE == GAME_READY) {
            drawReady(g);
        } else if (GAME_STATE == GAME_PAUSE) {
            drawPause(g);
        } else if (GAME_STATE == LEVEL_UP) {

        } else if (GAME_STATE == GAME_OVER) {
            drawGameOver(g);
        }
        drawScore(g);
        drawTime(g);
    }

    /**
     * score takes in points collected in scoreCounter since the last frame, and scoreCounter is
     * then cleared, so new points show on the next repaint. The text sits just below the top
     * banner line.
     */
    public void drawScore(Graphics g) {
        ScreenFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        int gap = ScreenFont.getHeight();
        g.setFont(ScreenFont);
        g.setColor(0x19, 0x19, 0x19);
        score = score + scoreCounter;
        g.drawString("SCORE :" + (int) score, gap, 50 - AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        scoreCounter = 0;
    }

    public void drawTime(Graphics g) {
        ScreenFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        int space = ScreenFont.getHeight() / 3;
        g.setFont(ScreenFont);
        g.setColor(0x19, 0x19, 0x19);
        // Integer division turns the remaining count into whole units; for example, counteTimeOver
        // = 23 shows (50 - 23) / 10 = 2.
        g.drawString("Time Left :" + (50 - con.counteTimeOver) / 10, screenW - space, 50 - AdsHeightDisplacement, Graphics.TOP | Graphics.RIGHT);
    }

    public void drawReady(Graphics g) {
        // Centered half a banner height above the middle; the game-over and ready images are
        // scaled to the same size in LoadImage, so either height gives the same offset.
        g.drawImage(imgReady, screenW / 2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g) {
        // The pause banner shows only on the game screen, so it is left off under the full-screen
        // ad.
        if (CurrentScreen == GScreen) {
            g.drawImage(imgPause, screenW / 2, screenH / 2 - imgPause.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    public static Image imgScore, imgHighScore;

    /**
     * The game-over banner sits above the center. The score label sits at the left and the
     * high-score label at the right, both starting at y, just below the banner, with each number
     * drawn under its label.
     */
    public void drawGameOver(Graphics g) {
        int y = screenH / 2 + imgGameOver.getHeight() / 2;
        g.setColor(0x19, 0x19, 0x19);
        ScreenFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(ScreenFont);
        g.drawImage(imgGameOver, screenW / 2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgScore, 0, y, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + (int) score, ScreenFont.stringWidth("" + score) / 2, y + imgScore.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgHighScore, screenW - imgHighScore.getWidth(), y, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + (int) MAXscore, screenW - imgHighScore.getWidth() / 2 - ScreenFont.stringWidth("" + MAXscore) / 2, y + imgHighScore.getHeight(), Graphics.TOP | Graphics.HCENTER);
    }

    private void drawBackground(Graphics g) {
        g.drawImage(imgbg, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * The state check lets only the first call per game vibrate (1000 ms) and save a new high
     * score. The high score is written only when it is beaten.
     */
    public void gameOver() {
        if (GAME_STATE != GAME_OVER) {
            Display.getDisplay(AppMidlet).vibrate(1000);
            GAME_STATE = GAME_OVER;
            if (score > MAXscore) {
                MAXscore = score;
                rms_counter.Set("MAXscore", MAXscore + "");
            }
        }
    }

    void changeScreen() {
        CurrentScreen = RScreen;
    }

    /**
     * Anchored to the bottom-right corner; the pointer handlers test the same rectangle.
     */
    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * serviceRepaints blocks until the queued paint() has finished, so the screen reflects the
     * handled input before returning.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Number keys 1 to 9 call Handle1..Handle9 on con.hmobj, in the same row-by-row order as the
     * tapped grid in calculateSelectionitem. The negative codes are device-specific soft and
     * navigation keys, and 't', 'b', 'h', 'f' are character key codes. The canvas is repainted
     * here and again in keyPressed.
     */
    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM1:
                con.hmobj.Handle1();System.out.println("HANDLE CALLED.............");
                break;
            case Canvas.KEY_NUM2:con.hmobj.Handle2();
                handlePointerUp();
                break;
            case Canvas.KEY_NUM3:con.hmobj.Handle3();
                break;
            case Canvas.KEY_NUM4:con.hmobj.Handle4();
                handlePointerLeft();
                break;
            case Canvas.KEY_NUM5:con.hmobj.Handle5();
                break;
            case Canvas.KEY_NUM6:con.hmobj.Handle6();
                handlePointerRight();
                break;
            case Canvas.KEY_NUM7:con.hmobj.Handle7();
                break;
            case Canvas.KEY_NUM8:con.hmobj.Handle8();
                handlePointerDown();
                break;
            case Canvas.KEY_NUM9:con.hmobj.Handle9();
                break;

            // device-specific codes for soft keys and navigation keys
            case -4:con.initial = true;
                break;
            case -7:
                HandleRightSoft();
                break;
            case -6:
                HandleLeftSoft();
                break;
            case -5:
                HandelOKKey();
                break;
            case -1:
                HandleUp();
                break;
            case 't':
                handlePointerUp();
                break;
            case -2:
                HandleDown();
                break;
            case 'b':
                handlePointerDown();
                break;
            case 'h':
                handlePointerRight();
                break;
            case 'f':
                handlePointerLeft();
                break;

        }//end switch

        mypaint();
    }//end method key pressed event

    /**
     * Keys go to the game handler, the result page or, for any other screen, the full-screen ad.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPresssedMenu(keyCode);
            } else if (CurrentScreen == RScreen) {
                drawResult.keyPressed(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }
            mypaint();
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (GAME_STATE == GAME_RESUME) {
            }
        }
    }

    /**
     * Moves the selection up, wrapping past the minimum to the maximum; with both banners on,
     * going up from 0 gives -1 and wraps to 2. Landing on the play area resumes the game; landing
     * on a banner pauses it.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu != MaxMenuItem) {
            GAME_STATE = GAME_PAUSE;
        }
        if (selectedMenu == MaxMenuItem) {
            GAME_STATE = GAME_RESUME;
        }
    }

    /**
     * The mirror of HandleUp; with both banners on, going down from 2 gives 3 and wraps to 0.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu != MaxMenuItem) {
            GAME_STATE = GAME_PAUSE;
        }
        if (selectedMenu == MaxMenuItem) {
            GAME_STATE = GAME_RESUME;
        }
    }

    private void handlePointerRight() {
        if (selectedMenu == 1) {
        }
    }

    private void handlePointerLeft() {

        if (selectedMenu == 1) {
        }
    }

    private void handlePointerUp() {
        if (selectedMenu == 1) {
        }
    }

    private void handlePointerDown() {
        if (selectedMenu == 1) {
        }
    }

    /**
     * A selected banner that is turned on pauses the game and opens its link. Any other selection
     * restarts the game after a game over, or else resumes it.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0 && isAdOn[0]) {
            GAME_STATE = GAME_PAUSE;
            AppMidlet.MC.openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1 && isAdOn[1]) {
            GAME_STATE = GAME_PAUSE;
            AppMidlet.MC.openTopURl();
        } else {
            if (GAME_STATE == GAME_OVER) {
                SetInitialValue();
            } else {
                GAME_STATE = GAME_RESUME;
            }
        }
    }

    void HandleLeftSoft() {
    }

    /**
     * Pauses the game before handing control to the main menu.
     */
    void HandleRightSoft() {
        GAME_STATE = GAME_PAUSE;
        AppMidlet.StartMenuScreen();
    }

    /**
     * Creates the timer only once, so later calls from SetInitialValue do not stack timers; it
     * first runs after 1 ms, then every gameTimerSpeed ms.
     */
    void startTimer(){
        if(AnimationTimer==null){
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationGame(this), 1L, gameTimerSpeed);
        }
    }
    void endTimer(){
    
    }

    /**
     * Zones are tested in order: back button, bottom banner, top banner, then play area. On a
     * 240x320 screen with a 15 px displacement, the bottom banner is y >= 285, the top banner is y
     * < 35, and the play area is 35 < y < 285; a tap at exactly y = 35 matches no zone. A tap in
     * the play area selects it and resumes the game even when it hits no plate.
     */
    void calculateSelectionitem(int x, int y) {
        if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            GAME_STATE = GAME_PAUSE;
            HandleRightSoft();
        } else if (y >= screenH - 50 + AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
            HandelOKKey();
        } else if (y < (50 - AdsHeightDisplacement)) {
            System.out.println("top ADS");
            selectedMenu = 0;
            HandelOKKey();
        } else if (y > (50 - AdsHeightDisplacement) && y < screenH - (50 - AdsHeightDisplacement)) {
            selectedMenu = MaxMenuItem;
            GAME_STATE = GAME_RESUME;
            // This maps the tap to a 3x3 grid of plates. Cell (row r, col c) spans x from marginX
            // + c*(plate width + hGap) and y from gridTop + r*(plate height + vGap), one plate size
            // across. Gaps and exact edges hit no cell, because the bounds are strict.
            if (y > con.plt.gridTop && y < con.plt.gridTop + imgplate.getHeight()) {
                // First row: columns are tested left to right, each one plate width wide and
                // separated by hGap.
                if (x > (con.plt.marginX) && x < (con.plt.marginX + imgplate.getWidth())) {
                    con.hmobj.Handle1();
                } else if (x > (con.plt.marginX + imgplate.getWidth() + con.plt.hGap) && x < (con.plt.marginX + 2 * imgplate.getWidth() + con.plt.hGap)) {
                    con.hmobj.Handle2();
                } else if (x > (con.plt.marginX + 2 * con.plt.hGap + 2 * imgplate.getWidth()) && x < (con.plt.marginX + 2 * con.plt.hGap + 3 * imgplate.getWidth())) {
                    con.hmobj.Handle3();
                }
            } else if (y > (con.plt.gridTop + imgplate.getHeight() + con.plt.vGap) && y < (con.plt.gridTop + 2 * imgplate.getHeight() + con.plt.vGap)) {
                if (x > (con.plt.marginX) && x < (con.plt.marginX + imgplate.getWidth())) {
                    con.hmobj.Handle4();
                } else if (x > (con.plt.marginX + imgplate.getWidth() + con.plt.hGap) && x < (con.plt.marginX + 2 * imgplate.getWidth() + con.plt.hGap)) {
                    con.hmobj.Handle5();
                } else if (x > (con.plt.marginX + 2 * con.plt.hGap + 2 * imgplate.getWidth()) && x < (con.plt.marginX + 2 * con.plt.hGap + 3 * imgplate.getWidth())) {
                    con.hmobj.Handle6();
                }
            } else if (y > (con.plt.gridTop + 2 * imgplate.getHeight() + 2 * con.plt.vGap) && y < (con.plt.gridTop + 3 * imgplate.getHeight() + 2 * con.plt.vGap)) {
                if (x > (con.plt.marginX) && x < (con.plt.marginX + imgplate.getWidth())) {
                    con.hmobj.Handle7();
                } else if (x > (con.plt.marginX + imgplate.getWidth() + con.plt.hGap) && x < (con.plt.marginX + 2 * imgplate.getWidth() + con.plt.hGap)) {
                    con.hmobj.Handle8();
                } else if (x > (con.plt.marginX + 2 * con.plt.hGap + 2 * imgplate.getWidth()) && x < (con.plt.marginX + 2 * con.plt.hGap + 3 * imgplate.getWidth())) {
                    con.hmobj.Handle9();
                }
            }


        }
        mypaint();
    }

    /**
     * Game-screen taps are ignored after a game over, while SetInitialValue still runs through the
     * OK key. The full-screen ad gets its input from pointerReleased instead.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen && GAME_STATE != GAME_OVER) {
                calculateSelectionitem(x, y);
            } else if (CurrentScreen == RScreen) {
                drawResult.pointerReleased(x, y);
            }
        }
        mypaint();
    }

    /**
     * On the game and result screens, a release inside the back-button corner returns to the menu.
     * On the full-screen ad screen, the release goes to the ad.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
                if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
                    GAME_STATE = GAME_PAUSE;
                    AppMidlet.StartMenuScreen();
                } else {
                    if (GAME_STATE == GAME_RESUME && GAME_STATE != GAME_OVER) {
                    }
                }
            } else {
                fsa.pointerReleased(x, y);
            }
        }
    }

    /**
     * Any drag on the game screen resumes play unless the game is over.
     */
    protected void pointerDragged(int x, int y) {
        if (CurrentScreen == GScreen && GAME_STATE != GAME_OVER) {
            GAME_STATE = GAME_RESUME;
        }
    }

    /**
     * Draws nothing when ads are globally off, and any exception while drawing is swallowed so
     * painting carries on. The yellow highlight for the selected banner is drawn before the banner
     * images.
     */
    private void drawAdd(Graphics g) {

        if (ApplicationMidlet.isAdOn) {
            try {
                if (selectedMenu == 0) {
                    g.setColor(0xf6, 0xea, 0x2e);
                    // A 2 px bar just below the top banner line marks the top banner as selected.
                    g.fillRect(0, 50 - AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), 2);
                }
                if (selectedMenu == MaxMenuItem + 1) {
                    g.setColor(0xf6, 0xea, 0x2e);
                    // Starts 2 px above the bottom banner and is one banner high.
                    g.fillRect(0, screenH - 50 - 2 + AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());

                }
                if (isAdOn[0]) {
                    // The top ad's bottom edge sits on the line at 50 - AdsHeightDisplacement.
                    g.drawImage(MenuCanvas.addImg1, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);

                }
                if (isAdOn[1]) {
                    // The bottom banner's top edge sits at screenH - 50 + AdsHeightDisplacement,
                    // which is 285 on a 320-high screen with a 15 px displacement.
                    g.drawImage(MenuCanvas.addImg, 0, screenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
                }


            } catch (Exception e) {
            }
        }
    }
}//end canvas class
