package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    public static boolean isAdOn = true;
    public static boolean isSoundOn = true;
    public MenuCanvas MC;
    GameCanvas GC;

    /**
     * The screens are built on the first start only; a start after pauseApp shows the menu again.
     */
    protected void startApp() {
        if (GC == null) {
            Display.getDisplay(this).setCurrent(new LoadingCanvas());
            GC = new GameCanvas(this);
            MC = new MenuCanvas(this);
        }
        StartMenuScreen();
    }

    public void StartMenuScreen() {
        Display.getDisplay(this).setCurrent(MC);
    }

    protected void pauseApp() {
        GameCanvas.GAME_STATE = GameCanvas.GAME_PAUSE;
    }

    protected void destroyApp(boolean unconditional) {
    }
}
