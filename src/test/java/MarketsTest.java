/*
 * Buys and places one item from each of the animal, decoration and special markets, then checks
 * each kind's price and the no-money screen. Steps run in name order on one shared game.
 * openMarket reaches the market list, state 12, from the world through game menu entry 1, or from
 * an item list by tapping (210,300). It then taps (190,160) until Indice_Market is the wanted
 * market and enters it. placeAt presses fire twice, since the first press only hints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The animal, decoration and special markets, which the game reaches only when isOptimizada is
 * false: the test clears it, and loads the level, as a start with it false does.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketsTest extends GameTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
        // Level images are loaded again after the flag is cleared, as at a start with it false.
        // step01 checks that Decorations[19] got loaded.
        game.isOptimizada = false;
        game.loadLevel();
        toMainMenu();
        newGame();
        Constants.NNivel = 30;
    }

    /** From the world, or back from an item list. */
    static void openMarket(int index) {
        if (game.State_Game == 10) {
            key(-6);
            game.Indice_Menu_Game = 1;
            key(53);
        } else {
            touch(210, 300);
        }
        assertEquals(12, game.State_Game);
        // Each tap at (190,160) moves the market index on, and the loop ends only on the wanted
        // one.
        while (game.Indice_Market != index) {
            touch(190, 160);
        }
        key(53);
    }

    static void placeAt(int x, int y) {
        Constants.Index_Cursor_X = x;
        Constants.Index_Cursor_Y = y;
        Constants.Msj_Type = 0;
        key(53);
        assertEquals("an item in hand hints where it goes", 6, Constants.Msj_Type);
        key(53);
        process();
    }

    @Test
    public void step01_animalIsBoughtPlacedAndCollected() {
        assertNotNull(Constants.Decorations[19]);
        openMarket(1);
        assertEquals(14, game.State_Game);
        Constants.QuantityCoins = 1000;
        key(53);
        assertEquals(10, game.State_Game);
        placeAt(5, 5);
        // The first animal costs 500 coins, and placing it puts a 3 on its tile.
        assertEquals(500, Constants.QuantityCoins);
        assertEquals(3, game.mapGame[5][5]);
        assertEquals(1, game.NanimalsPut);
        // Moving its time back by the plow time makes it ready at the next paint. Collecting pays
        // 50 coins (500 to 550) and makes it not ready again.
        game.animalsPut[0].currentTime -= game.animalsPut[0].getTimePlow();
        paint();
        assertTrue(game.animalsPut[0].isReady());
        keys(53, 2);
        process();
        assertEquals(550, Constants.QuantityCoins);
        assertFalse(game.animalsPut[0].isReady());
    }

    @Test
    public void step02_decorationAndSpecialArePlaced() {
        openMarket(2);
        assertEquals(15, game.State_Game);
        key(53);
        placeAt(5, 6);
        // Decoration 0 costs 450 coins, 550 to 100. The special then costs all 15 diamonds.
        assertEquals(100, Constants.QuantityCoins);
        assertEquals(0, game.decorationsPut[0].getType());
        Constants.QuantityDiamants = 15;
        openMarket(3);
        assertEquals(18, game.State_Game);
        key(53);
        placeAt(5, 7);
        assertEquals(0, Constants.QuantityDiamants);
        assertEquals(20, game.decorationsPut[1].getType());
        assertEquals(3, game.mapGame[7][5]);
    }

    @Test
    public void step03_pricesPerKindAndTooLittleMoneyOpensTheNoMoneyScreen() {
        // Each amount sits just below a price: 11 diamonds for the 12-diamond goat, and 1499 coins
        // for the 1500-coin camel. More_Coins is true only when coins fall short, and -7 goes back
        // from state 22 to the list.
        Constants.QuantityCoins = 1499;
        Constants.QuantityDiamants = 11;
        openMarket(1);
        key(54);
        key(53);
        assertEquals("the goat costs 12 diamonds", 22, game.State_Game);
        assertFalse(game.More_Coins);
        key(-7);
        assertEquals(14, game.State_Game);
        key(54);
        key(53);
        assertEquals("the camel costs 1500 coins", 22, game.State_Game);
        assertTrue(game.More_Coins);
        key(-7);
        openMarket(2);
        keys(54, 4);
        Constants.QuantityDiamants = 14;
        key(53);
        assertEquals("the totem costs 15 diamonds", 22, game.State_Game);
        key(-7);
        openMarket(3);
        key(53);
        assertEquals("a special costs 15 diamonds", 22, game.State_Game);
        assertFalse(game.More_Coins);
        key(-7);
        // With 15 diamonds the special is bought, and the game goes back to the world.
        Constants.QuantityDiamants = 15;
        key(53);
        assertEquals(10, game.State_Game);
    }
}
