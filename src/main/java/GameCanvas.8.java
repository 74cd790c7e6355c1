import javax.microedition.lcdui.Canvas;

public  class GameCanvas extends Canvas implements  Runnable {

	Persister Bd_Games = null;

	byte State_Game =-1;
	boolean CanDragged=false;

	long Time_Prev=0;

	int Indice_Menu =0;
	int Pos_Press_X=0;
	int Pos_Press_Y=0;

	boolean isBlackberry=false;
	boolean showMessageBlackberry=true;

	int Indice_Seeds=-1;
	int Indice_Animals=-1;
	int Indice_Specials=-1;
	int Indice_Decorations=-1;

	int mapGame[][] = new int[20][20];

	int lineas = 0;
	boolean animationMenuActive = false;

	int indexFinalSatusNewMap=0;
	int indexInitSatusNewMap=0;
	boolean processData=false;

	Tree[]  plants= new Tree[120];
	boolean More_Coins=true;
	byte backuLastState=-1;

	int NPlantSembradas=0;
	int indexFruitFree=0;

	int NdecorationsPut=0;
	int indexdecorationsPut=0;

	int NanimalsPut=0;
	int indice_Tutorial=0;

	int indexanimalsPut=0;
	boolean comeMainGame=false;

	/**
	 * A touch outside the close button arms dragging, and pointerDragged then turns vertical
	 * movement in state 6 into keys 56 or 50.
	 */
	private void Touch_State_Help(int x,int y)

