import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * A full-screen canvas that owns its own game thread. It loads images per game state and repaints
 * on a fixed interval until Exit_Game is set.
 */
public class GameCanvas extends Canvas implements Runnable {

    Thread m_thread;
    Main Game;
    CSound m_Sound = null;
    boolean Exit_Game = false;

    Persister Bd_Games = null;
    Persister Bd_Idioms = null;
    /**
     * Used as a suffix on the record store names, so changing it points at different stores.
     */
    String Name_Game = "CastAwayHF";
    byte State_Game = -1;
    CTextBuffer Texto;
    int backupHeigth = 0;
    int backupWidth = 0;
    boolean CanDragged = false;
    boolean isTouchError = false;
    long Time_Prev = 0;
    long Time_tuto = 0;
    /**
     * A resource path. Inicializa_Texto compares it by exact string.
     */
    String Idioma_Text = "/textos_en.txt";
    int Indice_Menu = 0;
    int Index_Logo = 0;
    int Pos_Press_X = 0;
    int Pos_Press_Y = 0;
    boolean isOptimizada = true;
    boolean isBlackberry = false;
    boolean showMessageBlackberry = true;
    /**
     * The default English hint. Inicializa_Texto replaces it according to Idioma_Text.
     */
    String InfoBlackBerry = "If you don't have a touch device please use P and Q as softkeys.";
    CTextBuffer Read_Level;
    int Indice_Menu_Game = 0;
    int Indice_Market = 0;
    int Indice_Seeds = -1;
    int Indice_Animals = -1;
    int Indice_Specials = -1;
    int Indice_Decorations = -1;

    int mapGame[][] = new int[20][20];
    int statusNewMap[] = new int[40];
    int multitouchMap[][] = new int[20][20];	//guarda si esta selleccionada la tierra para aplicar multitouch
    int posMultitouch[][] = new int[20][20];		// map para guardar la posiciones en el arary de tierras para aplicar multitouch
    int lineas = 0;								// lineas a recorrer
    int percentageLoading = 0;						// carga por porcentaje
    boolean pressMarket = true;
    boolean animationMenuActive = false;			//animacion del menu
    int indexFinalSatusNewMap = 0;				// indexFinal
    int indexInitSatusNewMap = 0;					//indexnInicial
    boolean processData = false;
    int lastAction = -1;			//ultimo click
    long Time_ProcessData = 0;	// tiempo para las recolectas y trabajados
    int indexClipProcessData = 0;
    int frameBar = 1;
    Tree[] plants = new Tree[120];
    long Time_Dayli = 0;	// tiempo para dayli rewad
    boolean MoneyInSufficient = false;
    boolean More_Coins = true;
    byte backuLastState = -1;
    boolean WinGame = false;
    int NPlantSembradas = 0;
    int FruitFree[] = new int[120];
    int indexFruitFree = 0;
    Decorations[] decorationsPut = new Decorations[120];
    int NdecorationsPut = 0;
    int decorationsPutFree[] = new int[100];
    int indexdecorationsPut = 0;
    Animals animalsPut[] = new Animals[120];
    int NanimalsPut = 0;
    int indice_Tutorial = 0;
    int animalsPutFree[] = new int[100];
    int indexanimalsPut = 0;
    boolean rangkUp = false;
    boolean comeMainGame = false;
    boolean msjInfoTuto = false;

    GameCanvas(Main Game) {

        this.Game = Game;
        setFullScreenMode(true);
        m_Sound = new CSound();
        m_Sound.initializeSound((byte) 4);
        Texto = new CTextBuffer();
        // Record store names get the game name appended, for example "Bd_GamesCastAwayHF".
        Bd_Games = new Persister("Bd_Games" + Name_Game);
        Bd_Idioms = new Persister("Bd_Idioms" + Name_Game);
        // The thread starts inside the constructor, so run() may begin before the constructor's
        // remaining line executes.
        m_thread = new Thread(this);
        m_thread.start();
        isOptimizada = true;

    }

