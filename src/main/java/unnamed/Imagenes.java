/*
 * Loads one image from a resource path and draws one cell of it, treating the image as a grid of
 * N_Filas rows by N_Columnas columns numbered row by row from 1. paint clips to one cell at the
 * target point, shifts the whole image so the chosen cell lands there, then resets the clip.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Imagenes 
{
        Image Aux_Image = null;
		boolean Active = true;
		public Imagenes(String path) throws IOException
		{
			Aux_Image = Image.createImage(path);
			
		}

		public void paint(Graphics g,  int N_Tiled, int Pos_X, int Pos_Y, int N_Filas, int N_Columnas)
		{
			// Cell numbers start at 1, so zero or a negative number draws nothing.
			if( N_Tiled < 1 ) return;
			if( Aux_Image != null)
			{
				int widthAuxImage = Aux_Image.getWidth() / N_Columnas;
				int heigthAuxImage = Aux_Image.getHeight() / N_Filas;
				int X = -2;
				int Y = -2;
				int Cont = 0;
				int[][] Mat = new int[N_Filas][N_Columnas] ;
				for(byte i=0; i < N_Filas; i++)
					for(byte j=0; j < N_Columnas; j++)
					{
						Mat[i][j] = Cont;
						Cont++;
					}
				for(byte i=0; i < N_Filas; i++)
				{
					for(byte j=0; j < N_Columnas; j++)
					{
						// Example: with 1 row and 8 columns, N_Tiled 3 matches Mat[0][2], giving
						// X=2 and Y=0.
						if(Mat[i][j] == N_Tiled - 1)
						{
							X = j;
							Y = i;
							break;
						}					
					}
					if(Y != -2) break;
				}			
				// Negative offsets move the image left and up so the chosen cell sits exactly at
				// Pos_X, Pos_Y.
				X = X * widthAuxImage * -1;
				Y = Y * heigthAuxImage * -1;	
				
				g.setClip(Pos_X, Pos_Y, widthAuxImage, heigthAuxImage);	
				

				g.drawImage(Aux_Image,X + Pos_X , Y+ Pos_Y, Graphics.TOP | Graphics.LEFT);

				g.setClip(0,0,500,700);
				
			}
		}
	
}
