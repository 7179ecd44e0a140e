package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that repaints the game canvas once per tick.
 */
class AnimationGame extends TimerTask {

    GameCanvas gc;

    public AnimationGame(GameCanvas gc) {
        this.gc = gc;
    }

    public void run() {
        gc.mypaint();
    }
}
