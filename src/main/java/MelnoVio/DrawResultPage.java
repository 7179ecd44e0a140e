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
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawImage(GameCanvas.imgScore, 0, y, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + (int) GameCanvas.score, GameCanvas.imgScore.getWidth() / 2, y + GameCanvas.imgScore.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawImage(GameCanvas.imgHighScore, GC.screenW - GameCanvas.imgHighScore.getWidth(), y, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + (int) GameCanvas.MAXscore, GC.screenW - GameCanvas.imgHighScore.getWidth() / 2, y + GameCanvas.imgHighScore.getHeight(), Graphics.TOP | Graphics.HCENTER);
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
