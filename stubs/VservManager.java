import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import org.microemu.MIDletBridge;

/**
 * Stand-in for the Vserv ad service, which cannot be had here. It shows no ad: showAtStart lets
 * the MIDlet build its game at once, and showAtEnd ends the MIDlet.
 */
public class VservManager {

    static boolean startMainApp = false;
    MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /**
     * Marks the start ad as done and has the host run the MIDlet's startApp again.
     */
    public void showAtStart() {
        startMainApp = true;
        try {
            MIDletBridge.getMIDletAccess(midlet).startApp();
        } catch (MIDletStateChangeException e) {
        }
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
