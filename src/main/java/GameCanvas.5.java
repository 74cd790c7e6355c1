import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable
{

    Persister Bd_Idioms = null;
    byte State_Game = -1;
    long Time_Prev = 0;
    String Idioma_Text = "/textos_en.txt";
    int Index_Logo = 0;
    boolean isOptimizada = true;
    CTextBuffer Read_Level;
    int Indice_Seeds = -1;
    int Indice_Animals = -1;
    int Indice_Specials = -1;
    int Indice_Decorations = -1;
    /**
     * Tile states are stored [y][x]: 0 empty, 1 and 2 drawn as earth and harvestable, 3 occupied
     * by a plant, decoration or animal.
     */
    int[][] mapGame = new int[20][20];
    /**
     * Pending tile changes form a queue read from indexInitSatusNewMap up to
     * indexFinalSatusNewMap; entry i pairs statusNewMap[i] with the tile in multitouchMap[i] and
     * its screen offset in posMultitouch[i], so only 20 entries fit.
     */
    int[] statusNewMap = new int[40];
    int[][] multitouchMap = new int[20][20];
    int[][] posMultitouch = new int[20][20];
    int indexFinalSatusNewMap = 0;
    int indexInitSatusNewMap = 0;
    boolean processData = false;
    long Time_ProcessData = 0;
    int indexClipProcessData = 0;
    int frameBar = 1;
    /**
     * Slots of harvested plants are pushed onto FruitFree and reused before NPlantSembradas grows;
     * the same scheme applies to decorations and animals.
     */
    Tree[] plants = new Tree[120];
    boolean More_Coins = true;
    byte backuLastState = -1;
    boolean WinGame = false;
    int NPlantSembradas = 0;
    int[] FruitFree = new int[120];
    int indexFruitFree = 0;
    Decorations[] decorationsPut = new Decorations[120];
    int NdecorationsPut = 0;
    int[] decorationsPutFree = new int[100];
    int indexdecorationsPut = 0;
    Animals[] animalsPut = new Animals[120];
    int NanimalsPut = 0;
    int[] animalsPutFree = new int[100];
    int indexanimalsPut = 0;
    boolean rangkUp = false;

    private void processData(Graphics g)
    {
        if (processData)
        {
            Constants.Bar_Empty.paint(g, frameBar, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y, 1, 5);
            String value;
            if (Constants.ShowInfo_Coins != 0)
            {
                g.drawImage(Constants.CoinstToPay, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2 + 30, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData, 20);
                value = String.valueOf(Constants.ShowInfo_Coins);
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 5, 4, Constants.Fuente_Blanca, value, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            else if (Constants.ShowInfo_Diamonds != 0)
            {
                g.drawImage(Constants.DiamontsToPay, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2 + 30, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData, 20);
                value = String.valueOf(Constants.ShowInfo_Diamonds);
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 5, 4, Constants.Fuente_Blanca, value, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            if (Constants.ShowInfo_Exp != 0)
            {
                Util_2.drawString(g, posMultitouch[indexInitSatusNewMap][0] + Constants.Pos_World_X + Constants.TamTiled_X / 2, posMultitouch[indexInitSatusNewMap][1] + Constants.Pos_World_Y - indexClipProcessData + 25, 1, Constants.Fuente_Blanca, new StringBuffer().append("+ ").append(String.valueOf(Constants.ShowInfo_Exp)).append(" Xp").toString(), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            }
            // Each entry shows for five 40 ms ticks (frameBar runs 1 to 5, then wraps), so one
            // queued tile resolves about every 200 ms while its label rises 10 px per tick.
            if (System.currentTimeMillis() - Time_ProcessData >= 40)
            {
                Time_ProcessData = System.currentTimeMillis();
                indexClipProcessData += 10;
                ++frameBar;
                if (frameBar > 5)
                {
                    frameBar = 1;
                    indexClipProcessData = 0;
                    // An entry of -1 leaves the tile unchanged but still uses up its turn in the
                    // queue.
                    if (statusNewMap[indexInitSatusNewMap] != -1)
                    {
                        Constants.Backup_Index_Cursor_X = multitouchMap[indexInitSatusNewMap][0];
                        Constants.Backup_Index_Cursor_Y = multitouchMap[indexInitSatusNewMap][1];
                        // mapGame is indexed [row][column], while multitouchMap entries hold {x,
                        // y}; the backup cursor is set first because Asignar_Accion reads the tile
                        // through it.
                        mapGame[multitouchMap[indexInitSatusNewMap][1]][multitouchMap[indexInitSatusNewMap][0]] = statusNewMap[indexInitSatusNewMap];
                        Asignar_Accion();
                    }
                    ++indexInitSatusNewMap;
                    // Once the read index catches the write index, both go back to zero so the
                    // queue can fill from slot 0 again.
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

    void Paint_State_Cover(Graphics g)
    {
        g.setColor(3394560);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(Constants.coverTitle, (getWidth() - Constants.coverTitle.getWidth()) - 10, getHeight() - Constants.coverTitle.getHeight(), 20);
        if (System.currentTimeMillis() - Time_Prev >= 3000L)
        {
            Time_Prev = System.currentTimeMillis();
            // Time_Prev is shared with the logo timer. A stored record (Bd_Idioms.i nonzero) skips
            // language choice and loads its text file; otherwise state 7 opens the language
            // screen.
            String[] Cad = Bd_Idioms.registro();
            if (Bd_Idioms.i != 0)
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

    void Paint_State_Logo(Graphics g)
    {
        if (Index_Logo == 0)
        {
            g.setColor(16678955);
        } else
        {
            g.setColor(16777215);
        }
        g.fillRect(0, 0, getWidth(), getHeight());
        // Until the logo image is loaded, the timer is not checked, so the state cannot advance.
        if (Constants.Logo[Index_Logo] == null)
        {
            return;
        }
        g.drawImage(Constants.Logo[Index_Logo], (getWidth() - Constants.Logo[Index_Logo].getWidth()) / 2, (getHeight() - Constants.Logo[Index_Logo].getHeight()) / 2, 20);
        if (System.currentTimeMillis() - Time_Prev >= 3000L)
        {
            Time_Prev = System.currentTimeMillis();
            ++Index_Logo;
            // After the second logo, screens shorter than 320 px move the flag selector up 60 px;
            // this runs once because the state changes.
            if (Index_Logo > 1)
            {
                State_Game = 1;
                Load_Imagenes();
                if (getHeight() < 320)
                {
                    Constants.Flags_Pos_Y -= 60;
                    Constants.Choose_Language_Flech_Y -= 60;
                }
            }
        }
    }

    void updateWorld(Graphics g)
    {
        // Isometric layout: each step along x moves half a tile right and down, each new row moves
        // half a tile left and down. With 64x32 tiles, tile (1,0) sits at +32,+16 and tile (0,1)
        // at -32,+16 from tile (0,0).
        int Pos_Initial_Map_X = Constants.N_TiledWorld_X * Constants.TamTiled_X / 2;
        int Pos_Initial_Map_Y = 0;
        int Aux_Pos_Initial_Map_X = Constants.N_TiledWorld_X * Constants.TamTiled_X / 2;
        int Aux_Pos_Initial_Map_Y = 0;
        // IndexLevel counts tiles row by row from 1 and must match the entry numbering in
        // Read_Level.
        int IndexLevel = 1;
        // Rows are painted top to bottom so nearer tiles overdraw farther ones; byte counters
        // limit each axis to 127 tiles.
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
                if (Constants.Index_Cursor_X == nTiledX && Constants.Index_Cursor_Y == nTiledY)
                {
                    // The cursor's screen position is stored here for use outside this method.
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

    void Paint_Multitouch(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int nTiledX, int nTiledY)
    {
        // Only tiles still waiting in the queue get a cursor mark; break stops at the first match.
        for (int i = indexInitSatusNewMap; i < indexFinalSatusNewMap; ++i)
        {
            if (multitouchMap[i][1] == nTiledY && multitouchMap[i][0] == nTiledX)
            {
                Paint_Cursor(g, Constants.Cursor, Pos_Initial_Map_X, Pos_Initial_Map_Y, true);
                break;
            }
        }
    }

    void Paint_MapGame(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int nTiledX, int nTiledY)
    {
        int i;
        boolean error;
        switch (mapGame[nTiledY][nTiledX])
        {
            case 1:
                g.drawImage(Constants.Earth_Harada, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, 20);
                break;
            case 2:
                g.drawImage(Constants.Earth_Recolect, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, 20);
                break;
            case 3:
                // an occupied tile with nothing placed on it is reset to empty
                error = true;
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
        g.drawImage(CursorDraw, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, 20);
    }

    void Paint_World(Graphics g, int Pos_Initial_Map_X, int Pos_Initial_Map_Y, int IndexLevel)
    {
        // Tiles lying more than about one tile outside the screen are skipped.
        if (Pos_Initial_Map_X + Constants.Pos_World_X + Constants.TamTiled_X < -Constants.TamTiled_X
                || Pos_Initial_Map_X + Constants.Pos_World_X + Constants.TamTiled_X > getWidth() + Constants.TamTiled_X
                || Pos_Initial_Map_Y + Constants.Pos_World_Y + Constants.TamTiled_Y > getHeight() + Constants.TamTiled_Y
                || Pos_Initial_Map_Y + Constants.Pos_World_Y + Constants.TamTiled_Y < -Constants.TamTiled_Y)
        {
            return;
        }
        if (!isOptimizada)
        {
            // A level value of 0 draws nothing and values from 96 up are not drawn; below 96 the
            // value selects the tile frame.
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
            // The optimized path draws the same image for every visible tile and never reads the
            // level text.
            g.drawImage(Constants.verde, Pos_Initial_Map_X + Constants.Pos_World_X, Pos_Initial_Map_Y + Constants.Pos_World_Y, 20);
        }
    }

    private static Image CreateScaledImage(Image imgOldImage, int iNewWidth, int iNewHeight)
    {
        Image imgNewImage = null;
        int iOldWidth = imgOldImage.getWidth();
        int iOldHeight = imgOldImage.getHeight();

        int[] iOldRGBArray;

        iOldRGBArray = new int[iOldWidth * iOldHeight];
        imgOldImage.getRGB(iOldRGBArray, 0, iOldWidth, 0, 0, iOldWidth, iOldHeight);
        int[] iNewRGBArray = new int[iNewWidth * iNewHeight];
        int yy;
        for (yy = 0; yy < iNewHeight; yy++)
        {
            // Nearest-neighbour sampling: widening 4 px to 8 px maps new columns 0..7 to old
            // columns 0,0,1,1,2,2,3,3.
            int dy = yy * iOldHeight / iNewHeight;
            for (int xx = 0; xx < iNewWidth; xx++)
            {
                int dx = xx * iOldWidth / iNewWidth;
                iNewRGBArray[iNewWidth * yy + xx] = iOldRGBArray[iOldWidth * dy + dx];
            }
        }
        // Alpha is kept, so transparent pixels stay transparent in the scaled image.
        imgNewImage = Image.createRGBImage(iNewRGBArray, iNewWidth, iNewHeight, true);
        return imgNewImage;
    }

    protected void keyPressed(int keyCode)
    {
        int gameKey = 0;
        try
        {
            // getGameAction throws for key codes that map to no game action; gameKey then stays 0
            // and the raw keyCode still reaches the handler.
            gameKey = getGameAction(keyCode);
        } catch (Exception e)
        {
        }
        // States not listed here ignore key presses; 6 and 26 share the tutorial handler.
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
                // Only seeds are acted on here; other selections leave the tile as set.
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

    private void sembrarDecorations()
    {
        // NdecorationsPut must stay below the 120 slots of decorationsPut.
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

    private void sembrarSpecials()
    {
        // Specials share the decoration arrays and free list, with their type offset by 20.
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

    private void sembrarCrops()
    {
        if (indexFruitFree == 0)
        {
            // Crops are placed at the backup cursor taken from the queued tile, unlike decorations
            // and animals, which use the live cursor.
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

    private void recolectCrops()
    {
        int i = 0;
        while (i < NPlantSembradas)
        {
            if (plants[i].getPos_X() == Constants.Backup_Index_Cursor_X && plants[i].getPos_Y() == Constants.Backup_Index_Cursor_Y)
            {
                // A plant at stage 8 costs 10 coins to clear and gives 1 experience; without the
                // coins the game switches to state 22 and remembers where to return.
                if (plants[i].getNtiled() == 8)
                {
                    if (Constants.QuantityCoins >= 10)
                    {
                        assignQuantity(-10, 1, 0);
                        FruitFree[indexFruitFree] = i;
                        // Moving the plant to -1000 keeps it from matching any tile, but it still
                        // counts in NPlantSembradas and keeps being updated.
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
        // If the same type is needed in more than one slot, every matching slot is decremented.
        for (int i = 0; i < 3; ++i)
        {
            if (Constants.needPerLevel[Constants.NMission][i] == type)
            {
                // Counts keep dropping below zero while the mission is not yet marked won.
                if (!Constants.WinMission)
                {
                    --Constants.countPerLevel[Constants.NMission][i];
                    validateWinMission();
                }
            }
        }
    }

    private void validateWinMission()
    {
        boolean win = true;
        for (int i = 0; i < 3; ++i)
        {
            // A mission is won only when all three remaining counts are zero or less.
            if (Constants.countPerLevel[Constants.NMission][i] > 0)
            {
                win = false;
                break;
            }
        }
        if (win)
        {
            // Mission 30 is the last: winning it ends the game instead of advancing; above 30
            // nothing happens.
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

    private void updateStatusFruitAnimals()
    {
        for (int i = 0; i < NPlantSembradas; ++i)
        {
            // timeDevelopmentFruit is indexed by stage minus one, so the stage must stay within
            // 1..8; the timer restarts at each step and growth stops at 8.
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
            // Readiness is only set here; the timer restarts but the flag is not cleared.
            if (System.currentTimeMillis() - animalsPut[i].currentTime >= animalsPut[i].getTimePlow())
            {
                animalsPut[i].currentTime = System.currentTimeMillis();
                animalsPut[i].setReady(true);
            }
        }
    }

    private void assignQuantity(int coins, int exp, int diamonds)
    {
        // The ShowInfo values feed the floating label in processData, where a nonzero coin value
        // hides the diamond value; costs are passed as negative amounts.
        Constants.ShowInfo_Coins = coins;
        Constants.QuantityCoins += coins;
        Constants.ShowInfo_Exp = exp;
        Constants.QuantityExperience += exp;
        // Level checks run after experience is added and before diamonds are.
        validateWinNivel();
        Constants.ShowInfo_Diamonds = diamonds;
        Constants.QuantityDiamants += diamonds;
        rankingForGame(exp);
        rangkUp = true;
    }

}
