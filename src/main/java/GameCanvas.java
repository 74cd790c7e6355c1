/*
 * Runs a tile-farming game on a MIDP Canvas. A background thread calls repaint every 100 ms, and
 * paint() picks a drawing method from State_Game, while keyPressed and the pointer callbacks pick
 * a handler from the same state and change it. Screens share static data in Constants (images,
 * cursor, world offset, money, level, mission), and Load_Imagenes loads the images for whatever
 * state is current, so the state must be set before it is called. The main game keeps a 20x20 grid
 * of tile kinds plus arrays of plants, animals and decorations. Tile actions are queued in
 * multitouchMap/statusNewMap, and processData plays them back one per progress-bar cycle. Progress
 * is written as one '|'-separated string through Persister by saveMap and read back by
 * loadRegisterPlants.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Persister;

/**
 * Implements Runnable so this object is also the body of the repaint loop. The repaint thread and
 * the event callbacks all read and write the fields below and the statics in Constants, and none
 * of that access is synchronized.
 */
public class GameCanvas extends Canvas implements Runnable {

    /**
     * Created and started in the constructor to execute run(); cleared once the loop in run ends.
     */
    Thread m_thread;
    /**
     * Owning MIDlet, asked to shut down through exitMIDlet after Exit_Game stops the loop.
     */
    Main midlet;
    /**
     * Sound wrapper. Player slot 0 is the only slot this class uses, for the menu tune that
     * playSound loads and that the options toggle stops.
     */
    CSound m_Sound = null;
    /**
     * Set by the exit entry of the main menu. run checks it once per 100 ms cycle, so exit happens
     * on the next cycle.
     */
    boolean Exit_Game = false;

    /**
     * Record store for the saved game. saveMap replaces its content with one record, and
     * registro()/N_Registros tell the menus whether a save exists.
     */
    Persister Bd_Games = null;
    /**
     * Record store that holds the path of the chosen text file, so the language screen is skipped
     * on later starts.
     */
    Persister Bd_Idioms = null;
    String Name_Game = "CastAwayHF";
    /**
     * Current screen. paint, keyPressed and pointerPressed each switch on it. It is -1 until run
     * sets 0, and values with no case (such as -1, 3, 9, 17) draw nothing and ignore input.
     */
    byte State_Game = -1;
    /**
     * Text lines by index, read through getText. escogerAlfabeto also loads the alphabet file into
     * it, and Inicializa_Texto then replaces the whole buffer, so run must call escogerAlfabeto
     * before Inicializa_Texto.
     */
    CTextBuffer Texto;
    /**
     * Last known canvas size. paint compares it with getWidth/getHeight to notice a size change
     * and rescale the background.
     */
    int backupHeigth = 0;
    int backupWidth = 0;
    /**
     * Armed by a touch on a world tile. Any drag clears it, so pointerReleased turns only a
     * drag-free tap into fire.
     */
    boolean CanDragged = false;
    /**
     * Set by touchIncorrect when a touch falls in a tile corner. While it stays true during one
     * setIndex_Cursors search, the corner test is skipped for later tiles, and a hit clears it.
     */
    boolean isTouchError = false;
    /**
     * Shared timer for the logo and cover delays, the loading steps, the flag and tutorial slides
     * and the game-menu slide. Handlers reset it when entering a timed state.
     */
    long Time_Prev = 0;
    /**
     * Timer that flips msjInfoTuto every 300 ms, making the tutorial's prompt text blink.
     */
    long Time_tuto = 0;
    /**
     * Resource path of the current text file. It comes from Key_State_Idioma, or from Bd_Idioms
     * when the cover screen finds a stored choice.
     */
    String Idioma_Text = "/textos_en.txt";
    /**
     * Selected row, shared by the main menu, the options list and the sub-menu. Handlers reset it
     * to 0 on the transitions that switch between these lists.
     */
    int Indice_Menu = 0;
    /**
     * Which of the two logo images is shown (0 or 1). When it passes 1, the game moves to the
     * cover screen.
     */
    int Index_Logo = 0;
    /**
     * Last pointer position. pointerDragged moves the world by the difference between it and the
     * new position.
     */
    int Pos_Press_X = 0;
    int Pos_Press_Y = 0;
    /**
     * Lite mode. When true, Load_Imagenes skips flags, animals, decorations and most specials and
     * uses one plain tile image, run skips loadLevel, and the language screen shows names instead
     * of flags.
     */
    boolean isOptimizada = true;
    /**
     * When this and showMessageBlackberry are both true, the tutorial first shows InfoBlackBerry.
     * The first fire or touch only clears showMessageBlackberry.
     */
    boolean isBlackberry = false;
    boolean showMessageBlackberry = true;
    /**
     * Key hint shown before the tutorial. Inicializa_Texto replaces it for the es, al, fr and en
     * text files.
     */
    String InfoBlackBerry = "If you don't have a touch device please use P and Q as softkeys.";
    /**
     * Per-tile values read from /Nivel.txt. Paint_World looks one up with IndexLevel, which counts
     * 1, 2, 3… in row-major order over the grid.
     */
    CTextBuffer Read_Level;
    /**
     * Selected entry of the in-game menu, 0..4, wrapping both ways.
     */
    int Indice_Menu_Game = 0;
    /**
     * Selected market section, 0..3. Key_State_Market opens section 0 crops, 1 animals, 2
     * decorations, 3 specials.
     */
    int Indice_Market = 0;
    /**
     * Index of the chosen seed, or -1 for none. The same convention holds for the three fields
     * below. Key_State_Main_Game resets all four to -1 whenever a soft key leaves the world view.
     */
    int Indice_Seeds = -1;
    int Indice_Animals = -1;
    int Indice_Specials = -1;
    int Indice_Decorations = -1;

    /**
     * Tile kind per cell, indexed [y][x]. 0 is empty, 1 is drawn as Earth_Harada, 2 as
     * Earth_Recolect, and 3 means a plant, animal or decoration stands there (Paint_MapGame resets
     * a 3 with nothing on it back to 0). saveMap writes two digits per cell.
     */
    int mapGame[][] = new int[20][20];
    /**
     * Queued result for each pending tile action. It holds the tile kind that processData writes
     * into mapGame when the entry finishes, or -1 to leave the tile unchanged. Live entries run
     * from indexInitSatusNewMap up to, but not including, indexFinalSatusNewMap.
     */
    int statusNewMap[] = new int[40];
    /**
     * Queue slots indexed like statusNewMap. Row i holds the queued tile's X in [i][0] and its Y
     * in [i][1], and only those two columns are read.
     */
    int multitouchMap[][] = new int[20][20];	//guarda si esta selleccionada la tierra para aplicar multitouch
    /**
     * Unscrolled pixel position of each queued tile, filled by getPosMultitouch. processData adds
     * Pos_World_X/Y when drawing.
     */
    int posMultitouch[][] = new int[20][20];		// map para guardar la posiciones en el arary de tierras para aplicar multitouch
    /**
     * Line count from the last DivideCadena call. Every caller loops over it right after the
     * split, so a later split overwrites it.
     */
    int lineas = 0;								// lineas a recorrer
    /**
     * Loading progress. Each value in 0, 20, 40, 60, 80 selects one image batch in Load_Imagenes
     * for state 8, and 100 ends loading.
     */
    int percentageLoading = 0;						// carga por porcentaje
    /**
     * True when the crops screen was opened from the market list, so back returns to state 12.
     * False when it was opened from the game, so back returns to state 10 and buying plants at
     * once on the tile under the cursor.
     */
    boolean pressMarket = true;
    /**
     * False while the game menu slides up. Labels and the cursor are drawn only after the slide
     * reaches its stop.
     */
    boolean animationMenuActive = false;			//animacion del menu
    /**
     * Queue bounds. New entries are written at the final index, which then grows. processData
     * consumes from the initial index and resets both to 0 when they meet.
     */
    int indexFinalSatusNewMap = 0;				// indexFinal
    int indexInitSatusNewMap = 0;					//indexnInicial
    /**
     * True while queued actions are playing back. Soft keys in the world view are ignored until it
     * clears.
     */
    boolean processData = false;
    /**
     * Tile kind that was under the cursor at the last accepted fire. While the queue runs, fire is
     * accepted only on tiles of that same kind.
     */
    int lastAction = -1;			//ultimo click
    long Time_ProcessData = 0;	// tiempo para las recolectas y trabajados
    /**
     * Upward offset of the floating reward text. It grows by 10 with each bar step and returns to
     * 0 after the fifth.
     */
    int indexClipProcessData = 0;
    /**
     * Current frame of the progress bar, cycling 1..5. Each completed cycle finishes one queued
     * entry.
     */
    int frameBar = 1;
    /**
     * Plant slots 0..NPlantSembradas-1. A removed plant stays in its slot with position -1000, and
     * its index is pushed on FruitFree for reuse.
     */
    Tree[] plants = new Tree[120];
    /**
     * Stored in and loaded from the save record; nothing else here reads it.
     */
    long Time_Dayli = 0;	// tiempo para dayli rewad
    boolean MoneyInSufficient = false;
    /**
     * Chooses the state-22 screen. True shows the offer of 1000 coins for 10 diamonds, false shows
     * the other message. moneySuficcient and the diamond checks set it.
     */
    boolean More_Coins = true;
    /**
     * State to return to when the no-money screen closes.
     */
    byte backuLastState = -1;
    /**
     * Set by validateWinMission when the last counted mission (30) is completed.
     */
    boolean WinGame = false;
    /**
     * Number of used plant slots, removed ones included. saveMap writes all of them, and
     * loadRegisterPlants drops those at -1000 and packs the rest.
     */
    int NPlantSembradas = 0;
    /**
     * Stack of free plant slots. indexFruitFree is its size, and sembrarCrops pops from it before
     * appending.
     */
    int FruitFree[] = new int[120];
    int indexFruitFree = 0;
    /**
     * Placed decorations and specials share this array. Specials are stored with type 20 + index.
     * decorationsPutFree and indexdecorationsPut form their free-slot stack.
     */
    Decorations[] decorationsPut = new Decorations[120];
    int NdecorationsPut = 0;
    int decorationsPutFree[] = new int[100];
    int indexdecorationsPut = 0;
    /**
     * Placed animals. The free-slot stack is animalsPutFree with size indexanimalsPut.
     */
    Animals animalsPut[] = new Animals[120];
    int NanimalsPut = 0;
    /**
     * Tutorial page, 0..5. Each page has its own text and image.
     */
    int indice_Tutorial = 0;
    int animalsPutFree[] = new int[100];
    int indexanimalsPut = 0;
    /**
     * Set by every assignQuantity call.
     */
    boolean rangkUp = false;
    /**
     * True when the tutorial or language screen was opened from a menu. It then shows a close
     * button and returns to that menu. False in the first-run flow, which continues into the game.
     */
    boolean comeMainGame = false;
    /**
     * Blink phase of the "next" prompt on tutorial screens.
     */
    boolean msjInfoTuto = false;

    /**
     * Everything run() touches in its first steps must exist before m_thread.start(). run
     * immediately loads images and text into the fields created here.
     */
    GameCanvas(Main midlet) {

        this.midlet = midlet;
        setFullScreenMode(true);
        m_Sound = new CSound();
        // The argument is passed unchanged to CSound.
        m_Sound.initializeSound((byte) 4);
        Texto = new CTextBuffer();
        // Each store's name is a fixed prefix joined to Name_Game, so the two records never share
        // a store.
        Bd_Games = new Persister("Bd_Games" + Name_Game);
        Bd_Idioms = new Persister("Bd_Idioms" + Name_Game);
        m_thread = new Thread(this);
        m_thread.start();
        isOptimizada = true;

    }

    /**
     * Reloads every text line for Idioma_Text and then sets the per-language help length and key
     * hint.
     */
    public void Inicializa_Texto() {
        Texto = new CTextBuffer();
        try {
            InputStream is = getClass().getResourceAsStream(Idioma_Text);
            // The es, fr and al files go in as the second stream argument with positionTextUni 1,
            // and all others as the first argument with 0. The two numeric arguments are passed
            // unchanged for both.
            if (Idioma_Text.equals("/textos_al.txt") || Idioma_Text.equals("/textos_fr.txt") || Idioma_Text.equals("/textos_es.txt")) {
                Constants.positionTextUni = 1;
                Texto.initialize(null, is, 12403, 177);
            } else {
                Constants.positionTextUni = 0;
                Texto.initialize(is, null, 12403, 177);
            }
            // An IOException leaves the fresh, empty buffer in place, and the screens then draw
            // whatever getText returns for it.
            is.close();
        } catch (IOException w) {
        }

        // The ru and pl files match none of these branches, so Pos_Final_Help_Y and InfoBlackBerry
        // keep their previous values.
        if (Idioma_Text.equals("/textos_es.txt")) {
            Constants.Pos_Final_Help_Y = 1160;
            InfoBlackBerry = "Por favor use las teclas p y q para controlar si no tiene pantalla tactil.";
        } else if (Idioma_Text.equals("/textos_al.txt")) {
            Constants.Pos_Final_Help_Y = 970;
            InfoBlackBerry = "Wenn du kein Touchgerät hast, benutze die Tasten P und Q als Softkeys.";
        }
        if (Idioma_Text.equals("/textos_fr.txt")) {
            Constants.Pos_Final_Help_Y = 1140;
            InfoBlackBerry = "Si vous n'avez pas un appareil tactile s'il vous plaît utilisez P et Q comme touches programmables.";
        }
        if (Idioma_Text.equals("/textos_en.txt")) {
            InfoBlackBerry = "If you don't have a touch device please use P and Q as softkeys.";
            Constants.Pos_Final_Help_Y = 970;

        }

    }

    /**
     * Only asks the VM to collect garbage. Load_Imagenes calls it before loading each batch so
     * released images can be reclaimed first.
     */
    void Reiniciar_Variables() {

        System.gc();
    }

