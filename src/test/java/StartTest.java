/*
 * Walks a new player through the screens before the farm: ad, logos, cover, language, sound, main
 * menu, options, about, tutorial, and finally exit. Simulated keys, touches and elapsed time drive
 * the game, and each step checks State_Game and the static fields in Constants. Methods run in
 * name order and each one continues from the state the previous one left, because game, midlet and
 * Constants persist across tests. step08 destroys the MIDlet, so it must stay last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The screens before the farm, in the order a new player meets them; exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends GameTest {

    /**
     * Runs once for the whole class, so every step shares one running game.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void step01_startAdThenTwoLogosThenCover() {
        // The ad stub's showAtStart sets this flag before restarting the MIDlet.
        assertTrue(VservManager.startMainApp);
        assertSame(game, Display.getDisplay(midlet).getCurrent());
        assertEquals(0, game.State_Game);
        assertNotNull(Constants.Logo[0]);
        elapse();
        assertEquals(1, game.Index_Logo);
        elapse();
        assertEquals(1, game.State_Game);
        assertNotNull(Constants.coverTitle);
        elapse();
        assertEquals("no language stored yet", 7, game.State_Game);
    }

    @Test
    public void step02_languageChoiceIsStoredAndSkippedNextStart() {
        touch(220, 160);
        assertEquals("right arrow goes from English to Spanish", 0, Constants.Index_Flags);
        // KEY_NUM6 (54) moves one flag and KEY_NUM5 (53) confirms it; the chosen text file gives
        // the German menu word checked below.
        key(54);
        key(53);
        assertEquals(27, game.State_Game);
        assertEquals("/textos_al.txt", game.Idioma_Text);
        assertEquals("/textos_al.txt", game.Bd_Idioms.registro()[0]);
        assertEquals("Spielen", game.Texto.getText(Constants.itemsMenu[0]));
        // the next start finds the stored language on the cover and asks for sound at once
        game.Idioma_Text = "/textos_en.txt";
        // Resetting the language and putting the game back on the cover simulates a fresh start,
        // so the stored record alone must bring back the German text.
        game.State_Game = 1;
        elapse();
        assertEquals(27, game.State_Game);
        assertEquals("/textos_al.txt", game.Idioma_Text);
        assertEquals("Spielen", game.Texto.getText(Constants.itemsMenu[0]));
    }

    @Test
    public void step03_soundChoiceSetsTheMenuMusic() {
        touch(220, 305);
        assertEquals(2, game.State_Game);
        assertFalse(Constants.Sonido_On);
        assertEquals("the options say so", 16, Constants.itemsOptions[1]);
        assertTrue(game.m_Sound.getPlayerState((byte) 0) != 2);
    }

    @Test
    public void step04_mainMenuByKeysAndTouch() {
        // Three KEY_NUM8 presses take the menu from 0 down to 3; four KEY_NUM2 presses then go 3,
        // 2, 1, 0 and wrap to 4.
        keys(56, 3);
        assertEquals(3, game.Indice_Menu);
        keys(50, 4);
        assertEquals("up from the first item wraps to the last", 4, game.Indice_Menu);
        // The y sum places the touch on the second menu button.
        touch(120, 10 + 55 + 20);
        assertEquals("the second button opens the options", 4, game.State_Game);
        key(-7);
        assertEquals(2, game.State_Game);
    }

    @Test
    public void step05_optionsSwitchSoundAndLanguage() {
        game.Indice_Menu = 1;
        key(53);
        assertEquals(4, game.State_Game);
        key(56);
        key(53);
        assertTrue(Constants.Sonido_On);
        assertEquals(15, Constants.itemsOptions[1]);
        // The menu music state is read only after a paint.
        paint();
        assertEquals("the menu music plays", 2, game.m_Sound.getPlayerState((byte) 0));
        key(53);
        assertFalse(Constants.Sonido_On);
        assertEquals(16, Constants.itemsOptions[1]);
        assertTrue(game.m_Sound.getPlayerState((byte) 0) != 2);
        // KEY_NUM2 moves back up to the language item and KEY_NUM5 opens the language screen
        // (state 7); two KEY_NUM6 presses then reach English.
        key(50);
        key(53);
        assertEquals(7, game.State_Game);
        keys(54, 2);
        key(53);
        assertEquals("back to the options", 4, game.State_Game);
        assertEquals("/textos_en.txt", game.Idioma_Text);
        assertEquals("Play", game.Texto.getText(Constants.itemsMenu[0]));
        key(-7);
        assertEquals(2, game.State_Game);
    }

    @Test
    public void step06_about() {
        game.Indice_Menu = 3;
        key(53);
        assertEquals(5, game.State_Game);
        touch(220, 305);
        assertEquals("the close button", 2, game.State_Game);
    }

    @Test
    public void step07_tutorialFromTheMenuHasSixPages() {
        game.Indice_Menu = 2;
        key(53);
        assertEquals(6, game.State_Game);
        // Touching mid-screen turns pages 1 to 5, waiting out Press_Der before each touch; page 5
        // is the sixth and last, where KEY_NUM5 returns to the menu.
        for (int page = 1; page < 6; page++) {
            while (Constants.Press_Der) {
                elapse();
            }
            touch(120, 150);
            assertEquals(page, game.indice_Tutorial);
        }
        while (Constants.Press_Der) {
            elapse();
        }
        key(53);
        assertEquals(2, game.State_Game);
        assertEquals("no farm was made", 0, game.NPlantSembradas);
    }

    @Test
    public void step08_exitShowsTheEndAdAndDestroysTheMidlet() throws Exception {
        game.Indice_Menu = 4;
        key(53);
        // Polls up to 100 times at 50 ms, about five seconds, for the host to drop the MIDlet
        // after showAtEnd calls notifyDestroyed.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertTrue(game.Exit_Game);
    }
}
