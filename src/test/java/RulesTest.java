/*
 * Checks single game rules, each from the world of a new game. The order of tests is not fixed, so
 * inTheWorld first sets state 10, clears hint, tool and seed, sets level and experience to 0, 1000
 * coins and 10 diamonds, and lets queued actions finish. put places a tree straight into the
 * plants array at a chosen stage and marks its tile, and act fires on a tile so that the press
 * acts without a hint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the farm jobs rest on, each from the world of a new game. */
public class RulesTest extends GameTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
        toMainMenu();
        newGame();
    }

    @Before
    public void inTheWorld() {
        game.State_Game = 10;
        Constants.Msj_Type = 0;
        Constants.objectChoosed = 0;
        game.Indice_Seeds = -1;
        Constants.NNivel = 0;
        Constants.QuantityExperience = 0;
        Constants.QuantityCoins = 1000;
        Constants.QuantityDiamants = 10;
        process();
    }

    static Tree put(int type, int x, int y, int stage) {
        Tree tree = new Tree(type);
        tree.setPos_X(x);
        tree.setPos_Y(y);
        tree.setNtiled(stage);
        // The current time is set so that no stage passes before the test acts.
        tree.currentTime = System.currentTimeMillis();
        game.plants[game.NPlantSembradas++] = tree;
        // The tile is marked as [y][x], the way the game marks a planted tile.
        game.mapGame[y][x] = 3;
        return tree;
    }

    /** A fire press that acts at once, as after its hint. */
    static void act(int x, int y) {
        Constants.Index_Cursor_X = x;
        Constants.Index_Cursor_Y = y;
        Constants.Msj_Type = 2;
        key(53);
        process();
    }

    static void openSeeds() {
        key(-6);
        game.Indice_Menu_Game = 1;
        key(53);
        assertEquals(13, game.State_Game);
    }

    @Test
    public void aLockedCropCannotBeBoughtUntilItsLevel() {
        Constants.NNivel = 1;
        game.mapGame[12][12] = 1;
        Constants.Index_Cursor_X = 12;
        Constants.Index_Cursor_Y = 12;
        openSeeds();
        keys(54, 2);
        key(53);
        // At level 1, seed 2 stays locked, while seed 1 is bought and planted for 10 coins, 1000
        // to 990.
        assertEquals("the third crop needs level 3", 13, game.State_Game);
        key(52);
        key(53);
        process();
        assertEquals("the second crop needs level 2", 10, game.State_Game);
        assertEquals(3, game.mapGame[12][12]);
        assertEquals(990, Constants.QuantityCoins);
    }

    @Test
    public void aMissionCountsDownOnlyItsCropsThenIsWon() {
        Constants.NMission = 2;
        Constants.countPerLevel[2][0] = 1;
        Constants.countPerLevel[2][1] = 1;
        put(1, 13, 5, 5);
        put(0, 13, 6, 5);
        put(2, 13, 7, 5);
        // Mission 2 asks for crops 0 and 2 only. Crop 1 changes nothing, and crop 0 alone does not
        // win while slot 1 still needs one.
        act(13, 5);
        assertEquals("a crop the mission does not ask for", 1, Constants.countPerLevel[2][0]);
        act(13, 6);
        assertEquals(0, Constants.countPerLevel[2][0]);
        assertEquals(10, game.State_Game);
        act(13, 7);
        // Crop 2 empties the last slot. The win screen opens, mission 3 begins, and 3 diamonds are
        // added, 10 to 13.
        assertEquals(19, game.State_Game);
        assertEquals(3, Constants.NMission);
        assertEquals(13, Constants.QuantityDiamants);
        Constants.NMission = 30;
        Constants.countPerLevel[30][0] = 1;
        Constants.countPerLevel[30][1] = 0;
        Constants.countPerLevel[30][2] = 0;
        // Mission 30's first slot asks for crop 10, so this harvest completes it.
        put(10, 13, 8, 5);
        game.State_Game = 10;
        act(13, 8);
        assertTrue("the last mission wins the game", game.WinGame);
        assertEquals(30, Constants.NMission);
    }

    @Test
    public void experienceReachingTheThresholdLevelsUpUntilLevelSeventy() {
        // Starting at 8, the first act reaches 9 and stays in the world, and the second reaches
        // 10, which raises the level and sets experience back to 0.
        Constants.QuantityExperience = Constants.levelsWin[0] - 2;
        act(14, 5);
        assertEquals(10, game.State_Game);
        act(14, 6);
        assertEquals(20, game.State_Game);
        assertEquals(1, Constants.NNivel);
        assertEquals(0, Constants.QuantityExperience);
        game.State_Game = 10;
        Constants.NNivel = 70;
        Constants.QuantityExperience = Constants.levelsWin[70];
        // At level 70, reaching levelsWin[70] neither raises the level nor opens state 20.
        act(14, 7);
        assertEquals(70, Constants.NNivel);
        assertEquals(10, game.State_Game);
    }

    @Test
    public void theSavedLineComesBackWithGrowthAndWithoutHarvestedSlots() {
        Constants.NMission = 4;
        Tree grown = put(0, 11, 5, 1);
        put(0, 11, 6, 5);
        // The ready tree on (11,6) is harvested, paying 15 coins, before the game is saved.
        act(11, 6);
        int plants = game.NPlantSembradas;
        Constants.countPerLevel[4][1] = 7;
        game.State_Game = 25;
        // Going 50 s back means three whole 15 s stages by the time it is loaded, taking stage 1
        // to 4.
        grown.currentTime = System.currentTimeMillis() - 50000;
        key(53);
        Constants.QuantityCoins = 0;
        // Coins and the count are changed after saving, so the asserts below read values from the
        // save: 1015 coins and a count of 7.
        Constants.countPerLevel[4][1] = 60;
        key(53);
        assertEquals(24, game.State_Game);
        key(53);
        assertEquals("the harvested slot is dropped", plants - 1, game.NPlantSembradas);
        assertEquals(1000 + 15, Constants.QuantityCoins);
        assertEquals(7, Constants.countPerLevel[4][1]);
        assertEquals(4, Constants.NMission);
        Tree back = null;
        for (int i = 0; i < game.NPlantSembradas; i++) {
            if (game.plants[i].getPos_X() == 11 && game.plants[i].getPos_Y() == 5) {
                back = game.plants[i];
            }
        }
        assertEquals("three stages of 15 s passed while away", 4, back.getNtiled());
        untilState(10);
        game.mapGame[12][11] = 1;
        game.Indice_Seeds = 0;
        act(11, 12);
        // Planting a new crop adds one slot without changing the restored tree.
        assertEquals("a new crop takes a new slot", plants, game.NPlantSembradas);
        assertEquals(4, back.getNtiled());
        assertEquals(11, back.getPos_X());
    }

    @Test
    public void divideCadenaWrapsAtTheLastSpace() {
        // Width 10 breaks "hello big world" at the last space that fits, giving "hello big" and
        // "world".
        String[] lines = game.DivideCadena(new String[] {"hello big world"}, 10, 1);
        assertEquals(2, game.lineas);
        assertEquals("hello big", lines[0].trim());
        assertEquals("world", lines[1].trim());
        String text = game.Texto.getText(168);
        lines = game.DivideCadena(new String[] {text}, 22, 1);
        String joined = "";
        for (int i = 0; i < game.lineas; i++) {
            assertTrue(lines[i].length() <= 22);
            joined += lines[i].trim() + " ";
        }
        assertEquals(text, joined.trim());
    }

    @Test
    public void aTouchInATileBoxCornerPicksTheNeighbour() {
        // left and top are the corners of the box of tile (9,9): x 640 plus the world offset, y 18
        // * 24.
        int left = Constants.N_TiledWorld_X * Constants.TamTiled_X / 2 + Constants.Pos_World_X;
        int top = 18 * Constants.TamTiled_Y / 2 + Constants.Pos_World_Y;
        serially(new Runnable() {
            public void run() {
                game.pointerPressed(0, 0);
            }
        });
        // A point inside the diamond picks (9,9), but the top left corner of its box lies in
        // neighbour (8,9).
        touch(left + 36, top + 20);
        assertEquals(9, Constants.Index_Cursor_X);
        assertEquals(9, Constants.Index_Cursor_Y);
        touch(left + 2, top + 2);
        assertEquals("the top left corner of (9,9) lies in (8,9)", 8, Constants.Index_Cursor_X);
        assertEquals(9, Constants.Index_Cursor_Y);
        touch(left + 2, Constants.Pos_World_Y + 2);
        touch(left + 34, top + 22);
        assertEquals("after a miss in the corner of (0,0), the bottom left corner of (9,8) lies in (9,9)",
            9, Constants.Index_Cursor_Y);
    }

    @Test
    public void aNewLineInATextStartsOneGlyphRowLower() {
        // A 20x20 black sheet with zero trims makes every 10 px glyph cell solid black.
        Image sheet = Image.createImage(20, 20);
        Graphics s = sheet.getGraphics();
        s.setColor(0);
        s.fillRect(0, 0, 20, 20);
        final Image font = Image.createImage(sheet);
        final int[][] trims = {{0, 0}, {0, 0}, {0, 0}, {0, 0}};
        final char[][] map = {{'a', 'b'}, {'c', 'd'}};
        // A mutable image starts white, so a black pixel at (5,15) can only come from the glyph on
        // the second line.
        final Image[] screens = {Image.createImage(40, 40), Image.createImage(40, 40)};
        serially(new Runnable() {
            public void run() {
                Util_2.drawString(screens[0].getGraphics(), 0, 0, 0, font, "a\na", trims, map, 10, true);
                unnamed.Util_2.drawString(screens[1].getGraphics(), 0, 0, 0, font, "a\na", trims, map, 10, true);
            }
        });
        for (int i = 0; i < 2; i++) {
            int[] pixel = new int[1];
            screens[i].getRGB(pixel, 0, 1, 5, 15, 1, 1);
            assertEquals("the second line sits at y 11, one 10 px row and a pixel below", 0xFF000000, pixel[0]);
        }
    }

    @Test
    public void withFewerThanTenDiamondsTheTradeIsRefused() {
        Constants.QuantityCoins = 5;
        Constants.QuantityDiamants = 9;
        // Five coins are too few to plow, which opens the no-money screen.
        act(14, 8);
        assertEquals(22, game.State_Game);
        // With 9 diamonds, one below the 10 the trade takes, fire changes nothing and stays on
        // state 22. -7 then goes back to the world.
        key(53);
        assertFalse(game.More_Coins);
        assertEquals(5, Constants.QuantityCoins);
        assertEquals(9, Constants.QuantityDiamants);
        assertEquals(22, game.State_Game);
        key(-7);
        assertEquals(10, game.State_Game);
    }

    @Test
    public void aFirePressWhereNothingAppliesShowsItsHint() {
        // inTheWorld left no seed chosen, so plowed land shows hint 4.
        game.mapGame[14][14] = 1;
        Constants.Index_Cursor_X = 14;
        Constants.Index_Cursor_Y = 14;
        key(53);
        assertEquals("plowed land and no seed", 4, Constants.Msj_Type);
        assertEquals(10, game.State_Game);
        Constants.Msj_Type = 0;
        put(0, 14, 13, 6);
        Constants.Index_Cursor_Y = 13;
        key(53);
        assertEquals("a ready crop", 3, Constants.Msj_Type);
        // The first press on a ready crop only shows hint 3, and the crop stays at stage 6.
        assertEquals(6, game.plants[game.NPlantSembradas - 1].getNtiled());
    }
}
