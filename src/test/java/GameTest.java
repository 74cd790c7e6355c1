import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator, headless with memory RMS, and drives its canvas the
 * way a player would. Keys, touches and paints run on the emulator's event thread, one after
 * the other, as on a phone; anything they throw fails the test.
 */
public abstract class GameTest {

    static Main midlet;
    static GameCanvas game;

    static void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320",
            "--appclassloader", "system", "Main"});
        midlet = (Main) MIDletBridge.getCurrentMIDlet();
        game = midlet.Game;
        long end = System.currentTimeMillis() + 10000;
        while ((game.backupWidth == 0 || Display.getDisplay(midlet).getCurrent() != game)
            && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Runs r on the emulator's event thread and waits for it. */
    static void serially(final Runnable r) {
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            long end = System.currentTimeMillis() + 10000;
            while (!done[0] && System.currentTimeMillis() < end) {
                try {
                    done.wait(100);
                } catch (InterruptedException e) {
                }
            }
        }
        if (!done[0]) {
            throw new AssertionError("event thread did not answer");
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    static void key(final int code) {
        serially(new Runnable() {
            public void run() {
                game.keyPressed(code);
            }
        });
        paint();
    }

    static void keys(int code, int times) {
        for (int i = 0; i < times; i++) {
            key(code);
        }
    }

    /** A tap: press and release at the same point. */
    static void touch(final int x, final int y) {
        serially(new Runnable() {
            public void run() {
                game.pointerPressed(x, y);
                game.pointerReleased(x, y);
            }
        });
        paint();
    }

    /** Draws the current screen once, on a 240x320 image. */
    static void paint() {
        serially(new Runnable() {
            public void run() {
                game.paint(Image.createImage(240, 320).getGraphics());
            }
        });
    }

    /** Lets the screen's timers run out, then paints it. */
    static void elapse() {
        game.Time_Prev -= 10000;
        game.Time_ProcessData -= 10000;
        paint();
    }

    /** Paints with timers run out until the game is in state s. */
    static void untilState(int s) {
        for (int i = 0; i < 200 && game.State_Game != s; i++) {
            elapse();
        }
        if (game.State_Game != s) {
            throw new AssertionError("state " + game.State_Game + " instead of " + s);
        }
    }

    /** Paints until the queued tile actions are done. */
    static void process() {
        for (int i = 0; i < 200 && game.processData; i++) {
            elapse();
        }
    }

    /** From the start: logos, cover, English, sound on, main menu. */
    static void toMainMenu() {
        untilState(7);
        key(53);
        untilState(27);
        key(53);
        untilState(2);
    }

    /** From the main menu with no save: play, loading, the six tutorial pages, the mission, the world. */
    static void newGame() {
        key(53);
        untilState(26);
        for (int i = 0; i < 6; i++) {
            Constants.Press_Der = false;
            key(53);
        }
        untilState(16);
        key(53);
    }
}
