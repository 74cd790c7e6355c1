import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {

    byte State_Game = -1; //Estado inicial del juego.
    //Guarda los textos mostrados en pantalla
    CTextBuffer Texto;

    /**
     * Time of the last blink toggle of the tutorial prompt.
     */
    long Time_tuto = 0;
    boolean isBlackberry = false; //sirve para para configurar teclas de chocacion digital blackberry
    boolean showMessageBlackberry = true;
    String InfoBlackBerry = "If you don't have a touch device please use P and Q as softkeys.";
    int Indice_Seeds = -1;
    int Indice_Animals = -1;
    int Indice_Specials = -1;
    int Indice_Decorations = -1;
    /**
     * Indexed [Y][X]. The values are 0 empty, 1 seeds, 2 fresh soil and 3 occupied.
     */
    int[][] mapGame = new int[20][20];
    int[] statusNewMap = new int[40]; //Accion pendiente de cada entrada de multitouch
    int[][] multitouchMap = new int[20][20]; //Algotitmo para saber que celdas realizaran multitouch [X,Y]
    int[][] posMultitouch = new int[20][20]; //Guarda posiciones de multitouch en pixeles.
    int lineas = 0;
    boolean pressMarket = true;
    int indexFinalSatusNewMap = 0; //conteo de posiciones de statusNewMap
    int indexInitSatusNewMap = 0; //Guarda posicicion de antiguo statusNewMap para calcular las celdas repetidas que han sido estado realizando cambios de estado
    //por ejemplo: cuando son semillas sembradas
    boolean processData = false;
    int lastAction = -1;
    Tree[] plants = new Tree[120];
    boolean More_Coins = true;
    byte backuLastState = -1; // Funcionara para que despues de mostrar un aviso, refresque y vuelva al estado anterior
    int NPlantSembradas = 0;
    /**
     * Slots of removed plants are kept here so new plants can reuse them.
     */
    int[] FruitFree = new int[120]; //una vez que se destruya una planta se guardara indice en este array para sembrar en ese indice
    int indexFruitFree = 0; //conteo del array FruitFree.
    Decorations[] decorationsPut = new Decorations[120];
    int NdecorationsPut = 0;
    int[] decorationsPutFree = new int[100]; //una vez que se destruya una decoracion se guardara indice en este array
    int indexdecorationsPut = 0; //conteo del array decorationsPutFree.
    Animals[] animalsPut = new Animals[120];
    int NanimalsPut = 0;
    int indice_Tutorial = 0;
    int[] animalsPutFree = new int[100]; //una vez que se destruya un animal se guardara indice en este array
    int indexanimalsPut = 0; //conteo del array animalsPutFree.
    boolean comeMainGame = false; //Determina si tutorial viene de juego padre o menu principal.
    boolean msjInfoTuto = false; //Parpadeara informacion blackberry y despues de tocar la krystal para salir del tutorial

    /**
     * Advances one level when experience reaches the threshold of the current level. Experience
     * above the threshold is discarded, and nothing happens from level 70 on.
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
     * Larger exp values subtract larger random amounts. An exp of 0 or less, or above 11000,
     * leaves QuantityRanking unchanged.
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

        Random random = new Random();
        int t;
        do {
            t = random.nextInt() % (max + 1);
        } while (t < min);
        return t;
    }

    /**
     * Returns true only when it sets a new message. It stays quiet if a message is already
     * pending, in destroy mode, or while a batch is running.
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
                if (!processData) {
                    if (Indice_Animals != -1 || Indice_Decorations != -1 || Indice_Specials != -1) {
                        Constants.Msj_Type = 6;
                        showMessage = true;

                    } else {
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
            // If a ready animal shares the cell with a plant, the animal check runs last, so its
            // message type wins.
            case 3://Disponibe fruto, planta, animal.

                if (!processData) {
                    for (int i = 0; i < NPlantSembradas; i++) {

                        if (plants[i].getPos_X() == Constants.Index_Cursor_X) {

                            if (plants[i].getPos_Y() == Constants.Index_Cursor_Y) {

                                // Ntiled 5 to 7 means ready to harvest, and 8 means already
                                // harvested and free soil. Lower values mean still growing.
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
     * Plowing costs 10 money and gives 1 experience. It returns 1 on success. On failure it
     * returns -1 and opens notice state 22, remembering the current state so it can come back to
     * it.
     */
    private byte Harar() {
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

    private void functionKeyFireMainGame() {
        byte accionCorrect = -1;
        // A first press on a tile usually only sets Msj_Type and stops here. The action runs on
        // the next press, because showMessage returns false while Msj_Type is non-zero, and line
        // 243 then clears it again.
        if (showMessage()) {
            return;
        } //El juego se deberia congelar al mostrar un mensaje.
        // While a batch is running, only tiles of the same kind as the one that started it are
        // acted on, so one drag repeats a single action.
        if (processData && (lastAction != mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X])) {
            return;
        }
        //evita multiples ataques a la misma tiled
        if (repeatMultitouch()) {
            return;
        }

        // Must be saved before the tile is acted on, because the comparison at line 232 uses the
        // tile kind as it was before the action.
        lastAction = mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X];


        Constants.Msj_Type = 0;

        if (Constants.objectChoosed != 3) {


            switch (mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X]) {
                case 0://Is Empty
                    if (Indice_Animals == -1 && Indice_Specials == -1 && Indice_Decorations == -1) {
                        accionCorrect = Harar();
                    } else if (Indice_Animals != -1) { //sembrar animal
                        if (moneySuficcient(2, Indice_Animals)) {
                            accionCorrect = 3;
                            sembrarAnimals();//Se descuenta el dinero.
                        } else {
                            // During a batch, running out of money ends the drag silently instead
                            // of opening the notice.
                            if (!processData) {
                                backuLastState = State_Game;
                                State_Game = 22;
                            }

                            // Returns without queuing, so accionCorrect stays unused for this
                            // tile.
                            return;
                        }

                    } else if (Indice_Specials != -1) {
                        // Specials are checked under the same category as decorations, offset by
                        // 20 in the index.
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
                    if (Indice_Seeds == -1) {
                        // With no seed chosen, the press opens the market with the first seed
                        // preselected instead of planting.
                        State_Game = 13; //Market
                        Indice_Seeds = 0;
                        pressMarket = false;
                    } else {
                        if (moneySuficcient(1, Indice_Seeds)) { //Validamos si puede comprar semilla
                            //Se procesará el coste plantar.
                            Tree getInfo = new Tree(Indice_Seeds);
                            assignQuantity(-getInfo.getMoneyPay(), 0, -getInfo.getMoneyPayDiamonts());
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

                                if ((plants[i].getNtiled() >= 5) && (plants[i].getNtiled() < 8)) {

                                    Constants.objectChoosed = 2;
                                    accionCorrect = 2;
                                    assignQuantity(plants[i].getMoneyWin(), plants[i].getExpWin(), 0);
                                    Indice_Seeds = -1;
                                } else if (plants[i].getNtiled() == 8) {
                                    accionCorrect = Harar();
                                } else {
                                    // Finishing growth early costs one diamond. Only one plant can
                                    // be finished this way per batch, because it needs processData
                                    // to be false.
                                    if (!processData) {
                                        if (Constants.QuantityDiamants >= 1) {
                                            //pedir x una gema para finalizar crecimiento planta.
                                            processData = true;
                                            plants[i].setNtiled(5);
                                            assignQuantity(0, 0, -1);
                                            // Queued here directly with status -1, since
                                            // accionCorrect stays -1 and the core block below adds
                                            // nothing more for this tile.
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

                    // Runs even after a plant was handled, so one press can harvest a plant and
                    // collect an animal on the same cell. That can queue two entries for the same
                    // cell.
                    recolectAnimals(); //Puede haber planta y animal al mismo tiempo.
                    break;
            }

        } else {
            // In destroy mode (objectChoosed 3), every non-empty tile is cleared, whatever it
            // holds.
            if (mapGame[Constants.Index_Cursor_Y][Constants.Index_Cursor_X] != 0) {
                accionCorrect = 0; //Destruir
                destroy();
                assignQuantity(0, 0, 0);
            }

        }
        //Nucleo
        if (accionCorrect != -1) {
            statusNewMap[indexFinalSatusNewMap] = accionCorrect;
            multitouchMap[indexFinalSatusNewMap][0] = Constants.Index_Cursor_X;
            multitouchMap[indexFinalSatusNewMap][1] = Constants.Index_Cursor_Y;
            getPosMultitouch();
            indexFinalSatusNewMap++;
            processData = true;
        }
    }

    private void preTutorial(Graphics g) {
        String[] Mens = new String[10];
        int pos_Y = 20;
        int Pos_X = 1;
        int maxCaracter = 22;

        Mens[0] = InfoBlackBerry;
        Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
        pos_Y = 20;
        Pos_X = 1;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += Constants.dif_Help_Text;
        }

        if (msjInfoTuto == true) {

            Mens[0] = Texto.getText(170); //Siguiente
            Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
            pos_Y = getHeight() - 33;
            if (getHeight() > 260) {
                pos_Y = getHeight() - 70;
            }
            Pos_X = 1;

            for (int i = 0; i < lineas; i++) {
                Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                pos_Y += Constants.dif_Help_Text;
            }
        }


        // The prompt toggles every 300 ms of painting, so it blinks with a 600 ms period and only
        // advances while the screen is being repainted.
        if (System.currentTimeMillis() - Time_tuto >= (200 + 100)) {
            Time_tuto = System.currentTimeMillis();


            msjInfoTuto = !msjInfoTuto;


        } //Despues de dibujar ts.


    }

    private void Paint_State_Tutorial(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, 20);

        if (comeMainGame == true) {//Dibuja la krystal para salir al juego principal.
            g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - (2), getHeight() - Constants.closedMenu.getHeight() - (2), 20);
        }


        // On BlackBerry the softkey hint replaces the tutorial pages until showMessageBlackberry
        // is cleared.
        if (isBlackberry == true && showMessageBlackberry == true) {
            preTutorial(g);
            return;
        }

        String[] Mens = new String[10];
        int pos_Y = 20;
        int Pos_X = 1;
        int maxCaracter = 22;


        switch (indice_Tutorial) {

            case 0:

                Mens[0] = Texto.getText(162);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                Mens = new String[10];
                Mens[0] = Texto.getText(163);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena

                pos_Y += Constants.dif_Help_Text;
                Pos_X = 1;
                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                Mens[0] = Texto.getText(164);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y += Constants.dif_Help_Text;


                Pos_X = 20;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;
            case 1:
                Mens = new String[10];
                Mens[0] = Texto.getText(165);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;


                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 2:
                Mens = new String[10];
                Mens[0] = Texto.getText(166);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;


                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;
            case 3:
                Mens = new String[10];
                Mens[0] = Texto.getText(167);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 4:
                Mens = new String[10];
                Mens[0] = Texto.getText(168);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }

                break;
            case 5:
                Mens = new String[10];
                Mens[0] = Texto.getText(169);
                Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
                pos_Y = 20;
                Pos_X = 1;

                for (int i = 0; i < lineas; i++) {
                    Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                    pos_Y += Constants.dif_Help_Text;
                }
                break;

        }

        // Places the picture at half the screen height at least. If the text already reaches that
        // point, the picture goes one text line below it.
        if (pos_Y + Constants.dif_Help_Text >= getHeight() / 2) {
            pos_Y += Constants.dif_Help_Text;
        } else {
            pos_Y = getHeight() / 2;
        }
        // imageTutorial is indexed by indice_Tutorial, which the switch above covers from 0 to 5.
        g.drawImage(Constants.imageTutorial[indice_Tutorial], Constants.Aux_Deslizante_X, pos_Y, 20); //Posicion actual, mas slide
        if (Constants.Press_Der == false && indice_Tutorial < 4) {
            g.drawImage(Constants.indexMenuCursor, Constants.Aux_Deslizante_X + (25), pos_Y + (20), 20);
        }


        if (msjInfoTuto == true) {

            Mens[0] = Texto.getText(170); //Siguiente
            Mens = DivideCadena(Mens, maxCaracter, 1); //Solo una cadena
            // Puts the prompt 33 pixels from the bottom, or 70 pixels on screens taller than 260.
            pos_Y = getHeight() - 33;
            if (getHeight() > 260) {
                pos_Y = getHeight() - 70;
            }
            Pos_X = 1;

            for (int i = 0; i < lineas; i++) {
                Util_2.drawString(g, (getWidth()) / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
                pos_Y += Constants.dif_Help_Text;
            }
        }
        animationTuto();


        if (System.currentTimeMillis() - Time_tuto >= (200 + 100)) {

            Time_tuto = System.currentTimeMillis();

            msjInfoTuto = !msjInfoTuto;


        } //Despues de dibujar ts.

    }

    /**
     * Collects only the first ready animal on the cell, restarts its timer and pays money only,
     * with no experience.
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
     * Removes at most one animal, one plant and one decoration at the cursor. It moves each to
     * -1000 so no cell matches it again, and records its slot in the free list for reuse. The N
     * counters are never decreased.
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
     * Computes the pixel anchor of the cursor cell on the isometric grid and stores it in
     * posMultitouch at indexFinalSatusNewMap, so it must run before that index is incremented. The
     * result is X = N_TiledWorld_X*TamTiled_X/2 + (x - y)*TamTiled_X/2 and Y = (x +
     * y)*TamTiled_Y/2. Example: with 10 cells of 32x16, cell (2,1) gives X = 160 + 16 = 176 and Y
     * = 3*8 = 24. If the cursor lies outside the grid, nothing is written.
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

            // Each new row starts half a tile further left and half a tile lower than the row
            // before.
            Aux_Pos_Initial_Map_X -= (Constants.TamTiled_X / 2);
            Aux_Pos_Initial_Map_Y += (Constants.TamTiled_Y / 2);
        }
    }

    public void Key_State_About(int key, int gamekey) {

        // gamekey 8 is Canvas.FIRE, so fire, 5 or the right softkey closes the screen.
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == 8 || key == Canvas.KEY_NUM5) {
            State_Game = 2;
        }
    }

    public void Key_State_WinMission(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == 8 || key == Canvas.KEY_NUM5) {
            State_Game = 16;
        }
    }

    public void Key_State_LevelUP(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == 8 || key == Canvas.KEY_NUM5) {
            State_Game = 10;
        }
    }

    public void Key_State_Help(int key, int gamekey) {

        if (isRightSoftkeyPressed(key, gamekey) == true || gamekey == 8 || key == Canvas.KEY_NUM5) {
            State_Game = 2;
        } else if ((gamekey == Canvas.UP) || key == Canvas.KEY_NUM2) {
            // Scrolls in 16-pixel steps and keeps the offset between 0 and Pos_Final_Help_Y.
            if ((Constants.Pos_Init_Help_Y - 16) >= 0) {
                Constants.Pos_Init_Help_Y -= 16;
            }
        } else if ((gamekey == Canvas.DOWN) || key == Canvas.KEY_NUM8) {
            if ((Constants.Pos_Init_Help_Y + 16) <= Constants.Pos_Final_Help_Y) {
                Constants.Pos_Init_Help_Y += 16;
            }
        }
    }
}
