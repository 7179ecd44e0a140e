/*
 * Stand-in for the ad library's callback interface; the real library is the maker's ad service
 * and is not part of this project.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * Element 0 is the ad's Image, element 1 its link.
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