    /**
     * Loads the images needed by the current State_Game into Constants. In state 8 it loads only
     * the batch for percentageLoading, so callers set the state and percentage first.
     */
    void Load_Imagenes() {
        Reiniciar_Variables();				//destructor de variables

        try {

            // States with no case here (4, 5, 10 and others) load nothing and reuse images loaded
            // earlier.
            switch (State_Game) {

                case 0:
                    Constants.Logo[0] = Image.createImage("/logo1.png");
                    Constants.Logo[1] = Image.createImage("/logo2.png");
                    break;

                case 1:

                    Constants.coverTitle = Image.createImage("/logo.png");
                    Constants.closedMenu = Image.createImage("/no.png");
                    Constants.OKMenu = Image.createImage("/ok.png");
                    Constants.Fuente_Blanca = Image.createImage("/fontWhite20px.png");
                    break;

                // Logo and cover images are dropped before the menu graphics load, so their memory
                // can be reclaimed.
                case 2: {

                    Constants.coverLogo = null;
                    Constants.coverTitle = null;
                    Constants.Logo[0] = null;
                    Constants.Logo[1] = null;
                    System.gc();
                    Constants.flechaDown = Image.createImage("/flecha1.png");
                    Constants.flechaUp = Image.createImage("/flecha2.png");
                    Constants.Fuente_Blanca = Image.createImage("/fontWhite20px.png");
                    Constants.Fuente_Dark_Med = Image.createImage("/fontDark15px.png");
                    Constants.Fuente_Blanca_Peq = Image.createImage("/fontWhite10px.png");
                    Constants.MenuButton = Image.createImage("/boton.png");
                    // On screens 260 px tall or less, the button shrinks by 25 % in each
                    // direction. For example, 160x40 becomes 120x30, and later layouts use the new
                    // size through getWidth/getHeight.
                    if (getHeight() <= 260) {
                        Constants.MenuButton = CreateScaledImage(Constants.MenuButton, Constants.MenuButton.getWidth() - (Constants.MenuButton.getWidth() * 25 / 100), Constants.MenuButton.getHeight() - (Constants.MenuButton.getHeight() * 25 / 100));
                    }
                    Constants.indexMenuCursor = Image.createImage("/cursor.png");
                    Constants.closedMenu = Image.createImage("/no.png");

                }
                break;
                // Both tutorial states need the same six page images. Key_State_Tutorial nulls
                // them again when the first-run tutorial ends.
                case 6:
                case 26: {
                    Constants.imageTutorial[0] = Image.createImage("/tutorial/1.png");
                    Constants.imageTutorial[1] = Image.createImage("/tutorial/2.png");
                    Constants.imageTutorial[2] = Image.createImage("/tutorial/3.png");
                    Constants.imageTutorial[3] = Image.createImage("/tutorial/4.png");
                    Constants.imageTutorial[4] = Image.createImage("/tutorial/5.png");
                    Constants.imageTutorial[5] = Image.createImage("/tutorial/6.png");
                }

                break;
                case 7:

                    if (!isOptimizada) {
                        for (int i = 0; i < Constants.Flags.length; i++) {
                            Constants.Flags[i] = Image.createImage("/flags/bandera" + i + ".png");
                        }
                        // Starting the flag at x = (width - flag width) / 2 centres it. For
                        // example, width 240 and flag 100 gives x 70.
                        if (Constants.Flags[0] != null) {
                            Constants.Aux_Deslizante_X = (getWidth() / 2) - (Constants.Flags[0].getWidth() / 2);
                        }
                    }
                    Constants.Flecha_Der = Image.createImage("/flags/flecha_rigth.png");
                    Constants.Flecha_Izq = Image.createImage("/flags/flecha_left.png");
                    // Places the right arrow flush with the right edge. Touch_State_Idioma tests
                    // its hit box at the same x.
                    Constants.Choose_Language_Flech_Der = getWidth() - Constants.Flecha_Der.getWidth();
                    break;

                case 8: {

                    // Paint_State_Loading raises percentageLoading by 20 and calls this method
                    // again, so each case runs once per loading pass. Case 0 runs when a menu
                    // enters state 8.
                    switch (percentageLoading) {
                        case 0:

                            if (!isOptimizada) {
                                Constants.Decorations[0] = Image.createImage("/crate.png");
                                Constants.Decorations[3] = Image.createImage("/torch.png");
                                Constants.Decorations[2] = Image.createImage("/tent.png");
                                Constants.Decorations[1] = Image.createImage("/palm.png");
                                Constants.Decorations[18] = Image.createImage("/mushrooms.png");
                                Constants.Decorations[7] = Image.createImage("/divianbed.png");
                                Constants.Decorations[9] = Image.createImage("/stardeco.png");
                                Constants.Decorations[19] = Image.createImage("/coconuttree.png");
                                Constants.Decorations[6] = Image.createImage("/hut.png");
                                Constants.Decorations[11] = Image.createImage("/bush.png");
                                Constants.Decorations[8] = Image.createImage("/sunshade.png");
                                Constants.Decorations[5] = Image.createImage("/flowers.png");
                                Constants.Decorations[13] = Image.createImage("/bananabarrel.png");
                                Constants.Decorations[15] = Image.createImage("/well.png");
                                Constants.Decorations[14] = Image.createImage("/goldbag.png");
                                Constants.Decorations[17] = Image.createImage("/majachair.png");
                                Constants.Decorations[10] = Image.createImage("/majatable.png");
                                Constants.Decorations[4] = Image.createImage("/totem.png");
                                Constants.Decorations[12] = Image.createImage("/hammock.png");
                                Constants.Decorations[16] = Image.createImage("/cristall.png");


                                Constants.IconDecorations[0] = Image.createImage("/iconcrate.png");
                                Constants.IconDecorations[3] = Image.createImage("/icontorch.png");
                                Constants.IconDecorations[2] = Image.createImage("/icontent.png");
                                Constants.IconDecorations[1] = Image.createImage("/iconpalm.png");
                                Constants.IconDecorations[18] = Image.createImage("/iconmushrooms.png");
                                Constants.IconDecorations[7] = Image.createImage("/icondivianbed.png");
                                Constants.IconDecorations[9] = Image.createImage("/iconstardeco.png");
                                Constants.IconDecorations[19] = Image.createImage("/iconcoconuttree.png");
                                Constants.IconDecorations[6] = Image.createImage("/iconhut.png");
                                Constants.IconDecorations[11] = Image.createImage("/iconbush.png");
                                Constants.IconDecorations[8] = Image.createImage("/iconsunshade.png");
                                Constants.IconDecorations[5] = Image.createImage("/iconflowers.png");
                                Constants.IconDecorations[13] = Image.createImage("/iconbananabarrel.png");
                                Constants.IconDecorations[15] = Image.createImage("/iconwell.png");
                                Constants.IconDecorations[14] = Image.createImage("/icongoldbag.png");
                                Constants.IconDecorations[17] = Image.createImage("/iconmajachair.png");
                                Constants.IconDecorations[10] = Image.createImage("/iconmajatable.png");
                                Constants.IconDecorations[4] = Image.createImage("/icontotem.png");
                                Constants.IconDecorations[12] = Image.createImage("/iconhammock.png");
                                Constants.IconDecorations[16] = Image.createImage("/iconcristall.png");

                            }


                            break;

                        case 20:

                            // The full mode uses the tile sheet drawn by Paint_World. Lite mode
                            // uses a single image for every tile.
                            if (!isOptimizada) {

                                Constants.Tiles_Img = new Imagenes("/tiles.png");
                            } else {
                                Constants.verde = Image.createImage("/verde.png");
                            }

                            Constants.coinsTotal = Image.createImage("/coins.png");
                            Constants.diamondsTotal = Image.createImage("/diamonds.png");
                            Constants.starEmpty = Image.createImage("/estrellavacia.png");
                            Constants.starFull = Image.createImage("/estrellallena.png");
                            Constants.rankingTotal = Image.createImage("/rank.png");
                            Constants.softKeyMenu = Image.createImage("/menu.png");
                            Constants.Cursor = Image.createImage("/greentransparent.png");
                            break;
                        // Images for plowed and cleared ground, the shared OK/close/back buttons,
                        // the market arrows and the progress bar.
                        case 40:
                            Constants.Bar_Empty = new Imagenes("/levelbarframe.png");
                            Constants.Earth_Harada = Image.createImage("/tierra_arada.png");
                            Constants.Earth_Recolect = Image.createImage("/tierra_sinarar.png");
                            Constants.closedMenu = Image.createImage("/no.png");
                            Constants.OKMenu = Image.createImage("/ok.png");
                            Constants.backImage = Image.createImage("/regresar.png");
                            Constants.diamontReward = Image.createImage("/diamante.png");
                            Constants.MenuButton = Image.createImage("/boton.png");
                            if (getHeight() <= 260) {
                                Constants.MenuButton = CreateScaledImage(Constants.MenuButton, Constants.MenuButton.getWidth() - (Constants.MenuButton.getWidth() * 25 / 100), Constants.MenuButton.getHeight() - (Constants.MenuButton.getHeight() * 25 / 100));
                            }

                            Constants.flechLeft = Image.createImage("/izquierda.png");
                            Constants.flechRigth = Image.createImage("/derecha.png");
                            break;


                        case 60:

                            //Marketas

                            Constants.BackgMarket = Image.createImage("/in.png");
                            Constants.optionsMarket[0] = Image.createImage("/crops.png");
                            if (!isOptimizada) {
                                Constants.optionsMarket[1] = Image.createImage("/animals.png");
                                Constants.optionsMarket[2] = Image.createImage("/deco.png");
                                Constants.optionsMarket[3] = Image.createImage("/special.png");
                            }

                            // Seed icons are stored in the crop order used by the price tables and
                            // isAvalaibleCrops. Some file numbers differ from the array index, so
                            // the index-to-file pairing must be kept as written.
                            Constants.Seeds[0] = Image.createImage("/seeds0.png");
                            Constants.Seeds[1] = Image.createImage("/seeds1.png");
                            Constants.Seeds[3] = Image.createImage("/seeds3.png");
                            Constants.Seeds[2] = Image.createImage("/seeds11.png");
                            Constants.Seeds[4] = Image.createImage("/seeds2.png");
                            Constants.Seeds[5] = Image.createImage("/seeds13.png");
                            Constants.Seeds[6] = Image.createImage("/seeds5.png");
                            Constants.Seeds[7] = Image.createImage("/seeds9.png");
                            Constants.Seeds[8] = Image.createImage("/seeds4.png");
                            Constants.Seeds[9] = Image.createImage("/seeds8.png");
                            Constants.Seeds[10] = Image.createImage("/seeds10.png");
                            Constants.Seeds[11] = Image.createImage("/seeds6.png");
                            Constants.Seeds[12] = Image.createImage("/seeds12.png");

                            break;

                        case 80:

//game menu
                            if (!isOptimizada) {
                                Constants.iconsAnimals[0] = Image.createImage("/iconsheep.png");

                                Constants.animals[0] = Image.createImage("/sheep.png");

                                Constants.iconsAnimals[1] = Image.createImage("/icongoat.png");

                                Constants.animals[1] = Image.createImage("/goat.png");

                                Constants.iconsAnimals[2] = Image.createImage("/iconcamel.png");

                                Constants.animals[2] = Image.createImage("/camel.png");

                                Constants.iconsAnimals[3] = Image.createImage("/iconzebra.png");

                                Constants.animals[3] = Image.createImage("/zebra.png");

                                Constants.iconsAnimals[4] = Image.createImage("/iconrabbit.png");

                                Constants.animals[4] = Image.createImage("/rabbit.png");

                                Constants.iconsAnimals[5] = Image.createImage("/iconcoala.png");

                                Constants.animals[5] = Image.createImage("/coala.png");

                                Constants.iconsAnimals[6] = Image.createImage("/iconchimp.png");

                                Constants.animals[6] = Image.createImage("/chimp.png");

                                Constants.iconsAnimals[7] = Image.createImage("/icontiger.png");

                                Constants.animals[7] = Image.createImage("/tiger.png");
                            }

                            Constants.iconsSpecials[0] = Image.createImage("/iconchina.png");
                            Constants.specials[0] = Image.createImage("/special1.png");


                            if (!isOptimizada) {
                                Constants.iconsSpecials[1] = Image.createImage("/iconru.png");
                                Constants.specials[1] = Image.createImage("/special8.png");

                                Constants.iconsSpecials[2] = Image.createImage("/iconde.png");
                                Constants.specials[2] = Image.createImage("/special2.png");

                                Constants.iconsSpecials[3] = Image.createImage("/iconeng.png");
                                Constants.specials[3] = Image.createImage("/special5.png");

                                Constants.iconsSpecials[4] = Image.createImage("/iconpirat.png");
                                Constants.specials[4] = Image.createImage("/special7.png");

                                Constants.iconsSpecials[5] = Image.createImage("/iconesp.png");
                                Constants.specials[5] = Image.createImage("/special3.png");

                                Constants.iconsSpecials[6] = Image.createImage("/iconuser.png");
                                Constants.specials[6] = Image.createImage("/special9.png");

                                Constants.iconsSpecials[7] = Image.createImage("/iconita.png");
                                Constants.specials[7] = Image.createImage("/special6.png");

                                Constants.iconsSpecials[8] = Image.createImage("/iconfra.png");
                                Constants.specials[8] = Image.createImage("/special4.png");
                            }
                            // Growth frames for each crop type, in the same index order as Seeds,
                            // so a Tree of type n draws from Tree_Plow_Img[n].
                            Constants.Tree_Plow_Img[0] = new Imagenes("/plants6.png");
                            Constants.Tree_Plow_Img[1] = new Imagenes("/plants0.png");
                            Constants.Tree_Plow_Img[2] = new Imagenes("/plants10.png");
                            Constants.Tree_Plow_Img[3] = new Imagenes("/plants2.png");
                            Constants.Tree_Plow_Img[4] = new Imagenes("/plants1.png");
                            Constants.Tree_Plow_Img[5] = new Imagenes("/plants12.png");
                            Constants.Tree_Plow_Img[6] = new Imagenes("/plants4.png");
                            Constants.Tree_Plow_Img[7] = new Imagenes("/plants8.png");
                            Constants.Tree_Plow_Img[8] = new Imagenes("/plants3.png");
                            Constants.Tree_Plow_Img[9] = new Imagenes("/plants7.png");
                            Constants.Tree_Plow_Img[10] = new Imagenes("/plants9.png");
                            Constants.Tree_Plow_Img[11] = new Imagenes("/plants5.png");
                            Constants.Tree_Plow_Img[12] = new Imagenes("/plants11.png");


                            Constants.indexMenuCursor = Image.createImage("/cursor.png");

                            Constants.optionsMenuGame[0] = Image.createImage("/plow.png");
                            Constants.optionsMenuGame[1] = Image.createImage("/shop.png");
                            Constants.optionsMenuGame[2] = Image.createImage("/harvest.png");
                            Constants.optionsMenuGame[3] = Image.createImage("/destroy.png");
                            Constants.optionsMenuGame[4] = Image.createImage("/task.png");

                            // On short screens, each game-menu option shrinks to 70 % of its size.
                            // For example, 80x60 becomes 56x42.
                            if (getHeight() <= 260) {
                                Constants.optionsMenuGame[0] = CreateScaledImage(Constants.optionsMenuGame[0], Constants.optionsMenuGame[0].getWidth() - (Constants.optionsMenuGame[0].getWidth() * 30 / 100), Constants.optionsMenuGame[0].getHeight() - (Constants.optionsMenuGame[0].getHeight() * 30 / 100));
                                Constants.optionsMenuGame[1] = CreateScaledImage(Constants.optionsMenuGame[1], Constants.optionsMenuGame[1].getWidth() - (Constants.optionsMenuGame[1].getWidth() * 30 / 100), Constants.optionsMenuGame[1].getHeight() - (Constants.optionsMenuGame[1].getHeight() * 30 / 100));
                                Constants.optionsMenuGame[2] = CreateScaledImage(Constants.optionsMenuGame[2], Constants.optionsMenuGame[2].getWidth() - (Constants.optionsMenuGame[2].getWidth() * 30 / 100), Constants.optionsMenuGame[2].getHeight() - (Constants.optionsMenuGame[2].getHeight() * 30 / 100));
                                Constants.optionsMenuGame[3] = CreateScaledImage(Constants.optionsMenuGame[3], Constants.optionsMenuGame[3].getWidth() - (Constants.optionsMenuGame[3].getWidth() * 30 / 100), Constants.optionsMenuGame[3].getHeight() - (Constants.optionsMenuGame[3].getHeight() * 30 / 100));
                                Constants.optionsMenuGame[4] = CreateScaledImage(Constants.optionsMenuGame[4], Constants.optionsMenuGame[4].getWidth() - (Constants.optionsMenuGame[4].getWidth() * 30 / 100), Constants.optionsMenuGame[4].getHeight() - (Constants.optionsMenuGame[4].getHeight() * 30 / 100));
                            }
                            Constants.backIcons = Image.createImage("/back_icons.png");


                            Constants.startReady = new Imagenes("/star.png");
                            Constants.bg_MsjType = Image.createImage("/bg_mensaje.png");
                            Constants.CoinstToPay = Image.createImage("/cointopay.png");
                            Constants.DiamontsToPay = Image.createImage("/diamantetopay.png");
                            Constants.locked = Image.createImage("/lock.png");
                            //Reubicar mapa
                            Constants.Pos_World_X = -((Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2) + 120 - (((Constants.Index_Cursor_Y - 5) * -Constants.TamTiled_Y) + ((Constants.Index_Cursor_X - 5) * Constants.TamTiled_Y)) - 57 + ((getWidth() - 240) / 2);
                            Constants.Pos_World_Y = -(((Constants.Index_Cursor_Y - 3) * (Constants.TamTiled_Y) / 2) + (((Constants.Index_Cursor_X - 5) * (Constants.TamTiled_Y) / 2) + 120) - ((getHeight() - 320) / 2));

                            break;
                    }

                }
                break;
                case 27:

                    // Scaled once to the full canvas. paint rescales it again whenever the canvas
                    // size changes.
                    Constants.bgMenuGame = Image.createImage("/bgMenuGame.png");
                    Constants.bgMenuGame = CreateScaledImage(Constants.bgMenuGame, getWidth(), getHeight());
                    break;
            }
        } catch (IOException W) {
            InfoBlackBerry = "Error marco es una damierd esta  ruiz" + String.valueOf(percentageLoading);
        }


    }

    /**
     * Startup order matters: the logo images load before the first real frame, the alphabet table
     * is built before Texto is replaced by the language file, and the size backup is taken before
     * paint starts comparing sizes.
     */
    public void run() {

        State_Game = 0;
        Time_Prev = System.currentTimeMillis();
        resetMapGame();
        Load_Imagenes();
        if (!isOptimizada) loadLevel();
        // The font map must exist before any Util_2.drawString call, because every text draw
        // passes Constants.fontMapChars.
        Constants.fontMapChars = escogerAlfabeto("/Alfabeto_unicode.txt");

        Inicializa_Texto();
        backupWidth = getWidth();
        backupHeigth = getHeight();

        // The repaint rate is fixed at about 10 frames per second. Every time-based step (slides,
        // loading, growth checks) advances at most once per frame.
        while (!Exit_Game) {

            repaint();
            try {
                Thread.sleep(100);		// RefleshTime
            } catch (InterruptedException w) {
            }
        }
        // Cleanup runs on this thread after the loop ends: the MIDlet is told to exit first, and
        // then the references and sound are released.
        midlet.exitMIDlet();
        midlet = null;
        m_thread = null;
        m_Sound.stop((byte) 0);
        m_Sound = null;
    }


    public char[][] escogerAlfabeto(String alfabeto) {
        int N_Columna = 0;
        int Contador_Lineas = 2;
        char[][] datostexto = new char[10][26];
        InputStream is = null;
        int N_fila = 0;
        try {
            is = getClass().getResourceAsStream(alfabeto);
            Texto.initialize(null, is, 58, 630);

            while (Texto.getText(Contador_Lineas) != null) {
                // Fills row by row. The 27th character goes to [1][0], and the table holds at most
                // 260 characters.
                if (N_Columna > 25) {
                    N_fila += 1;
                    N_Columna = 0;
                }
                datostexto[N_fila][N_Columna] = Texto.getText(Contador_Lineas).charAt(0);
                N_Columna++;
                Contador_Lineas++;
            }
            // An IOException ends reading early, and the unfilled cells stay at char 0.
            is.close();
        } catch (IOException e) {
        }
        return datostexto;
    }

    /**
     * Sets all 400 cells to 0 (empty). Indexing is fixed at 20x20, independent of
     * Constants.N_TiledWorld_X/Y.
     */
    private void resetMapGame() {
        for (byte j = 0; j < 20; j++) {
            for (byte i = 0; i < 20; i++) {
                mapGame[j][i] = 0;
            }
        }
    }

    /**
     * Reads /Nivel.txt into Read_Level. Called only when isOptimizada is false, because only that
     * mode reads tile values in Paint_World.
     */
    public void loadLevel() {
        Read_Level = new CTextBuffer();
        try {
            InputStream is = getClass().getResourceAsStream("/Nivel.txt");
            // The stream goes in as the first argument, and the two numbers are passed unchanged.
            Read_Level.initialize(is, null, 3, 7270);
            is.close();
        } catch (IOException e) {
        }
    }

    /**
     * Called on each repaint. It first recovers from a canvas resize and then draws the screen for
     * State_Game.
     */
    public void paint(Graphics g) {

        // A size change, such as a rotation, reloads the background from its resource, because
        // scaling the already-scaled copy again would lose detail.
        if (getWidth() != backupWidth || getHeight() != backupHeigth) {
            try {
                backupWidth = getWidth();
                backupHeigth = getHeight();
                Constants.bgMenuGame = Image.createImage("/bgMenuGame.png");
                Constants.bgMenuGame = CreateScaledImage(Constants.bgMenuGame, getWidth(), getHeight());
                if (getHeight() <= 260) {
                    // Each option image is reloaded and shrinks to 70% of its size, for example
                    // 100x40 to 70x28, however often the size changes.
                    Constants.optionsMenuGame[0] = Image.createImage("/plow.png");
                    Constants.optionsMenuGame[1] = Image.createImage("/shop.png");
                    Constants.optionsMenuGame[2] = Image.createImage("/harvest.png");
                    Constants.optionsMenuGame[3] = Image.createImage("/destroy.png");
                    Constants.optionsMenuGame[4] = Image.createImage("/task.png");
                    Constants.optionsMenuGame[0] = CreateScaledImage(Constants.optionsMenuGame[0], Constants.optionsMenuGame[0].getWidth() - ((Constants.optionsMenuGame[0].getWidth() * 30) / 100), Constants.optionsMenuGame[0].getHeight() - ((Constants.optionsMenuGame[0].getHeight() * 30) / 100));
                    Constants.optionsMenuGame[1] = CreateScaledImage(Constants.optionsMenuGame[1], Constants.optionsMenuGame[1].getWidth() - ((Constants.optionsMenuGame[1].getWidth() * 30) / 100), Constants.optionsMenuGame[1].getHeight() - ((Constants.optionsMenuGame[1].getHeight() * 30) / 100));
                    Constants.optionsMenuGame[2] = CreateScaledImage(Constants.optionsMenuGame[2], Constants.optionsMenuGame[2].getWidth() - ((Constants.optionsMenuGame[2].getWidth() * 30) / 100), Constants.optionsMenuGame[2].getHeight() - ((Constants.optionsMenuGame[2].getHeight() * 30) / 100));
                    Constants.optionsMenuGame[3] = CreateScaledImage(Constants.optionsMenuGame[3], Constants.optionsMenuGame[3].getWidth() - ((Constants.optionsMenuGame[3].getWidth() * 30) / 100), Constants.optionsMenuGame[3].getHeight() - ((Constants.optionsMenuGame[3].getHeight() * 30) / 100));
                    Constants.optionsMenuGame[4] = CreateScaledImage(Constants.optionsMenuGame[4], Constants.optionsMenuGame[4].getWidth() - ((Constants.optionsMenuGame[4].getWidth() * 30) / 100), Constants.optionsMenuGame[4].getHeight() - ((Constants.optionsMenuGame[4].getHeight() * 30) / 100));
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // States 21 and 23 draw only a background and a close button, and their keys are not
        // handled in keyPressed.
        switch (State_Game) {

            case 0:
                Paint_State_Logo(g);
                break;
            case 1:
                Paint_State_Cover(g);
                break;
            case 2:
                Paint_State_Main_Menu(g);
                break;
            case 4:
                Paint_State_Menu_Options(g);
                break;
            case 5:
                Paint_State_About(g);
                break;
            case 6:
                Paint_State_Tutorial(g);
                break;
            case 7:
                Paint_State_Idioma(g);
                break;
            case 8:
                Paint_State_Loading(g);
                break;
            case 10:
                Paint_State_Main_Game(g);
                break;
            case 11:
                Paint_State_Menu_Game(g);
                break;
            case 12:
                Paint_State_Market(g);
                break;
            case 13:
                Paint_State_Market_Crops(g);
                break;
            case 14:
                Paint_State_Market_Animals(g);
                break;
            case 15:
                Paint_State_Market_Decorations(g);
                break;
            case 16:
                Paint_State_Show_Mission(g);
                break;
            case 18:
                Paint_State_Market_Specials(g);
                break;
            case 19:
                Paint_State_Win_Missions(g);
                break;
            case 20:
                Paint_State_Win_LevelUp(g);
                break;
            case 21:
                Paint_State_Win_Game(g);
                break;
            case 22:
                Paint_State_No_Money(g);
                break;
            case 23:
                Paint_State_Win_Daily(g);
                break;
            case 24:
                Paint_State_SubMenu(g);
                break;
            case 25:
                Paint_State_QuestionExit(g);
                break;
            case 26:
                Paint_State_Tutorial(g);
                break;
            case 27:
                Paint_State_Choose_Sound(g);
                break;
            default:
                break;
        }
    }

    /**
     * The sound question uses OK on the left and close on the right. Touch_State_QuestionExit maps
     * these to keys 5 and -22 for Key_State_Choossed_Sound.
     */
    void Paint_State_Choose_Sound(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        String[] Mens = new String[10];
        Mens[0] = Texto.getText(174);
        Mens = DivideCadena(Mens, 23, 1);
        int pos_Y = 100;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += 20;
        }
    }

    /**
     * Advances loading by one 20 % step every 1600 ms, loading the next image batch at each step.
     * Starting from 0, it reaches 100 after about 8 seconds.
     */
    void Paint_State_Loading(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        Util_2.drawString(g, getWidth() / 2, (getHeight() / 2) - 80, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(161) + " " + percentageLoading + "%", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        if (System.currentTimeMillis() - Time_Prev >= 1600) {
            Time_Prev = System.currentTimeMillis();
            percentageLoading += 20;
            // At 100 the counter goes back to 0 without loading a batch, so the next pass through
            // state 8 starts again with batch 0.
            if (percentageLoading >= 100) {
                percentageLoading = 0;
                // registro() is called here before Bd_Games.N_Registros is read. A non-zero count
                // goes straight to the game, and otherwise the tutorial is shown first.
                Bd_Games.registro();
                if (Bd_Games.N_Registros != 0) {
                    State_Game = 10;
                } else {
                    indice_Tutorial = 0;
                    comeMainGame = false;
                    State_Game = 26;
                    showMessageBlackberry = true;
                    Load_Imagenes();
                    // Centres the first tutorial page image. animationTuto later slides pages back
                    // to this same centre.
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.imageTutorial[indice_Tutorial].getWidth()) / 2;
                }
            } else {
                Load_Imagenes();
            }
        }
    }

    /**
     * Asks whether to leave the game. Key_State_QuestionExit saves and goes to the main menu on
     * OK, or returns to the world on close.
     */
    void Paint_State_QuestionExit(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        String[] Mens = new String[10];
        Mens[0] = Texto.getText(160);
        Mens = DivideCadena(Mens, 23, 1);
        int pos_Y = 100;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += 20;
        }
    }

    /**
     * Rebuilds the whole game from the saved record. The fields are read in the exact order
     * saveMap writes them, so the two methods must change together.
     */
    private void loadRegisterPlants() {
        String register = Bd_Games.registro()[0];

        // The first element "-1" means there is nothing to load, and all current values are kept.
        if (register.equals("-1")) {
            return;
        }
        // The queue and the free-plant stack start empty, because removed plants are not restored.
        indexInitSatusNewMap = 0;
        indexFinalSatusNewMap = 0;
        indexFruitFree = 0;
        net.mypapit.java.StringTokenizer tokens = new net.mypapit.java.StringTokenizer(register, "|");
        // Header fields: plant, animal and decoration counts, NExpansion, Time_Dayli and ranking.
        // A malformed number throws NumberFormatException out of this method.
        NPlantSembradas = Integer.parseInt(tokens.nextToken());
        NanimalsPut = Integer.parseInt(tokens.nextToken());
        NdecorationsPut = Integer.parseInt(tokens.nextToken());
        Constants.NExpansion = Integer.parseInt(tokens.nextToken());
        Time_Dayli = Long.parseLong(tokens.nextToken());
        Constants.QuantityRanking = Integer.parseInt(tokens.nextToken());

        String mapRegister = tokens.nextToken();
        int inicio = 0;
        int fin = 2;
        //construyo el mapa.
        for (int i = 0; i < Constants.N_TiledWorld_Y; i++) {
            for (int j = 0; j < Constants.N_TiledWorld_X; j++) {
                //debo hacer un substring y pasarlo A INT
                mapGame[i][j] = Integer.parseInt(mapRegister.substring(inicio, fin));

                inicio += 2;
                fin += 2;
            }
        }

        boolean tiledAccording = false;
        int indexPlant = 0;
        // Each plant token holds type, timestamp, stage, X and Y, separated by commas. Tokens at
        // -1000 (removed plants) are skipped, so indexPlant packs the survivors to the front.
        for (int cont = 0; cont < NPlantSembradas; cont++) {
            tiledAccording = false;
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            long currentTime = Long.parseLong(information.nextToken());
            int nTiled = Integer.parseInt(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            if (pos_X == -1000 || pos_Y == -1000) {
                continue;
            }

            plants[indexPlant] = new Tree(type);
            plants[indexPlant].currentTime = currentTime;
            plants[indexPlant].setNtiled(nTiled);
            plants[indexPlant].setPos_X(pos_X);
            plants[indexPlant].setPos_Y(pos_Y);

            long timeCurrent = System.currentTimeMillis();

            // advance the growth stage for the time passed since the save
            do {
                // Catch-up loop. While the time since the save covers the current stage's duration
                // timeDevelopmentFruit[stage-1], that duration is added to currentTime and the
                // stage rises, up to 8. For example, at stage 3 with durations of 60 s and 150 s
                // elapsed, it moves to 4, then to 5, and then stops with currentTime reset to now.
                if (plants[indexPlant].getNtiled() > 7) {
                    tiledAccording = true;
                }
                if ((timeCurrent - plants[indexPlant].currentTime) >= plants[indexPlant].timeDevelopmentFruit[plants[indexPlant].getNtiled() - 1]) {
                    plants[indexPlant].currentTime += plants[indexPlant].timeDevelopmentFruit[plants[indexPlant].getNtiled() - 1];
                    if (plants[indexPlant].getNtiled() < 8) {
                        plants[indexPlant].setNtiled(plants[indexPlant].getNtiled() + 1);
                    } else {
                        tiledAccording = true;
                    }
                } else {
                    plants[indexPlant].currentTime = System.currentTimeMillis();
                    tiledAccording = true;
                }
            } while (!tiledAccording);
            indexPlant++;
        }
        // The kept-plant count replaces the saved one, because skipped entries leave no slot.
        NPlantSembradas = indexPlant;
        // Progress fields follow the plants: mission, level, coins, experience and diamonds.
        Constants.NMission = Integer.parseInt(tokens.nextToken());
        Constants.NNivel = Integer.parseInt(tokens.nextToken());
        Constants.QuantityCoins = Integer.parseInt(tokens.nextToken());
        Constants.QuantityExperience = Integer.parseInt(tokens.nextToken());
        Constants.QuantityDiamants = Integer.parseInt(tokens.nextToken());

        // Remaining counts overwrite only the row of the mission just read, so NMission must be
        // parsed first.
        for (int i = 0; i < 3; i++) {
            Constants.countPerLevel[Constants.NMission][i] = Integer.parseInt(tokens.nextToken());
        }

        // Each animal token holds type, timestamp, X, Y and a ready flag written as true or false.
        for (int i = 0; i < NanimalsPut; i++) {
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            long timeCurrent = Long.parseLong(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            animalsPut[i] = new Animals(pos_X, pos_Y, type);
            animalsPut[i].currentTime = timeCurrent;
            if (information.nextToken().equals("true")) {
                animalsPut[i].setReady(true);
            } else {
                animalsPut[i].setReady(false);
            }
        }

        // Each decoration token holds type, X and Y. Specials come back through this loop with
        // their type of 20 or more.
        for (int i = 0; i < NdecorationsPut; i++) {
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            decorationsPut[i] = new Decorations(pos_X, pos_Y, type);

        }
    }

    /**
     * Writes the whole game as one '|'-separated record in the field order loadRegisterPlants
     * reads.
     */
    public void saveMap() {
        String register = String.valueOf(NPlantSembradas);
        register += "|";
        register += String.valueOf(NanimalsPut);
        register += "|";
        register += String.valueOf(NdecorationsPut);
        register += "|";
        register += String.valueOf(Constants.NExpansion);
        register += "|";
        register += String.valueOf(Time_Dayli);
        register += "|";
        register += String.valueOf(Constants.QuantityRanking);
        register += "|";
        for (int i = 0; i < Constants.N_TiledWorld_Y; i++) {
            for (int j = 0; j < Constants.N_TiledWorld_X; j++) {
                // Values 0..9 get a leading 0, so every cell takes exactly two characters. The
                // loader reads fixed two-character slices, so tile kinds must stay within 0..99.
                if (mapGame[i][j] <= 9) {
                    register += "0" + mapGame[i][j];
                } else {
                    register += mapGame[i][j];
                }
            }
        }
        register += "|";
        // Removed plants are written too, with position -1000, and the loader drops them.
        for (int i = 0; i < NPlantSembradas; i++) {
            register += plants[i].getType();
            register += ",";
            register += plants[i].currentTime;
            register += ",";

            register += plants[i].getNtiled();

            register += ",";

            register += plants[i].getPos_X();
            register += ",";
            register += plants[i].getPos_Y();
            register += "|";
        }

        register += String.valueOf(Constants.NMission);
        register += "|";
        register += String.valueOf(Constants.NNivel);
        register += "|";
        register += String.valueOf(Constants.QuantityCoins);
        register += "|";
        register += String.valueOf(Constants.QuantityExperience);
        register += "|";
        register += String.valueOf(Constants.QuantityDiamants);
        register += "|";
        // Only the current mission's remaining counts are written. On load they overwrite that
        // mission's row of the fresh table.
        for (int i = 0; i < 3; i++) {
            register += String.valueOf(Constants.countPerLevel[Constants.NMission][i]);
            register += "|";
        }

        for (int i = 0; i < NanimalsPut; i++) {
            register += animalsPut[i].getType();
            register += ",";
            register += animalsPut[i].currentTime;
            register += ",";

            register += animalsPut[i].getPos_X();
            register += ",";
            register += animalsPut[i].getPos_Y();
            register += ",";
            // String concatenation writes the boolean as true or false, which is the text the
            // loader compares against.
            register += animalsPut[i].isReady();
            register += "|";
        }

        for (int i = 0; i < NdecorationsPut; i++) {
            register += decorationsPut[i].getType();
            register += ",";

            register += decorationsPut[i].getPos_X();
            register += ",";
            register += decorationsPut[i].getPos_Y();
            register += "|";
        }
        // The old content is cleared before the single new record is stored, so the store always
        // holds one save.
        Bd_Games.borrartodo();
        Bd_Games.base(register);
    }

    void Paint_State_Help(Graphics g) {
    }

    /**
     * Lines of the About text longer than 28 characters are wrapped at 28, and every drawn line
     * moves the next one down by 19 px.
     */
    void Paint_State_About(Graphics g) {
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        int pos_Texto_Y = 30;
        for (int i = 0; i < Constants.itemsAbout.length; i++) {

            if (Texto.getText(Constants.itemsAbout[i]).length() > 28) {
                String[] Mens = new String[10];
                Mens[0] = Texto.getText(Constants.itemsAbout[i]).trim();
                Mens = DivideCadena(Mens, 28, 1);
                for (int h = 0; h < lineas; h++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, Graphics.HCENTER, Constants.Fuente_Dark_Med, Mens[h], Constants.fontYellowModulos_Med, Constants.fontMapChars, 15, true);
                    pos_Texto_Y += 19;
                }
            } else {
                Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, Graphics.HCENTER, Constants.Fuente_Dark_Med, Texto.getText(Constants.itemsAbout[i]), Constants.fontYellowModulos_Med, Constants.fontMapChars, 15, true);
                pos_Texto_Y += 19;
            }
        }
    }

    /**
     * Options list. Button and text positions follow the same rules as the main menu, so
     * Touch_State_MenuMain hit boxes line up.
     */
    void Paint_State_Menu_Options(Graphics g) {
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Whenever getPlayerState for player 0 returns anything other than 2, the menu tune is
        // loaded and started again. playSound does nothing when sound is off.
        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        int pos_Y = 10;
        int pos_Texto_Y = 30;
        // Buttons start at y 10, or 40 on screens taller than 320. Text starts 20 px lower, or 25
        // px on screens 260 px tall or less. Each row adds the button height plus 5.
        if (getHeight() > 320) {
            pos_Y = 40;
            pos_Texto_Y = 60;
        } else if (getHeight() <= 260) {
            pos_Texto_Y = 25;
        }
        for (int i = 0; i < Constants.itemsOptions.length; i++) {
            g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, pos_Y, Graphics.TOP | Graphics.LEFT);

            Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(Constants.itemsOptions[i]), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            if (Indice_Menu == i) {
                // The selection marker sits 25 px inside the right end of the selected button, at
                // text height.
                g.drawImage(Constants.indexMenuCursor, getWidth() / 2 + Constants.MenuButton.getWidth() / 2 - 25, pos_Texto_Y, Graphics.TOP | Graphics.LEFT);
            }
            pos_Y += Constants.MenuButton.getHeight() + 5;
            pos_Texto_Y += Constants.MenuButton.getHeight() + 5;
        }
    }

    /**
     * Language picker. It shows one flag (or one name in lite mode) between two arrows, with OK
     * and, when opened from the options, close.
     */
    void Paint_State_Idioma(Graphics g) {

        // Clear screen buffer
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        Util_2.drawString(g, getWidth() / 2, getHeight() / 2 - 80, Graphics.HCENTER, Constants.Fuente_Blanca,
                "LANGUAGE", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        // Dibujar las banderas
        g.setClip(4 + Constants.Flecha_Izq.getWidth(), 0, getWidth() - Constants.Flecha_Der.getWidth() - 4 - (4 + Constants.Flecha_Izq.getWidth()), getHeight());

        if (!isOptimizada) {
            g.drawImage(Constants.Flags[Constants.Index_Flags], Constants.Aux_Deslizante_X, Constants.Flags_Pos_Y,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            // Colocamos como texto el nombre del lenguaje
            Util_2.drawString(g, getWidth() / 2, Constants.Flags_Pos_Y + 8, Graphics.HCENTER, Constants.Fuente_Blanca,
                    Constants.LanguageText[Constants.Index_Flags], Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        }

        // The full clip is restored so the arrows and buttons outside the flag strip are drawn.
        g.setClip(0, 0, getWidth(), getHeight());

        // Dibujar Las Flechas
        g.drawImage(Constants.Flecha_Izq, Constants.Choose_Language_Flech_Izq, Constants.Choose_Language_Flech_Y,
                Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.Flecha_Der, Constants.Choose_Language_Flech_Der, Constants.Choose_Language_Flech_Y,
                Graphics.LEFT | Graphics.TOP);
        
        // Close appears only when the picker was opened from the options. In the first-run flow,
        // the only way on is OK.
        if(comeMainGame)
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        if (!isOptimizada) {
            animationFlags();
        }

    }

    /**
     * Slides the flag 40 px per step toward its centred x, then clamps and ends the slide. For
     * example, with width 240 and flag width 100, a right press starting at -135 reaches 70 after
     * six steps.
     */
    void animationFlags() {

        // The 20 ms gate is shorter than the 100 ms repaint, so in practice the flag moves one
        // step per frame.
        if ((System.currentTimeMillis() - Time_Prev) >= 20) {
            Time_Prev = System.currentTimeMillis();

            if (Constants.Press_Der) {

                Constants.Aux_Deslizante_X += 40;
                if (Constants.Aux_Deslizante_X > (getWidth() - Constants.Flags[Constants.Index_Flags].getWidth()) / 2) {
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.Flags[Constants.Index_Flags].getWidth()) / 2;
                    Constants.Press_Der = false;
                }

            } else if (Constants.Press_Izq) {

                Constants.Aux_Deslizante_X -= 40;
                if (Constants.Aux_Deslizante_X < (getWidth() - Constants.Flags[Constants.Index_Flags].getWidth()) / 2) {
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.Flags[Constants.Index_Flags].getWidth()) / 2;
                    Constants.Press_Izq = false;
                }

            }
        }
    }

    /**
     * Same slide as the flags, but only from the left, because Key_State_Tutorial starts every new
     * page at -135 with Press_Der.
     */
    void animationTuto() {

        if ((System.currentTimeMillis() - Time_Prev) >= 20) {
            Time_Prev = System.currentTimeMillis();

            if (Constants.Press_Der) {

                Constants.Aux_Deslizante_X += 40;
                if (Constants.Aux_Deslizante_X > (getWidth() - Constants.imageTutorial[indice_Tutorial].getWidth()) / 2) {
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.imageTutorial[indice_Tutorial].getWidth()) / 2;
                    Constants.Press_Der = false;
                }

            }
        }
    }

      void Paint_State_Win_Daily(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Not-enough-money screen. The More_Coins flag picks between the offer of coins for diamonds
     * and the plain message.
     */
    void Paint_State_No_Money(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        if (More_Coins) {

            g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
            String[] Mens = new String[10];
            Mens[0] = Texto.getText(99);
            Mens = DivideCadena(Mens, 25, 1);
            int pos_Y = 100;
            for(int i = 0; i < lineas; i++){
                Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, 
                Constants.fontMapChars, 20, true);
                
            // Separacion entre lineas
            pos_Y+=20;
            }
            // Price line of the offer. The "10" drawn next to the diamond icon matches the 10
            // diamonds that Key_State_No_Money takes for 1000 coins.
            Util_2.drawString(g, getWidth() / 2 - 42, getHeight() / 2 + 50, Graphics.RIGHT, Constants.Fuente_Blanca_Peq, Texto.getText(100), Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            g.drawImage(Constants.CoinstToPay, getWidth() / 2 - 40, getHeight() / 2 + 30,
                    Graphics.LEFT | Graphics.TOP);

            Util_2.drawString(g, getWidth() / 2 - 40 + Constants.CoinstToPay.getWidth() + 2, getHeight() / 2 + 50, Graphics.LEFT, Constants.Fuente_Blanca_Peq, Texto.getText(101), Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            g.drawImage(Constants.DiamontsToPay, getWidth() / 2  + 65, getHeight() / 2 + 30,
                    Graphics.LEFT | Graphics.TOP);
            Util_2.drawString(g, getWidth() / 2 + 90, getHeight() / 2 + 50, Graphics.LEFT, Constants.Fuente_Blanca_Peq, "10", Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            
        } else {

            String[] Mens = new String[10];
            Mens[0] = Texto.getText(104);
            Mens = DivideCadena(Mens, 25, 1);
            int pos_Y = 100;
            for (int i = 0; i < lineas; i++) {

                Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, 
                Constants.fontMapChars, 20, true);
                // Separacion entre lineas
                pos_Y+=20;
            }

        }

        

    }

    /**
     * Mission reward screen. The "3 x" diamond line matches the 3 diamonds that validateWinMission
     * has just added.
     */
    void Paint_State_Win_Missions(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, 60, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(18), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        Util_2.drawString(g, getWidth() / 2, 90, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(19), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        Util_2.drawString(g, getWidth() / 2 - 25, 150, Graphics.HCENTER, Constants.Fuente_Blanca, "3 x", Constants.fontYellowModulos2,Constants.fontMapChars, 20, true);
        g.drawImage(Constants.diamontReward, getWidth() / 2 + 15, 135,
                Graphics.LEFT | Graphics.TOP);

    }

    /**
     * Level-up screen. NNivel has already been raised, so NNivel + 1 is the new level in 1-based
     * numbering.
     */
    void Paint_State_Win_LevelUp(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, 60, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(34), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        Util_2.drawString(g, getWidth() / 2, 90, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(35) + " " + (Constants.NNivel + 1), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        Util_2.drawString(g, 10, 120, Graphics.LEFT, Constants.Fuente_Blanca, Texto.getText(36) + " : ", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        int Pos_X = (getWidth() / 2 - 67);
        if (isOptimizada) {
            Pos_X = (getWidth() / 2 - 20);
        }
        int Pos_Y = 170;
        int dif = 50;
        // Draws, in one row 50 px apart, every item whose unlock level equals the new level. For
        // example, at new level 10 that is crop 9 and expansion 1.
        for (int indFr = 0; indFr < Constants.Seeds.length; indFr++) {
            if(isAvalaibleCrops(indFr, true)) {
                        g.drawImage(Constants.Seeds[indFr], Pos_X, Pos_Y, Graphics.LEFT|Graphics.TOP);
                        Pos_X += dif;
                    }
        }
        if (isOptimizada) {
            // No dibujamos el resto de iconos y salimos
            return;

        }
        for (int ind = 0; ind < Constants.IconDecorations.length; ind++) {

            if (isAvalaibleDecorations(ind, true)) {
                g.drawImage(Constants.IconDecorations[ind], Pos_X, Pos_Y, Graphics.LEFT | Graphics.TOP);
                Pos_X += dif;
            }

        }
        for (int ind = 0; ind < Constants.iconsAnimals.length; ind++) {

            if (isAvalaibleAnimals(ind, true)) {
                g.drawImage(Constants.iconsAnimals[ind], Pos_X, Pos_Y, Graphics.LEFT | Graphics.TOP);
                Pos_X += dif;
            }

        }

        for (int ind = 0; ind < Constants.iconsSpecials.length; ind++) {

            if (isAvalaibleSpecials(ind, true)) {
                g.drawImage(Constants.iconsSpecials[ind], Pos_X, Pos_Y, Graphics.LEFT | Graphics.TOP);
                Pos_X += dif;
            }

        }

        for (int ind = 0; ind < 3; ind++) {

            if (isAvalaibleExpands(ind, true)) {
                g.drawImage(Constants.optionsMarket[3], Pos_X, Pos_Y, Graphics.LEFT | Graphics.TOP);
                Pos_X += dif;
            }
        }

    }

    private String getNameAnimals(int type){
        
        return Texto.getText(91 + type);

    }

    /**
     * Unlock check against a per-type level table (1-based). With equals false it answers
     * "unlocked at or before the current level", and with true "unlocked exactly at this level".
     * For example, type 0 needs level 4, so at NNivel 3 both forms are true. The four sibling
     * checks follow the same rule.
     */
    private boolean isAvalaibleAnimals(int type, boolean equals){

        int[] cadAvailable = {4,8,11, 12,14,16,21,23};
        if (!equals) {
            if (cadAvailable[type] <= (Constants.NNivel + 1)) {
                return true;
            }

            return false;

        } else {
            if (cadAvailable[type] == (Constants.NNivel + 1)) {
                return true;
            }

            return false;
        }
    }

     private boolean isAvalaibleSpecials(int type, boolean equals) {

        int[] cadAvailable = {1, 3, 6, 11, 12, 13, 14, 15, 20};
        if (!equals) {
            if (cadAvailable[type] <= (Constants.NNivel + 1)) {
                return true;
            }

            return false;

        } else {
            if (cadAvailable[type] == (Constants.NNivel + 1)) {
                return true;
            }

            return false;
        }
    }

    private boolean isAvalaibleDecorations(int type, boolean equals){

        int[] cadAvailable = {2, 2, 3, 4, 5, 6, 7, 7, 8, 9, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19};
        if (!equals) {
            if (cadAvailable[type] <= (Constants.NNivel + 1)) {
                return true;
            }

            return false;

        } else {
            if (cadAvailable[type] == (Constants.NNivel + 1)) {
                return true;
            }

            return false;
        }
    }

      /**
       * Only three expansion levels exist here: 5, 10 and 17.
       */
      private boolean isAvalaibleExpands(int type, boolean equals) {

        int[] avaliable = {5, 10, 17};

        if (!equals) {
            if (avaliable[type] <= (Constants.NNivel + 1)) {
                return true;
            }

            return false;

        } else {
            if (avaliable[type] == (Constants.NNivel + 1)) {
                return true;
            }

            return false;
        }

    }

    private boolean isAvalaibleCrops(int type, boolean equals){
        

        int[] avaliable = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 15, 20};
        if (!equals) {
            if (avaliable[type] <= (Constants.NNivel + 1)) {
                return true;
            }

            return false;

        } else {
            if (avaliable[type] == (Constants.NNivel + 1)) {
                return true;
            }

            return false;
        }

    }

    void Paint_State_Win_Game(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

    }

    /**
     * Mission screen. It lists the current mission's needed crops, each with its name, icon and
     * progress.
     */
    void Paint_State_Show_Mission(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        // Titles longer than 28 characters are wrapped at 24 and drawn 18 px apart from y 50. A
        // shorter title is drawn once at y 60.
        if (Texto.getText(6).length() > 28) {
            String[] Mens = new String[10];
            Mens[0] = Texto.getText(6);
            Mens = DivideCadena(Mens, 24, 1);
            int posY = 50;
            for(int i = 0; i < lineas; i++){
                Util_2.drawString(g, getWidth() / 2, posY, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars,
                20, true);
                
                // Separacion entre lineas
                posY+=18;
            }
        } else {
            Util_2.drawString(g, getWidth() / 2, 60, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(6), Constants.fontYellowModulos2, Constants.fontMapChars,
            20, true);
        }

        Util_2.drawString(g, getWidth() / 2, 100, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(17) + " : ", Constants.fontYellowModulos2, Constants.fontMapChars,
        20, true);

        int Pos_Y = 140;
        for (int i = 0; i < 3; i++) {
            // A slot value of -1 means that slot has no need and is skipped, while its 40 px row
            // is still reserved.
            if (Constants.needPerLevel[Constants.NMission][i] != -1) {
                Util_2.drawString(g, getWidth() / 2 - 90, Pos_Y + 10, Graphics.LEFT, Constants.Fuente_Blanca, getNameCrops(Constants.needPerLevel[Constants.NMission][i]), Constants.fontYellowModulos2, Constants.fontMapChars,
                20, true);
                g.drawImage(Constants.Seeds[Constants.needPerLevel[Constants.NMission][i]], getWidth() / 2 + 20, Pos_Y,
                        Graphics.LEFT | Graphics.TOP);
                // Progress shows done/total, with done = total minus remaining. For example, total
                // 20 and remaining 7 shows 13/20. Remaining 0 or less shows total/total.
                if (Constants.countPerLevel[Constants.NMission][i] <= 0) {
                    Util_2.drawString(g, getWidth() / 2 + 80, Pos_Y + 10, Graphics.HCENTER, Constants.Fuente_Blanca, Constants.backupCountPerLevel[Constants.NMission][i] + "/" + Constants.backupCountPerLevel[Constants.NMission][i], Constants.fontYellowModulos2, Constants.fontMapChars,
                    20, true);

                } else {
                    Util_2.drawString(g, getWidth() / 2 + 80, Pos_Y + 10, Graphics.HCENTER, Constants.Fuente_Blanca, (Constants.backupCountPerLevel[Constants.NMission][i] - Constants.countPerLevel[Constants.NMission][i]) + "/" + Constants.backupCountPerLevel[Constants.NMission][i], Constants.fontYellowModulos2, Constants.fontMapChars,
                    20, true);

                }

            }

            Pos_Y += 40;
        }

    }

    /**
     * Crop names are text lines starting at index 78, in crop index order.
     */
    private String getNameCrops(int type){

        return Texto.getText(78 + type);
    }

    /**
     * Sub-menu with continue, new game and back. The layout rules match the main menu.
     */
    void Paint_State_SubMenu(Graphics g) {

        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }

        // Clear screen buffer
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());

        int pos_Y = 10;
        int pos_Texto_Y = 30;

        if (getHeight() > 320) {
            pos_Y = 40;
            pos_Texto_Y = 60;
        } else if (getHeight() <= 260) {
            pos_Texto_Y = 25;
        }

        for (int i = 0; i < Constants.itemsSubMenu.length; i++) {

            g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, pos_Y, Graphics.LEFT | Graphics.TOP);
            Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(Constants.itemsSubMenu[i]), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            if (Indice_Menu == i) {
                g.drawImage(Constants.indexMenuCursor, (getWidth() / 2 + Constants.MenuButton.getWidth() / 2) - 25, pos_Texto_Y, Graphics.LEFT | Graphics.TOP);
            }

            pos_Y += Constants.MenuButton.getHeight() + 5;
            pos_Texto_Y += Constants.MenuButton.getHeight() + 5;

        }

    }

    void Paint_State_Main_Menu(Graphics g) {

        // Clear screen buffer
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }

        int pos_Y = 10;
        int pos_Texto_Y = 30;

        if (getHeight() > 320) {
            pos_Y = 40;
            pos_Texto_Y = 60;
        } else if (getHeight() <= 260) {
            pos_Texto_Y = 25;
        }

        for (int i = 0; i < Constants.itemsMenu.length; i++) {

            g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, pos_Y, Graphics.LEFT | Graphics.TOP);
            Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(Constants.itemsMenu[i]), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            if (Indice_Menu == i) {
                g.drawImage(Constants.indexMenuCursor, (getWidth() / 2 + Constants.MenuButton.getWidth() / 2) - 25, pos_Texto_Y, Graphics.LEFT | Graphics.TOP);
            }

            pos_Y += Constants.MenuButton.getHeight() + 5;
            pos_Texto_Y += Constants.MenuButton.getHeight() + 5;

        }

    }

