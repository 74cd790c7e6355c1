import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*******************************************************************************
Description:  Imagenes que se ven, divididas en tiles
*******************************************************************************/
public class Imagenes {

    //Variables de clase
    Image Aux_Image=null;
    boolean Active=true;
    
    /***************************************************************************
    * Constructor
    ***************************************************************************/
    public Imagenes(String path) throws IOException {
        // Image.createImage throws IOException when the resource cannot be read, so a failed load
        // stops construction.
        Aux_Image = Image.createImage(path);
    }
    
    /***************************************************************************
    * Pintar la imagen
    ***************************************************************************/
    public void paint(Graphics g,int N_Tiled,int Pos_X,int Pos_Y,int N_Filas,int N_Columnas){
        
        // Tile numbers start at 1, so zero or a negative number draws nothing.
        if(N_Tiled<1)
            return;
        //Pintar la imagen
        if(this.Aux_Image!=null){
            // The image is a grid of N_Filas rows by N_Columnas columns, and integer division
            // drops leftover pixels. A 144 px wide strip with 8 columns gives 18 px tiles.
            int widthAuxImage=this.Aux_Image.getWidth()/N_Columnas;
            int heigthAuxImage=this.Aux_Image.getHeight()/N_Filas;
            int X=-2;
            int Y=-2;
            int Cont=0;
            //Crear Matriz y numerar cada tile
            int Mat[][]=new int[N_Filas][N_Columnas];
            for(byte i=0;i<N_Filas;i++){
                for(byte j=0;j<N_Columnas;j++){
                    Mat[i][j]=Cont;
                    Cont++;
                }
            }
            
            // Finds the row and column of tile N_Tiled-1, counting left to right, then top to
            // bottom. With 8 columns, tile 3 is row 0, column 2.
            for(byte i=0;i<N_Filas;i++){
                for(byte j=0;j<N_Columnas;j++){
                    if(Mat[i][j]==N_Tiled-1){
                        X=j;
                        Y=i;
                        break;
                    }
                }
                if(Y!=-2)break;
            }
            // Shifting the image by whole tiles puts the chosen tile at Pos_X, Pos_Y. With 18 px
            // tiles, column 2 gives an offset of -36.
            X*=widthAuxImage*-1;
            Y*=heigthAuxImage*-1;
            g.setClip(Pos_X,Pos_Y,widthAuxImage,heigthAuxImage);
            g.drawImage(Aux_Image,X+Pos_X,Y+Pos_Y,Graphics.TOP|Graphics.LEFT);
            // Resets the clip to a fixed 500 by 700 area, not to the clip that was set before the
            // call.
            g.setClip(0,0,500,700);
        }
        
    }
}
