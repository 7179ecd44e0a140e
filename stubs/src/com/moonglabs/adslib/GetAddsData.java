/*
 * Stand-in for the ad library's client; the real one fetches ads from the maker's ad service.
 * This one hands back a blank placeholder image of the asked size and a link taken from the
 * system property "ads.url" (by default a page on this machine).
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData {

    int width, height;

    AddsResponce response;

    public GetAddsData(MIDlet midlet, String mlid, int width, int height, AddsResponce response,
            String appStore, String flag) {
        // A size of 0 asks for the ad's own size.
        this.width = width > 0 ? width : 200;
        this.height = height > 0 ? height : 200;
        this.response = response;
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {

            public void run() {
                int[] rgb = new int[width * height];
                for (int i = 0; i < rgb.length; i++) {
                    rgb[i] = 0xff8080c0;
                }
                Vector vector = new Vector();
                vector.addElement(Image.createRGBImage(rgb, width, height, false));
                vector.addElement(System.getProperty("ads.url", "http://localhost/ad"));
                response.adsReceived(vector);
            }
        }).start();
    }
}
