/*
 * Plays one farm from a new game to a saved and continued one. NAME_ASCENDING runs step01..step17
 * in order, each starting from the screen, map and totals the step before left. The steps press
 * keys and tap through GameTest's helpers, and read and set the shared Constants and game fields
 * directly. cursor, plantAt and middle let a step aim at a tile and inspect the tree on it, with
 * mapGame read as [y][x].
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One farm from a new game to a saved and continued one, in the order a player works it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmTest extends GameTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // Boots the MIDlet once for the whole class and leaves it on the main menu, state 2.
        start();
        toMainMenu();
    }

    /** Screen position of the middle of tile (x, y). */
    static int[] middle(int x, int y) {
        // For tile (9,9) with the world at offset 0: x = 20*64/2 + 0 + 32 = 672, and y = 18*24 +
        // 24 = 456.
        return new int[] {
            Constants.N_TiledWorld_X * Constants.TamTiled_X / 2 + (x - y) * Constants.TamTiled_X / 2
                + Constants.Pos_World_X + Constants.TamTiled_X / 2,
            (x + y) * Constants.TamTiled_Y / 2 + Constants.Pos_World_Y + Constants.TamTiled_Y / 2};
    }

    static void cursor(int x, int y) {
        Constants.Index_Cursor_X = x;
        Constants.Index_Cursor_Y = y;
        // A Msj_Type of 0 makes the next fire press a first press that only shows a hint, which is
        // why the steps press twice.
        Constants.Msj_Type = 0;
    }

    static Tree plantAt(int x, int y) {
        // A linear search over the live slots only. Null means no tree stands there, and steps use
        // that to check that a tree was removed.
        for (int i = 0; i < game.NPlantSembradas; i++) {
            if (game.plants[i].getPos_X() == x && game.plants[i].getPos_Y() == y) {
                return game.plants[i];
            }
        }
        return null;
    }

    @Test
    public void step01_playLoadsThenANewPlayerGetsTheTutorial() {
        // 53 is MIDP's KEY_NUM5, used as fire. untilState(26) then lets the loading screen finish,
        // and the two image checks show the last loaded images are set.
        key(53);
        assertEquals(8, game.State_Game);
        paint();
        untilState(26);
        assertNotNull("every loading step ran", Constants.locked);
        assertNotNull(Constants.Tree_Plow_Img[12]);
    }

    @Test
    public void step02_theTutorialEndsWithTheStarterTreesAndTheMission() {
        for (int i = 0; i < 6; i++) {
            while (Constants.Press_Der) {
                elapse();
            }
            key(53);
        }
        // The tutorial leaves six starter trees: (7,9) at stage 5, ready to harvest in step06, and
        // (8,7) at stage 1, still growing. A 3 in mapGame marks a tile with a tree.
        assertEquals(16, game.State_Game);
        assertEquals(6, game.NPlantSembradas);
        assertEquals(5, plantAt(7, 9).getNtiled());
        assertEquals(1, plantAt(8, 7).getNtiled());
        assertEquals(3, game.mapGame[8][7]);
        key(53);
        assertEquals(10, game.State_Game);
    }

    @Test
    public void step03_worldCursorKeysTouchDragAndTap() {
        cursor(7, 8);
        // With MIDP codes, 8 adds one to X and 6 takes one from Y. 2 and 4 undo both, back to
        // (7,8).
        key(56);
        assertEquals(8, Constants.Index_Cursor_X);
        key(54);
        assertEquals(7, Constants.Index_Cursor_Y);
        key(50);
        key(52);
        assertEquals(7, Constants.Index_Cursor_X);
        assertEquals(8, Constants.Index_Cursor_Y);
        int worldX = Constants.Pos_World_X;
        serially(new Runnable() {
            public void run() {
                game.pointerPressed(100, 200);
                game.pointerDragged(130, 180);
                game.pointerReleased(130, 180);
            }
        });
        // A drag of (+30, -20) pans the world 30 px right, and its release is not taken as a tap.
        assertEquals(worldX + 30, Constants.Pos_World_X);
        assertEquals("a drag is no tap", 0, Constants.Msj_Type);
        int worldY = Constants.Pos_World_Y;
        serially(new Runnable() {
            public void run() {
                game.pointerPressed(100, 200);
                game.pointerDragged(100, 230);
            }
        });
        assertEquals("a straight drag down pans too", worldY + 30, Constants.Pos_World_Y);
        // Y is put back, while the X pan stays, so the taps below aim with middle() at the current
        // offset.
        Constants.Pos_World_Y = worldY;
        int[] p = middle(9, 9);
        // A tap 4 px off the middle still picks (9,9), and it acts like a fire press, showing hint
        // 1.
        touch(p[0] + 4, p[1] - 4);
        assertEquals(9, Constants.Index_Cursor_X);
        assertEquals(9, Constants.Index_Cursor_Y);
        assertEquals("the tap fired: fresh soil hints at plowing", 1, Constants.Msj_Type);
    }

    @Test
    public void step04_plowCostsTenCoinsAndGivesOneXp() {
        cursor(6, 6);
        key(53);
        assertEquals("first press only hints", 0, game.mapGame[6][6]);
        key(53);
        process();
        // 0 turns to 1 for plowed soil; plowing costs 10 coins, 200 to 190, and gives one
        // experience.
        assertEquals(1, game.mapGame[6][6]);
        assertEquals(190, Constants.QuantityCoins);
        assertEquals(1, Constants.QuantityExperience);
    }

    @Test
    public void step05_seedMarketShowsLocksThenBuysAndPlants() {
        // -6 opens the game menu, state 11. The next two presses pick the seed market, state 13.
        key(-6);
        assertEquals(11, game.State_Game);
        key(56);
        key(53);
        assertEquals(13, game.State_Game);
        key(54);
        assertEquals(1, game.Indice_Seeds);
        // At level 0, seed 1 is locked, so the press stays on the market. Going back to seed 0
        // buys it and plants it on the cursor tile (6,6).
        key(53);
        assertEquals("a crop of level 2 stays locked", 13, game.State_Game);
        key(52);
        key(53);
        assertEquals(10, game.State_Game);
        process();
        assertEquals(3, game.mapGame[6][6]);
        assertEquals(0, plantAt(6, 6).getType());
    }

    @Test
    public void step06_growthHarvestClearAndFinishForADiamond() {
        Tree young = plantAt(6, 6);
        // Moving the planting time back by the first stage's length makes the next paint count one
        // stage as passed, taking the tree to stage 2.
        young.currentTime -= young.timeDevelopmentFruit[0];
        paint();
        assertEquals(2, young.getNtiled());
        // harvest a ready tree
        cursor(7, 9);
        keys(53, 2);
        process();
        // A ready tree pays 15 coins and one experience, and its tile turns to 2 and loses the
        // tree.
        assertEquals(190 + 15, Constants.QuantityCoins);
        assertEquals(2, Constants.QuantityExperience);
        assertEquals(2, game.mapGame[9][7]);
        assertEquals(null, plantAt(7, 9));
        // a withered tree costs ten coins to clear after plowing
        cursor(8, 7);
        plantAt(8, 7).setNtiled(8);
        keys(53, 2);
        process();
        // A stage 8 tree takes 20 coins in all, 205 to 185, and its tile goes back to 1.
        assertEquals(205 - 20, Constants.QuantityCoins);
        assertEquals(null, plantAt(8, 7));
        assertEquals(1, game.mapGame[7][8]);
        // a diamond finishes a growing tree
        cursor(6, 6);
        keys(53, 2);
        process();
        // A diamond, 10 to 9, moves the growing tree straight to stage 5.
        assertEquals(9, Constants.QuantityDiamants);
        assertEquals(5, young.getNtiled());
    }

    @Test
    public void step07_destroyModeClearsATile() {
        key(-6);
        // Entry 3 of the game menu is destroy mode. Its fire press clears both the tile and the
        // tree.
        game.Indice_Menu_Game = 3;
        key(53);
        assertEquals(3, Constants.objectChoosed);
        cursor(6, 6);
        key(53);
        process();
        assertEquals(0, game.mapGame[6][6]);
        assertEquals(null, plantAt(6, 6));
        key(-7);
        assertEquals("the right key first drops the mode", 10, game.State_Game);
        assertEquals(0, Constants.objectChoosed);
    }

    @Test
    public void step08_taskScreenThenAWonMission() {
        key(-6);
        game.Indice_Menu_Game = 4;
        key(53);
        assertEquals(16, game.State_Game);
        // Mission 0 asked for five of crop 0, and step06 harvested one, so four remain.
        assertEquals(4, Constants.countPerLevel[0][0]);
        key(53);
        cursor(7, 7);
        keys(53, 2);
        cursor(7, 8);
        keys(53, 2);
        // The two harvests are queued. With the count set to 2, process counts them down to 0,
        // which shows the win screen, state 19, adds 3 diamonds (9 to 12) and moves on to mission
        // 1.
        Constants.countPerLevel[0][0] = 2;
        process();
        assertEquals(19, game.State_Game);
        assertEquals(12, Constants.QuantityDiamants);
        assertEquals(1, Constants.NMission);
        key(53);
        assertEquals(16, game.State_Game);
        key(53);
    }

    @Test
    public void step09_levelUpScreen() {
        // One below levelsWin[0], which is 10, so the plow's one experience reaches it. This opens
        // state 20 at level 1.
        Constants.QuantityExperience = Constants.levelsWin[0] - 1;
        cursor(10, 10);
        keys(53, 2);
        assertEquals(20, game.State_Game);
        assertEquals(1, Constants.NNivel);
        key(53);
        assertEquals(10, game.State_Game);
        process();
    }

    @Test
    public void step10_noMoneyTradesTenDiamondsForAThousandCoins() {
        // Five coins are less than a plow's 10, so state 22 opens. The tap at (10,300) trades 10
        // diamonds (12 to 2) for 1000 coins.
        Constants.QuantityCoins = 5;
        cursor(10, 11);
        keys(53, 2);
        assertEquals(22, game.State_Game);
        touch(10, 300);
        assertEquals(10, game.State_Game);
        assertEquals(1005, Constants.QuantityCoins);
        assertEquals(2, Constants.QuantityDiamants);
    }

    @Test
    public void step11_aFirstPressShowsAHint() {
        cursor(8, 8);
        key(53);
        // A first press on a growing tree only offers the finish. The stage stays at 1, and no
        // diamond is spent.
        assertEquals("a growing tree offers to finish it", 5, Constants.Msj_Type);
        assertEquals(1, plantAt(8, 8).getNtiled());
    }

    @Test
    public void step12_gameMenuSlidesInAndAnswersTouch() {
        key(-6);
        assertEquals(11, game.State_Game);
        // Touches only land once the slide has finished, with the menu at y 25.
        while (!game.animationMenuActive) {
            elapse();
        }
        assertEquals(25, Constants.Pos_Init_Menu_Y);
        // The icons are 54 px apart, so y 25 + 108 + 10 hits the third, which picks harvest mode 2
        // and goes back to the world.
        touch(120 - 30, 25 + 54 * 2 + 10);
        assertEquals("the third icon is harvest", 2, Constants.objectChoosed);
        assertEquals(10, game.State_Game);
        key(-7);
    }

    @Test
    public void step13_quitQuestionResumesOrSaves() {
        // -7 in the world asks about quitting, state 25. A second -7 resumes, while -7 then fire
        // saves and returns to the main menu.
        key(-7);
        assertEquals(25, game.State_Game);
        key(-7);
        assertEquals(10, game.State_Game);
        key(-7);
        key(53);
        assertEquals(2, game.State_Game);
        String saved = game.Bd_Games.registro()[0];
        assertEquals("one saved line", 1, game.Bd_Games.N_Registros);
        // The saved line starts with the plant count and then three zero fields.
        assertTrue(saved.startsWith(game.NPlantSembradas + "|0|0|0|"));
    }

    @Test
    public void step14_continueRestoresTheSavedFarm() {
        int coins = Constants.QuantityCoins;
        int[][] map = new int[20][];
        for (int i = 0; i < 20; i++) {
            map[i] = (int[]) game.mapGame[i].clone();
        }
        // Coins and a map cell are changed after saving, so equal values after Continue prove they
        // came from the save.
        Constants.QuantityCoins = 0;
        game.mapGame[10][10] = 0;
        key(53);
        // With a save, Play shows state 24, and fire there continues the saved game.
        assertEquals(24, game.State_Game);
        key(53);
        untilState(10);
        assertEquals(coins, Constants.QuantityCoins);
        for (int i = 0; i < 20; i++) {
            assertTrue(java.util.Arrays.equals(map[i], game.mapGame[i]));
        }
        assertEquals(1, plantAt(8, 8).getNtiled());
    }

    @Test
    public void step15_pauseAndResumeKeepTheGame() throws Exception {
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        // Pausing leaves the music player not started. On resume the same canvas is kept, and its
        // first paint starts the music again.
        assertFalse(game.m_Sound.getPlayerState((byte) 0) == 2);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(game, midlet.Game);
        assertEquals(10, game.State_Game);
        paint();
        assertEquals("the music comes back", 2, game.m_Sound.getPlayerState((byte) 0));
    }

    @Test
    public void step16_rankingFallsAsExperienceComesIn() {
        int ranking = Constants.QuantityRanking;
        int experience = Constants.QuantityExperience;
        cursor(12, 12);
        keys(53, 2);
        assertEquals(experience + 1, Constants.QuantityExperience);
        Constants.Msj_Type = 0;
        // Level 8 unlocks seed 8, and Msj_Type 2 lets the press on the finished crop act without a
        // hint. Each experience gained lowers the ranking.
        Constants.NNivel = 8;
        process();
        game.Indice_Seeds = 8;
        key(53);
        process();
        Tree crop = plantAt(12, 12);
        crop.setNtiled(5);
        Constants.Msj_Type = 2;
        key(53);
        assertTrue(Constants.QuantityRanking <= ranking - 3);
    }

    /** Play with a save: back, then a new game that clears it. */
    @Test
    public void step17_withASavePlayOffersBackAndNewGame() {
        process();
        // Up to three -7 presses reach the quit question, however the last step left the screen.
        for (int i = 0; i < 3 && game.State_Game != 25; i++) {
            key(-7);
        }
        keys(53, 2);
        assertEquals(24, game.State_Game);
        // Two moves and fire on state 24 go back to the main menu. Play, one move and fire then
        // start a new game, which deletes the save and resets coins and level.
        keys(56, 2);
        key(53);
        assertEquals(2, game.State_Game);
        key(53);
        key(56);
        key(53);
        assertEquals(8, game.State_Game);
        game.Bd_Games.registro();
        assertEquals("the save is gone", 0, game.Bd_Games.N_Registros);
        assertEquals(200, Constants.QuantityCoins);
        assertEquals(0, Constants.NNivel);
        untilState(26);
    }
}
