/*
 * Holds the game's shared static state: image slots that start null, font trim tables, menu text
 * ids, screen and world positions, the cursor, the running totals of a game, and the level and
 * mission tables. Two static blocks run when the class loads. The first gives every font trim row
 * its pair, and the second copies the mission counts into backupCountPerLevel, so the starting
 * targets survive while countPerLevel is counted down during play.
 */
import javax.microedition.lcdui.Image;

/*******************************************************************************
Description:  Datos compartidos del juego: imagenes, tablas, textos y estado
*******************************************************************************/
public class Constants {

    //Imagenes de los menus
    static Image[] Logo = new Image[2];
    static Image coverTitle;
    static Image coverLogo;
    static Image closedMenu;
    static Image OKMenu;
    static Image MenuButton;
    static Image indexMenuCursor;
    static Image flechaDown;
    static Image flechaUp;
    static Image bgMenuGame;
    static Image[] imageTutorial = new Image[6];
    static Image[] Flags = new Image[4];
    static Image Flecha_Der;
    static Image Flecha_Izq;

    //Fuentes
    static Image Fuente_Blanca;
    static Image Fuente_Dark_Med;
    static Image Fuente_Blanca_Peq;
    /**
     * Character layout of a font sheet. RulesTest draws with a 2x2 map of this form, one char per
     * 10 px cell.
     */
    static char[][] fontMapChars;
    // One {left, right} trim per alphabet character, for cells of 20, 15 and 10 px.
    static int[][] fontYellowModulos2 = new int[260][2];
    static int[][] fontYellowModulos_Med = new int[260][2];
    static int[][] fontYellowModulos_Peq = new int[260][2];

    static {
        // All 260 rows get the same pair, so no character is trimmed differently from another: 5
        // and 5 for 20 px cells, 4 and 3 for 15 px, 2 and 2 for 10 px.
        for (int i = 0; i < 260; i++) {
            fontYellowModulos2[i][0] = 5;
            fontYellowModulos2[i][1] = 5;
            fontYellowModulos_Med[i][0] = 4;
            fontYellowModulos_Med[i][1] = 3;
            fontYellowModulos_Peq[i][0] = 2;
            fontYellowModulos_Peq[i][1] = 2;
        }
    }

    //Imagenes del juego
    static Imagenes Tiles_Img;
    static Imagenes Bar_Empty;
    static Imagenes startReady;
    /**
     * Thirteen entries, one per crop type 0..12 as used in needPerLevel. FarmTest checks that
     * entry 12 is set once loading ends.
     */
    static Imagenes[] Tree_Plow_Img = new Imagenes[13];
    static Image verde;
    static Image Cursor;
    static Image Earth_Harada;
    static Image Earth_Recolect;
    static Image coinsTotal;
    static Image diamondsTotal;
    static Image rankingTotal;
    static Image starEmpty;
    static Image starFull;
    static Image softKeyMenu;
    static Image backImage;
    static Image diamontReward;
    static Image flechLeft;
    static Image flechRigth;
    static Image BackgMarket;
    static Image backIcons;
    static Image bg_MsjType;
    static Image CoinstToPay;
    static Image DiamontsToPay;
    static Image locked;
    /**
     * Five images, matching the five text ids of itemsMenuGame. optionsMarket likewise has four,
     * matching itemsOptionsMarket.
     */
    static Image[] optionsMenuGame = new Image[5];
    static Image[] optionsMarket = new Image[4];
    static Image[] Seeds = new Image[13];
    static Image[] Decorations = new Image[20];
    static Image[] IconDecorations = new Image[20];
    static Image[] animals = new Image[8];
    static Image[] iconsAnimals = new Image[8];
    /**
     * Nine specials, for Decorations types 20..28. The twenty Decorations images serve types
     * 0..19.
     */
    static Image[] specials = new Image[9];
    static Image[] iconsSpecials = new Image[9];