	{
       CanDragged=false;

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }else
        {
			 Pos_Press_X=y;
             Pos_Press_Y=y;


             CanDragged=true;

		}
	}

	/**
	 * Buttons stack from y 10 (40 on screens taller than 320), each following one button height
	 * plus 5 lower. A hit selects that entry and simulates fire (53), and only the first hit
	 * counts.
	 */
	private void Touch_State_MenuMain(int x,int y,int endList)

	{
		int i=0;
		int pos_Y=10;

		if(this.getHeight()>320)
			pos_Y=40;

		for(i=0;i<endList;i++)
		{

			if(thereIsTouch(x, getWidth()/2 - Constants.MenuButton.getWidth()/2, Constants.MenuButton.getWidth(),
        								   y, pos_Y, Constants.MenuButton.getHeight()))
        {
			Indice_Menu=i;
            keyPressed(53);
            break;

        }

		 pos_Y+=Constants.MenuButton.getHeight()+5;
		}

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }
	}

	private void Touch_State_QuestionExit(int x,int y)

	{

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
			                     y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
		{
			keyPressed(53);

		}

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
        								   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }

	}

	private void Touch_State_Markets(int x,int y)

	{


		 // Botones Izquierda Derecha
	     // Mostrar siguiente opcion de los botones

		if(thereIsTouch(x, getWidth()/2 - Constants.BackgMarket.getWidth()/2 + 10, Constants.flechLeft.getWidth(),
        								   y, getHeight()/2 - Constants.flechLeft.getHeight()/2, Constants.flechLeft.getHeight()))
        {
			keyPressed(52);
        }

		if(thereIsTouch(x, getWidth()/2 - Constants.BackgMarket.getWidth()/2 +  Constants.BackgMarket.getWidth() - Constants.flechRigth.getWidth() - 20, Constants.flechRigth.getWidth(),
        								   y, getHeight()/2 - Constants.flechRigth.getHeight()/2, Constants.flechRigth.getHeight()))
        {
			keyPressed(54);
        }

	 // Boton Compra y boton back

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
		         y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
        {
			keyPressed(53);

        }

       if(thereIsTouch(x, getWidth() - Constants.backImage.getWidth() - 2, Constants.backImage.getWidth(),
                   y, getHeight() - Constants.backImage.getHeight() - 2, Constants.backImage.getHeight()))
       {
    	   keyPressed(-22);

       }


    }

	private void Touch_State_Idioma(int x,int y)

	{
		if(thereIsTouch(x, Constants.Choose_Language_Flech_Izq, Constants.Flecha_Izq.getWidth(),
        								   y, Constants.Choose_Language_Flech_Y, Constants.Flecha_Izq.getHeight()))
        {
			keyPressed(52);

        }

		if(thereIsTouch(x, Constants.Choose_Language_Flech_Der, Constants.Flecha_Izq.getWidth(),
        								   y, Constants.Choose_Language_Flech_Y, Constants.Flecha_Izq.getHeight()))
        {
			keyPressed(54);
        }

		if(thereIsTouch(x, 3, Constants.OKMenu.getWidth(),
			         y, getHeight() - Constants.OKMenu.getHeight() - 2, Constants.OKMenu.getHeight()))
        {
			keyPressed(53);

        }

		if(thereIsTouch(x,getWidth() - Constants.closedMenu.getWidth() - 2, Constants.closedMenu.getWidth(),
											   y, getHeight() - Constants.closedMenu.getHeight() - 2, Constants.closedMenu.getHeight()))
        {
			keyPressed(-22);

        }

	}

	/**
	 * The third and sixth arguments are a width and a height, not end coordinates. Both edges
	 * count, so init_X=3 with fin_X=40 accepts x from 3 to 43.
	 */
	private boolean thereIsTouch(int x,int init_X,int fin_X,int y,int init_Y,int fin_Y)
	{
		boolean touch=false;

		if(x>=init_X && x<=init_X+fin_X && y>=init_Y && y<=init_Y+fin_Y)
			touch=true;

		return touch;

	}


	/**
	 * In state 10 the world pans by the movement since the last event. The press point is then
	 * moved to the current point, so each event adds only the new delta. Clearing CanDragged stops
	 * the later release from acting as a tap.
	 */
	public  void pointerDragged(int x, int y)
	{
		if(State_Game==10)
		{
	         if(x>Pos_Press_X && y>Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X+=(x-Pos_Press_X);
	        	 Constants.Pos_World_Y+=(y-Pos_Press_Y);

	         }else if(x>Pos_Press_X && y<=Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X+=(x-Pos_Press_X);
	        	 Constants.Pos_World_Y-=(Pos_Press_Y-y);

	         }else if(x<Pos_Press_X && y>Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X-=(Pos_Press_X-x);
	        	 Constants.Pos_World_Y+=(y-Pos_Press_Y);

	         }else if(x<Pos_Press_X && y<=Pos_Press_Y)
	         {
	        	 Constants.Pos_World_X-=(Pos_Press_X-x);
	        	 Constants.Pos_World_Y-=(Pos_Press_Y-y);
	         }

	         Pos_Press_X=x;
             Pos_Press_Y=y;
             CanDragged=false;
             Constants.Msj_Type=0;

	      }else if(State_Game==6)
	      {
	    	  if(CanDragged)
	    	  {

	    		  if(y>Pos_Press_Y)
	    			  keyPressed(56);
	    		  else if(y<Pos_Press_Y)
	    			  keyPressed(50);


	    	  }

	      }
	}

	public  void pointerReleased(int x, int y)
	{
      // Only a press with no drag in between reaches here, so in the world view a tap acts as fire
      // (key 53).
      if(State_Game==10 && CanDragged)
      {
    	  CanDragged=false;
    	  this.keyPressed(53);
      }
	}


	/**
	 * Fire is ignored while a slide is running (Press_Der or Press_Izq). On a Blackberry the first
	 * press only hides the message.
	 */
	public void Key_State_Tutorial(int key,int gamekey)
	{

		if (isRightSoftkeyPressed(key,gamekey))
		{
               if(comeMainGame)
               {
      	        Indice_Menu=0;
      	        State_Game=2;
               }
		}else
           if(isLeftSoftkeyPressed(key,gamekey) || gamekey==8 ||key==53 )
           {
         	  if(isBlackberry && showMessageBlackberry)
        	  {
         		 showMessageBlackberry=false;
        		 return;
        	  }

        	  if(!Constants.Press_Der && !Constants.Press_Izq)
        	  {
         	    indice_Tutorial++;
         	    // There are six pages, 0 to 5. After the last one, a tutorial opened from the main
         	    // game returns to the menu; otherwise a new game starts in state 16 with seeded
         	    // plants and the tutorial images released.
         	    if(indice_Tutorial>5)
         	    {
         		 indice_Tutorial=0;

         		if(comeMainGame)
         		{
   	        	 Indice_Menu=0;
   	        	 State_Game=2;
         		}else
         		{
         		 this.State_Game=16;
         		 this.insertThingsInMap();
         		 Constants.imageTutorial[0]=null;
         		 Constants.imageTutorial[1]=null;
         		 Constants.imageTutorial[2]=null;
         		 Constants.imageTutorial[3]=null;
         		 Constants.imageTutorial[4]=null;
         		 Constants.imageTutorial[5]=null;
         		 System.gc();
         		}
         	   }

         	   // Restarts the slide animation from -135.
         	   Constants.Aux_Deslizante_X=-135;
         	   Constants.Press_Der=true;

        	 }

           }
	}

	/**
	 * Six trees go to (7,7),(7,8),(7,9),(8,7),(8,8),(8,9): PosY wraps from 10 back to 7 and PosX
	 * moves to 8. Only the first three get Ntiled 5.
	 */
	private void insertThingsInMap()
	{
		int PosX=0;
		int PosY=0;

		this.mapGame[7][7]=3;
		this.mapGame[8][7]=3;
		this.mapGame[9][7]=3;
		this.mapGame[7][8]=3;
		this.mapGame[8][8]=3;
		this.mapGame[9][8]=3;
		this.mapGame[7][9]=1;
		this.mapGame[8][9]=2;
		this.mapGame[9][9]=2;

		this.NPlantSembradas=6;
		indexFruitFree=0;
		PosX=7;
		PosY=7;

		for(int i=0;i<this.NPlantSembradas;i++)
		{
			this.plants[i]=new Tree(0);
			this.plants[i].setPos_X(PosX);
			this.plants[i].setPos_Y(PosY);

			this.plants[i].currentTime=System.currentTimeMillis();

			if(i<3)
			this.plants[i].setNtiled(5);

			PosY++;

			if(PosY==10)
			{
				PosY=7;
				PosX=8;
			}

		}


	}

	/**
	 * Trades 10 diamonds for 1000 coins and returns to the saved state. With fewer than 10
	 * diamonds, More_Coins turns false and later fire presses do nothing.
	 */
	public  void Key_State_No_Money(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			this.State_Game=this.backuLastState;

		}else
          if(isLeftSoftkeyPressed(key,gamekey) || gamekey==8 ||key==53 )
          {
        	if(this.More_Coins)
        	{
        		if(Constants.QuantityDiamants>=10)
        		{
        			Constants.QuantityDiamants-=10;
        			Constants.QuantityCoins+=1000;
        			this.State_Game=this.backuLastState;
        		}else
        		{
        			this.More_Coins=false;
        		}
        	}

         }
	}

	public  void Key_State_Choossed_Sound(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			Constants.Sonido_On=false;
			Time_Prev=System.currentTimeMillis();
		    State_Game=2;
			this.Load_Imagenes();
			this.playSound((byte)0,"/MENU.mid");
		}else
			if(isLeftSoftkeyPressed(key,gamekey) || gamekey==8 ||key==53 )
	        {
				Constants.Sonido_On=true;
				Time_Prev=System.currentTimeMillis();
		        State_Game=2;
				this.Load_Imagenes();
				this.playSound((byte)0,"/MENU.mid");
	        }
	}


	/**
	 * The right softkey resumes the world (state 10), while fire or the left softkey saves the map
	 * and goes to the menu.
	 */
	public  void Key_State_QuestionExit(int key,int gamekey)
	{
		if (isRightSoftkeyPressed(key,gamekey))
		{
			State_Game=10;

		}else
          if(isLeftSoftkeyPressed(key,gamekey) || gamekey==8 ||key==53 )
          {
        	 State_Game=2;
        	this.saveMap();
         }
	}


	private void Reiniciar_Game()
	{

		this.resetMapGame();
		this.NPlantSembradas=0;
		indexFruitFree=0;

		NdecorationsPut=0;
		indexdecorationsPut=0;

		NanimalsPut=0;
		indice_Tutorial=0;
		indexanimalsPut=0;

		indexInitSatusNewMap=0;
		indexFinalSatusNewMap=0;

		Constants.NExpansion=0;
		Constants.NMission=0;
		Constants.NNivel=0;
		Constants.QuantityExperience=0;
		Constants.QuantityDiamants=10;
		Constants.QuantityCoins=200;
		Constants.QuantityRanking=280000;

		Constants.countPerLevel=this.getCountPerLevel();

	}

	// Quantities required by each level
	private int[][] getCountPerLevel()
	{
		// Rows hold 3 or 4 values and each ends in 0, so readers must use each row's own length. A
		// new array of 33 rows is built on every call.
		int[][] countPerLevel={{5,0,0},{20,0,0},{20,18,0},{8,20,0},{3,60,0},{5,16,100,0},
				{20,5,20,0},{100,44,30,0},{40,10,50,0},{60,10,100,0},{120,40,0},{200,10,20,0},
				{40,80,5,0},{60,120,0},{30,30,20,0},{50,90,200,0},{200,10,30,0},{150,30,80,0},
				{250,90,100,0},{300,300,30,0},{1000,3400,2400,0},{300,300,5,0},{100,240,80,0},
				{60,100,200,0},{360,120,0},{66,188,99,0},{210,10,100,0},{90,3,150,0},{300,99,3,0},
				{150,200,0},{300,200,100,0},{450,200,200,0},{3400,2000,1000,0}};

		return countPerLevel;
	}

	public  void Key_State_SubMenu(int key,int gamekey)
	{
		if(gamekey==8 || key==53)
		{
			// 0 continues from saved plants, 1 erases storage and resets to starting amounts, and
			// 2 goes back. The selection wraps within 0 to 2.
			switch(Indice_Menu)
			{
			case 0:
				State_Game=8;
				Time_Prev=System.currentTimeMillis();
				this.loadRegisterPlants();
				this.Load_Imagenes();
				break;

			case 1:
				Bd_Games.borrartodo();
				this.Reiniciar_Game();
				State_Game=8;
				Time_Prev=System.currentTimeMillis();
				this.Load_Imagenes();
				break;

			case 2:
				Indice_Menu=0;
				State_Game=2;
				break;

			default:
				break;
			}
		}else if(gamekey==1 || key==50)
		{
			Indice_Menu--;
			if(Indice_Menu<0)
				Indice_Menu=2;
		}else if(gamekey==6 || key==56)
		{
			Indice_Menu++;
			if(Indice_Menu>2)
				Indice_Menu=0;
		}
	}

	public  void Key_State_Main_Game(int key,int gamekey)
	{
		int[] PosCursorFuture=new int[2];

		if (isRightSoftkeyPressed(key,gamekey) && !this.processData)
		{
			// State 25 opens only when nothing is selected; otherwise the press just clears the
			// selection. Both softkeys are ignored while processData is set.
			if(Constants.objectChoosed==0 && Indice_Seeds==-1 && Indice_Animals==-1 && Indice_Specials==-1 && Indice_Decorations==-1)
				State_Game=25;

			this.animationMenuActive=false;
			Indice_Seeds=-1;
			Indice_Animals=-1;
			Indice_Specials=-1;
			Indice_Decorations=-1;
			Constants.objectChoosed=0;
			Constants.Pos_Init_Menu_Y=this.getHeight()+5;

		}else if(isLeftSoftkeyPressed(key,gamekey) && !this.processData)
		{
			State_Game=11;
			this.animationMenuActive=false;
			Indice_Seeds=-1;
			Indice_Animals=-1;
			Indice_Specials=-1;
			Indice_Decorations=-1;
			Constants.Pos_Init_Menu_Y=this.getHeight()+5;

		}else if(gamekey==8 || key==53)
		{
			this.functionKeyFireMainGame();

		// Moving the cursor scrolls the world when the cursor nears the screen edge
		}else if(gamekey==1 || key==50)
		{
			if(Constants.Index_Cursor_X-1>=Constants.Mat_Inf_X)
			{
				Constants.Index_Cursor_X--;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				// The world shifts half a tile diagonally when the cursor's screen position comes
				// within one tile of an edge. The far edges use fixed 240 and 320 bounds rather
				// than the canvas size.
				if(PosCursorFuture[0]-Constants.TamTiled_X<=0 || PosCursorFuture[1]-Constants.TamTiled_Y<=0)
				{
					Constants.Pos_World_X+=Constants.TamTiled_X/2;
					Constants.Pos_World_Y+=Constants.TamTiled_Y/2;
				}
			}
		}else if(gamekey==6 || key==56)
		{
			if(Constants.Index_Cursor_X+1<=Constants.Mat_Sup_X)
			{
				Constants.Index_Cursor_X++;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				if(PosCursorFuture[0]+Constants.TamTiled_X>=240 || PosCursorFuture[1]+Constants.TamTiled_Y>=320)
				{
					Constants.Pos_World_X-=Constants.TamTiled_X/2;
					Constants.Pos_World_Y-=Constants.TamTiled_Y/2;
				}
			}
		}else if(gamekey==5 || key==54)
		{
			if(Constants.Index_Cursor_Y-1>=Constants.Mat_Inf_Y)
			{
				Constants.Index_Cursor_Y--;
				PosCursorFuture=futurePosCursor();
				Constants.Msj_Type=0;

				if(PosCursorFuture[1]-Constants.TamTiled_Y<=0 || PosCursorFuture[0]+Constants.TamTiled_X>=240)
				{
					Constants.Pos_World_X-=Constants.TamTiled_X/2;
					Constants.Pos_World_Y+=Constants.TamTiled_Y/2;
				}
			}
		}else if((gamekey==2 || key==52) && Constants.Index_Cursor_Y+1<=Constants.Mat_Sup_Y)
		{
			Constants.Index_Cursor_Y++;
			PosCursorFuture=futurePosCursor();
			Constants.Msj_Type=0;

			if(PosCursorFuture[1]+Constants.TamTiled_Y>=320 || PosCursorFuture[0]-Constants.TamTiled_X<=0)
			{
				Constants.Pos_World_X+=Constants.TamTiled_X/2;
				Constants.Pos_World_Y-=Constants.TamTiled_Y/2;
			}
		}
	}

	/**
	 * Isometric layout: tile (0,0) sits at x = N_TiledWorld_X*TamTiled_X/2, y = 0. Each X step
	 * moves half a tile right and down, and each Y step moves half a tile left and down. Example:
	 * with 20 tiles, TamTiled 40x20 and cursor (2,1), x = 400+(2-1)*20 = 420 and y = (2+1)*10 =
	 * 30, before the world offset is added. If the cursor lies outside the grid, {0,0} is
	 * returned.
	 */
	private int[] futurePosCursor()
	{

		int[] PosCursor=new int[2];
		int Pos_Initial_Map_X=0;
	    int Pos_Initial_Map_Y=0;

	    int Aux_Pos_Initial_Map_X=0;
	    int Aux_Pos_Initial_Map_Y=0;
	    boolean found=false;

	    Pos_Initial_Map_X=Constants.N_TiledWorld_X*Constants.TamTiled_X/2;
		Pos_Initial_Map_Y=0;

		Aux_Pos_Initial_Map_X=Pos_Initial_Map_X;
		Aux_Pos_Initial_Map_Y=Pos_Initial_Map_Y;

		int nTiledY = 0;
		int nTiledX = 0;


		while( nTiledY < Constants.N_TiledWorld_Y )
		{

			nTiledX=0;
			Pos_Initial_Map_X=Aux_Pos_Initial_Map_X;
			Pos_Initial_Map_Y=Aux_Pos_Initial_Map_Y;

		     while(nTiledX < Constants.N_TiledWorld_X)
		     {

		    	    if(Constants.Index_Cursor_X==nTiledX && Constants.Index_Cursor_Y==nTiledY)
		    	    {
		    	       PosCursor[0]=Pos_Initial_Map_X  + Constants.Pos_World_X;
			    	   PosCursor[1]=Pos_Initial_Map_Y  + Constants.Pos_World_Y;
			    	   found=true;
			    	   break;
		    	    }


		    	    Pos_Initial_Map_X+=Constants.TamTiled_X/2;
		            Pos_Initial_Map_Y+=Constants.TamTiled_Y/2;
		            nTiledX++;
		     }

		   if(found) break;

		  Aux_Pos_Initial_Map_X-=Constants.TamTiled_X/2;
		  Aux_Pos_Initial_Map_Y+=Constants.TamTiled_Y/2;

	      nTiledY++;

		}



     return PosCursor;
	}

	// Soft key codes reported by different handsets
	public final static boolean isRightSoftkeyPressed(final int keyCode, final int gameAction)
	{
		return
		(gameAction == 0 && keyCode == -22) ||
		((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -7)
				||
				((gameAction == 8 || gameAction == 0) && keyCode == -4)
				||
				(gameAction == 0 && keyCode == 0xE002)
				||
				(gameAction == 8 && keyCode == -7)
				||
				(gameAction == 0 && keyCode == 22)
				||
				(gameAction == 0 && keyCode == -203)
				||
				(keyCode == 112); // Right Selection Key
	}

	public final static boolean isLeftSoftkeyPressed(final int keyCode, final int gameAction)
	{
		return
		(gameAction == 0 && keyCode == -21) ||
		((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -6)
				||
				((gameAction == 8 || gameAction == 0) && keyCode == -1)
				||
				(gameAction == 0 && keyCode == 0xE001)
				||
				(gameAction == 8 && keyCode == -6)
				||
				(gameAction == 0 && keyCode == 21)
				||
				(gameAction == 0 && keyCode == -202)
				||
				(keyCode == 113); // Left Selection Key
	}

	/**
	 * Wraps each of the first No_Cad strings into pieces of Num_Max_Caracter characters, breaking
	 * at the last space. Each input adds at least one piece for its remainder, all pieces share
	 * one 100-slot array, and lineas receives the count. Example: width 10 and "hello big world"
	 * give "hello big " and "world".
	 */
	public String[] DivideCadena(String []Cad_Ref,int Num_Max_Caracter,int No_Cad)
	{

		int inicio=0,fin=Num_Max_Caracter;
		int otro=0;
		String []texpartes=new String[100];
		int cuenta_texpartes=0;
		int m,h;
		byte k;
		int i;
		int f;
		int  tam = 0;
		for(i=0;i<No_Cad;i++)
		{
			otro=0;
			inicio=0;
			fin=Num_Max_Caracter;
			tam=0;
			tam=Cad_Ref[i].length()/Num_Max_Caracter;

			for(m=0;m<tam;m++)
			{
				texpartes[cuenta_texpartes]=Cad_Ref[i].substring(inicio,fin);
				// The break moves back to the last space at index h and pads with spaces to keep
				// the width. inicio advances by h only, and otro adds the padding so tam counts
				// the full pieces again.
				if(texpartes[cuenta_texpartes].charAt(Num_Max_Caracter-1)!=' ')
				{
					//se cuenta de atras pa' adelante hasta encontrar un espacio.
					for(h=Num_Max_Caracter-1;h>0;h--)
					{
						if(texpartes[cuenta_texpartes].charAt(h)==' ')
						{
							//se asigna la cadena hasta donde estaba el espacio
							texpartes[cuenta_texpartes]=texpartes[cuenta_texpartes].substring(0,h);
							//se rellena con espacios
							for(k=0;k<Num_Max_Caracter-h;k++)
								texpartes[cuenta_texpartes]+=" ";

							inicio=inicio+h;
							fin=inicio+Num_Max_Caracter;
							otro=otro+(Num_Max_Caracter-h);
							tam=0;
							tam=(Cad_Ref[i].length()+otro)/Num_Max_Caracter;
							break;
						}
					}
				}else
				{
					inicio=fin;
					fin=fin+Num_Max_Caracter;
				}
				f=0;
				//eliminando espacios blancos antes de la palabra
				while(texpartes[cuenta_texpartes].charAt(f)==' ')
					f++;

				//se asigna la palabra libre de espacios blancos anteriores
				texpartes[cuenta_texpartes]=texpartes[cuenta_texpartes].substring(f,Num_Max_Caracter);
				cuenta_texpartes++;
			}
			//para lo que sobro
			inicio=fin-Num_Max_Caracter;
			fin=Cad_Ref[i].length();
			texpartes[cuenta_texpartes]=Cad_Ref[i].substring(inicio,fin);
			cuenta_texpartes++;

		}

		lineas=cuenta_texpartes;

		return texpartes;
	}

}
