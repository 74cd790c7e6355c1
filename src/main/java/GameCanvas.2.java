import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {

    CSound m_Sound = null;
    Persister Bd_Games = null;
    byte State_Game = -1;
    int lineas = 0;
    CTextBuffer Texto;
    CTextBuffer Read_Level;
    int backupHeigth = 0;
    int backupWidth = 0;
    long Time_Prev = 0;
    int Indice_Menu = 0;
    boolean showMessageBlackberry = true;
    /**
     * Tile map holding one value per cell. saveMap only keeps cells in the 0..99 range.
     */
    int[][] mapGame = new int[20][20];
    int percentageLoading = 0;
    int indexFinalSatusNewMap = 0;
    int indexInitSatusNewMap = 0;
    /**
     * Capacity is 120 here and in the two arrays below, so the matching counts must stay at or
     * below 120.
     */
    Tree[] plants = new Tree[120];
    long Time_Dayli = 0;
    int NPlantSembradas = 0;
    Decorations[] decorationsPut = new Decorations[120];
    int NdecorationsPut = 0;
    Animals[] animalsPut = new Animals[120];
    int NanimalsPut = 0;
    int indice_Tutorial = 0;
    boolean comeMainGame = false;

    /**
     * Reads one character per text line, starting at line 2, into rows of 26, with at most 10
     * rows. A 261st line would index past the array, and an empty line fails in charAt(0). On
     * IOException the array is returned as filled so far.
     */
    public char[][] escogerAlfabeto(String alfabeto) {
        int No_Palabras = 0;
        int Contador_Lineas = 2;
        char[][] datostexto = new char[10][26];
        InputStream is = null;
        int N_fila = 0;
        try {
            is = getClass().getResourceAsStream(alfabeto);
            // Texto must already exist, because this reuses it and replaces its content.
            Texto.initialize(null, is, 58, 630);

            while (Texto.getText(Contador_Lineas) != null) {
                // Moves to the next row after 26 characters have been stored.
                if (No_Palabras > 25) {
                    N_fila += 1;
                    No_Palabras = 0;
                }
                datostexto[N_fila][No_Palabras] = Texto.getText(Contador_Lineas).charAt(0);
                No_Palabras++;
                Contador_Lineas++;
            }
            is.close();
        } catch (IOException e) {
        }
        return datostexto;
    }

    /**
     * Clears all 20x20 cells. The N_TiledWorld sizes used elsewhere must not exceed 20.
     */
    private void resetMapGame() {
        for (byte j = 0; j < 20; j++) {
            for (byte i = 0; i < 20; i++) {
                mapGame[j][i] = 0;
            }
        }
    }

    public void loadLevel() {
        Read_Level = new CTextBuffer();
        try {
            InputStream is = getClass().getResourceAsStream("/Nivel.txt");
            // Fills Read_Level from the level resource. If the stream cannot be closed, the
            // IOException is ignored.
            Read_Level.initialize(is, null, 3, 7270);
            is.close();
        } catch (IOException e) {
        }
    }

    public void paint(Graphics g) {

        // backupWidth and backupHeigth start at 0, so the first paint always builds the scaled
        // images, and later they are rebuilt only when the canvas size changes.
        if (getWidth() != backupWidth || getHeight() != backupHeigth) {
            try {
                backupWidth = getWidth();
                backupHeigth = getHeight();
                // Reloaded from the resource each time, so scaling always starts from the unscaled
                // image.
                Constants.bgMenuGame = Image.createImage("/bgMenuGame.png");
                Constants.bgMenuGame = CreateScaledImage(Constants.bgMenuGame, getWidth(), getHeight());
                if (getHeight() <= 260) {
                    // Each option image shrinks to 70% of its current size, for example 100x40 to
                    // 70x28. Because it scales the image as it stands, a second pass gives 49x19.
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

        // States 6 and 26 draw the same tutorial screen. Values with no case, such as the initial
        // -1, draw nothing.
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

    void Paint_State_Choose_Sound(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        String[] Mens = new String[10];
        Mens[0] = Texto.getText(174);
        // Wraps the text at 23 characters, and the loop below relies on lineas holding the number
        // of lines produced.
        Mens = DivideCadena(Mens, 23, 1);
        int pos_Y = 100;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += 20;
        }
    }

    void Paint_State_Loading(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        Util_2.drawString(g, getWidth() / 2, (getHeight() / 2) - 80, Graphics.HCENTER, Constants.Fuente_Blanca, Texto.getText(161) + " " + percentageLoading + "%", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        // The bar grows by 20% every 1600 ms, so it fills in five steps, about 8 s. Time_Prev
        // starts at 0, so the first step happens on the first paint.
        if (System.currentTimeMillis() - Time_Prev >= 1600) {
            Time_Prev = System.currentTimeMillis();
            percentageLoading += 20;
            if (percentageLoading >= 100) {
                // Reset so the next loading screen starts from zero.
                percentageLoading = 0;
                // registro() is called here before Bd_Games.i is read. A non-zero i goes straight
                // to the game, and otherwise the tutorial is shown first.
                Bd_Games.registro();
                if (Bd_Games.i != 0) {
                    State_Game = 10;
                } else {
                    indice_Tutorial = 0;
                    comeMainGame = false;
                    State_Game = 26;
                    showMessageBlackberry = true;
                    Load_Imagenes();
                    // Centres the first tutorial image horizontally.
                    Constants.Aux_Deslizante_X = (getWidth() - Constants.imageTutorial[indice_Tutorial].getWidth()) / 2;
                }
            } else {
                // Images are loaded a piece at a time between steps, while the bar is below 100%.
                Load_Imagenes();
            }
        }
    }

    void Paint_State_QuestionExit(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        String[] Mens = new String[10];
        Mens[0] = Texto.getText(160);
        // Same 23-character wrapping as the sound prompt.
        Mens = DivideCadena(Mens, 23, 1);
        int pos_Y = 100;
        for (int i = 0; i < lineas; i++) {
            Util_2.drawString(g, getWidth() / 2, pos_Y, Graphics.HCENTER, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            pos_Y += 20;
        }
    }

    private void loadRegisterPlants() {
        String register = "-1";

        String[] data = Bd_Games.registro();
        register = data[0];

        // A record of "-1" means nothing is saved yet, so all counters and arrays are left as they
        // are.
        if (register.equals("-1")) {
            return;
        }
        indexInitSatusNewMap = 0;
        indexFinalSatusNewMap = 0;
        // Fields are read strictly in the order saveMap writes them, so any change to one method
        // must be mirrored in the other.
        net.mypapit.java.StringTokenizer tokens = new net.mypapit.java.StringTokenizer(register, "|");
        NPlantSembradas = Integer.parseInt(tokens.nextToken());
        NanimalsPut = Integer.parseInt(tokens.nextToken());
        NdecorationsPut = Integer.parseInt(tokens.nextToken());
        Constants.NExpansion = Integer.parseInt(tokens.nextToken());
        Time_Dayli = Long.parseLong(tokens.nextToken());
        Constants.QuantityRanking = Integer.parseInt(tokens.nextToken());

        for (int i = 0; i < Constants.NExpansion; i++) {
        }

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
        for (int cont = 0; cont < NPlantSembradas; cont++) {
            tiledAccording = false;
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            long currentTime = Long.parseLong(information.nextToken());
            int nTiled = Integer.parseInt(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            // The token is already consumed at this point, so skipping a plant keeps the rest of
            // the record aligned. Kept plants are packed to the front of the array by indexPlant.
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
                if (plants[indexPlant].getNtiled() > 7) {
                    tiledAccording = true;
                }
                // Ntiled must be at least 1, and timeDevelopmentFruit needs at least 8 entries,
                // since stage 8 still reads index 7 once.
                if ((timeCurrent - plants[indexPlant].currentTime) >= plants[indexPlant].timeDevelopmentFruit[plants[indexPlant].getNtiled() - 1]) {
                    long temp = plants[indexPlant].currentTime + (long) plants[indexPlant].timeDevelopmentFruit[plants[indexPlant].getNtiled() - 1];
                    plants[indexPlant].currentTime = temp;
                    if (plants[indexPlant].getNtiled() < 8) {
                        plants[indexPlant].setNtiled(plants[indexPlant].getNtiled() + 1);
                    } else {
                        tiledAccording = true;
                    }
                } else {
                    // Once the next stage is not yet due, the growth clock restarts at the current
                    // time.
                    plants[indexPlant].currentTime = System.currentTimeMillis();
                    tiledAccording = true;
                }
            } while (!tiledAccording);
            indexPlant++;
        }
        // Only plants that were actually placed are counted, so saveMap writes the compacted list.
        NPlantSembradas = indexPlant;
        Constants.NMission = Integer.parseInt(tokens.nextToken());
        Constants.NNivel = Integer.parseInt(tokens.nextToken());
        Constants.QuantityCoins = Integer.parseInt(tokens.nextToken());
        Constants.QuantityExperience = Integer.parseInt(tokens.nextToken());
        Constants.QuantityDiamants = Integer.parseInt(tokens.nextToken());

        for (int i = 0; i < 3; i++) {
            // NMission must be parsed before this, because it selects the countPerLevel row.
            Constants.countPerLevel[Constants.NMission][i] = Integer.parseInt(tokens.nextToken());
        }

        for (int i = 0; i < NanimalsPut; i++) {
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            long timeCurrent = Long.parseLong(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            animalsPut[i] = new Animals(pos_X, pos_Y, type);
            animalsPut[i].currentTime = timeCurrent;
            // Matches the "true"/"false" text that saveMap writes for isReady().
            if (information.nextToken().equals("true")) {
                animalsPut[i].setReady(true);
            } else {
                animalsPut[i].setReady(false);
            }
        }

        for (int i = 0; i < NdecorationsPut; i++) {
            net.mypapit.java.StringTokenizer information = new net.mypapit.java.StringTokenizer(tokens.nextToken(), ",");
            int type = Integer.parseInt(information.nextToken());
            int pos_X = Integer.parseInt(information.nextToken());
            int pos_Y = Integer.parseInt(information.nextToken());

            decorationsPut[i] = new Decorations(pos_X, pos_Y, type);

        }
    }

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
                // Pads single digits to two characters so loadRegisterPlants can slice fixed-width
                // cells.
                if (mapGame[i][j] <= 9) {
                    register += "0" + mapGame[i][j];
                } else {
                    register += mapGame[i][j];
                }
            }
        }
        register += "|";
        // Every slot below NPlantSembradas must be non-null, and the same holds for the animal and
        // decoration loops.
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
        // The whole store is cleared before writing, so only one record is ever kept.
        Bd_Games.borrartodo();
        Bd_Games.base(register);
    }

    void Paint_State_Help(Graphics g) {
    }

    void Paint_State_About(Graphics g) {
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        int pos_Texto_Y = 30;
        for (int i = 0; i < Constants.itemsAbout.length; i++) {

            // Only texts longer than 28 characters are wrapped. Each line, wrapped or not,
            // advances 19 px.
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

    void Paint_State_Menu_Options(Graphics g) {
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Starts the menu music on player 0 unless that player reports state 2, so the tune is not
        // restarted on every repaint.
        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        int pos_Y = 10;
        int pos_Texto_Y = 30;
        // Tall screens (over 320 px) push the buttons down 40 px. Short screens (260 px or less)
        // move the text up to match the smaller option images.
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
                // The cursor is drawn 25 px inside the right edge of the selected button.
                g.drawImage(Constants.indexMenuCursor, getWidth() / 2 + Constants.MenuButton.getWidth() / 2 - 25, pos_Texto_Y, Graphics.TOP | Graphics.LEFT);
            }
            pos_Y += Constants.MenuButton.getHeight() + 5;
            pos_Texto_Y += Constants.MenuButton.getHeight() + 5;
        }
    }
}
