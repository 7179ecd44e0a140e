package MelnoVio;

public class Constants {

    /**
     * The fixed canvas size the game is laid out for; GameCanvas.sizeChanged rejects any other.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;

    /**
     * The game's id and app store, as FullScreenAd hands them to the ad library.
     */
    public static final String MLID = "MelnoVio";
    public static final String AppStore = "JavaME";
}
