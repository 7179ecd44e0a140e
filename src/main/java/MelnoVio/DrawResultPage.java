package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * GameCanvas's result page: the last score and the best.
 */
public class DrawResultPage {

    GameCanvas GC;
    ApplicationMidlet AppMidlet;

    public DrawResultPage(GameCanvas gc, ApplicationMidlet appMidlet) {
        GC = gc;
        AppMidlet = appMidlet;
    }

    /**
     * The score label on the left and the best's on the right, each number centred under it.
     */
    void drawResultPage(Graphics g) {
        int y = GC.screenH / 2 - GameCanvas.imgScore.getHeight();
        g.setColor(0x19, 0x19, 0x19);
        g.setFont(Font.getFont(32, 1, Font.SIZE_LARGE));
        g.drawImage(GameCanvas.imgScore, 0, y, 20);
        g.drawString("" + (int) GameCanvas.score, GameCanvas.imgScore.getWidth() / 2, y + GameCanvas.imgScore.getHeight(), 17);
        g.drawImage(GameCanvas.imgHighScore, GC.screenW - GameCanvas.imgHighScore.getWidth(), y, 20);
        g.drawString("" + (int) GameCanvas.MAXscore, GC.screenW - GameCanvas.imgHighScore.getWidth() / 2, y + GameCanvas.imgHighScore.getHeight(), 17);
    }

    void keyPressed(int keyCode) {
        if (keyCode == -5) {
            GC.SetInitialValue();
        } else if (keyCode == -7) {
            AppMidlet.StartMenuScreen();
        }
    }

    /**
     * The back button's corner is left to GameCanvas.pointerReleased.
     */
    void pointerReleased(int x, int y) {
        if (x <= GC.screenW - LoadingCanvas.back.getWidth() || y <= GC.screenH - LoadingCanvas.back.getHeight()) {
            GC.SetInitialValue();
        }
    }
}