    //Ids de textos de los menus
    static int[] itemsMenu = {0, 1, 2, 3, 4};
    /**
     * The values are line numbers into the game's text resource, not indexes into arrays here.
     */
    static int[] itemsOptions = {5, 15};
    static int[] itemsSubMenu = {7, 8, 9};
    static int[] itemsMenuGame = {10, 11, 12, 13, 14};
    static int[] itemsOptionsMarket = {42, 40, 38, 39};
    static int[] itemsAbout = {171, 172, 173};
    static String[] LanguageText = {"Español", "Deutsch", "Français", "English"};

    //Posiciones de pantalla
    static int Index_Flags = 3;
    /**
     * Index_Flags starts at 3, the position of "English" in LanguageText and one of the four
     * Flags, so the tests reach English with a single press.
     */
    static int Flags_Pos_Y = 140;
    static int Aux_Deslizante_X = 0;
    static int Choose_Language_Flech_Izq = 4;
    static int Choose_Language_Flech_Der = 0;
    static int Choose_Language_Flech_Y = 140;
    /**
     * FarmTest waits for Press_Der to be false before each tutorial page press, and newGame clears
     * it instead.
     */
    static boolean Press_Der = false;
    static boolean Press_Izq = false;
    /**
     * Starts below the 320 px screen. FarmTest step12 shows the game menu sliding it up until it
     * reaches 25.
     */
    static int Pos_Init_Menu_Y = 325;
    static int dif_Help_Text = 20;
    static int Pos_Init_Help_Y = 0;
    static int Pos_Final_Help_Y = 970;
    static int positionTextUni = 0;
    static boolean Sonido_On = true;

    //Mundo: 20x20 celdas isometricas, el cursor se mueve entre Mat_Inf y Mat_Sup
    static int N_TiledWorld_X = 20;
    /**
     * mapGame is indexed [y][x] over these 20 rows and columns: FarmTest puts the cursor on (7,9)
     * and then reads mapGame[9][7].
     */
    static int N_TiledWorld_Y = 20;
    /**
     * Tile box size in pixels. FarmTest.middle places tile (x, y) half a width right for each step
     * in x, half a width left for each step in y, and half a height down for each.
     */
    static int TamTiled_X = 64;
    static int TamTiled_Y = 48;
    /**
     * The cursor is kept between Mat_Inf and Mat_Sup, 5..14 on both axes. The cursor starts at
     * (7,8), and the backup fields hold the same pair.
     */
    static int Mat_Inf_X = 5;
    static int Mat_Inf_Y = 5;
    static int Mat_Sup_X = 14;
    static int Mat_Sup_Y = 14;
    static int Index_Cursor_X = 7;
    static int Index_Cursor_Y = 8;
    static int Backup_Index_Cursor_X = 7;
    static int Backup_Index_Cursor_Y = 8;
    static int Cursor_Pos_X = 0;
    static int Cursor_Pos_Y = 0;
    static int Pos_World_X = 0;
    static int Pos_World_Y = 0;
    /**
     * The hint the last fire press showed. The tests see 1 on fresh soil, 3 on a ready crop, 4 on
     * plowed land with no seed, 5 on a growing tree and 6 with an item in hand. Setting it to 2
     * makes the next press act at once.
     */
    static int Msj_Type = 0;
    /**
     * The tool the game menu picked: 3 is destroy and 2 is harvest, and 0 means none.
     */
    static int objectChoosed = 0;
    static int ShowInfo_Coins = 0;
    static int ShowInfo_Diamonds = 0;
    static int ShowInfo_Exp = 0;

