import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*******************************************************************************
 Title:        Utilidades
 Module:       Util_2.java
 *******************************************************************************/
public class Util_2 {

    //--------------------------------------------------------------------------
    // drawString shadow
    //--------------------------------------------------------------------------
    public static void drawString(Graphics g, int x, int y, int anchor,
            Image fontImage, String text, int[][] modulos,
            char[][] mapChar, int space, boolean Is_Icono_ok) {
        // save Current Clip
        int clipx = g.getClipX();
        // The caller's clip is saved here and restored after the clips set for each glyph.
        int clipy = g.getClipY();
        int clipw = g.getClipWidth();
        int cliph = g.getClipHeight();
        //Determinar tamaño de letra
        int Tam_Fuente_Letras = 0;
        // space sets the glyph cell width and row height. 13 becomes 10 px cells with 14 px rows,
        // 10 and 15 keep equal sizes, and any other value keeps its width with 20 px rows.
        if (space == 13) {
            space = 10;
            Tam_Fuente_Letras = 14;
        } else if (space == 10) {
            Tam_Fuente_Letras = 10;
        } else if (space == 15) {
            Tam_Fuente_Letras = 15;
        } else {
            Tam_Fuente_Letras = 20;
        }

        // Get String Width
        int chAncho = 0;

        // Loop through String Indexes in order to measure each character
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            int chIx = -1;
            // If is a space then add three pixels and continue to next character
            if (ch == ' ') {
                // A space adds 3 px and draws nothing.
                chAncho += 3;
                continue;
            }

            // If is a new line
            if (ch == '\n')
                continue;

            // Counts every cell checked, so on a match it holds the character's flat index across
            // all mapChar rows, which is how modulos is indexed.
            int NModulo = -1;

            for (int n = 0; n < mapChar.length; n++) {
                for (int j = 0; j < mapChar[n].length; j++) {
                    NModulo++;
                    if (mapChar[n][j] == ch) {
                        chIx = j;
                        break;
                    }
                }
                if (chIx != -1)
                    break;
            }

            // Characters missing from the map add no width and are skipped when drawing.
            if (chIx != -1) {
                // The glyph runs from cell start plus left trim to cell end minus right trim. With
                // space 10, column 2 and trims {1,2}, x1=21, x2=28 and the width is 7.
                int x1 = chIx * space + modulos[NModulo][0];
                int x2 = ((chIx * space) + space) - modulos[NModulo][1];

                chAncho += (x2 - x1);
            }
        }

        // Adjust X Position According to Anchor
        int xpos = x;
        int ypos = y;
        // Any anchor other than HCENTER or RIGHT keeps x as the left edge. The width covers all
        // lines together, and y is never adjusted.
        if (anchor == Graphics.HCENTER) {
            xpos = x - (chAncho >> 1);
        } else if (anchor == Graphics.RIGHT) {
            xpos = x - chAncho;
        }

        int xini = xpos;

        // Loop through String Indexes in order to paint each character

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            int chIx = -1;

            // If is a space then add three pixels and continue to next character
            if (ch == ' ') {
                xpos += 3;
                continue;
            }

            // If is a new line
            if (ch == '\n') {
                // The next line restarts at the anchored left edge, one glyph row plus one pixel
                // lower.
                ypos += Tam_Fuente_Letras + 1;
                xpos = xini;
                continue;
            }

            int fontRow = -1;
            int NModulo = -1;
            // Get the character index within the font map
            for (int n = 0; n < mapChar.length; n++) {
                for (int j = 0; j < mapChar[n].length; j++) {
                    NModulo++;
                    if (mapChar[n][j] == ch) {
                        chIx = j;
                        fontRow = n;
                        break;
                    }
                }
                if (chIx != -1)
                    break;
            }

            if (chIx == -1)
                continue;

            int x1 = chIx * space + modulos[NModulo][0];
            int x2 = ((chIx * space) + space) - modulos[NModulo][1];

            // fontRowY is the offset of the glyph's row in the font image. The clip below shows
            // only the glyph while the whole image is drawn shifted by x1 and fontRowY.
            int fontRowY = fontRow * Tam_Fuente_Letras;

            // Clip to shadow String Slice, within the caller's clip
            g.setClip(clipx, clipy, clipw, cliph);
            g.clipRect(xpos, ypos, x2 - x1, Tam_Fuente_Letras);
            //Set Aviable position of the font map
            g.drawImage(fontImage, xpos - x1, ypos - fontRowY, 0);

            // Moves to next character to be printed
            xpos += (x2 - x1);
        }



        // Restores clipping area
        g.setClip(clipx, clipy, clipw, cliph);
    }

}