      /**
       * World frame. updateWorld must run before Paint_Details, because it sets Cursor_Pos_X/Y,
       * where the message bubble is drawn. The growth update runs last, so its changes show on the
       * next frame.
       */
      void Paint_State_Main_Game(Graphics g) {

        
        g.setColor(0xA7D3FA);

        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }
        g.fillRect(0, 0, getWidth(), getHeight());
        
        updateWorld(g);
        processData(g);
        Paint_Details(g);
        updateStatusFruitAnimals();

    }

    // Menu dentro del MainGame
    void Paint_State_Menu_Game(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);

        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        int pos_Y = Constants.Pos_Init_Menu_Y;

        for (int i = 0; i < Constants.optionsMenuGame.length; i++) {

            // Options are drawn 30 px left of centre. Touch_State_Menu_Game uses the same x and
            // the same step of height plus 4.
            g.drawImage(Constants.optionsMenuGame[i], getWidth() / 2 - Constants.optionsMenuGame[i].getWidth() / 2 - 30, pos_Y, Graphics.LEFT | Graphics.TOP);

            if (Indice_Menu_Game == i && animationMenuActive) {
                g.drawImage(Constants.indexMenuCursor, getWidth() / 2 + Constants.indexMenuCursor.getWidth() / 2 - 37, pos_Y + Constants.optionsMenuGame[i].getHeight() - 10,
                        Graphics.LEFT | Graphics.TOP);
                Util_2.drawString(g, (getWidth() / 2 + Constants.optionsMenuGame[i].getWidth() / 2) - 24, pos_Y + Constants.optionsMenuGame[i].getHeight() / 2 - 10, Graphics.LEFT, Constants.Fuente_Blanca, Texto.getText(Constants.itemsMenuGame[i]), Constants.fontYellowModulos2, Constants.fontMapChars,
                20, true);

            }

            pos_Y += Constants.optionsMenuGame[i].getHeight() + 4;
        }

        // Animacion del menu
        if (!animationMenuActive && ((System.currentTimeMillis() - Time_Prev) >= 10)) {
            Time_Prev = System.currentTimeMillis();

            Constants.Pos_Init_Menu_Y -= 50;
            if (Constants.Pos_Init_Menu_Y <= 25) {
                Constants.Pos_Init_Menu_Y = 25;
                animationMenuActive = true;
            }

        }
    }

    /**
     * Market section picker. It shows the title and big icon of the section at Indice_Market.
     */
    void Paint_State_Market(Graphics g) {

        Paint_DetailsMarket(g, Texto.getText(Constants.itemsOptionsMarket[Indice_Market]));

        g.drawImage(Constants.optionsMarket[Indice_Market], getWidth() / 2 - Constants.optionsMarket[Indice_Market].getWidth() / 2, getHeight() / 2 - Constants.optionsMarket[Indice_Market].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        
    }

    /**
     * Frame shared by all market screens: background, back and OK buttons, panel, title button and
     * left/right arrows. Touch_State_Markets tests the same rectangles.
     */
    void Paint_DetailsMarket(Graphics g, String nameTitle) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.backImage, getWidth() - Constants.backImage.getWidth() - 2, getHeight() - Constants.backImage.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        g.drawImage(Constants.BackgMarket, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2 - Constants.MenuButton.getHeight() - 30, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2 - Constants.MenuButton.getHeight() - 10, Graphics.HCENTER, Constants.Fuente_Blanca, nameTitle, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        g.drawImage(Constants.flechLeft, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2 + 10, getHeight() / 2 - Constants.flechLeft.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.flechRigth, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2 + Constants.BackgMarket.getWidth() - Constants.flechRigth.getWidth() - 20, getHeight() / 2 - Constants.flechRigth.getHeight() / 2, Graphics.LEFT | Graphics.TOP);

    }

	
	/**
	 * Crop shop page. Unlocked crops show price, grow time, sale value and experience, and locked
	 * ones show the level they unlock at.
	 */
	void Paint_State_Market_Crops(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(42));
		
		g.drawImage(Constants.Seeds[Indice_Seeds],getWidth()/2-Constants.Seeds[Indice_Seeds].getWidth()/2,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameCrops(Indice_Seeds),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
		// Only unlocked crops get the price block. Locked ones fall through to the lock image with
		// NivelToDesbloq.
		if (isAvalaibleCrops(Indice_Seeds,false)){
											
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2+55,loadInformationMoneyToPayDiamonts(Indice_Seeds),loadInformationMoneyToPay(Indice_Seeds));
			
			Util_2.drawString(g,getWidth()/2-40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationTimeToGrow(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationMoneyToWin(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExp(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloq(Indice_Seeds));
			
		}		
	}
	
	/**
	 *Return the money to wim by each item.
	 *@param int type it take the value of the item
	 */
	 
	private String loadInformationMoneyToWin(int type){
				
		// Sale value per crop index, for display only. The amount actually paid at harvest comes
		// from the Tree's getMoneyWin.
		int moneyToWin[] = {15,35,75,110,75,150,96,80,210,130,170,230,265};
		
		return String.valueOf(moneyToWin[type])+" Coins";
	}
	
	/**
	 *Return the time to grow by each item.
	 *@param int type it take the value of the item
	 */
	
	private String loadInformationTimeToGrow(int type){
		
		// Minutes shown per crop index. The real timing comes from the Tree's timeDevelopmentFruit
		// values.
		int timeToGrow[] = {1,2,3,6,1,7,4,5,10,7,4,9,8};
		
		return String.valueOf(timeToGrow[type])+" Min";
	}
	
	/**
	 *Paint this item as blocked
	 *@param Graphics g it take the graphics to draw the items
	 *@param String level it take the level that needs to unlock this item
	 */
	
	private void Paint_Nivel_Block(Graphics g,String nivelAvalaible){
		
		g.drawImage(Constants.locked,getWidth()/2-Constants.locked.getWidth()/2,getHeight()/2-Constants.locked.getHeight()/2+10,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.locked.getHeight()/2+53,Graphics.HCENTER,Constants.Fuente_Blanca,nivelAvalaible,Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
	}
	
	/**
	 * Shows one price: diamonds when the diamond string is not "0", otherwise coins. The same "0"
	 * test in moneySuficcient decides which currency is checked.
	 */
	private void Paint_Information_MoneyPay(Graphics g,int pos_X,int pos_Y,int posText_X,int posText_Y,String payDiamonts,String payCoints){
		
		if (!payDiamonts.equals("0")){
			
			g.drawImage(Constants.DiamontsToPay,pos_X,pos_Y,Graphics.TOP|Graphics.LEFT);
	
			Util_2.drawString(g,posText_X,posText_Y,Graphics.HCENTER,Constants.Fuente_Blanca,payDiamonts,Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
								
		}else{
			
			g.drawImage(Constants.CoinstToPay,pos_X,pos_Y,Graphics.TOP|Graphics.LEFT);
	
			Util_2.drawString(g,posText_X,posText_Y,Graphics.HCENTER,Constants.Fuente_Blanca,payCoints,Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
			
		}
						
	}
	
	/**
	 * Level numbers here must match the table in isAvalaibleCrops, or the lock text would disagree
	 * with the unlock check. The same pairing holds for the expansion, animal, special and
	 * decoration variants below.
	 */
	private String NivelToDesbloq(int type){
				
		int avaliable[] = {1,2,3,4,5,6,7,8,9,10,12,15,20};
		
		return Texto.getText(105)+"  "+ String.valueOf(avaliable[type]);
		
	}
	
	private String NivelToDesbloqExpands(int type){
				
		int avaliable[] = {5,10,17};
		
		return Texto.getText(105)+"  "+String.valueOf(avaliable[type]);
		
	}
	
		
	private String NivelToDesbloqAnimals(int type){
				
		int cadAvailable[] = {4,8,11,12,14,16,21,23};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	
	private String NivelToDesbloqSpecials(int type){
				
		int cadAvailable[] = {1,3,6,11,12,13,14,15,20};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	private String NivelToDesbloqDecorations(int type){
				
		int cadAvailable[] = {2,2,3,4,5,6,7,7,8,9,9,10,11,12,13,14,15,16,18,19};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	/**
	 * Every special costs 15 diamonds, which is also the fixed amount moneySuficcient checks for
	 * types 20 and above.
	 */
	private String loadMoneyToPaySpecialsDiamonts(int type){
			
		int cadDiamontsPay[] = {15,15,15,15,15,15,15,15,15,15};
		
		return String.valueOf(cadDiamontsPay[type]);
	}
	
	private String loadMoneyToPayDecorationsDiamonts(int type){
		
		// A non-zero entry makes that decoration cost diamonds. Entries here must agree with the
		// zeros in loadInformationMoneyToPayDecorations.
		int cadDiamontsPay[] = {0,0,0,0,15,0,0,38,0,0,10,0,25,0,0,0,0,8,0,0};
		
		return String.valueOf(cadDiamontsPay[type]);
	}
	
	private String loadMoneyToPayDiamontsExpands(int type){
			
		int cadDiamontsPay[] = {15,15,15};
		
		return String.valueOf(cadDiamontsPay[type]);
		
	}
	
	private String loadMoneyToPaysExpands(int type){
			
		int cadCoinsPay[] = {0,0,0};
		
		return String.valueOf(cadCoinsPay[type]);
		
	}
	
	private String loadInformationExp(int type){
		
		
		int expToWin[] = {1,1,1,2,2,2,2,2,3,2,2,3,4};
		
		return "+ "+String.valueOf(expToWin[type])+"xp";
		
	}
	
	private String loadInformationExpAnimals(int type){
		
		int cadExp[] = {5,30,9,40,55,12,18,70};
				
		return "+ "+String.valueOf(cadExp[type])+"xp";
		
	}
	
	private String loadInformationExpDecorationss(int type){
		
				
		int cadExp[] = {4,40,70,12,150,55,23,380,190,200,100,50,250,600,1300,6300,11000,80,14,48};
			
		return "+ "+String.valueOf(cadExp[type])+"xp";
		
	}
	
	/**
	 * Every entry is 0, so crops are always priced and checked in coins.
	 */
	private String loadInformationMoneyToPayDiamonts(int type){
		
		int cadDiamontsPay[] = {0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		return String.valueOf(cadDiamontsPay[type]);
		
	}
	
	private String loadInformationMoneyToPay(int type){
		// Coin price per crop index. moneySuficcient checks against it, and the amount taken comes
		// from the Tree's getMoneyPay.
		int moneyToPay[] = {0,10,35,75,55,65,45,20,75,65,130,110,120};
		
		return String.valueOf(moneyToPay[type]);
		
	}
	
	
	private String loadInformationMoneyToPayAnimalsDiamonts(int type){
	
		
		// Animals with a non-zero entry here cost diamonds. The others use the coin table below.
		int cadMoneyPayDiamonts[] = {0,12,0,25,35,0,0,50};
		
		return String.valueOf(cadMoneyPayDiamonts[type]);
		
	}
	
	private String loadInformationMoneyToPayAnimals(int type){
			
		int cadMoneyPay[] = {500,0,1500,0,0,2700,5000,0};
		
		return String.valueOf(cadMoneyPay[type]);
		
	}
	
	/**
	 * Coin price per decoration index. An entry of 0 marks a diamond-priced decoration.
	 */
	private String loadInformationMoneyToPayDecorations(int type){
		
		int cadMoneyPay[] = {450,3500,6000,1000,0,2000,2000,0,15000,20000,0,4500,0,50000,100000,500000,1000000,0,1500,5000};
		
		return String.valueOf(cadMoneyPay[type]);
		
	}
	
	
	private String loadInformationMoneyToWinAnimals(int type){
		
		int cadMoneWin[] = {50,32,28,60,130,65,90,360};
		
		return String.valueOf(cadMoneWin[type])+" Coins";
				
	}
	

	/**
	 * Animal shop page. It has the same layout as the crops page, using the animal tables.
	 */
	void Paint_State_Market_Animals(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(40));
		
		g.drawImage(Constants.iconsAnimals[Indice_Animals],getWidth()/2-Constants.iconsAnimals[Indice_Animals].getWidth()/2,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameAnimals(Indice_Animals),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
		if (isAvalaibleAnimals(Indice_Animals,false)){
											
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2+55,loadInformationMoneyToPayAnimalsDiamonts(Indice_Animals),loadInformationMoneyToPayAnimals(Indice_Animals));
			
			Util_2.drawString(g,getWidth()/2-40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationTimeToGrowAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationMoneyToWinAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExpAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqAnimals(Indice_Animals));
			
		}
	}
	
	/**
	 * Decoration shop page. It shows price and experience only, with no grow time or sale value.
	 */
	void Paint_State_Market_Decorations(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(38));
		
		g.drawImage(Constants.IconDecorations[Indice_Decorations],getWidth()/2-Constants.IconDecorations[Indice_Decorations].getWidth()/2,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameDecorations(Indice_Decorations),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
		if (isAvalaibleDecorations(Indice_Decorations,false)){
			
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2+55,loadMoneyToPayDecorationsDiamonts(Indice_Decorations),loadInformationMoneyToPayDecorations(Indice_Decorations));
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExpDecorationss(Indice_Decorations),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqDecorations(Indice_Decorations));
			
		}
	}
	
	/**
	 * Special shop page. It shows a fixed 30 xp label and a diamond price from
	 * loadMoneyToPaySpecialsDiamonts.
	 */
	void Paint_State_Market_Specials(Graphics g){
		
				Paint_DetailsMarket(g,Texto.getText(39));
		
		g.drawImage(Constants.iconsSpecials[Indice_Specials],getWidth()/2-Constants.iconsSpecials[Indice_Specials].getWidth()/2,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameSpecials(Indice_Specials),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
		if (isAvalaibleSpecials(Indice_Specials,false)){
			
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2+55,loadMoneyToPaySpecialsDiamonts(Indice_Specials),"0");
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,"+ 30 xp",Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqSpecials(Indice_Specials));
			
		}
	}
	
	/**
	 * Decoration names are text lines starting at index 45, and specials (below) start at 65.
	 */
	private String getNameDecorations(int type){
				
			return Texto.getText(45+type);
		
	}
	
	private String getNameExpands(int type){
				
	return Texto.getText(75+(type));
}
	
	/**
	 *Return the name of the special item.
	 *@param int type it take the value of the item to get the name
	 */
	 
	private String getNameSpecials(int type){
				
		return Texto.getText(65+(type));
		
	}
	
	private String loadInformationTimeToGrowAnimals(int type){
		
		int CadtimePlow[] = {10,7,7,14,25,15,20,45};
		
		return String.valueOf(CadtimePlow[type])+" Min";
		
	}
	
	/**
    * @param index
    * @param strFileSound
    * Plays a sound on the MIDI player.
    */
	
	public void playSound(byte index, String strFileSound){
		
		if(Constants.Sonido_On)
		{         
			m_Sound.m_bSoundEnabled = true;
			
			// Use deallocate to clear each of the sound calls
			m_Sound.deallocate(index);
			
			// Load the specified sound data
			m_Sound.loadMIDI(strFileSound, index);
			
			m_Sound.prefetch(index);
			
			m_Sound.play(index);
							
		}

	}
    
    /**
     * Height in pixels of the filled part of the level star. It scales experience against the
     * current level's threshold. For example, 30 of 120 xp with a 40 px star gives 0.25 × 40 = 10
     * px.
     */
    private int quantityExpBarra(){
    	
    	float quantity=0;
    	
    	try{
    		
			float prom=Constants.QuantityExperience*100;
		
			prom/=Constants.levelsWin[Constants.NNivel];
			
			prom/=100;
			
			quantity=Constants.starEmpty.getHeight()*prom;
			    		
    			
    	}catch (Exception e) {
			
			System.out.println("error");
			
    	}
    	
    	return (int)quantity;

    }
    
	/**
	 * Heads-up display: coins, diamonds, ranking, menu key, level star, a message bubble at the
	 * cursor and the current tool or item in the bottom-right corner.
	 */
	private void Paint_Details(Graphics g){
		
		g.drawImage(Constants.coinsTotal,2,2,Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Constants.diamondsTotal,2,Constants.coinsTotal.getHeight()+4,Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Constants.rankingTotal,getWidth()-Constants.rankingTotal.getWidth()-2,2,Graphics.TOP|Graphics.LEFT);
      
		g.drawImage(Constants.softKeyMenu,2,getHeight()-Constants.softKeyMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
		
				
		g.drawImage(Constants.starEmpty,getWidth()/2-Constants.starEmpty.getWidth()/2,2,Graphics.TOP|Graphics.LEFT);
		
		//*** Show message ****          
		if (Constants.Msj_Type!=0){
			
			String msjToShow="";
			
			g.drawImage(Constants.bg_MsjType,Constants.Cursor_Pos_X-12,Constants.Cursor_Pos_Y,Graphics.TOP|Graphics.LEFT);
			
			switch (Constants.Msj_Type) {
			
			case 1:
			
				msjToShow = Texto.getText(24);
				
				break;
			
			case 2:
	
				msjToShow = Texto.getText(27);
				
				break;
			
			case 3:
	
				msjToShow = Texto.getText(27);
				
				break;
			
			case 4:
	
				msjToShow = Texto.getText(28);
				
				break;
				
			case 5:
	
				msjToShow = Texto.getText(26);
				
				break;
				
			case 6:
	
				msjToShow = Texto.getText(25);
				
				break;
					
			default:
				break;
					
			}
			
			String Mens[] = new String[10];
			
			Mens[0]=msjToShow.trim();
			
				Mens=DivideCadena(Mens,14,1);
				
				int posY=Constants.Cursor_Pos_Y+15;
				
				for (int i=0; i<lineas; i++){
					
					Util_2.drawString(g,Constants.Cursor_Pos_X-12+Constants.bg_MsjType.getWidth()/2,posY,Graphics.HCENTER,Constants.Fuente_Blanca,Mens[i].trim(),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
				
					posY+=18;
				
				}	
			
		}
									
		// The clip starts quantityExpBarra() pixels above the star's bottom, so only the bottom
		// part of the full star is drawn over the empty one. For example, with a 40 px star and 10
		// px of progress, the clip starts at y 32.
		g.setClip(0, 2+Constants.starFull.getHeight()-quantityExpBarra() ,getWidth(), 2+Constants.starFull.getHeight());
			
		g.drawImage(Constants.starFull,getWidth()/2-Constants.starEmpty.getWidth()/2,2,Graphics.TOP|Graphics.LEFT);			
					
		g.setClip(0 ,0,getWidth(), getHeight());		
		
		g.drawImage(Constants.closedMenu,getWidth()-Constants.closedMenu.getWidth()-2,getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
        
        // Tool icons match objectChoosed: 1 plow, 2 harvest, 3 destroy, 4 a bought item. For 4,
        // the first chosen index in the order seeds, specials, animals, decorations decides the
        // icon.
        switch(Constants.objectChoosed)
        {
        
			case 1:
				
				g.drawImage(Constants.optionsMenuGame[0],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
								
				break;
				
			case 2:
				
				g.drawImage(Constants.optionsMenuGame[2],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				break;
			
			case 3:
	
				g.drawImage(Constants.optionsMenuGame[3],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
							
				break;
				
			case 4:
	
				if (Indice_Seeds!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.Seeds[Indice_Seeds],getWidth()-Constants.Seeds[Indice_Seeds].getWidth()-2,getHeight()-Constants.Seeds[Indice_Seeds].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
				}else if (Indice_Specials!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.iconsSpecials[Indice_Specials],getWidth()-Constants.iconsSpecials[Indice_Specials].getWidth()-2,getHeight()-Constants.iconsSpecials[Indice_Specials].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}else if (Indice_Animals!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.iconsAnimals[Indice_Animals],getWidth()-Constants.iconsAnimals[Indice_Animals].getWidth()-2,getHeight()-Constants.iconsAnimals[Indice_Animals].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}else if (Indice_Decorations!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.IconDecorations[Indice_Decorations],getWidth()-Constants.IconDecorations[Indice_Decorations].getWidth()-2,getHeight()-Constants.IconDecorations[Indice_Decorations].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}
							
				break;
								
		}
		
		
		// Counter positions are fixed pixel offsets that line up with the coin, ranking and
		// diamond icons drawn above.
		Util_2.drawString(g,65,20,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityCoins),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
		
		Util_2.drawString(g,getWidth()/2,10,Graphics.HCENTER,Constants.Fuente_Blanca,String.valueOf(Constants.NNivel + 1),Constants.fontYellowModulos2, Constants.fontMapChars,20,true);
		
		Util_2.drawString(g,getWidth()-47,21,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityRanking),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
        		
		Util_2.drawString(g,65,64,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityDiamants),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
		
	
	}

    /**
     * Plays the head entry of the action queue. It draws a progress bar and the last reward over
     * that tile, and after five bar frames commits the entry and moves on.
     */
    private void processData(Graphics g)
    {
        if (processData)
        {
            Constants.Bar_Empty.paint(g, frameBar, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y, 1, 5);
            String value;
            // Coins take priority over diamonds, so one entry never shows both. The ShowInfo
            // values come from the latest assignQuantity, so every entry in a batch shows the same
            // amounts.
            if (Constants.ShowInfo_Coins != 0)
            {
                g.drawImage(Constants.CoinstToPay, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2 + 30, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData, Graphics.TOP | Graphics.LEFT);
                value = String.valueOf(Constants.ShowInfo_Coins);
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 5, Graphics.LEFT, Constants.Fuente_Blanca, value, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            else if (Constants.ShowInfo_Diamonds != 0)
            {
                g.drawImage(Constants.DiamontsToPay, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2 + 30, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData, Graphics.TOP | Graphics.LEFT);
                value = String.valueOf(Constants.ShowInfo_Diamonds);
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 5, Graphics.LEFT, Constants.Fuente_Blanca, value, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            if (Constants.ShowInfo_Exp != 0)
            {
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 25, Graphics.HCENTER, Constants.Fuente_Blanca, "+ " + Constants.ShowInfo_Exp + " Xp", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            // One bar step per 40 ms. Each step raises the reward text by 10 px.
            if (System.currentTimeMillis() - Time_ProcessData >= 40)
            {
                Time_ProcessData = System.currentTimeMillis();
                indexClipProcessData += 10;
                ++frameBar;
                // After frame 5 the entry is done. Its tile gets the queued kind, and
                // Asignar_Accion runs on that tile. Entries with -1 change nothing.
                if (frameBar > 5)
                {
                    frameBar = 1;
                    indexClipProcessData = 0;
                    if (statusNewMap[indexInitSatusNewMap] != -1)
                    {
                        // Backup_Index_Cursor_X/Y carry the finished tile to Asignar_Accion,
                        // because the live cursor may already have moved elsewhere.
                        Constants.Backup_Index_Cursor_X = multitouchMap[indexInitSatusNewMap][0];
                        Constants.Backup_Index_Cursor_Y = multitouchMap[indexInitSatusNewMap][1];
                        mapGame[multitouchMap[indexInitSatusNewMap][1]][multitouchMap[indexInitSatusNewMap][0]] = statusNewMap[indexInitSatusNewMap];
                        Asignar_Accion();
                    }
                    ++indexInitSatusNewMap;
                    // When the head meets the tail, the queue is empty. Both indexes reset to 0,
                    // so new entries start at slot 0 again.
                    if (indexInitSatusNewMap == indexFinalSatusNewMap)
                    {
                        indexInitSatusNewMap = 0;
                        indexFinalSatusNewMap = 0;
                        processData = false;
                    }
                }
            }
        }
    }

    /**
     * Cover screen, shown for 3 seconds after the logos.
     */
    void Paint_State_Cover(Graphics g)
    {
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Constants.coverTitle, (getWidth() - Constants.coverTitle.getWidth()) - 10, getHeight() - Constants.coverTitle.getHeight(), Graphics.TOP | Graphics.LEFT);
        if (System.currentTimeMillis() - Time_Prev >= 3000L)
        {
            Time_Prev = System.currentTimeMillis();
            // Time_Prev is shared with the logo timer. A stored record (Bd_Idioms.N_Registros
            // nonzero) skips language choice and loads its text file; otherwise state 7 opens the
            // language screen.
            String[] Cad = Bd_Idioms.registro();
            if (Bd_Idioms.N_Registros != 0)
            {
                State_Game = 27;
                Idioma_Text = Cad[0];
                Inicializa_Texto();
            } else
            {
                State_Game = 7;
            }
            Load_Imagenes();
        }
    }

    /**
     * Two logo screens of 3 seconds each, on orange and then white backgrounds.
     */
    void Paint_State_Logo(Graphics g)
    {
        if (Index_Logo == 0)
        {
            g.setColor(0xFE802B);
        } else
        {
            g.setColor(0xFFFFFF);
        }
        g.fillRect(0, 0, getWidth(), getHeight());
        // The image can still be null because run loads it after setting state 0 and paint may
        // already be running, so only the background is drawn until it arrives.
        if (Constants.Logo[Index_Logo] == null)
        {
            return;
        }
        g.drawImage(Constants.Logo[Index_Logo], (getWidth() - Constants.Logo[Index_Logo].getWidth()) / 2, (getHeight() - Constants.Logo[Index_Logo].getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        if (System.currentTimeMillis() - Time_Prev >= 3000L)
        {
            Time_Prev = System.currentTimeMillis();
            ++Index_Logo;
            if (Index_Logo > 1)
            {
                State_Game = 1;
                Load_Imagenes();
                // On screens shorter than 320 px, the language flags and arrows move 60 px up.
                // This is done once, on leaving the logos.
                if (getHeight() < 320)
                {
                    Constants.Flags_Pos_Y -= 60;
                    Constants.Choose_Language_Flech_Y -= 60;
                }
            }
        }
    }

    /**
     * Draws the isometric grid. A tile at (x, y) sits at X0 + (x - y) × W/2 and (x + y) × H/2,
     * with X0 half the grid width. For example, with 64x32 tiles, tile (2, 1) sits at X0 + 32, 48,
     * before Pos_World_X/Y are added.
     */
    void updateWorld(Graphics g)
    {
        int Pos_Initial_Map_X = Constants.N_TiledWorld_X * Constants.TamTiled_X / 2;
        int Pos_Initial_Map_Y = 0;
        int Aux_Pos_Initial_Map_X = Constants.N_TiledWorld_X * Constants.TamTiled_X / 2;
        int Aux_Pos_Initial_Map_Y = 0;
        // Counts tiles from 1 in row-major order, matching the line numbering of Read_Level.
        int IndexLevel = 1;
        for (byte nTiledY = 0; nTiledY < Constants.N_TiledWorld_Y; ++nTiledY)
        {
            Pos_Initial_Map_X = Aux_Pos_Initial_Map_X;
            Pos_Initial_Map_Y = Aux_Pos_Initial_Map_Y;
            for (byte nTiledX = 0; nTiledX < Constants.N_TiledWorld_X; ++nTiledX)
            {
                Paint_World(g, Pos_Initial_Map_X, Pos_Initial_Map_Y, IndexLevel);
                Paint_MapGame(g, Pos_Initial_Map_X, Pos_Initial_Map_Y, nTiledX, nTiledY);
                Paint_Multitouch(g, Pos_Initial_Map_X, Pos_Initial_Map_Y, nTiledX, nTiledY);
                ++IndexLevel;
                // The cursor's screen position is saved for Paint_Details, which draws the message
                // bubble there later in the same frame.
                if (Constants.Index_Cursor_X == nTiledX && Constants.Index_Cursor_Y == nTiledY)
                {
                    Constants.Cursor_Pos_X = Pos_Initial_Map_X + Constants.Pos_World_X;
                    Constants.Cursor_Pos_Y = Pos_Initial_Map_Y + Constants.Pos_World_Y;
                    Paint_Cursor(g, Constants.Cursor, Pos_Initial_Map_X, Pos_Initial_Map_Y, true);
                }
                Pos_Initial_Map_X += Constants.TamTiled_X / 2;
                Pos_Initial_Map_Y += Constants.TamTiled_Y / 2;
            }
            Aux_Pos_Initial_Map_X -= Constants.TamTiled_X / 2;
            Aux_Pos_Initial_Map_Y += Constants.TamTiled_Y / 2;
        }
    }

    /**
     * Draws the cursor highlight on this tile if it is waiting in the action queue, so every
     * pending tile stays marked.
     */
    void Paint_Multitouch(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int nTiledX, int nTiledY)
    {
        for (int i = indexInitSatusNewMap; i < indexFinalSatusNewMap; ++i)
        {
            if (multitouchMap[i][1] == nTiledY && multitouchMap[i][0] == nTiledX)
            {
                Paint_Cursor(g, Constants.Cursor, Pos_Initial_Map_X, Pos_Initial_Map_Y, true);
                break;
            }
        }
    }

    /**
     * Draws what stands on one tile, according to its kind in mapGame.
     */
    void Paint_MapGame(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int nTiledX, int nTiledY)
    {
        int i;
        boolean error;
        switch (mapGame[nTiledY][nTiledX])
        {
            case 1:
                g.drawImage(Constants.Earth_Harada, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(Constants.Earth_Recolect, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                // an occupied tile with nothing placed on it is reset to empty
                error = true;
                // One tile can draw a plant, a decoration and an animal, because each array is
                // searched separately. Removed items at -1000 never match.
                for (i = 0; i < NPlantSembradas; ++i)
                    if (plants[i].getPos_X() == nTiledX && plants[i].getPos_Y() == nTiledY)
                    {
                        error = false;
                        plants[i].paint(g, Pos_Initial_Map_X, Pos_Initial_Map_Y);
                        break;
                    }
                for (i = 0; i < NdecorationsPut; ++i)
                {
                    if (decorationsPut[i].getPos_X() == nTiledX && decorationsPut[i].getPos_Y() == nTiledY)
                    {
                        decorationsPut[i].paint(g, Pos_Initial_Map_X, Pos_Initial_Map_Y);
                        error = false;
                        break;
                    }
                }
                for (i = 0; i < NanimalsPut; ++i)
                {
                    if (animalsPut[i].getPos_X() == nTiledX && animalsPut[i].getPos_Y() == nTiledY)
                    {
                        animalsPut[i].paint(g, Pos_Initial_Map_X, Pos_Initial_Map_Y);
                        error = false;
                        break;
                    }
                }
                if (error)
                {
                    mapGame[nTiledY][nTiledX] = 0;
                }
                break;
        }// end of switch
    }

    void Paint_Cursor(Graphics g, Image CursorDraw, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, boolean paint_Icono)
    {
        g.drawImage(CursorDraw, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the ground of one tile. Tiles more than about one tile width or height outside the
     * screen are culled.
     */
    void Paint_World(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int IndexLevel)
    {
        if (Pos_Initial_Map_X + Constants.Pos_World_X + Constants.TamTiled_X < -Constants.TamTiled_X
                || Pos_Initial_Map_X + Constants.Pos_World_X + Constants.TamTiled_X > getWidth() + Constants.TamTiled_X
                || Pos_Initial_Map_Y + Constants.Pos_World_Y + Constants.TamTiled_Y > getHeight() + Constants.TamTiled_Y
                || Pos_Initial_Map_Y + Constants.Pos_World_Y + Constants.TamTiled_Y < -Constants.TamTiled_Y)
        {
            return;
        }
        if (!isOptimizada)
        {
            // In full mode, a level value of 0 draws nothing and values below 96 pick a frame of
            // the tile sheet. Larger values draw nothing.
            if (Integer.parseInt(Read_Level.getText(IndexLevel)) == 0)
            {
                return;
            }
            if (Integer.parseInt(Read_Level.getText(IndexLevel)) < 96)
            {
                Constants.Tiles_Img.paint(g, Integer.parseInt(Read_Level.getText(IndexLevel)), Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, 5, 4);
            }
        } else
        {
            g.drawImage(Constants.verde, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Nearest-neighbour resize. Each target pixel copies the source pixel at the proportional
     * position. For example, from 100 to 70 wide, target x 69 reads source x 69 × 100 / 70 = 98.
     * Alpha is kept.
     */
    private static Image CreateScaledImage(Image imgOldImage, int iNewWidth, int iNewHeight)
    {
        int iOldWidth = imgOldImage.getWidth();
        int iOldHeight = imgOldImage.getHeight();

        int[] iOldRGBArray = new int[iOldWidth * iOldHeight];
        imgOldImage.getRGB(iOldRGBArray, 0, iOldWidth, 0, 0, iOldWidth, iOldHeight);
        int[] iNewRGBArray = new int[iNewWidth * iNewHeight];
        int yy;
        for (yy = 0; yy < iNewHeight; yy++)
        {
            int dy = yy * iOldHeight / iNewHeight;
            for (int xx = 0; xx < iNewWidth; xx++)
            {
                int dx = xx * iOldWidth / iNewWidth;
                iNewRGBArray[iNewWidth * yy + xx] = iOldRGBArray[iOldWidth * dy + dx];
            }
        }
        return Image.createRGBImage(iNewRGBArray, iNewWidth, iNewHeight, true);
    }

    /**
     * Routes a key to the handler for the current state. Touch handlers also call this with
     * synthetic codes: -21 and -22 for the soft keys, KEY_NUM4/5/6 for arrows and OK.
     */
    protected void keyPressed(int keyCode)
    {
        int gameKey = 0;
        try
        {
            // getGameAction throws for codes that do not map to a key, such as the synthetic
            // -21/-22. gameKey then stays 0, which the soft-key checks require.
            gameKey = getGameAction(keyCode);
        } catch (Exception e)
        {
        }
        // States without a case (logo, cover, loading, daily, win game) ignore keys.
        switch (State_Game)
        {
            case 2:
                Key_State_Main_Menu(keyCode, gameKey);
                break;
            case 4:
                Key_State_Menu_Options(keyCode, gameKey);
                break;
            case 5:
                Key_State_About(keyCode, gameKey);
                break;
            case 6:
                Key_State_Tutorial(keyCode, gameKey);
                break;
            case 7:
                Key_State_Idioma(keyCode, gameKey);
                break;
            case 10:
                Key_State_Main_Game(keyCode, gameKey);
                break;
            case 11:
                Key_State_Menu_Game(keyCode, gameKey);
                break;
            case 12:
                Key_State_Market(keyCode, gameKey);
                break;
            case 13:
                Key_State_Market_Crops(keyCode, gameKey);
                break;
            case 14:
                Key_State_Market_Animals(keyCode, gameKey);
                break;
            case 15:
                Key_State_Market_Decorations(keyCode, gameKey);
                break;
            case 16:
                Key_State_Show_Missions(keyCode, gameKey);
                break;
            case 18:
                Key_State_Market_Specials(keyCode, gameKey);
                break;
            case 19:
                Key_State_WinMission(keyCode, gameKey);
                break;
            case 20:
                Key_State_LevelUP(keyCode, gameKey);
                break;
            case 22:
                Key_State_No_Money(keyCode, gameKey);
                break;
            case 24:
                Key_State_SubMenu(keyCode, gameKey);
                break;
            case 25:
                Key_State_QuestionExit(keyCode, gameKey);
                break;
            case 26:
                Key_State_Tutorial(keyCode, gameKey);
                break;
            case 27:
                Key_State_Choossed_Sound(keyCode, gameKey);
                break;
        }
    }

    /**
     * Runs when a queued entry finishes, on the tile kind just written. Kinds 1 and 2 clear or
     * harvest a plant there, and kind 3 plants the chosen seed. Animals, specials and decorations
     * were already placed when fire was pressed.
     */
    private void Asignar_Accion()
    {
        switch (mapGame[Constants.Backup_Index_Cursor_Y][Constants.Backup_Index_Cursor_X])
        {
            case 1:
                recolectCrops();
                break;
            case 2:
                recolectCrops();
                break;
            case 3:
                if (Indice_Seeds != -1)
                {
                    sembrarCrops();
                } else if (Indice_Animals != -1)
                {
                } else if (Indice_Specials != -1)
                {
                } else if (Indice_Decorations != -1)
                {
                }
                break;
        }
    }

    /**
     * Places the chosen decoration at the cursor. It reuses a freed slot when the free stack is
     * not empty, otherwise appends, and charges the new object's coin and diamond price.
     */
    private void sembrarDecorations()
    {
        if (indexdecorationsPut == 0)
        {
            decorationsPut[NdecorationsPut] = new Decorations(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Decorations);
            assignQuantity(-decorationsPut[NdecorationsPut].getMoneyPay(), 0, -decorationsPut[NdecorationsPut].getMoneyPayDiamonts());
            ++NdecorationsPut;
        } else
        {
            --indexdecorationsPut;
            decorationsPut[decorationsPutFree[indexdecorationsPut]] = new Decorations(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Decorations);
            assignQuantity(-decorationsPut[decorationsPutFree[indexdecorationsPut]].getMoneyPay(), 0, -decorationsPut[decorationsPutFree[indexdecorationsPut]].getMoneyPayDiamonts());
        }
    }

    /**
     * Specials share the decoration arrays and free stack, with type 20 + index.
     */
    private void sembrarSpecials()
    {
        if (indexdecorationsPut == 0)
        {
            decorationsPut[NdecorationsPut] = new Decorations(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Specials + 20);
            assignQuantity(-decorationsPut[NdecorationsPut].getMoneyPay(), 0, -decorationsPut[NdecorationsPut].getMoneyPayDiamonts());
            ++NdecorationsPut;
        } else
        {
            --indexdecorationsPut;
            decorationsPut[decorationsPutFree[indexdecorationsPut]] = new Decorations(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Specials + 20);
            assignQuantity(-decorationsPut[decorationsPutFree[indexdecorationsPut]].getMoneyPay(), 0, -decorationsPut[decorationsPutFree[indexdecorationsPut]].getMoneyPayDiamonts());
        }
    }

    /**
     * Places the chosen animal at the cursor with its timer starting now, reusing a freed slot
     * when one exists, and charges its price.
     */
    private void sembrarAnimals()
    {
        if (indexanimalsPut == 0)
        {
            animalsPut[NanimalsPut] = new Animals(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Animals);
            animalsPut[NanimalsPut].currentTime = System.currentTimeMillis();
            assignQuantity(-animalsPut[NanimalsPut].getMoneyPay(), 0, -animalsPut[NanimalsPut].getMoneyPayDiamonts());
            ++NanimalsPut;
        } else
        {
            --indexanimalsPut;
            animalsPut[animalsPutFree[indexanimalsPut]] = new Animals(Constants.Index_Cursor_X, Constants.Index_Cursor_Y, Indice_Animals);
            animalsPut[animalsPutFree[indexanimalsPut]].currentTime = System.currentTimeMillis();
            assignQuantity(-animalsPut[animalsPutFree[indexanimalsPut]].getMoneyPay(), 0, -animalsPut[animalsPutFree[indexanimalsPut]].getMoneyPayDiamonts());
        }
    }

    /**
     * Plants the chosen seed on the finished queue tile (Backup_Index_Cursor). The seed price was
     * already taken when fire was pressed, so nothing is charged here.
     */
    private void sembrarCrops()
    {
        if (indexFruitFree == 0)
        {
            plants[NPlantSembradas] = new Tree(Indice_Seeds);
            plants[NPlantSembradas].setPos_X(Constants.Backup_Index_Cursor_X);
            plants[NPlantSembradas].setPos_Y(Constants.Backup_Index_Cursor_Y);
            plants[NPlantSembradas].currentTime = System.currentTimeMillis();
            ++NPlantSembradas;
        } else
        {
            --indexFruitFree;
            plants[FruitFree[indexFruitFree]] = new Tree(Indice_Seeds);
            plants[FruitFree[indexFruitFree]].setPos_X(Constants.Backup_Index_Cursor_X);
            plants[FruitFree[indexFruitFree]].setPos_Y(Constants.Backup_Index_Cursor_Y);
            plants[FruitFree[indexFruitFree]].currentTime = System.currentTimeMillis();
        }
    }

    /**
     * Acts on the first live plant at the finished queue tile.
     */
    private void recolectCrops()
    {
        int i = 0;
        while (i < NPlantSembradas)
        {
            if (plants[i].getPos_X() == Constants.Backup_Index_Cursor_X && plants[i].getPos_Y() == Constants.Backup_Index_Cursor_Y)
            {
                // A plant at stage 8 is cleared for 10 coins and 1 xp. With fewer than 10 coins,
                // the no-money screen opens instead and the plant stays.
                if (plants[i].getNtiled() == 8)
                {
                    if (Constants.QuantityCoins >= 10)
                    {
                        assignQuantity(-10, 1, 0);
                        FruitFree[indexFruitFree] = i;
                        plants[i].setPos_X(-1000);
                        plants[i].setPos_Y(-1000);
                        ++indexFruitFree;
                    } else
                    {
                        More_Coins = true;
                        backuLastState = State_Game;
                        State_Game = 22;
                    }
                } else if (plants[i].getNtiled() >= 5 && plants[i].getNtiled() < 8)
                {
                    restValueMission(plants[i].getType());
                    FruitFree[indexFruitFree] = i;
                    plants[i].setPos_X(-1000);
                    plants[i].setPos_Y(-1000);
                    ++indexFruitFree;
                }
                break;
            } else
            {
                ++i;
                continue;
            }
        }
    }

    private void restValueMission(int type)
    {
        // If the same type is needed in more than one slot, every matching slot is decremented,
        // until the mission is won and NMission moves on.
        int mission = Constants.NMission;
        for (int i = 0; i < 3 && mission == Constants.NMission; ++i)
        {
            if (Constants.needPerLevel[Constants.NMission][i] == type)
            {
                if (!Constants.WinMission)
                {
                    --Constants.countPerLevel[Constants.NMission][i];
                    validateWinMission();
                }
            }
        }
    }

    /**
     * The mission is won when all three remaining counts are 0 or less.
     */
    private void validateWinMission()
    {
        boolean win = true;
        for (int i = 0; i < 3; ++i)
        {
            if (Constants.countPerLevel[Constants.NMission][i] > 0)
            {
                win = false;
                break;
            }
        }
        if (win)
        {
            // Mission 30 ends the game. Earlier missions show the reward screen, add 3 diamonds
            // and move to the next mission. Above 30 nothing happens.
            if (Constants.NMission == 30)
            {
                WinGame = true;
            } else if (Constants.NMission < 30)
            {
                State_Game = 19;
                Constants.QuantityDiamants += 3;
                ++Constants.NMission;
            }
        }
    }

    /**
     * Runs once per world frame. A plant gains at most one stage per frame once its stage duration
     * has passed, and stage 8 is the cap while its timer keeps restarting.
     */
    private void updateStatusFruitAnimals()
    {
        for (int i = 0; i < NPlantSembradas; ++i)
        {
            if (System.currentTimeMillis() - plants[i].currentTime >= plants[i].timeDevelopmentFruit[plants[i].getNtiled() - 1])
            {
                plants[i].currentTime = System.currentTimeMillis();
                if (plants[i].getNtiled() < 8)
                {
                    plants[i].setNtiled(plants[i].getNtiled() + 1);
                }
            }
        }
        for (int i = 0; i < NanimalsPut; ++i)
        {
            // An animal becomes ready after getTimePlow milliseconds and stays ready until
            // recolectAnimals collects it.
            if (System.currentTimeMillis() - animalsPut[i].currentTime >= animalsPut[i].getTimePlow())
            {
                animalsPut[i].currentTime = System.currentTimeMillis();
                animalsPut[i].setReady(true);
            }
        }
    }

    /**
     * Applies a signed change to coins, experience and diamonds, and keeps each amount in
     * ShowInfo_ for the floating text. The level check runs right after experience changes, before
     * diamonds are added.
     */
    private void assignQuantity(int coins, int exp, int diamonds)
    {
        Constants.ShowInfo_Coins = coins;
        Constants.QuantityCoins += coins;
        Constants.ShowInfo_Exp = exp;
        Constants.QuantityExperience += exp;
        validateWinNivel();
        Constants.ShowInfo_Diamonds = diamonds;
        Constants.QuantityDiamants += diamonds;
        rankingForGame(exp);
        rangkUp = true;
    }

    /**
     * Reaching the current level's threshold resets experience to 0, so any excess is lost. For
     * example, with a threshold of 50, 48 + 3 xp gives level up with 0 xp. Levels stop rising at
     * NNivel 70.
     */
    private void validateWinNivel() {
        if (Constants.QuantityExperience >= Constants.levelsWin[Constants.NNivel]) {
            //Con ests condicion just 70 nivel.
            if (Constants.NNivel < 70) {
                Constants.QuantityExperience = 0;
                Constants.NNivel++;
                Constants.levelUp = true;
                State_Game = 20; //StateWin

            }
        }
    }

    /**
     * Lowers the ranking number by a random amount that grows with the experience gained. For
     * example, 2 xp subtracts 1..3. Zero, negative or more than 11000 xp leaves it unchanged.
     */
    private void rankingForGame(int exp) {
        if (exp == 1) {
            Constants.QuantityRanking -= random(0, 1);
        } else if (exp == 2) {
            Constants.QuantityRanking -= random(1, 3);
        } else if (exp >= 3 && exp <= 5) {
            Constants.QuantityRanking -= random(3, 10);
        } else if (exp >= 6 && exp <= 10) {
            Constants.QuantityRanking -= random(10, 20);
        } else if (exp >= 11 && exp <= 20) {
            Constants.QuantityRanking -= random(20, 50);
        } else if (exp >= 21 && exp <= 50) {
            Constants.QuantityRanking -= random(50, 100);
        } else if (exp >= 51 && exp <= 100) {
            Constants.QuantityRanking -= random(70, 200);
        } else if (exp >= 101 && exp <= 200) {
            Constants.QuantityRanking -= random(150, 300);
        } else if (exp >= 201 && exp <= 1000) {
            Constants.QuantityRanking -= random(300, 1000);
        } else if (exp >= 1001 && exp <= 5000) {
            Constants.QuantityRanking -= random(1000, 5000);
        } else if (exp >= 5001 && exp <= 11000) {
            Constants.QuantityRanking -= random(5001, 11000);
        }

    }

    //Repite hasta obtener un valor entre min y max.
    private int random(int min, int max) {

        // nextInt() can be negative, so t % (max + 1) ranges from -max to max. The loop draws
        // again until t ≥ min, which gives a value from min to max inclusive, for example 0 or 1
        // for random(0, 1).
        Random random = new Random();
        int t;
        do {
            t = random.nextInt() % (max + 1);
        } while (t < min);
        return t;
    }

    /**
     * Sets Msj_Type for the tile under the cursor and reports whether a message was set. It sets
     * nothing while a message is already showing or the destroy tool is active.
     */
    private boolean showMessage() {
        boolean showMessage = false;


        if (Constants.Msj_Type != 0) {
            return showMessage; //Salir si ya se ha mostrado un mensaje.
        }

        if (Constants.objectChoosed == 3) {
            return showMessage;
        }

        switch (mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X]) {
            case 0://Is Empty
                // While the queue runs, empty tiles show no message, so batches of plowing are not
                // interrupted.
                if (!processData) {
                    if (Indice_Animals != -1 || Indice_Decorations != -1 || Indice_Specials != -1) {
                        Constants.Msj_Type = 6;
                        showMessage = true;

                    } else {
                        // This inner test repeats the negation of the branch above, so it always
                        // holds here and code 1 is set.
                        if (Indice_Animals == -1 && Indice_Decorations == -1 && Indice_Specials == -1) {
                            Constants.Msj_Type = 1;
                            showMessage = true;
                        }
                    }


                }

                break;
            case 1://Is Seeds
                if (!processData) {
                    if (Indice_Seeds == -1) {
                        //No disponible ninguna semilla.
                        Constants.Msj_Type = 4;
                        showMessage = true;
                    }
                }

                break;
            case 2: //Tile destruido, suelo nuevo.
                if (!processData) {
                    Constants.Msj_Type = 1;
                    showMessage = true;
                }
                break;
            case 3://Disponibe fruto, planta, animal.

                if (!processData) {
                    // For plants, stages 5..7 give code 3, stage 8 gives code 1 and younger stages
                    // give code 5. Only the first plant found at the tile counts.
                    for (int i = 0; i < NPlantSembradas; i++) {

                        if (plants[i].getPos_X() == Constants.Index_Cursor_X) {

                            if (plants[i].getPos_Y() == Constants.Index_Cursor_Y) {

                                if ((plants[i].getNtiled() >= 5) && (plants[i].getNtiled() < 8)) {
                                    Constants.Msj_Type = 3;
                                    showMessage = true;
                                } else if (plants[i].getNtiled() == 8) {
                                    //Ya se ha recolectado la planta, tierra libre.
                                    Constants.Msj_Type = 1;
                                    showMessage = true;
                                } else {
                                    //Not growing
                                    Constants.Msj_Type = 5;
                                    showMessage = true;
                                }
                                break;
                            }
                        }
                    }

                    //Now animals
                    for (int i = 0; i < NanimalsPut; i++) {

                        if (animalsPut[i].getPos_X() == Constants.Index_Cursor_X) {

                            if (animalsPut[i].getPos_Y() == Constants.Index_Cursor_Y) {
                                if (animalsPut[i].isReady()) {
                                    Constants.Msj_Type = 3;
                                    showMessage = true;
                                    break;
                                }
                            }



                        }


                    }
                }
                break;
        }

        return showMessage;
    }

    /**
     * Plows the cursor tile for 10 coins and 1 xp, and selects the plow tool. Returns 1, the tile
     * kind to queue, or -1 after switching to the no-money screen.
     */
    private byte Harar() {
        // The default branch of moneySuficcient compares coins with the second argument, so this
        // asks whether coins are at least 10.
        if (moneySuficcient(-10, 10)) {
            Constants.objectChoosed = 1;
            Indice_Seeds = -1;
            assignQuantity(-10, 1, 0);
            return 1; //Accion correcta.

        }

        backuLastState = State_Game;
        State_Game = 22;
        return -1; //Action incorrecta
    }

    //Este algortmo soluciona un bug en movimiento multiple del cursor, puede llamar/Multiples veces a la misma tecla/accion
    private boolean repeatMultitouch() {
        boolean repeat = false;
        for (int i = indexInitSatusNewMap; i < indexFinalSatusNewMap; i++) {
            if (multitouchMap[i][1] == Constants.Index_Cursor_Y) {
                if (multitouchMap[i][0] == Constants.Index_Cursor_X) {
                    repeat = true;
                    break;
                }
            }
        }
        return repeat;
    }

    /**
     * Handles fire in the world view. It decides the action for the tile under the cursor, charges
     * or pays for it and queues the tile, so processData animates it and writes the resulting tile
     * kind.
     */
    private void functionKeyFireMainGame() {
        byte accionCorrect = -1;
        // A first press on a tile usually only sets Msj_Type and stops here. The action runs on
        // the next press, because showMessage returns false while Msj_Type is non-zero, and the
        // code below then clears it again.
        if (showMessage()) {
            return;
        } //El juego se deberia congelar al mostrar un mensaje.
        // While a batch runs, only tiles of the same kind as the first are accepted. For example,
        // a plowing batch ignores a grown plant.
        if (processData && (lastAction != mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X])) {
            return;
        }
        //evita multiples ataques a la misma tiled
        if (repeatMultitouch()) {
            return;
        }

        // Must be saved before the tile is acted on, because the batch check above compares the
        // tile kind as it was before the action.
        lastAction = mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X];


        // Clears the message that the previous fire displayed, so the action below runs on this
        // press.
        Constants.Msj_Type = 0;

        if (Constants.objectChoosed != 3) {


            switch (mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X]) {
                case 0://Is Empty
                    // An empty tile is plowed when nothing is selected. Otherwise the chosen
                    // animal, special or decoration is placed at once and the tile is queued as
                    // kind 3.
                    if (Indice_Animals == -1 && Indice_Specials == -1 && Indice_Decorations == -1) {
                        accionCorrect = Harar();
                    } else if (Indice_Animals != -1) { //sembrar animal
                        if (moneySuficcient(2, Indice_Animals)) {
                            accionCorrect = 3;
                            sembrarAnimals();//Se descuenta el dinero.
                        } else {
                            if (!processData) {
                                backuLastState = State_Game;
                                State_Game = 22;
                            }

                            return;
                        }

                    } else if (Indice_Specials != -1) {
                        if (moneySuficcient(3, 20 + Indice_Specials)) {
                            accionCorrect = 3;
                            sembrarSpecials();//Se descuenta el dinero.
                        } else {
                            if (!processData) {
                                backuLastState = State_Game;
                                State_Game = 22;
                            }

                            return;
                        }
                    } else if ((Indice_Decorations != -1)) {
                        if (moneySuficcient(3, Indice_Decorations)) {
                            accionCorrect = 3;
                            sembrarDecorations(); //Se descuenta el dinero.
                        } else {
                            if (!processData) {
                                backuLastState = State_Game;
                                State_Game = 22;
                            }

                            return;
                        }
                    }
                    break;
                case 1://Is Seeds
                    // Plowed ground with no seed chosen opens the crop shop from the game, so back
                    // and buy return straight to this tile.
                    if (Indice_Seeds == -1) {
                        State_Game = 13; //Market
                        Indice_Seeds = 0;
                        pressMarket = false;
                    } else {
                        // The seed price is taken now, and code 3 makes the tile kind 3 when the
                        // bar finishes. Asignar_Accion then plants the seed there.
                        if (moneySuficcient(1, Indice_Seeds)) { //Validamos si puede comprar semilla
                            //Se procesará el coste plantar.
                            Tree seed = new Tree(Indice_Seeds);
                            assignQuantity(-seed.getMoneyPay(), 0, -seed.getMoneyPayDiamonts());
                            accionCorrect = 3;
                        } else {
                            backuLastState = State_Game;
                            State_Game = 22;
                        }
                    }

                    break;
                case 2: //Tile destruido, suelo nuevo.
                    accionCorrect = Harar();
                    break;
                case 3://Disponibe fruto, planta, animal.
                    for (int i = 0; i < NPlantSembradas; i++) {

                        if (plants[i].getPos_X() == Constants.Index_Cursor_X) {

                            if (plants[i].getPos_Y() == Constants.Index_Cursor_Y) {

                                // Stages 5..7 pay the harvest reward now and queue kind 2. The
                                // plant itself is removed when that entry finishes.
                                if ((plants[i].getNtiled() >= 5) && (plants[i].getNtiled() < 8)) {

                                    Constants.objectChoosed = 2;
                                    accionCorrect = 2;
                                    assignQuantity(plants[i].getMoneyWin(), plants[i].getExpWin(), 0);
                                    Indice_Seeds = -1;
                                } else if (plants[i].getNtiled() == 8) {
                                    accionCorrect = Harar();
                                } else {
                                    // A young plant can be rushed to stage 5 for one diamond. It
                                    // is queued with -1, so the tile kind stays 3, and
                                    // accionCorrect stays -1 so it is not queued twice.
                                    if (!processData) {
                                        if (Constants.QuantityDiamants >= 1) {
                                            //pedir x una gema para finalizar crecimiento planta.
                                            processData = true;
                                            plants[i].setNtiled(5);
                                            assignQuantity(0, 0, -1);
                                            statusNewMap[indexFinalSatusNewMap] = -1;
                                            multitouchMap[indexFinalSatusNewMap][0] = Constants.Index_Cursor_X;
                                            multitouchMap[indexFinalSatusNewMap][1] = Constants.Index_Cursor_Y;
                                            getPosMultitouch();

                                            indexFinalSatusNewMap++;

                                        } else {


                                            backuLastState = State_Game;
                                            State_Game = 22;
                                            More_Coins = false;
                                        }
                                    }
                                }

                                break;
                            }

                        }
                    }

                    // Runs whatever the plant result, so a ready animal on the same tile is
                    // collected as its own queue entry.
                    recolectAnimals(); //Puede haber planta y animal al mismo tiempo.
                    break;
            }

        } else {
            // The destroy tool removes everything on any non-empty tile now and queues kind 0.
            // assignQuantity(0, 0, 0) clears the floating amounts.
            if (mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X] != 0) {
                accionCorrect = 0; //Destruir
                destroy();
                assignQuantity(0, 0, 0);
            }

        }
        //Nucleo
        if (accionCorrect != -1) {
            // Queue write: the new kind and the tile go in the tail slot. getPosMultitouch fills
            // the pixel position of the same slot, so it must run before the tail index grows.
            statusNewMap[indexFinalSatusNewMap] = accionCorrect;
            multitouchMap[indexFinalSatusNewMap][0] = Constants.Index_Cursor_X;
            multitouchMap[indexFinalSatusNewMap][1] = Constants.Index_Cursor_Y;
            getPosMultitouch();
            indexFinalSatusNewMap++;
            processData = true;
        }
    }

    /**
     * Shows the key hint before the tutorial, followed by the blinking "next" line, which uses the
     * same blink timer as the pages.
     */
    private void preTutorial(Graphics g) {
        String[] Mens = new String[10];
        int pos_Y = 20;
        int maxCaracter = 22;

        Mens[0] = InfoBlackBerry;
        Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
        pos_Y = 20;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += Constants.dif_Help_Text;
        }

        if (msjInfoTuto == true) {

            Mens[0] = Texto.getText(170); //Siguiente
            Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
            // The prompt sits 33 px above the bottom on screens 260 px tall or less, and 70 px
            // above it on taller ones.
            pos_Y = getHeight() - 33;
            if (getHeight() > 260) {
                pos_Y = getHeight() - 70;
            }

            for (int i = 0; i < lineas; i++) {
                Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                pos_Y += Constants.dif_Help_Text;
            }
        }


        if (System.currentTimeMillis() - Time_tuto >= 300) {
            Time_tuto = System.currentTimeMillis();


            msjInfoTuto = !msjInfoTuto;


        } //Despues de dibujar ts.


    }

    /**
     * One tutorial page: wrapped text at 22 characters, the page image below it and a blinking
     * prompt. In the first-run flow there is no close button.
     */
    private void Paint_State_Tutorial(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);

        if (comeMainGame == true) {//Dibuja la krystal para salir al juego principal.
            g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        }


        // While the hint is pending, only the hint is drawn and the page waits.
        if (isBlackberry == true && showMessageBlackberry == true) {
            preTutorial(g);
            return;
        }

        String[] Mens = new String[10];
        int pos_Y = 20;
        int maxCaracter = 22;


        switch (indice_Tutorial) {

            case 0:

                Mens[0] = Texto.getText(162);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                Mens = new String[10];
                Mens[0] = Texto.getText(163);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena

                pos_Y += Constants.dif_Help_Text;
                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                Mens[0] = Texto.getText(164);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y += Constants.dif_Help_Text;



                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;
            case 1:
                Mens = new String[10];
                Mens[0] = Texto.getText(165);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;


                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 2:
                Mens = new String[10];
                Mens[0] = Texto.getText(166);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;


                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;
            case 3:
                Mens = new String[10];
                Mens[0] = Texto.getText(167);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 4:
                Mens = new String[10];
                Mens[0] = Texto.getText(168);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 5:
                Mens = new String[10];
                Mens[0] = Texto.getText(169);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;

        }

        // The image goes below the text, or at mid-height if the text ends higher. For example, on
        // a 320 px screen, text ending at 100 puts the image at 160.
        if (pos_Y + Constants.dif_Help_Text >= getHeight() / 2) {
            pos_Y += Constants.dif_Help_Text;
        } else {
            pos_Y = getHeight() / 2;
        }
        g.drawImage(Constants.imageTutorial[indice_Tutorial], Constants.Aux_Deslizante_X, pos_Y, Graphics.TOP | Graphics.LEFT); //Posicion actual, mas slide
        // The pointer marker is drawn only when the page is not sliding and on pages 0..3.
        if (Constants.Press_Der == false && indice_Tutorial < 4) {
            g.drawImage(Constants.indexMenuCursor, Constants.Aux_Deslizante_X + 25, pos_Y + 20, Graphics.TOP | Graphics.LEFT);
        }


        if (msjInfoTuto == true) {

            Mens[0] = Texto.getText(170); //Siguiente
            Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
            pos_Y = getHeight() - 33;
            if (getHeight() > 260) {
                pos_Y = getHeight() - 70;
            }

            for (int i = 0; i < lineas; i++) {
                Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                pos_Y += Constants.dif_Help_Text;
            }
        }
        animationTuto();


        if (System.currentTimeMillis() - Time_tuto >= 300) {

            Time_tuto = System.currentTimeMillis();

            msjInfoTuto = !msjInfoTuto;


        } //Despues de dibujar ts.

    }

    /**
     * Collects the first ready animal at the cursor: it restarts its timer, pays its reward and
     * queues a -1 entry so the collection is animated without changing the tile.
     */
    private void recolectAnimals() {
        for (int i = 0; i < NanimalsPut; i++) {

            if (animalsPut[i].getPos_X() == Constants.Index_Cursor_X) {

                if (animalsPut[i].getPos_Y() == Constants.Index_Cursor_Y) {

                    if (animalsPut[i].isReady() == true) {

                        animalsPut[i].setReady(false);
                        animalsPut[i].currentTime = System.currentTimeMillis();
                        assignQuantity(animalsPut[i].getMoneyWin(), 0, 0);
                        processData = true;
                        statusNewMap[indexFinalSatusNewMap] = -1;
                        multitouchMap[indexFinalSatusNewMap][0] = Constants.Index_Cursor_X;
                        multitouchMap[indexFinalSatusNewMap][1] = Constants.Index_Cursor_Y;
                        getPosMultitouch();
                        indexFinalSatusNewMap++;
                        //Objeto recibido.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first animal, the first plant and the first decoration found at the cursor. Each
     * is moved to -1000 and its slot pushed on its free stack. The tile kind changes later, when
     * the queued 0 entry finishes.
     */
    private void destroy() {
        int i = 0;
        while (i < NanimalsPut) {
            //Resetar posWorld, para que no pueda interactuar.

            if (animalsPut[i].getPos_X() == Constants.Index_Cursor_X) {

                if (animalsPut[i].getPos_Y() == Constants.Index_Cursor_Y) {
                    animalsPutFree[indexanimalsPut] = i;
                    animalsPut[i].setPos_X(-1000);
                    animalsPut[i].setPos_Y(-1000);
                    indexanimalsPut++;
                    break;
                }

            }

            i++;
        }


        i = 0;
        while (i < NPlantSembradas) {
            //Resetar posWorld, para que no pueda interactuar.

            if (plants[i].getPos_X() == Constants.Index_Cursor_X) {

                if (plants[i].getPos_Y() == Constants.Index_Cursor_Y) {
                    FruitFree[indexFruitFree] = i;
                    plants[i].setPos_X(-1000);
                    plants[i].setPos_Y(-1000);
                    indexFruitFree++;
                    break;
                }

            }

            i++;
        }

        i = 0;
        while (i < NdecorationsPut) {
            //Resetar posWorld, para que no pueda interactuar.

            if (decorationsPut[i].getPos_X() == Constants.Index_Cursor_X) {

                if (decorationsPut[i].getPos_Y() == Constants.Index_Cursor_Y) {
                    decorationsPutFree[indexdecorationsPut] = i;
                    decorationsPut[i].setPos_X(-1000);
                    decorationsPut[i].setPos_Y(-1000);
                    indexdecorationsPut++;
                    break;
                }

            }

            i++;
        }
    }

    /**
     * Finds the unscrolled pixel position of the cursor tile, using the same walk as updateWorld.
     * It writes that position into the tail slot of posMultitouch.
     */
    private void getPosMultitouch() {

        // Coordenadas anclaje x y Y
        int Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Pos_Initial_Map_Y = 0;
        int Aux_Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Aux_Pos_Initial_Map_Y = 0;
        boolean found = false;

        //Recorre las celdas del mapa hasta la del cursor
        for (byte nTiledY = 0; nTiledY < Constants.N_TiledWorld_Y; nTiledY++) {

            Pos_Initial_Map_X = Aux_Pos_Initial_Map_X;
            Pos_Initial_Map_Y = Aux_Pos_Initial_Map_Y;
            for (byte nTiledX = 0; nTiledX < Constants.N_TiledWorld_X; nTiledX++) {
                if (Constants.Index_Cursor_X == nTiledX && Constants.Index_Cursor_Y == nTiledY) {
                    posMultitouch[indexFinalSatusNewMap][0] = Pos_Initial_Map_X;
                    posMultitouch[indexFinalSatusNewMap][1] = Pos_Initial_Map_Y;
                    found = true;
                    break;
                }


                Pos_Initial_Map_X += (Constants.TamTiled_X / 2);
                Pos_Initial_Map_Y += (Constants.TamTiled_Y / 2);

            }
            if (found == true) {
                break;
            }

            Aux_Pos_Initial_Map_X -= (Constants.TamTiled_X / 2);
            Aux_Pos_Initial_Map_Y += (Constants.TamTiled_Y / 2);
        }
    }

    public void Key_State_About(int key, int gamekey) {

        // Fire, 5 or the right softkey closes the screen.
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == Canvas.FIRE || key == Canvas.KEY_NUM5) {
            State_Game = 2;
        }
    }

    /**
     * Closing the reward screen shows the mission screen, which now lists the next mission because
     * NMission has already been raised.
     */
    public void Key_State_WinMission(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == Canvas.FIRE || key == Canvas.KEY_NUM5) {
            State_Game = 16;
        }
    }

    public void Key_State_LevelUP(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == Canvas.FIRE || key == Canvas.KEY_NUM5) {
            State_Game = 10;
        }
    }

    /**
     * Scrolls help text by 16 px per key, kept within 0..Pos_Final_Help_Y. Fire, 5 or the right
     * soft key returns to the main menu.
     */
    public void Key_State_Help(int key, int gamekey) {

        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == Canvas.FIRE || key == Canvas.KEY_NUM5) {
            State_Game = 2;
        } else if ((gamekey == Canvas.UP) || key == Canvas.KEY_NUM2) {
            if ((Constants.Pos_Init_Help_Y - 16) >= 0) {
                Constants.Pos_Init_Help_Y -= 16;
            }
        } else if ((gamekey == Canvas.DOWN) || key == Canvas.KEY_NUM8) {
            if ((Constants.Pos_Init_Help_Y + 16) <= Constants.Pos_Final_Help_Y) {
                Constants.Pos_Init_Help_Y += 16;
            }
        }
    }

    /**
     * Decoration shop keys. Back clears the selection and returns to the market list. Buy checks
     * the unlock and the funds, then returns to the world with the item chosen, and the next fire
     * on an empty tile places it.
     */
    public void Key_State_Market_Decorations(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 12;
            Indice_Decorations = -1;
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            if (isAvalaibleDecorations(Indice_Decorations, false)) {
                if (moneySuficcient(3, Indice_Decorations)) {
                    Constants.objectChoosed = 4;
                    State_Game = 10;
                } else {
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            ++Indice_Decorations;
            // Indices wrap within the 20 decorations, from 19 back to 0 and the other way.
            if (Indice_Decorations > 19) {
                Indice_Decorations = 0;
            }
        } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
            --Indice_Decorations;
            if (Indice_Decorations < 0) {
                Indice_Decorations = 19;
            }
        }
    }

    public void Key_State_Show_Missions(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            State_Game = 10;
        }
    }

    public void Key_State_Market_Specials(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 12;
            Indice_Specials = -1;
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            if (isAvalaibleSpecials(Indice_Specials, false)) {
                // Specials are checked as type 20 + index, which moneySuficcient prices at 15
                // diamonds.
                if (moneySuficcient(3, Indice_Specials + 20)) {
                    Constants.objectChoosed = 4;
                    State_Game = 10;
                } else {
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            // In lite mode the index never moves, so only special 0, the one whose images are
            // loaded, can be shown.
            if (!isOptimizada) {
                ++Indice_Specials;
            }
            if (Indice_Specials > 8) {
                Indice_Specials = 0;
            }
        } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
            if (!isOptimizada) {
                --Indice_Specials;
            }
            if (Indice_Specials < 0) {
                Indice_Specials = 8;
            }
        }
    }

    public void Key_State_Market_Animals(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 12;
            Indice_Animals = -1;
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            if (isAvalaibleAnimals(Indice_Animals, false)) {
                if (moneySuficcient(2, Indice_Animals)) {
                    Constants.objectChoosed = 4;
                    State_Game = 10;
                } else {
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            ++Indice_Animals;
            if (Indice_Animals > 7) {
                Indice_Animals = 0;
            }
        } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
            --Indice_Animals;
            if (Indice_Animals < 0) {
                Indice_Animals = 7;
            }
        }
    }

    /**
     * Crop shop keys. Back returns to where the shop was opened from and clears the seed.
     */
    public void Key_State_Market_Crops(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            if (pressMarket == false) {
                State_Game = 10;
            } else {
                State_Game = 12;
            }
            Indice_Seeds = -1;
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            if (isAvalaibleCrops(Indice_Seeds, false)) {
                if (moneySuficcient(1, Indice_Seeds)) {
                    Constants.objectChoosed = 4;
                    State_Game = 10;
                    // When opened from the game, the seed is bought for the tile under the cursor
                    // at once. Msj_Type 2 makes showMessage return false, so
                    // functionKeyFireMainGame goes straight to the purchase.
                    if (pressMarket == false) {
                        Constants.Msj_Type = 2;
                        functionKeyFireMainGame();
                    }
                } else {
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            ++Indice_Seeds;
            if (Indice_Seeds > 12) {
                Indice_Seeds = 0;
            }
        } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
            --Indice_Seeds;
            if (Indice_Seeds < 0) {
                Indice_Seeds = 12;
            }
        }
    }

    /**
     * Checks whether the player can afford an item. Type 1 is crops, 2 animals, 3 decorations and
     * specials (20 and above), 5 expansions, and any other type compares coins with the second
     * argument. It also sets More_Coins to the currency that fell short.
     */
    private boolean moneySuficcient(int type, int ObjectChoosed) {
        boolean moneyValidate = true;
        switch (type) {
            case 1:
                // A diamond price of "0" means the item is paid in coins. For example, decoration
                // 0 needs 450 coins and decoration 4 needs 15 diamonds.
                if (loadInformationMoneyToPayDiamonts(ObjectChoosed).equals("0")) {
                    if (Constants.QuantityCoins < Integer.parseInt(loadInformationMoneyToPay(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = true;
                    }
                } else {
                    if (Constants.QuantityDiamants < Integer.parseInt(loadInformationMoneyToPayDiamonts(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = false;
                    }
                }
                break;
            case 2:
                if (loadInformationMoneyToPayAnimalsDiamonts(ObjectChoosed).equals("0")) {
                    if (Constants.QuantityCoins < Integer.parseInt(loadInformationMoneyToPayAnimals(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = true;
                    }
                } else {
                    if (Constants.QuantityDiamants < Integer.parseInt(loadInformationMoneyToPayAnimalsDiamonts(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = false;
                    }
                }
                break;
            case 3:
                if (ObjectChoosed >= 20) {
                    if (Constants.QuantityDiamants < 15) {
                        moneyValidate = false;
                        More_Coins = false;
                    }
                } else if (loadMoneyToPayDecorationsDiamonts(ObjectChoosed).equals("0")) {
                    if (Constants.QuantityCoins < Integer.parseInt(loadInformationMoneyToPayDecorations(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = true;
                    }
                } else {
                    if (Constants.QuantityDiamants < Integer.parseInt(loadMoneyToPayDecorationsDiamonts(ObjectChoosed))) {
                        moneyValidate = false;
                        More_Coins = false;
                    }
                }
                break;
            case 5:
                if (Constants.QuantityDiamants < Integer.parseInt(loadMoneyToPayDiamontsExpands(ObjectChoosed))) {
                    moneyValidate = false;
                    More_Coins = false;
                }
                break;
            default:
                if (Constants.QuantityCoins < ObjectChoosed) {
                    moneyValidate = false;
                    More_Coins = true;
                }
        }
        return moneyValidate;
    }

    /**
     * Market list keys. Buy opens the chosen section with its first item selected.
     */
    public void Key_State_Market(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 11;
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            switch (Indice_Market) {
                case 0:
                    pressMarket = true;
                    Indice_Seeds = 0;
                    State_Game = 13;
                    break;
                case 1:
                    Indice_Animals = 0;
                    State_Game = 14;
                    break;
                case 2:
                    Indice_Decorations = 0;
                    State_Game = 15;
                    break;
                case 3:
                    Indice_Specials = 0;
                    State_Game = 18;
                    break;
                // Indice_Market never exceeds 3 here, so case 4 is reached only if the index is
                // set elsewhere.
                case 4:
                    Indice_Specials = 0;
                    State_Game = 18;
                    break;
            }
        } else if ((gamekey != Canvas.UP) && (key != Canvas.KEY_NUM2) && (gamekey != Canvas.DOWN) && (key != Canvas.KEY_NUM8)) {
            // vertical keys are ignored in the market list
            if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
                ++Indice_Market;
                if (Indice_Market > 3) {
                    Indice_Market = 0;
                }
            } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
                --Indice_Market;
                if (Indice_Market < 0) {
                    Indice_Market = 3;
                }
            }
        }
    }

    /**
     * Game menu keys. Options set objectChoosed to 1 plow, 2 harvest or 3 destroy and return to
     * the world. Shop opens the market (or the crops directly in lite mode). Missions opens state
     * 16.
     */
    public void Key_State_Menu_Game(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 10;
        } else if ((gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {

            switch (Indice_Menu_Game) {
                case 0:
                    Constants.objectChoosed = 1;
                    State_Game = 10;
                    break;
                case 1:
                    if (isOptimizada) {
                        pressMarket = false;
                        Indice_Seeds = 0;
                        State_Game = 13;
                    } else {
                        Constants.objectChoosed = 0;
                        State_Game = 12;
                    }
                    break;
                case 2:
                    Constants.objectChoosed = 2;
                    State_Game = 10;
                    break;
                case 3:
                    Constants.objectChoosed = 3;
                    State_Game = 10;
                    break;
                case 4:
                    Constants.objectChoosed = 0;
                    State_Game = 16;
                    break;
            }
        } else if ((gamekey == Canvas.DOWN) || (key == Canvas.KEY_NUM8)) {
            ++Indice_Menu_Game;
            if (Indice_Menu_Game > 4) {
                Indice_Menu_Game = 0;
            }
        } else if ((gamekey == Canvas.UP) || (key == Canvas.KEY_NUM2)) {
            --Indice_Menu_Game;
            if (Indice_Menu_Game < 0) {
                Indice_Menu_Game = 4;
            }
        }
    }

    public void Key_State_Menu_Options(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            State_Game = 2;
        } else if ((gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {

            switch (Indice_Menu) {
                case 0:
                    comeMainGame = true;
                    State_Game = 7;
                    Load_Imagenes();
                    break;
                case 1:
                    if (Constants.Sonido_On == true) {
                        Constants.Sonido_On = false;
                        Constants.itemsOptions[1] = 16;
                        m_Sound.stop((byte) 0);
                    } else {
                        Constants.Sonido_On = true;
                        Constants.itemsOptions[1] = 15;
                    }
                    break;
            }
        } else if ((gamekey == Canvas.DOWN) || (key == Canvas.KEY_NUM8)) {
            ++Indice_Menu;
            if (Indice_Menu > 1) {
                Indice_Menu = 0;
            }
        } else if ((gamekey == Canvas.UP) || (key == Canvas.KEY_NUM2)) {
            --Indice_Menu;
            if (Indice_Menu < 0) {
                Indice_Menu = 1;
            }
        }
    }

    /**
     * Language picker keys. Confirming stores and loads the chosen text file and moves on to
     * options or to the sound question.
     */
    public void Key_State_Idioma(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            if (comeMainGame) {
                State_Game = 4;
                Load_Imagenes();
            }
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            State_Game = (comeMainGame) ? (byte) 4 : (byte) 27;

            // The stored language is replaced, not added to, so the cover screen always reads a
            // single path.
            Bd_Idioms.borrartodo();
            // Index_Flags wraps within 0..3 in this method, so only the first four cases follow
            // arrow presses.
            switch (Constants.Index_Flags) {
                case 0:
                    Idioma_Text = "/textos_es.txt";
                    Constants.Pos_Final_Help_Y = 1160;
                    break;
                case 1:
                    Idioma_Text = "/textos_al.txt";
                    Constants.Pos_Final_Help_Y = 970;
                    break;
                case 2:
                    Idioma_Text = "/textos_fr.txt";
                    Constants.Pos_Final_Help_Y = 1140;
                    break;
                case 3:
                    Idioma_Text = "/textos_en.txt";
                    Constants.Pos_Final_Help_Y = 970;
                    break;
                case 4:
                    Idioma_Text = "/textos_ru.txt";
                    break;
                case 5:
                    Idioma_Text = "/textos_pl.txt";
                    break;
            }
            Inicializa_Texto();
            Bd_Idioms.base(Idioma_Text);
            Load_Imagenes();
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            // In full mode a new arrow press is ignored while a slide is running. The next flag
            // starts off-screen at -135 or 354 and slides to the centre.
            if (!Constants.Press_Der && !Constants.Press_Izq && !isOptimizada) {
                ++Constants.Index_Flags;
                if (Constants.Index_Flags > 3) {
                    Constants.Index_Flags = 0;
                }
                Constants.Aux_Deslizante_X = -135;
                Constants.Press_Der = true;
            } else if (isOptimizada) {
                ++Constants.Index_Flags;
                if (Constants.Index_Flags > 3) {
                    Constants.Index_Flags = 0;
                }
            }
        } else if ((gamekey == Canvas.LEFT) || (key == Canvas.KEY_NUM4)) {
            if (!Constants.Press_Der && !Constants.Press_Izq && !isOptimizada) {
                --Constants.Index_Flags;
                if (Constants.Index_Flags < 0) {
                    Constants.Index_Flags = 3;
                }
                Constants.Aux_Deslizante_X = 354;
                Constants.Press_Izq = true;
            } else if (isOptimizada) {
                --Constants.Index_Flags;
                if (Constants.Index_Flags < 0) {
                    Constants.Index_Flags = 3;
                }
            }
        }
    }

    /**
     * Main menu keys. Row 0 plays, 1 opens options, 2 the tutorial from the menu, 3 the about
     * screen, 4 sets Exit_Game.
     */
    public void Key_State_Main_Menu(int key, int gamekey) {
        if ((gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            switch (Indice_Menu) {
                case 0:
                    Bd_Games.registro();
                    // A non-zero N_Registros after registro opens state 24. Otherwise state 8
                    // starts with Time_Prev as its start time.
                    if (Bd_Games.N_Registros != 0) {
                        Indice_Menu = 0;
                        State_Game = 24;
                    } else {

                        State_Game = 8;
                        Time_Prev = System.currentTimeMillis();
                    }
                    Load_Imagenes();
                    break;
                case 1:
                    Indice_Menu = 0;
                    State_Game = 4;
                    break;
                case 2:
                    comeMainGame = true;
                    indice_Tutorial = 0;
                    State_Game = 6;
                    showMessageBlackberry = true;
                    Load_Imagenes();
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.imageTutorial[indice_Tutorial].getWidth()) / 2;
                    break;
                case 3:
                    State_Game = 5;
                    break;
                case 4:
                    Exit_Game = true;
                    break;
            }
        } else if ((gamekey == Canvas.DOWN) || (key == Canvas.KEY_NUM8)) {
            ++Indice_Menu;
            if (Indice_Menu > 4) {
                Indice_Menu = 0;
            }
        } else if ((gamekey == Canvas.UP) || (key == Canvas.KEY_NUM2)) {
            --Indice_Menu;
            if (Indice_Menu < 0) {
                Indice_Menu = 4;
            }
        }
    }

    /**
     * Routes a touch to the handler for the current state. Most handlers turn touches into
     * keyPressed calls, so key and touch input share one code path.
     */
    public void pointerPressed(int x, int y) {
        switch (State_Game) {
            case 2:
                Touch_State_MenuMain(x, y, Constants.itemsMenu.length);
                break;
            case 4:
                Touch_State_MenuMain(x, y, Constants.itemsOptions.length);
                break;
            case 5:
                Touch_State_OnlyCloseMenu(x, y);
                break;
            case 6:
                Touch_State_Tutorial(x, y);
                break;
            case 7:
                Touch_State_Idioma(x, y);
                break;
            case 10:
                Touch_State_Main_Game(x, y);
                break;
            case 11:
                Touch_State_Menu_Game(x, y);
                break;
            case 12:
                Touch_State_Markets(x, y);
                break;
            case 13:
                Touch_State_Markets(x, y);
                break;
            case 14:
                Touch_State_Markets(x, y);
                break;
            case 15:
                Touch_State_Markets(x, y);
                break;
            case 16:
                Touch_State_OnlyCloseMenu(x, y);
                break;
            case 18:
                Touch_State_Markets(x, y);
                break;
            case 19:
                Touch_State_OnlyCloseMenu(x, y);
                break;
            case 20:
                Touch_State_OnlyCloseMenu(x, y);
                break;
            case 22:
                Touch_State_QuestionExit(x, y);
                break;
            case 24:
                Touch_State_MenuMain(x, y, Constants.itemsSubMenu.length);
                break;
            case 25:
                Touch_State_QuestionExit(x, y);
                break;
            case 26:
                Touch_State_Tutorial(x, y);
                break;
            case 27:
                Touch_State_QuestionExit(x, y);
                break;
        }
    }

    /**
     * In the tutorial, close acts as the right soft key. Any other touch advances like fire,
     * except that on isBlackberry the first touch only dismisses the hint.
     */
    private void Touch_State_Tutorial(int x, int y) {
        if (comeMainGame == true) {
            if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
                keyPressed(-22);
                return;
            }
        }
        if (isBlackberry) {
            if (showMessageBlackberry) {
                showMessageBlackberry = false;
            } else {
                keyPressed(KEY_NUM5);
            }
        } else {
            keyPressed(KEY_NUM5);
        }
    }

    /**
     * World view touches. The menu key maps to the left soft key, close to the right soft key, and
     * anything else selects the tile under the touch.
     */
    private void Touch_State_Main_Game(int x, int y) {
        if (thereIsTouch(x, 3, Constants.softKeyMenu.getWidth(), y, getHeight() - Constants.softKeyMenu.getHeight() - 2, Constants.softKeyMenu.getHeight())) {
            keyPressed(-21);
        } else if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
            keyPressed(-22);
        } else {
            setIndex_Cursors(x, y);
        }
    }

    // Finds the isometric tile under the touch point and moves the cursor there
    private void setIndex_Cursors(int x, int y) {
        int Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Pos_Initial_Map_Y = 0;
        int Aux_Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Aux_Pos_Initial_Map_Y = 0;
        boolean found = false;
        isTouchError = false;
        for (byte nTiledY = 0; nTiledY < Constants.N_TiledWorld_Y; ++nTiledY) {
            Pos_Initial_Map_X = Aux_Pos_Initial_Map_X;
            Pos_Initial_Map_Y = Aux_Pos_Initial_Map_Y;
            byte nTiledX;
            for (nTiledX = 0; nTiledX < Constants.N_TiledWorld_X; ++nTiledX) {
                if ((x < (Constants.Pos_World_X + Pos_Initial_Map_X) || (x > (Constants.Pos_World_X + Pos_Initial_Map_X) + Constants.TamTiled_X))
                        || (y < (Constants.Pos_World_Y + Pos_Initial_Map_Y) || (y > (Constants.Pos_World_Y + Pos_Initial_Map_Y) + Constants.TamTiled_Y))
                        || (!isTouchError && touchIncorrect(Constants.Pos_World_X + Pos_Initial_Map_X, Constants.Pos_World_Y + Pos_Initial_Map_Y, x, y))) {
                    Pos_Initial_Map_X = Pos_Initial_Map_X + (Constants.TamTiled_X / 2);
                    Pos_Initial_Map_Y = Pos_Initial_Map_Y + (Constants.TamTiled_Y / 2);
                } else {
                    isTouchError = false;
                    // A touch on a tile outside the Mat_Inf/Mat_Sup bounds ends the search without
                    // moving the cursor.
                    if (nTiledX < Constants.Mat_Inf_X || nTiledX > Constants.Mat_Sup_X || nTiledY < Constants.Mat_Inf_Y || nTiledY > Constants.Mat_Sup_Y) {
                        return;
                    } else {
                        Constants.Index_Cursor_X = nTiledX;
                        Constants.Index_Cursor_Y = nTiledY;
                        // The touch point is kept as the drag origin, and CanDragged lets a
                        // release without a drag act as fire.
                        Pos_Press_X = x;
                        Pos_Press_Y = y;
                        found = true;
                        CanDragged = true;
                    }
                    break;
                }
            }
            if (found) {
                break;
            }
            Aux_Pos_Initial_Map_X = Aux_Pos_Initial_Map_X - (Constants.TamTiled_X / 2);
            Aux_Pos_Initial_Map_Y = Aux_Pos_Initial_Map_Y + (Constants.TamTiled_Y / 2);
        }
    }

    // True when the touch lies in one of the corners of the tile's box, outside its diamond shape
    private boolean touchIncorrect(int init_X, int init_Y, int touchX, int touchY) {
        // Scans four triangles, one per corner of the tile box, pixel by pixel. The top-left one
        // starts TamTiled_X/2 wide and narrows by one pixel per row. For example, with 64x32 tiles
        // its first row covers x offsets 0..31.
        int finX = Constants.TamTiled_X / 2;
        for (int j = init_Y; j < init_Y + (Constants.TamTiled_Y / 2) - 1; ++j) {
            for (int i = init_X; i < init_X + finX; ++i) {
                if (touchX == i && touchY == j) {
                    isTouchError = true;
                    return true;
                }
            }
            --finX;
        }
        finX = 1;
        for (int j = init_Y + (Constants.TamTiled_Y / 2) + 1; j < init_Y + Constants.TamTiled_Y; ++j) {
            for (int i = init_X; i < init_X + finX; ++i) {
                if (touchX == i && touchY == j) {
                    isTouchError = true;
                    return true;
                }
            }
            ++finX;
        }
        finX = init_X + (Constants.TamTiled_X / 2) + 1;
        for (int j = init_Y; j < init_Y + (Constants.TamTiled_Y / 2) - 1; ++j) {
            for (int i = finX; i < init_X + Constants.TamTiled_X; ++i) {
                if (touchX == i && touchY == j) {
                    isTouchError = true;
                    return true;
                }
            }
            ++finX;
        }
        finX = init_X + (Constants.TamTiled_X / 2) + 1;
        for (int j = init_Y + Constants.TamTiled_Y; j >= init_Y + (Constants.TamTiled_Y / 2) + 1; --j) {
            for (int i = finX; i < init_X + Constants.TamTiled_X; ++i) {
                if (touchX == i && touchY == j) {
                    isTouchError = true;
                    return true;
                }
            }
            ++finX;
        }
        return false;
    }

    /**
     * Close and option hits are tested independently, so both can fire for one touch. A hit on an
     * option selects it and fires.
     */
    private void Touch_State_Menu_Game(int x, int y) {
        if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
            keyPressed(-22);
        }
        int pos_Y = Constants.Pos_Init_Menu_Y;
        for (int i = 0; i < Constants.optionsMenuGame.length; ++i) {
            if (thereIsTouch(x, getWidth() / 2 - Constants.optionsMenuGame[i].getWidth() / 2 - 30, Constants.optionsMenuGame[i].getWidth(), y, pos_Y, Constants.optionsMenuGame[i].getHeight())) {
                Indice_Menu_Game = i;
                keyPressed(KEY_NUM5);
            }
            pos_Y = pos_Y + Constants.optionsMenuGame[i].getHeight() + 4;
        }
    }

    /**
     * Closes screens whose only button is close, by sending -22 (the right soft key) to
     * keyPressed.
     */
    private void Touch_State_OnlyCloseMenu(int x, int y) {
        if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
            keyPressed(-22);
        }
    }

	/**
	 * A touch outside the close button arms dragging, and pointerDragged then turns vertical
	 * movement in state 6 into keys 8 or 2.
	 */
	private void Touch_State_Help(int x,int y)

	{
       CanDragged=false;

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }else
        {
			 Pos_Press_X=x;
             Pos_Press_Y=y;


             CanDragged=true;

		}
	}

	/**
	 * Buttons stack from y 10 (40 on screens taller than 320), each following one button height
	 * plus 5 lower. A hit selects that entry and simulates fire (key 5), and only the first hit
	 * counts.
	 */
	private void Touch_State_MenuMain(int x,int y,int endList)

	{
		int i=0;
		int pos_Y=10;

		if(this.getHeight()>320)
			pos_Y=40;

		for(i=0;i<endList;i++)
		{

			if(thereIsTouch(x, getWidth()/2 - Constants.MenuButton.getWidth()/2, Constants.MenuButton.getWidth(),
        								   y, pos_Y, Constants.MenuButton.getHeight()))
        {
			Indice_Menu=i;
            keyPressed(KEY_NUM5);
            break;

        }

		 pos_Y+=Constants.MenuButton.getHeight()+5;
		}

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }
	}

	/**
	 * Two-button screens: OK sends key 5 and close sends -22. States 22, 25 and 27 all use this.
	 */
	private void Touch_State_QuestionExit(int x,int y)

	{

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
			                     y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
		{
			keyPressed(KEY_NUM5);

		}

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }

	}

	/**
	 * Each rectangle matches an element drawn by Paint_DetailsMarket. The arrows send 4 and 6, OK
	 * sends 5, back sends -22.
	 */
	private void Touch_State_Markets(int x,int y)

	{


		 // Botones Izquierda Derecha
	     // Mostrar siguiente opcion de los botones

		if(thereIsTouch(x, getWidth()/2 - Constants.BackgMarket.getWidth()/2 + 10, Constants.flechLeft.getWidth(),
        								   y, getHeight()/2 - Constants.flechLeft.getHeight()/2, Constants.flechLeft.getHeight()))
        {
			keyPressed(KEY_NUM4);
        }

		if(thereIsTouch(x, getWidth()/2 - Constants.BackgMarket.getWidth()/2 +  Constants.BackgMarket.getWidth() - Constants.flechRigth.getWidth() - 20, Constants.flechRigth.getWidth(),
        								   y, getHeight()/2 - Constants.flechRigth.getHeight()/2, Constants.flechRigth.getHeight()))
        {
			keyPressed(KEY_NUM6);
        }

	 // Boton Compra y boton back

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
		         y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
        {
			keyPressed(KEY_NUM5);

        }

       if(thereIsTouch(x, getWidth() - Constants.backImage.getWidth() - 2, Constants.backImage.getWidth(),
                   y, getHeight() - Constants.backImage.getHeight() - 2, Constants.backImage.getHeight()))
       {
    	   keyPressed(-22);

       }


    }

	private void Touch_State_Idioma(int x,int y)

	{
		if(thereIsTouch(x, Constants.Choose_Language_Flech_Izq, Constants.Flecha_Izq.getWidth(),
        								   y, Constants.Choose_Language_Flech_Y, Constants.Flecha_Izq.getHeight()))
        {
			keyPressed(KEY_NUM4);

        }

		// The right arrow's hit box uses the left arrow's size, so the two arrow images must be
		// the same size to match the drawn right arrow.
		if(thereIsTouch(x, Constants.Choose_Language_Flech_Der, Constants.Flecha_Izq.getWidth(),
        								   y, Constants.Choose_Language_Flech_Y, Constants.Flecha_Izq.getHeight()))
        {
			keyPressed(KEY_NUM6);
        }

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
			         y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
        {
			keyPressed(KEY_NUM5);

        }

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
											   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }

	}

	/**
	 * Both edges count, so init_X=3 with ancho=40 accepts x from 3 to 43.
	 */
	private boolean thereIsTouch(int x,int init_X,int ancho,int y,int init_Y,int alto)
	{
		return x>=init_X && x<=init_X+ancho && y>=init_Y && y<=init_Y+alto;

	}


	/**
	 * In the world view, the map follows the finger. The four branches together add (x -
	 * Pos_Press_X, y - Pos_Press_Y). For example, from (100, 100) to (90, 120), the world moves by
	 * -10 and +20.
	 */
	public  void pointerDragged(int x, int y)
	{
		if(State_Game==10)
		{
	         if(x>=Pos_Press_X && y>Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X+=(x-Pos_Press_X);
	        	 Constants.Pos_World_Y+=(y-Pos_Press_Y);

	         }else if(x>=Pos_Press_X && y<=Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X+=(x-Pos_Press_X);
	        	 Constants.Pos_World_Y-=(Pos_Press_Y-y);

	         }else if(x<Pos_Press_X && y>Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X-=(Pos_Press_X-x);
	        	 Constants.Pos_World_Y+=(y-Pos_Press_Y);

	         }else if(x<Pos_Press_X && y<=Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X-=(Pos_Press_X-x);
	        	 Constants.Pos_World_Y-=(Pos_Press_Y-y);
	         }

	         Pos_Press_X=x;
             Pos_Press_Y=y;
             // A drag cancels the pending tap and clears any message bubble.
             CanDragged=false;
             Constants.Msj_Type=0;

	      }else if(State_Game==6)
	      {
	    	  // In state 6, an armed drag is turned into key 8 when moving down and key 2 when
	    	  // moving up.
	    	  if(CanDragged)
	    	  {

	    		  if(y>Pos_Press_Y)
	    			  keyPressed(KEY_NUM8);
	    		  else if(y<Pos_Press_Y)
	    			  keyPressed(KEY_NUM2);


	    	  }

	      }
	}

	public  void pointerReleased(int x, int y)
	{
      // Only a press with no drag in between reaches here, so in the world view a tap acts as fire
      // (key 5).
      if(State_Game==10 && CanDragged)
      {
    	  CanDragged=false;
    	  this.keyPressed(KEY_NUM5);
      }
	}


	/**
	 * Tutorial keys. Back leaves only when opened from the menu. Fire first dismisses the hint, is
	 * ignored while a page slides, and otherwise moves to the next page.
	 */
	public void Key_State_Tutorial(int key,int gamekey)
	{

		if (isRightSoftkeyPressed(key,gamekey))
		{
               if(comeMainGame)
               {
      	        Indice_Menu=0;
      	        State_Game=2;
               }
		}else
           if(isLeftSoftkeyPressed(key,gamekey) || gamekey==Canvas.FIRE ||key==Canvas.KEY_NUM5 )
           {
         	  if(isBlackberry && showMessageBlackberry)
        	  {
         		 showMessageBlackberry=false;
        		 return;
        	  }

        	  if(!Constants.Press_Der && !Constants.Press_Izq)
        	  {
         	    indice_Tutorial++;
         	    // After page 5, a menu-opened tutorial returns to the main menu. The first-run one
         	    // shows the mission screen, seeds the starter map and frees the page images.
         	    if(indice_Tutorial>5)
         	    {
         		 indice_Tutorial=0;

         		if(comeMainGame)
         		{
   	        	 Indice_Menu=0;
   	        	 State_Game=2;
         		}else
         		{
         		 this.State_Game=16;
         		 this.insertThingsInMap();
         		 Constants.imageTutorial[0]=null;
         		 Constants.imageTutorial[1]=null;
         		 Constants.imageTutorial[2]=null;
         		 Constants.imageTutorial[3]=null;
         		 Constants.imageTutorial[4]=null;
         		 Constants.imageTutorial[5]=null;
         		 System.gc();
         		}
         	   }

         	   // Every advance, including the wrap back to page 0, starts the slide-in from -135.
         	   Constants.Aux_Deslizante_X=-135;
         	   Constants.Press_Der=true;

        	 }

           }
	}

	/**
	 * Seeds the first game with six type-0 plants. They stand on tiles x 7..8, y 7..9, with
	 * mapGame[y][x] set to 3 under each. The first three start at stage 5 so they can be harvested
	 * at once. Tile (9, 7) is plowed, and (9, 8) and (9, 9) are kind 2.
	 */
	private void insertThingsInMap()
	{
		int PosX=0;
		int PosY=0;

		this.mapGame[7][7]=3;
		this.mapGame[8][7]=3;
		this.mapGame[9][7]=3;
		this.mapGame[7][8]=3;
		this.mapGame[8][8]=3;
		this.mapGame[9][8]=3;
		this.mapGame[7][9]=1;
		this.mapGame[8][9]=2;
		this.mapGame[9][9]=2;

		this.NPlantSembradas=6;
		indexFruitFree=0;
		PosX=7;
		PosY=7;

		for(int i=0;i<this.NPlantSembradas;i++)
		{
			this.plants[i]=new Tree(0);
			this.plants[i].setPos_X(PosX);
			this.plants[i].setPos_Y(PosY);

			this.plants[i].currentTime=System.currentTimeMillis();

			if(i<3)
			this.plants[i].setNtiled(5);

			PosY++;

			if(PosY==10)
			{
				PosY=7;
				PosX=8;
			}

		}


	}

	/**
	 * No-money screen keys. Back returns to the saved state. With the coin offer showing, OK
	 * trades 10 diamonds for 1000 coins, or switches to the other message when fewer than 10
	 * diamonds remain.
	 */
	public  void Key_State_No_Money(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			this.State_Game=this.backuLastState;

		}else
          if(isLeftSoftkeyPressed(key,gamekey) || gamekey==Canvas.FIRE ||key==Canvas.KEY_NUM5 )
          {
        	if(this.More_Coins)
        	{
        		if(Constants.QuantityDiamants>=10)
        		{
        			Constants.QuantityDiamants-=10;
        			Constants.QuantityCoins+=1000;
        			this.State_Game=this.backuLastState;
        		}else
        		{
        			this.More_Coins=false;
        		}
        	}

         }
	}

	/**
	 * Answers the sound question. Both answers go to the main menu, load its images and call
	 * playSound, which plays only when the answer was yes.
	 */
	public  void Key_State_Choossed_Sound(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			Constants.Sonido_On=false;
			Constants.itemsOptions[1]=16;
			Time_Prev=System.currentTimeMillis();
		    State_Game=2;
			this.Load_Imagenes();
			this.playSound((byte)0,"/MENU.mid");
		}else
			if(isLeftSoftkeyPressed(key,gamekey) || gamekey==Canvas.FIRE ||key==Canvas.KEY_NUM5 )
	        {
				Constants.Sonido_On=true;
				Time_Prev=System.currentTimeMillis();
		        State_Game=2;
				this.Load_Imagenes();
				this.playSound((byte)0,"/MENU.mid");
	        }
	}


	/**
	 * Exit question keys. Close returns to the world, and OK saves the game and goes to the main
	 * menu.
	 */
	public  void Key_State_QuestionExit(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			State_Game=10;

		}else
          if(isLeftSoftkeyPressed(key,gamekey) || gamekey==Canvas.FIRE ||key==Canvas.KEY_NUM5 )
          {
        	 State_Game=2;
        	this.saveMap();
         }
	}


	/**
	 * Resets to a new game: empty map, no items, level 0, 200 coins, 10 diamonds, ranking 280000
	 * and a fresh mission table. Slots are reused by resetting the counts, not by clearing the
	 * arrays.
	 */
	private void Reiniciar_Game()
	{

		this.resetMapGame();
		this.NPlantSembradas=0;
		indexFruitFree=0;

		NdecorationsPut=0;
		indexdecorationsPut=0;

		NanimalsPut=0;
		indice_Tutorial=0;
		indexanimalsPut=0;

		indexInitSatusNewMap=0;
		indexFinalSatusNewMap=0;

		Constants.NExpansion=0;
		Constants.NMission=0;
		Constants.NNivel=0;
		Constants.QuantityExperience=0;
		Constants.QuantityDiamants=10;
		Constants.QuantityCoins=200;
		Constants.QuantityRanking=280000;

		Constants.countPerLevel=this.getCountPerLevel();

	}

	// Quantities required by each level
	private int[][] getCountPerLevel()
	{
		// One row per mission. Only the first three columns are read, and a 0 counts as already
		// met. Each call builds a new array, so decrements during play never change the starting
		// values.
		int[][] countPerLevel={{5,0,0},{20,0,0},{20,18,0},{8,20,0},{3,60,0},{5,16,100,0},
				{20,5,20,0},{100,44,30,0},{40,10,50,0},{60,10,100,0},{120,40,0},{200,10,20,0},
				{40,80,5,0},{60,120,0},{30,30,20,0},{50,90,200,0},{200,10,30,0},{150,30,80,0},
				{250,90,100,0},{300,300,30,0},{1000,3400,2400,0},{300,300,5,0},{100,240,80,0},
				{60,100,200,0},{360,120,0},{66,188,99,0},{210,10,100,0},{90,3,150,0},{300,99,3,0},
				{150,200,0},{300,200,100,0},{450,200,200,0},{3400,2000,1000,0}};

		return countPerLevel;
	}

	/**
	 * Sub-menu keys. Continue loads the saved game, then the loading screen. New game wipes the
	 * store and resets. Back returns to the main menu. The loading screen starts from image batch
	 * 0, loaded here.
	 */
	public  void Key_State_SubMenu(int key,int gamekey)
	{
		if(gamekey==Canvas.FIRE || key==Canvas.KEY_NUM5)
		{
			switch(Indice_Menu)
			{
			case 0:
				State_Game=8;
				Time_Prev=System.currentTimeMillis();
				this.loadRegisterPlants();
				this.Load_Imagenes();
				break;

			case 1:
				Bd_Games.borrartodo();
				this.Reiniciar_Game();
				State_Game=8;
				Time_Prev=System.currentTimeMillis();
				this.Load_Imagenes();
				break;

			case 2:
				Indice_Menu=0;
				State_Game=2;
				break;

			default:
				break;
			}
		}else if(gamekey==Canvas.UP || key==Canvas.KEY_NUM2)
		{
			Indice_Menu--;
			if(Indice_Menu<0)
				Indice_Menu=2;
		}else if(gamekey==Canvas.DOWN || key==Canvas.KEY_NUM8)
		{
			Indice_Menu++;
			if(Indice_Menu>2)
				Indice_Menu=0;
		}
	}

	public  void Key_State_Main_Game(int key,int gamekey)
	{
		int[] PosCursorFuture;

		// Soft keys are ignored while a batch plays. Both reset all selections and set
		// Pos_Init_Menu_Y below the screen, so the game menu slides in again next time.
		if (isRightSoftkeyPressed(key,gamekey) && !this.processData)
		{
			// The right soft key asks about leaving only when no tool or item is active. Otherwise
			// it just drops the selection.
			if(Constants.objectChoosed==0 && Indice_Seeds==-1 && Indice_Animals==-1 && Indice_Specials==-1 && Indice_Decorations==-1)
				State_Game=25;

			this.animationMenuActive=false;
			Indice_Seeds=-1;
			Indice_Animals=-1;
			Indice_Specials=-1;
			Indice_Decorations=-1;
			Constants.objectChoosed=0;
			Constants.Pos_Init_Menu_Y=this.getHeight()+5;

		}else if(isLeftSoftkeyPressed(key,gamekey) && !this.processData)
		{
			State_Game=11;
			this.animationMenuActive=false;
			Indice_Seeds=-1;
			Indice_Animals=-1;
			Indice_Specials=-1;
			Indice_Decorations=-1;
			Constants.Pos_Init_Menu_Y=this.getHeight()+5;

		}else if(gamekey==Canvas.FIRE || key==Canvas.KEY_NUM5)
		{
			this.functionKeyFireMainGame();

		// Moving the cursor scrolls the world when the cursor nears the screen edge
		}else if(gamekey==Canvas.UP || key==Canvas.KEY_NUM2)
		{
			if(Constants.Index_Cursor_X-1>=Constants.Mat_Inf_X)
			{
				Constants.Index_Cursor_X--;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				if(PosCursorFuture[0]-Constants.TamTiled_X<=0 || PosCursorFuture[1]-Constants.TamTiled_Y<=0)
				{
					Constants.Pos_World_X+=Constants.TamTiled_X/2;
					Constants.Pos_World_Y+=Constants.TamTiled_Y/2;
				}
			}
		}else if(gamekey==Canvas.DOWN || key==Canvas.KEY_NUM8)
		{
			if(Constants.Index_Cursor_X+1<=Constants.Mat_Sup_X)
			{
				Constants.Index_Cursor_X++;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				if(PosCursorFuture[0]+Constants.TamTiled_X>=240 || PosCursorFuture[1]+Constants.TamTiled_Y>=320)
				{
					Constants.Pos_World_X-=Constants.TamTiled_X/2;
					Constants.Pos_World_Y-=Constants.TamTiled_Y/2;
				}
			}
		}else if(gamekey==Canvas.RIGHT || key==Canvas.KEY_NUM6)
		{
			if(Constants.Index_Cursor_Y-1>=Constants.Mat_Inf_Y)
			{
				Constants.Index_Cursor_Y--;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				if(PosCursorFuture[1]-Constants.TamTiled_Y<=0 || PosCursorFuture[0]+Constants.TamTiled_X>=240)
				{
					Constants.Pos_World_X-=Constants.TamTiled_X/2;
					Constants.Pos_World_Y+=Constants.TamTiled_Y/2;
				}
			}
		}else if((gamekey==Canvas.LEFT || key==Canvas.KEY_NUM4) && Constants.Index_Cursor_Y+1<=Constants.Mat_Sup_Y)
		{
			Constants.Index_Cursor_Y++;
			PosCursorFuture=futurePosCursor();
			Constants.Msj_Type=0;

			if(PosCursorFuture[1]+Constants.TamTiled_Y>=320 || PosCursorFuture[0]-Constants.TamTiled_X<=0)
			{
				Constants.Pos_World_X+=Constants.TamTiled_X/2;
				Constants.Pos_World_Y-=Constants.TamTiled_Y/2;
			}
		}
	}

	/**
	 * Returns the on-screen position of the cursor tile, world offset included, using the same
	 * walk as updateWorld. It returns (0, 0) when the cursor is outside the grid.
	 */
	private int[] futurePosCursor()
	{

		int[] PosCursor=new int[2];
		int Pos_Initial_Map_X=0;
	    int Pos_Initial_Map_Y=0;

	    int Aux_Pos_Initial_Map_X=0;
	    int Aux_Pos_Initial_Map_Y=0;
	    boolean found=false;

	    Pos_Initial_Map_X=Constants.N_TiledWorld_X*Constants.TamTiled_X/2;
		Pos_Initial_Map_Y=0;

		Aux_Pos_Initial_Map_X=Pos_Initial_Map_X;
		Aux_Pos_Initial_Map_Y=Pos_Initial_Map_Y;

		int nTiledY = 0;
		int nTiledX = 0;


		while( nTiledY < Constants.N_TiledWorld_Y )
		{

			nTiledX=0;
			Pos_Initial_Map_X=Aux_Pos_Initial_Map_X;
			Pos_Initial_Map_Y=Aux_Pos_Initial_Map_Y;

		     while(nTiledX < Constants.N_TiledWorld_X)
		     {

		    	    if(Constants.Index_Cursor_X==nTiledX && Constants.Index_Cursor_Y==nTiledY)
		    	    {
		    	       PosCursor[0]=Pos_Initial_Map_X  + Constants.Pos_World_X;
			    	   PosCursor[1]=Pos_Initial_Map_Y  + Constants.Pos_World_Y;
			    	   found=true;
			    	   break;
		    	    }


		    	    Pos_Initial_Map_X+=Constants.TamTiled_X/2;
		            Pos_Initial_Map_Y+=Constants.TamTiled_Y/2;
		            nTiledX++;
		     }

		   if(found) break;

		  Aux_Pos_Initial_Map_X-=Constants.TamTiled_X/2;
		  Aux_Pos_Initial_Map_Y+=Constants.TamTiled_Y/2;

	      nTiledY++;

		}



     return PosCursor;
	}

	// Soft key codes reported by different handsets
	public final static boolean isRightSoftkeyPressed(final int keyCode, final int gameAction)
	{
		return
		(gameAction == 0 && keyCode == -22) ||
		((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -7)
				||
				((gameAction == Canvas.FIRE || gameAction == 0) && keyCode == -4)
				||
				(gameAction == 0 && keyCode == 0xE002)
				||
				(gameAction == Canvas.FIRE && keyCode == -7)
				||
				(gameAction == 0 && keyCode == 22)
				||
				(gameAction == 0 && keyCode == -203)
				||
				(keyCode == 112); // Right Selection Key
	}

	public final static boolean isLeftSoftkeyPressed(final int keyCode, final int gameAction)
	{
		return
		(gameAction == 0 && keyCode == -21) ||
		((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -6)
				||
				((gameAction == Canvas.FIRE || gameAction == 0) && keyCode == -1)
				||
				(gameAction == 0 && keyCode == 0xE001)
				||
				(gameAction == Canvas.FIRE && keyCode == -6)
				||
				(gameAction == 0 && keyCode == 21)
				||
				(gameAction == 0 && keyCode == -202)
				||
				(keyCode == 113); // Left Selection Key
	}

	/**
	 * Splits text into lines of at most Num_Max_Caracter characters, breaking at the last space.
	 * It returns the pieces and sets lineas. Each caller here passes one string (No_Cad 1). For
	 * example, "hello big world today" at width 10 gives "hello big ", "world     " and "today".
	 */
	public String[] DivideCadena(String []Cad_Ref,int Num_Max_Caracter,int No_Cad)
	{

		int inicio=0,fin=Num_Max_Caracter;
		int relleno=0;
		String []texpartes=new String[100];
		int cuenta_texpartes=0;
		int m,h;
		byte k;
		int i;
		int f;
		int  tam = 0;
		for(i=0;i<No_Cad;i++)
		{
			relleno=0;
			inicio=0;
			fin=Num_Max_Caracter;
			// tam is the number of full-width pieces. Each padded break raises it again through
			// relleno, so text pushed forward by a break still gets its pieces.
			tam=Cad_Ref[i].length()/Num_Max_Caracter;

			for(m=0;m<tam;m++)
			{
				texpartes[cuenta_texpartes]=Cad_Ref[i].substring(inicio,fin);
				// The break moves back to the last space at index h and pads with spaces to keep
				// the width. inicio advances by h only, and relleno adds the padding so tam counts
				// the full pieces again.
				if(texpartes[cuenta_texpartes].charAt(Num_Max_Caracter-1)!=' ')
				{
					//se cuenta de atras pa' adelante hasta encontrar un espacio.
					for(h=Num_Max_Caracter-1;h>0;h--)
					{
						if(texpartes[cuenta_texpartes].charAt(h)==' ')
						{
							//se asigna la cadena hasta donde estaba el espacio
							texpartes[cuenta_texpartes]=texpartes[cuenta_texpartes].substring(0,h);
							//se rellena con espacios
							for(k=0;k<Num_Max_Caracter-h;k++)
								texpartes[cuenta_texpartes]+=" ";

							inicio=inicio+h;
							fin=inicio+Num_Max_Caracter;
							relleno=relleno+(Num_Max_Caracter-h);
							tam=(Cad_Ref[i].length()+relleno)/Num_Max_Caracter;
							break;
						}
					}
				}else
				{
					inicio=fin;
					fin=fin+Num_Max_Caracter;
				}
				// Leading spaces are removed, and the piece keeps its padded tail up to the full
				// width.
				f=0;
				//eliminando espacios blancos antes de la palabra
				while(texpartes[cuenta_texpartes].charAt(f)==' ')
					f++;

				//se asigna la palabra libre de espacios blancos anteriores
				texpartes[cuenta_texpartes]=texpartes[cuenta_texpartes].substring(f,Num_Max_Caracter);
				cuenta_texpartes++;
			}
			//para lo que sobro
			inicio=fin-Num_Max_Caracter;
			fin=Cad_Ref[i].length();
			texpartes[cuenta_texpartes]=Cad_Ref[i].substring(inicio,fin);
			cuenta_texpartes++;

		}

		// Callers read lineas right after this call. Any later split overwrites it.
		lineas=cuenta_texpartes;

		return texpartes;
	}
}
