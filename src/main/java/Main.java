/*
 * Runs the game as a MIDlet that shows an ad before the game starts and another ad on exit. On the
 * first startApp, VservManager.startMainApp is false, so startApp builds an ad configuration and
 * calls showAtStart once; isStartInstanceRunning blocks repeats. Once that flag is true, each
 * startApp goes to startMainApp. On the first start this creates and shows the GameCanvas; on
 * later starts it only stops its sound. Pause and destroy stop the canvas sound, and exitMIDlet
 * clears the display and destroys the app before showing the end ad.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {

    private boolean midletPaused = false;
    GameCanvas Game;
    static Hashtable configHashTable;
    /**
     * Static so it persists across startApp calls; it stops a second start ad from being built
     * while VservManager.startMainApp is still false.
     */
    static boolean isStartInstanceRunning = false;

    public void startMIDlet() {
        getDisplay().setCurrent(Game);
    }

    //Inicialización del juego//
    private void initialize() {
        Game = new GameCanvas(this);
    }

    // Control del display
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    public void exitMIDlet() {
        // The display is cleared and destroyApp stops the game sound before the end ad is
        // requested.
        switchDisplayable(null, null);
        destroyApp(true);
        // showAD at end of the dialog
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtEnd();
    }

    public void resumeMIDlet() {
    }

    public void startMainApp() {
        // midletPaused separates a first start, which builds a new GameCanvas, from a resume,
        // which keeps the existing canvas and its state.
        if (midletPaused) {
            if (Game.m_Sound != null) {
                Game.m_Sound.stop((byte) 0);
            }
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        // Cleared after either branch, so only a later pauseMainApp makes the next start count as
        // a resume.
        midletPaused = false;
    }

    public void pauseMainApp() {
        midletPaused = true;
        if (Game.m_Sound != null) {
            Game.m_Sound.stop((byte) 0);
        }
    }

    public void destroyMainApp(boolean unconditional) {
        // Game is still null when the MIDlet is destroyed during the start ad.
        if (Game != null && Game.m_Sound != null) {
            Game.m_Sound.stop((byte) 0);
        }
    }
    //**********************************************************//
    //                  MIDlet Methods
    //**********************************************************//

    public void pauseApp() {
        // Pauses before VservManager.startMainApp is set are ignored, so midletPaused stays false
        // and the following start builds the game.
        if(!VservManager.startMainApp){
            return;
        }
        pauseMainApp();
    }

    //**********************************************************//
    //Method is called to destroy the MIDlet
    //**********************************************************//    
    public void destroyApp(boolean unconditional) {
        destroyMainApp(unconditional);
    }

    public void constructorMainApp() {
        midletPaused = false;
    }

    /*
     * show AD:
     * at startmode
     */
    //Method is called  to start the MIDlet
    //**********************************************************//    
    protected void startApp() {
        // After the start-ad stage, every startApp, including resumes, takes this path instead of
        // showing the ad again.
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }

        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;

        // showAD at start of the dialog
        configHashTable = new Hashtable();

        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");

        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtStart();
    }
}