    /**
     * Loads the text resource named by Idioma_Text. German, French and Spanish pass the stream as
     * the second argument and set positionTextUni to 1. Any other file passes it as the first
     * argument and sets 0. run() sets fontMapChars before calling this.
     */
    public void Inicializa_Texto() {
        Texto = new CTextBuffer();
        try {
            InputStream is = getClass().getResourceAsStream(Idioma_Text);
            // Only exact resource names match. A different path falls into the else branch.
            if (Idioma_Text.equals("/textos_al.txt") || Idioma_Text.equals("/textos_fr.txt") || Idioma_Text.equals("/textos_es.txt")) {
                Constants.positionTextUni = 1;
                Texto.initialize(null, is, 12403, 177);
            } else {
                Constants.positionTextUni = 0;
                Texto.initialize(is, null, 12403, 177);
            }
            is.close();
        } catch (IOException w) {
        }

        // Each known language sets both the help end position and the softkey hint. A file name
        // not listed keeps whatever values were set before. English also restores the hint to the
        // field's default text.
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
     * This only requests garbage collection.
     */
    void Reiniciar_Variables() {

        System.gc();
    }

    /**
     * Loads the images for the current State_Game. States without a case load nothing. State 8 is
     * split into chunks keyed by percentageLoading (0, 20, 40, 60, 80); any other value loads
     * nothing. An IOException stops the current case, and images already assigned in it stay set.
     */
    void Load_Imagenes() {
        Reiniciar_Variables();				//destructor de variables

        try {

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

                case 2: {

                    // The logo and title images are dropped and collection is requested before the
                    // menu images load. This keeps both sets from being held at once.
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
                    // Screens 260 px tall or less get the button shrunk by 25% in each dimension
                    // using integer math. For example, 120x40 becomes 90x30.
                    if (getHeight() <= 260) {
                        Constants.MenuButton = CreateScaledImage(Constants.MenuButton, Constants.MenuButton.getWidth() - (Constants.MenuButton.getWidth() * 25 / 100), Constants.MenuButton.getHeight() - (Constants.MenuButton.getHeight() * 25 / 100));
                    }
                    Constants.indexMenuCursor = Image.createImage("/cursor.png");
                    Constants.closedMenu = Image.createImage("/no.png");

                }
                break;
                // States 6 and 26 share the same tutorial images.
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

                    // In optimized mode the flags are never loaded, and Aux_Deslizante_X keeps its
                    // previous value. The arrows always load.
                    if (!isOptimizada) {
                        for (int i = 0; i < Constants.Flags.length; i++) {
                            Constants.Flags[i] = Image.createImage("/flags/bandera" + i + ".png");
                        }
                        if (Constants.Flags[0] != null) {
                            // Centres the first flag. With a 240 px screen and a 60 px flag this
                            // gives 120 - 30 = 90.
                            Constants.Aux_Deslizante_X = (getWidth() / 2) - (Constants.Flags[0].getWidth() / 2);
                        }
                    }
                    Constants.Flecha_Der = Image.createImage("/flags/flecha_rigth.png");
                    Constants.Flecha_Izq = Image.createImage("/flags/flecha_left.png");
                    // Puts the right arrow flush with the right edge. With a 240 px screen and a
                    // 20 px arrow this gives 220.
                    Constants.Choose_Language_Flech_Der = getWidth() - Constants.Flecha_Der.getWidth();
                    break;

                case 8: {

                    switch (percentageLoading) {
                        case 0:

                            // Decoration slots are filled out of file order. Each IconDecorations
                            // slot uses the same index as its Decorations image.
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

                            // Optimized mode loads a single image instead of the tile sheet.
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
                            // In optimized mode only the crops option image is loaded.
                            if (!isOptimizada) {
                                Constants.optionsMarket[1] = Image.createImage("/animals.png");
                                Constants.optionsMarket[2] = Image.createImage("/deco.png");
                                Constants.optionsMarket[3] = Image.createImage("/special.png");
                            }

                            // The slots do not follow the file numbering; for example, slot 2
                            // holds seeds11.png.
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
                            // The plant sheet slots also differ from the file numbers; for
                            // example, slot 0 holds plants6.png.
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

                            // On short screens each game-menu icon loses 30% in integer math. For
                            // example, 50 px becomes 50 - 15 = 35 px.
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

                    Constants.bgMenuGame = Image.createImage("/bgMenuGame.png");
                    // The background is scaled to the screen size at the moment of loading. A
                    // later size change does not rescale it here.
                    Constants.bgMenuGame = CreateScaledImage(Constants.bgMenuGame, getWidth(), getHeight());
                    break;
            }
        } catch (IOException W) {
            InfoBlackBerry = "Error marco es una damierd esta  ruiz" + String.valueOf(percentageLoading);
        }


    }

    /**
     * Start-up order matters here. State_Game is set to 0 before Load_Imagenes so the logos load,
     * and the map is reset before any level data. The alphabet is loaded before the texts. After
     * that, the loop only repaints until Exit_Game becomes true.
     */
    public void run() {

        State_Game = 0;
        Time_Prev = System.currentTimeMillis();
        resetMapGame();
        Load_Imagenes();
        // The level is only read when not in optimized mode.
        if (!isOptimizada) loadLevel();
        Constants.fontMapChars = escogerAlfabeto("/Alfabeto_unicode.txt");

        Inicializa_Texto();
        backupWidth = getWidth();
        backupHeigth = getHeight();

        while (!Exit_Game) {

            repaint();
            try {
                // A fixed 100 ms sleep per pass caps repaint requests at about ten per second.
                Thread.sleep(100);		// RefleshTime
            } catch (InterruptedException w) {
            }
        }
        // The MIDlet exit is requested first, and the sound is stopped and released after it.
        Game.exitMIDlet();
        Game = null;
        m_thread = null;
        m_Sound.stop((byte) 0x00);
        m_Sound = null;
    }

}
