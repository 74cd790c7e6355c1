import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {

    // Variable para el sonido
    CSound m_Sound = null;

    CTextBuffer Texto;
    /**
     * Last animation tick in ms, shared by every throttled animation in this class.
     */
    long Time_Prev = 0;

    int Indice_Menu = 0;

    // Flag para ver si la optimizacion esta activa
    boolean isOptimizada = true;

    // Variables para el MainGame
     int Indice_Menu_Game = 0;
    int Indice_Market = 0;

     /**
      * Line count read by the text loops after DivideCadena.
      */
     int lineas = 0;
     boolean animationMenuActive = false;

    boolean processData = false;
    boolean More_Coins = true;
    int indice_Tutorial = 0;

    boolean comeMainGame = false;
    void Paint_State_Idioma(Graphics g) {

        // Clear screen buffer
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());
        Util_2.drawString(g, getWidth() / 2, getHeight() / 2 - 80, 1, Constants.Fuente_Blanca,
                "LANGUAGE", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        // Dibujar las banderas
        g.setClip(4 + Constants.Flecha_Izq.getWidth(), 0, getWidth() - Constants.Flecha_Der.getWidth() - 4 - (4 + Constants.Flecha_Izq.getWidth()), getHeight());

        if (!isOptimizada) {
            g.drawImage(Constants.Flags[Constants.Index_Flags], Constants.Aux_Deslizante_X, Constants.Flags_Pos_Y,
                    Graphics.LEFT | Graphics.TOP);
        } else {
            // Colocamos como texto el nombre del lenguaje
            Util_2.drawString(g, getWidth() / 2, Constants.Flags_Pos_Y + 8, 1, Constants.Fuente_Blanca,
                    Constants.LanguageText[Constants.Index_Flags], Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        }

        // Restore the full clip before the arrows and buttons, or they would be cut by the flag
        // strip clip.
        g.setClip(0, 0, getWidth(), getHeight());

        // Dibujar Las Flechas
        g.drawImage(Constants.Flecha_Izq, Constants.Choose_Language_Flech_Izq, Constants.Choose_Language_Flech_Y,
                Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.Flecha_Der, Constants.Choose_Language_Flech_Der, Constants.Choose_Language_Flech_Y,
                Graphics.LEFT | Graphics.TOP);
        
        // The close button is shown only when this screen was entered from the game.
        if(comeMainGame)
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        // In optimised mode the language name is drawn as text and the flag position is never
        // updated.
        if (!isOptimizada) {
            animationFlags();
        }

    }

    void animationFlags() {

        // Time_Prev is shared with animationTuto and the game menu slide, so only one of these
        // animations should be running at a time.
        if ((System.currentTimeMillis() - Time_Prev) >= 20) {
            Time_Prev = System.currentTimeMillis();

            if (Constants.Press_Der) {

                Constants.Aux_Deslizante_X += 40;
                // The target is the centred x, (width - flagWidth) / 2, e.g. (240 - 100) / 2 = 70.
                // The slide moves 40 px per tick toward it, clamps on overshoot and clears the
                // press flag. If it starts on the wrong side of the centre, the first step snaps
                // it straight to the centre.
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
     * Same slide as animationFlags but only to the right, centring the current tutorial image.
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
    void Paint_State_No_Money(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        if (More_Coins) {

            g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
            String[] Mens = new String[10];
            Mens[0] = Texto.getText(99);
            Mens = DivideCadena(Mens, 25, 1);
            int pos_Y = 100;
            // Lines 0 to lineas - 1 of the returned array are drawn and trimmed, so each must be
            // non-null and lineas must not exceed the array length.
            for(int i = 0; i < lineas; i++){
                Util_2.drawString(g, getWidth() / 2, pos_Y, 1, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, 
                Constants.fontMapChars, 20, true);
                
            // Separacion entre lineas
            pos_Y+=20;
            }
            Util_2.drawString(g, getWidth() / 2 - 42, getHeight() / 2 + 50, 8, Constants.Fuente_Blanca_Peq, Texto.getText(100), Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            g.drawImage(Constants.CoinstToPay, getWidth() / 2 - 40, getHeight() / 2 + 30,
                    Graphics.LEFT | Graphics.TOP);

            Util_2.drawString(g, getWidth() / 2 - 40 + Constants.CoinstToPay.getWidth() + 2, getHeight() / 2 + 50, 4, Constants.Fuente_Blanca_Peq, Texto.getText(101), Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            g.drawImage(Constants.DiamontsToPay, getWidth() / 2  + 65, getHeight() / 2 + 30,
                    Graphics.LEFT | Graphics.TOP);
            // The diamond amount is a fixed literal here, not a text entry.
            Util_2.drawString(g, getWidth() / 2 + 90, getHeight() / 2 + 50, 4, Constants.Fuente_Blanca_Peq, "10", Constants.fontYellowModulos_Peq, 
            Constants.fontMapChars, 10, true);
            
        } else {

            String[] Mens = new String[10];
            Mens[0] = Texto.getText(104);
            Mens = DivideCadena(Mens, 25, 1);
            int pos_Y = 100;
            for (int i = 0; i < lineas; i++) {

                Util_2.drawString(g, getWidth() / 2, pos_Y, 1, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, 
                Constants.fontMapChars, 20, true);
                // Separacion entre lineas
                pos_Y+=20;
            }

        }

        

    }

    void Paint_State_Win_Missions(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, 60, 1, Constants.Fuente_Blanca, Texto.getText(18), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        Util_2.drawString(g, getWidth() / 2, 90, 1, Constants.Fuente_Blanca, Texto.getText(19), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        Util_2.drawString(g, getWidth() / 2 - 25, 150, 1, Constants.Fuente_Blanca, "3 x", Constants.fontYellowModulos2,Constants.fontMapChars, 20, true);
        g.drawImage(Constants.diamontReward, getWidth() / 2 + 15, 135,
                Graphics.LEFT | Graphics.TOP);

    }
    void Paint_State_Win_LevelUp(Graphics g) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, 60, 1, Constants.Fuente_Blanca, Texto.getText(34), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        // The level is shown as NNivel + 1, the same 1-based value the unlock tables use.
        Util_2.drawString(g, getWidth() / 2, 90, 1, Constants.Fuente_Blanca, Texto.getText(35) + " " + (Constants.NNivel + 1), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
        Util_2.drawString(g, 10, 120, 4, Constants.Fuente_Blanca, Texto.getText(36) + " : ", Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        // Optimised mode shows only seed icons, so the row starts nearer the centre.
        int Pos_X = (getWidth() / 2 - 67);
        if (isOptimizada) {
            Pos_X = (getWidth() / 2 - 20);
        }
        int Pos_Y = 170;
        int dif = 50;
        // With equals true only items unlocked at exactly the new level are listed. Each drawn
        // icon moves the row 50 px right with no wrapping.
        for (int indFr = 0; indFr < Constants.Seeds.length; indFr++) {
            if(isAvalaibleCrops(indFr, true)) {
                        g.drawImage(Constants.Seeds[indFr], Pos_X, Pos_Y, Graphics.LEFT|Graphics.TOP);
                        Pos_X += dif;
                    }
        }
        // In optimised mode decorations, animals, specials and expansions are not listed.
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

        // The three expansions share one icon, optionsMarket[3], so that array needs at least four
        // entries.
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
     * Each table gives the 1-based level at which each type unlocks, compared against NNivel + 1.
     * With equals false it answers "unlocked by now", with equals true "unlocked exactly at this
     * level". type must be below the table length or the lookup throws, so the icon arrays walked
     * with these checks must be no longer than their tables (Seeds 13, IconDecorations 20,
     * iconsAnimals 8, iconsSpecials 9).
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

    void Paint_State_Show_Mission(Graphics g) {
        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.closedMenu, getWidth() - Constants.closedMenu.getWidth() - 2, getHeight() - Constants.closedMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        // Texts over 28 characters are split and drawn from y 50 with 18 px spacing. Shorter ones
        // go on one line at y 60.
        if (Texto.getText(6).length() > 28) {
            String[] Mens = new String[10];
            Mens[0] = Texto.getText(6);
            Mens = DivideCadena(Mens, 24, 1);
            int posY = 50;
            for(int i = 0; i < lineas; i++){
                Util_2.drawString(g, getWidth() / 2, posY, 1, Constants.Fuente_Blanca, Mens[i].trim(), Constants.fontYellowModulos2, Constants.fontMapChars,
                20, true);
                
                // Separacion entre lineas
                posY+=18;
            }
        } else {
            Util_2.drawString(g, getWidth() / 2, 60, 1, Constants.Fuente_Blanca, Texto.getText(6), Constants.fontYellowModulos2, Constants.fontMapChars,
            20, true);
        }

        Util_2.drawString(g, getWidth() / 2, 100, 1, Constants.Fuente_Blanca, Texto.getText(17) + " : ", Constants.fontYellowModulos2, Constants.fontMapChars,
        20, true);

        int Pos_Y = 140;
        for (int i = 0; i < 3; i++) {
            // -1 marks an empty requirement slot. Pos_Y still advances 40 per slot, so each
            // requirement keeps a fixed row.
            if (Constants.needPerLevel[Constants.NMission][i] != -1) {
                Util_2.drawString(g, getWidth() / 2 - 90, Pos_Y + 10, 4, Constants.Fuente_Blanca, getNameCrops(Constants.needPerLevel[Constants.NMission][i]), Constants.fontYellowModulos2, Constants.fontMapChars,
                20, true);
                g.drawImage(Constants.Seeds[Constants.needPerLevel[Constants.NMission][i]], getWidth() / 2 + 20, Pos_Y,
                        Graphics.LEFT | Graphics.TOP);
                // countPerLevel holds what is still missing and backupCountPerLevel the original
                // target. At zero or below the full target is shown, so an overshoot never prints
                // more than the total. Otherwise done = target - remaining, e.g. target 10,
                // remaining 3 gives "7/10".
                if (Constants.countPerLevel[Constants.NMission][i] <= 0) {
                    Util_2.drawString(g, getWidth() / 2 + 80, Pos_Y + 10, 1, Constants.Fuente_Blanca, Constants.backupCountPerLevel[Constants.NMission][i] + "/" + Constants.backupCountPerLevel[Constants.NMission][i], Constants.fontYellowModulos2, Constants.fontMapChars,
                    20, true);

                } else {
                    Util_2.drawString(g, getWidth() / 2 + 80, Pos_Y + 10, 1, Constants.Fuente_Blanca, (Constants.backupCountPerLevel[Constants.NMission][i] - Constants.countPerLevel[Constants.NMission][i]) + "/" + Constants.backupCountPerLevel[Constants.NMission][i], Constants.fontYellowModulos2, Constants.fontMapChars,
                    20, true);

                }

            }

            Pos_Y += 40;
        }

    }
    /**
     * Crop names take text ids 78 upward, so the 13 crop types use ids 78 to 90, which ends right
     * where animal names begin at 91.
     */
    private String getNameCrops(int type){

        return Texto.getText(78 + type);
    }
    void Paint_State_SubMenu(Graphics g) {

        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }

        // Clear screen buffer
        g.setColor(0x33CC00);
        g.fillRect(0, 0, getWidth(), getHeight());

        int pos_Y = 10;
        int pos_Texto_Y = 30;

        // Layout depends on height: above 320 buttons start at 40 with text at 60; at 260 or less
        // text sits at 25 over buttons at 10; otherwise 10 and 30.
        if (getHeight() > 320) {
            pos_Y = 40;
            pos_Texto_Y = 60;
        } else if (getHeight() <= 260) {
            pos_Texto_Y = 25;
        }

        for (int i = 0; i < Constants.itemsSubMenu.length; i++) {

            g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, pos_Y, Graphics.LEFT | Graphics.TOP);
            Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, 1, Constants.Fuente_Blanca, Texto.getText(Constants.itemsSubMenu[i]), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            if (Indice_Menu == i) {
                g.drawImage(Constants.indexMenuCursor, (getWidth() / 2 + Constants.MenuButton.getWidth() / 2) - 25, pos_Texto_Y, Graphics.LEFT | Graphics.TOP);
            }

            // Button and text advance together by button height plus 5, keeping each label at the
            // same offset inside its button.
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

        // Same height-based layout as the sub menu.
        if (getHeight() > 320) {
            pos_Y = 40;
            pos_Texto_Y = 60;
        } else if (getHeight() <= 260) {
            pos_Texto_Y = 25;
        }

        for (int i = 0; i < Constants.itemsMenu.length; i++) {

            g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, pos_Y, Graphics.LEFT | Graphics.TOP);
            Util_2.drawString(g, getWidth() / 2, pos_Texto_Y, 1, Constants.Fuente_Blanca, Texto.getText(Constants.itemsMenu[i]), Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);
            if (Indice_Menu == i) {
                g.drawImage(Constants.indexMenuCursor, (getWidth() / 2 + Constants.MenuButton.getWidth() / 2) - 25, pos_Texto_Y, Graphics.LEFT | Graphics.TOP);
            }

            pos_Y += Constants.MenuButton.getHeight() + 5;
            pos_Texto_Y += Constants.MenuButton.getHeight() + 5;

        }

    }
      void Paint_State_Main_Game(Graphics g) {

        
        g.setColor(0xA7D3FA);

        if (2 != m_Sound.getPlayerState((byte) 0)) {
            playSound((byte) 0, "/MENU.mid");
        }
        // Clear the frame before updateWorld draws onto it.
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

            g.drawImage(Constants.optionsMenuGame[i], getWidth() / 2 - Constants.optionsMenuGame[i].getWidth() / 2 - 30, pos_Y, Graphics.LEFT | Graphics.TOP);

            // Cursor and label appear only once the slide-in has finished.
            if (Indice_Menu_Game == i && animationMenuActive) {
                g.drawImage(Constants.indexMenuCursor, getWidth() / 2 + Constants.indexMenuCursor.getWidth() / 2 - 37, pos_Y + Constants.optionsMenuGame[i].getHeight() - 10,
                        Graphics.LEFT | Graphics.TOP);
                Util_2.drawString(g, (getWidth() / 2 + Constants.optionsMenuGame[i].getWidth() / 2) - 24, pos_Y + Constants.optionsMenuGame[i].getHeight() / 2 - 10, 4, Constants.Fuente_Blanca, Texto.getText(Constants.itemsMenuGame[i]), Constants.fontYellowModulos2, Constants.fontMapChars,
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

    void Paint_State_Market(Graphics g) {

        // Indice_Market indexes both itemsOptionsMarket and optionsMarket, so it must be valid in
        // both.
        Paint_DetailsMarket(g, Texto.getText(Constants.itemsOptionsMarket[Indice_Market]));

        g.drawImage(Constants.optionsMarket[Indice_Market], getWidth() / 2 - Constants.optionsMarket[Indice_Market].getWidth() / 2, getHeight() / 2 - Constants.optionsMarket[Indice_Market].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        
    }
    void Paint_DetailsMarket(Graphics g, String nameTitle) {

        g.drawImage(Constants.bgMenuGame, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.backImage, getWidth() - Constants.backImage.getWidth() - 2, getHeight() - Constants.backImage.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Constants.OKMenu, 3, getHeight() - Constants.OKMenu.getHeight() - 2, Graphics.LEFT | Graphics.TOP);

        g.drawImage(Constants.BackgMarket, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        // The title button sits 30 px above the market panel, and its text 20 px below the button
        // top.
        g.drawImage(Constants.MenuButton, getWidth() / 2 - Constants.MenuButton.getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2 - Constants.MenuButton.getHeight() - 30, Graphics.LEFT | Graphics.TOP);
        Util_2.drawString(g, getWidth() / 2, getHeight() / 2 - Constants.BackgMarket.getHeight() / 2 - Constants.MenuButton.getHeight() - 10, 1, Constants.Fuente_Blanca, nameTitle, Constants.fontYellowModulos2, Constants.fontMapChars, 20, true);

        g.drawImage(Constants.flechLeft, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2 + 10, getHeight() / 2 - Constants.flechLeft.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        // The left arrow sits 10 px inside the panel's left edge, the right arrow 20 px inside its
        // right edge. Example: width 240, panel 200, arrow 16 gives left x 30 and right x 20 + 200
        // - 16 - 20 = 184.
        g.drawImage(Constants.flechRigth, getWidth() / 2 - Constants.BackgMarket.getWidth() / 2 + Constants.BackgMarket.getWidth() - Constants.flechRigth.getWidth() - 20, getHeight() / 2 - Constants.flechRigth.getHeight() / 2, Graphics.LEFT | Graphics.TOP);

    }

}
