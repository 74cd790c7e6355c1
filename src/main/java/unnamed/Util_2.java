/*
 * Draws a string from a bitmap font image whose glyphs sit in rows of fixed-width cells, with
 * mapChar listing each row's characters and modulos giving each glyph's left and right trim. A
 * first pass adds up the trimmed widths so the text can be centred or right-aligned; a second pass
 * draws each glyph by clipping to its box and offsetting the image. The caller's clip is saved
 * first and restored at the end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util_2
{   
   
   public static void drawString(Graphics g, int x, int y, int anchor, Image fontImage, String text, int[][]  modulos,char[][] mapChar, int space,boolean Is_Icono_ok)
   {
	   int Tam_Fuente_Letras=0;
	   // The space value chooses the cell width and row height: 13 gives width 10 and height 14,
	   // 10 gives 10 and 10, 15 gives 15 and 15, and any other value keeps its width with height
	   // 20.
	   if(space == 13){space = 10;Tam_Fuente_Letras = 14;}
	   else if(space == 10){Tam_Fuente_Letras=10;}
	   else if(space == 15){Tam_Fuente_Letras=15;}
	   else {Tam_Fuente_Letras=20;}
	   
	   
      // The caller's clip is kept so each glyph can be clipped inside it and restored at the end.
      int clipx      = g.getClipX();
      int clipy      = g.getClipY();
      int clipw      = g.getClipWidth();
      int cliph      = g.getClipHeight();

      int chAncho = 0;
      int i=0,n,j;
      for (i = 0; i < text.length(); i++)
      {
         char ch = text.charAt(i);
         int chIx = -1;
         // A space advances 3 pixels and draws nothing.
         if( ch == ' ' )
         {
        	 chAncho += 3; // ancho del espacio
         }
         else if (ch == '\n')
         {
         } 
         else 
         {
        	 int NModulo=-1;
        	n = 0;
         	while( n<mapChar.length)
        	{
        		j=0;
        		while(j<mapChar[n].length)
        		{
        			  // NModulo counts every character checked across all rows, so it ends as the
        			  // glyph's flat index into modulos; with two rows of 10, row 1 column 2 gives
        			  // 12.
        			  NModulo++;
        		         if (mapChar[n][j] == ch)
        		         {
        		             chIx = j;
        		             break;
        		         }
        		         j++;
        		}
        		
        		 if (chIx != -1)
	             {
	                
	                 break;
	             }
        		n++;
        	}  
             // Characters missing from mapChar add no width.
             if (chIx != -1)
             {
                 // Example: cell width 10 with trims 2 and 1 gives x1 = 2 and x2 = 9 for column 0,
                 // a glyph 7 pixels wide.
                 int x1 = (chIx * space) + modulos[NModulo][0];
                 int x2 = (chIx * space) + space - modulos[NModulo][1];
                chAncho += (x2-x1);
            }
         }
      }
         int xpos = x;
         int ypos = y;

            // Only HCENTER and RIGHT shift the start; any other anchor leaves x as the left edge.
            // The width sums all lines, including those after a newline.
            if (anchor == Graphics.HCENTER)
            {
               xpos = x - (chAncho >> 1);
            }
            else if(anchor == Graphics.RIGHT)
            {
               xpos = x - (chAncho);
            }
       
      int xini = xpos;
      for (i = 0; i < text.length(); i++)
      {
         char ch = text.charAt(i);
         int chIx = -1;
         if( ch == ' ' )
         {
        	 xpos += 3; // ancho del espacio
         }
         else if (ch == '\n')
         {
            // A newline moves down by one glyph row plus 1 and returns to the anchored start x.
            ypos += Tam_Fuente_Letras+1;
            xpos = xini;
            
         } 
         else
         {
             {
            	 int fontRow=-1;
            	 int NModulo = -1;
               n = 0;
               	while( n<mapChar.length)
              	{
              		j=0;
              		while(j<mapChar[n].length)
              		{
              			  NModulo ++;
              		         if (mapChar[n][j] == ch)
              		         {
              		             chIx = j;
              		             fontRow = n;
              		            
              		             break;
              		         }
              		         j++;
              		}
              		
              		 if (chIx != -1)
      	             {
      	                
      	                 break;
      	             }
              		n++;
              	}
               // Characters missing from mapChar are skipped without moving xpos.
               if (chIx == -1)
               {
                   continue;
               }
               
               int x1 = (chIx * space) + modulos[NModulo][0];
               int x2 = (chIx * space) + space - modulos[NModulo][1];

              
                  // Clip to one glyph box within the caller's clip and shift the image so the
                  // glyph's row and column land at xpos/ypos.
                  int fontRowY = fontRow * Tam_Fuente_Letras;
                  // clipRect only narrows the current clip, so the caller's clip is restored
                  // before each glyph.
                  g.setClip(clipx, clipy, clipw, cliph);
                  g.clipRect(xpos, ypos, x2 - x1, Tam_Fuente_Letras );
                  // Anchor 0 is treated as TOP | LEFT, so the image's top-left corner is placed at
                  // the computed point.
                  g.drawImage(fontImage, xpos - x1, ypos - fontRowY, 0);   
                  
               // Moves right by the trimmed glyph width, so glyphs sit side by side without their
               // side margins.
               xpos += x2 - x1;
               
             
               
            }
         }
      }
      

      // Leaves the caller's original clip in place after the last glyph.
      g.setClip(clipx, clipy, clipw, cliph);
   }
}
