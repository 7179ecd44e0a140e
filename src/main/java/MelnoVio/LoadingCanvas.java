/*
 * Paints a plain loading screen while ApplicationMidlet builds the game and menu screens, and
 * loads the static back image that other screens size their corner buttons by. scaleImage is a
 * separate helper that takes any image and returns a resized copy.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen shown while the game loads its images; it also loads the back button's.
 */
public class LoadingCanvas extends Canvas {

    /**
     * Set only by the constructor, so it is null until the first LoadingCanvas is built, and stays
     * null if loading throws.
     */
    public static Image back;

    public LoadingCanvas() {
        setFullScreenMode(true);
        try {
            back = Image.createImage("/res/item/decorator/back.png");
        } catch (Exception e) {
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x19, 0x19, 0x19);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**
     * Nearest-neighbour resampling to exactly width x height, alpha kept.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] in = new int[srcW * srcH];
        src.getRGB(in, 0, srcW, 0, 0, srcW, srcH);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Integer division picks the source pixel at or before the exact spot: shrinking 10
            // rows to 4 reads source rows 0, 2, 5 and 7.
            int row = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                out[y * width + x] = in[row + x * srcW / width];
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }
}