    //Cantidades de la partida
    static int NExpansion = 0;
    /**
     * NMission picks the row of needPerLevel and countPerLevel. In mission 2, row {0,2,-1} with
     * counts {20,18,0}, only harvests of crops 0 and 2 count down, and the mission is won once
     * both slots reach 0. At mission 30 a win sets WinGame instead, and NMission stays 30.
     */
    static int NMission = 0;
    /**
     * NNivel indexes levelsWin, whose steps grow by 10 (10, 30, 60…). Reaching levelsWin[NNivel]
     * raises the level and sets experience back to 0, but level 70 stays at 70.
     */
    static int NNivel = 0;
    static int QuantityExperience = 0;
    /**
     * The starting purse of a new game. FarmTest step17 sees 200 coins and level 0 again after a
     * new game. Ranking falls as experience comes in.
     */
    static int QuantityDiamants = 10;
    static int QuantityCoins = 200;
    static int QuantityRanking = 280000;
    static boolean levelUp = false;
    static boolean WinMission = false;

    // Experience needed to leave each level, NNivel 0..70.
    static int[] levelsWin = {10, 30, 60, 100, 150, 210, 280, 360, 450, 550, 660, 780, 910, 1050,
        1200, 1360, 1530, 1710, 1900, 2100, 2310, 2530, 2760, 3000, 3250, 3510, 3780, 4060, 4350,
        4650, 4960, 5280, 5610, 5950, 6300, 6660, 7030, 7410, 7800, 8200, 8610, 9030, 9460, 9900,
        10350, 10810, 11280, 11760, 12250, 12750, 13260, 13780, 14310, 14850, 15400, 15960, 16530,
        17110, 17700, 18300, 18910, 19530, 20160, 20800, 21450, 22110, 22780, 23460, 24150, 24850,
        25560};

    // Crop type asked by each mission slot, -1 where the slot asks for nothing.
    static int[][] needPerLevel = {{0, -1, -1}, {0, -1, -1}, {0, 2, -1}, {1, 3, -1}, {1, 3, -1},
        {1, 3, 5}, {2, 4, 6}, {2, 4, 6}, {2, 4, 6}, {3, 5, 7}, {3, 5, -1}, {3, 5, 7}, {4, 6, 8},
        {4, 6, -1}, {4, 6, 8}, {5, 7, 9}, {5, 7, 9}, {5, 7, 9}, {6, 8, 10}, {6, 8, 10},
        {6, 8, 10}, {7, 9, 11}, {7, 9, 11}, {7, 9, 11}, {8, 10, -1}, {8, 10, 12}, {8, 10, 12},
        {9, 11, 0}, {9, 11, 0}, {9, 11, -1}, {10, 12, 1}, {10, 12, 1}, {10, 12, 1}};

    // Crops still missing per mission slot, and the targets they start from.
    static int[][] countPerLevel = {{5, 0, 0}, {20, 0, 0}, {20, 18, 0}, {8, 20, 0}, {3, 60, 0},
        {5, 16, 100, 0}, {20, 5, 20, 0}, {100, 44, 30, 0}, {40, 10, 50, 0}, {60, 10, 100, 0},
        {120, 40, 0}, {200, 10, 20, 0}, {40, 80, 5, 0}, {60, 120, 0}, {30, 30, 20, 0},
        {50, 90, 200, 0}, {200, 10, 30, 0}, {150, 30, 80, 0}, {250, 90, 100, 0}, {300, 300, 30, 0},
        {1000, 3400, 2400, 0}, {300, 300, 5, 0}, {100, 240, 80, 0}, {60, 100, 200, 0}, {360, 120, 0},
        {66, 188, 99, 0}, {210, 10, 100, 0}, {90, 3, 150, 0}, {300, 99, 3, 0}, {150, 200, 0},
        {300, 200, 100, 0}, {450, 200, 200, 0}, {3400, 2000, 1000, 0}};
    /**
     * Each row gets its own array of the same length, so counting down countPerLevel leaves these
     * copies at their starting targets.
     */
    static int[][] backupCountPerLevel = new int[countPerLevel.length][];

    static {
        for (int i = 0; i < countPerLevel.length; i++) {
            backupCountPerLevel[i] = new int[countPerLevel[i].length];
            // Copies by value, row by row, because sharing the row arrays would let the countdown
            // change the backups too.
            System.arraycopy(countPerLevel[i], 0, backupCountPerLevel[i], 0, countPerLevel[i].length);
        }
    }
}
