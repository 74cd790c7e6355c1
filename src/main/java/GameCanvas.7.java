import javax.microedition.lcdui.Canvas;

public class GameCanvas extends Canvas implements Runnable {

    CSound m_Sound = null;
    boolean Exit_Game = false;
    Persister Bd_Games = null;
    Persister Bd_Idioms = null;
    byte State_Game = -1;
    boolean CanDragged = false;
    boolean isTouchError = false;
    long Time_Prev = 0;
    String Idioma_Text = "/textos_en.txt";
    int Indice_Menu = 0;
    int Pos_Press_X = 0;
    int Pos_Press_Y = 0;
    boolean isOptimizada = true;
    boolean isBlackberry = false;
    boolean showMessageBlackberry = true;
    int Indice_Menu_Game = 0;
    int Indice_Market = 0;
    int Indice_Seeds = -1;
    int Indice_Animals = -1;
    int Indice_Specials = -1;
    int Indice_Decorations = -1;
    boolean pressMarket = true;
    boolean More_Coins = true;
    byte backuLastState = -1;
    int indice_Tutorial = 0;
    boolean comeMainGame = false;

    /**
     * Right soft key goes back to the market list and clears the selection to -1. Confirm buys
     * only an available item the player can afford.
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
                    // backuLastState is the only record of which market screen state 22 was
                    // entered from.
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            // Decorations cycle through 0..19, twenty entries.
            ++Indice_Decorations;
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
                // The offset of 20 lets moneySuficcient tell specials from decorations, since both
                // use type 3.
                if (moneySuficcient(3, Indice_Specials + 20)) {
                    Constants.objectChoosed = 4;
                    State_Game = 10;
                } else {
                    backuLastState = State_Game;
                    State_Game = 22;
                }
            }
        } else if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
            // With isOptimizada set the index never moves, so only the special selected on entry
            // (0) can be bought. The wrap keeps it within 0..8.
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
            // Animals cycle through 0..7.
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

    public void Key_State_Market_Crops(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            // pressMarket is false when the seed list was opened straight from the game menu; back
            // then returns to the game instead of the market list.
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
                    // When opened from the game menu, a purchase also runs the game's fire action
                    // at once with Msj_Type 2.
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
            // Seeds cycle through 0..12, thirteen entries.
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
     * Returns false when the balance is short and then sets More_Coins: true when coins fell
     * short, false when diamonds did. On success More_Coins keeps its previous value. Prices come
     * back as decimal strings, and a non-numeric one makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean moneySuficcient(int type, int ObjectChoosed) {
        boolean moneyValidate = true;
        switch (type) {
            case 1:
                // A diamond price of "0" means the item is paid in coins; any other value is
                // checked against diamonds only.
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
                // Specials arrive as index + 20, so values of 20 and above are specials at a flat
                // 15 diamonds, and 0 to 19 are decorations.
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
            // Any other type, 4 included, takes ObjectChoosed itself as the coin amount.
            default:
                if (Constants.QuantityCoins < ObjectChoosed) {
                    moneyValidate = false;
                    More_Coins = true;
                }
        }
        return moneyValidate;
    }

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
                case 4:
                    Indice_Specials = 0;
                    State_Game = 18;
                    break;
            }
        } else if ((gamekey != Canvas.UP) && (key != Canvas.KEY_NUM2) && (gamekey != Canvas.DOWN) && (key != Canvas.KEY_NUM8)) {
            // vertical keys are ignored in the market list
            if ((gamekey == Canvas.RIGHT) || (key == Canvas.KEY_NUM6)) {
                ++Indice_Market;
                // The keys only cycle through 0..3, so case 4 of the switch above is never reached
                // from here; it opens the same specials list as case 3.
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
                    // In optimized mode the market list is skipped and the seed list opens
                    // directly, with pressMarket false so back returns to the game.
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
                        // Swaps the image index for the sound entry; turning sound off also stops
                        // sound 0 at once.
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

    public void Key_State_Idioma(int key, int gamekey) {
        if (isRightSoftkeyPressed(key, gamekey)) {
            // Back is ignored unless this screen was opened from the game.
            if (comeMainGame) {
                State_Game = 4;
                Load_Imagenes();
            }
        } else if (isLeftSoftkeyPressed(key, gamekey) || (gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            // Confirming returns to state 4 when opened from the game, otherwise goes on to state
            // 27.
            State_Game = (comeMainGame) ? (byte) 4 : (byte) 27;

            // The stored language data is cleared before the new text file is loaded and passed to
            // base.
            Bd_Idioms.borrartodo();
            // The arrows only reach 0..3; cases 4 and 5 leave Pos_Final_Help_Y at its previous
            // value.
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
            // While a slide is running (Press_Der or Press_Izq set), further arrows are ignored.
            // The index changes at once and the slide starts from X -135. Optimized mode changes
            // the index without any slide.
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

    public void Key_State_Main_Menu(int key, int gamekey) {
        if ((gamekey == Canvas.FIRE) || (key == Canvas.KEY_NUM5)) {
            switch (Indice_Menu) {
                case 0:
                    Bd_Games.registro();
                    // A non-zero i after registro opens state 24. Otherwise state 8 starts with
                    // Time_Prev as its start time.
                    if (Bd_Games.i != 0) {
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
                    // Reset so the BlackBerry notice shows again on each tutorial visit.
                    showMessageBlackberry = true;
                    Load_Imagenes();
                    // Centres the first tutorial image: a 240-wide screen and a 200-wide image
                    // give X 20.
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

    public void pointerPressed(int x, int y) {
        // States not listed here ignore touches.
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

    private void Touch_State_Tutorial(int x, int y) {
        if (comeMainGame == true) {
            // The close button works only when the tutorial was opened from the game. A tap there
            // is passed on as key code -22, as with the other close buttons.
            if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
                keyPressed(-22);
                return;
            }
        }
        if (isBlackberry) {
            // On BlackBerry the first touch only dismisses the notice; later touches advance like
            // key 5.
            if (showMessageBlackberry) {
                showMessageBlackberry = false;
            } else {
                keyPressed(KEY_NUM5);
            }
        } else {
            keyPressed(KEY_NUM5);
        }
    }

    private void Touch_State_Main_Game(int x, int y) {
        // The left soft-key area sits 3 pixels from the left edge and sends -21. The close area
        // sends -22, and any other point picks a map tile.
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
        // The box of tile (tx, ty) starts at X = this value + (tx - ty) * TamTiled_X / 2 and Y =
        // (tx + ty) * TamTiled_Y / 2, both offset by Pos_World. With 10 tiles of width 32 the
        // start is 160, and tile (2, 1) starts at X 176.
        int Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Pos_Initial_Map_Y = 0;
        int Aux_Pos_Initial_Map_X = (Constants.N_TiledWorld_X * Constants.TamTiled_X) / 2;
        int Aux_Pos_Initial_Map_Y = 0;
        boolean found = false;
        // The loop counters are bytes, so N_TiledWorld_X and N_TiledWorld_Y must stay at or below
        // 127; a larger bound makes the counter wrap negative and the loop never ends.
        for (byte nTiledY = 0; nTiledY < Constants.N_TiledWorld_Y; ++nTiledY) {
            Pos_Initial_Map_X = Aux_Pos_Initial_Map_X;
            Pos_Initial_Map_Y = Aux_Pos_Initial_Map_Y;
            byte nTiledX;
            for (nTiledX = 0; nTiledX < Constants.N_TiledWorld_X; ++nTiledX) {
                // Box edges are inclusive, so a point on a shared edge goes to the first tile
                // reached: lower nTiledY first, then lower nTiledX.
                if ((x < (Constants.Pos_World_X + Pos_Initial_Map_X) || (x > (Constants.Pos_World_X + Pos_Initial_Map_X) + Constants.TamTiled_X))
                        || (y < (Constants.Pos_World_Y + Pos_Initial_Map_Y) || (y > (Constants.Pos_World_Y + Pos_Initial_Map_Y) + Constants.TamTiled_Y))
                        || (!isTouchError && touchIncorrect(Constants.Pos_World_X + Pos_Initial_Map_X, Constants.Pos_World_Y + Pos_Initial_Map_Y, x, y))) {
                    Pos_Initial_Map_X = Pos_Initial_Map_X + (Constants.TamTiled_X / 2);
                    Pos_Initial_Map_Y = Pos_Initial_Map_Y + (Constants.TamTiled_Y / 2);
                } else {
                    isTouchError = false;
                    // A hit outside the Mat_Inf/Mat_Sup window ends the search without moving the
                    // cursor, even if a later tile would also contain the point.
                    if (nTiledX < Constants.Mat_Inf_X || nTiledX > Constants.Mat_Sup_X || nTiledY < Constants.Mat_Inf_Y || nTiledY > Constants.Mat_Sup_Y) {
                        return;
                    } else {
                        Constants.Index_Cursor_X = nTiledX;
                        Constants.Index_Cursor_Y = nTiledY;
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
        // Scans the four corners of the tile's bounding box pixel by pixel; a touch in any corner
        // lies outside the tile's diamond. The rows at and next to the horizontal midline are
        // never tested, so a touch there always counts as inside.
        int finX = Constants.TamTiled_X / 2;
        // Top-left corner: the first row tests half the tile width and each lower row one column
        // fewer; with a 32-pixel tile width the rows cover 16, 15, 14 and so on.
        for (int j = init_Y; j < init_Y + (Constants.TamTiled_Y / 2) - 1; ++j) {
            for (int i = init_X; i < init_X + finX; ++i) {
                if (touchX == i && touchY == j) {
                    // Setting isTouchError makes setIndex_Cursors skip this corner test for the
                    // rest of its scan, so the next tile whose box holds the point is accepted
                    // without it.
                    isTouchError = true;
                    return true;
                }
            }
            --finX;
        }
        // Bottom-left corner: grows from one column just below the midline to the widest row at
        // the bottom.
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
        // Top-right corner: starts one column past the centre and moves one column right per row,
        // so rows get shorter toward the midline.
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
        // Bottom-right corner, scanned upward from the bottom edge, which the box test in
        // setIndex_Cursors still counts as inside.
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

    private void Touch_State_Menu_Game(int x, int y) {
        if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
            keyPressed(-22);
        }
        int pos_Y = Constants.Pos_Init_Menu_Y;
        for (int i = 0; i < Constants.optionsMenuGame.length; ++i) {
            // Items are centred, shifted 30 pixels left, and each sits below the previous one with
            // a 4-pixel gap.
            if (thereIsTouch(x, getWidth() / 2 - Constants.optionsMenuGame[i].getWidth() / 2 - 30, Constants.optionsMenuGame[i].getWidth(), y, pos_Y, Constants.optionsMenuGame[i].getHeight())) {
                Indice_Menu_Game = i;
                keyPressed(KEY_NUM5);
            }
            pos_Y = pos_Y + Constants.optionsMenuGame[i].getHeight() + 4;
        }
    }

    private void Touch_State_OnlyCloseMenu(int x, int y) {
        if (thereIsTouch(x, getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(), y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight())) {
            keyPressed(-22);
        }
    }

}
