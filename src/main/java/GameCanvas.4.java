import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {
	
	CSound m_Sound = null;
	
	CTextBuffer Texto;
	
	int Indice_Seeds = -1;
	int Indice_Animals = -1;
	int Indice_Specials = -1;
	int Indice_Decorations = -1;
	
	int lineas = 0;

	
	void Paint_State_Market_Crops(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(42));
		
		// Indice_Seeds must be a valid crop index here. At -1 the array access throws.
		g.drawImage(Constants.Seeds[Indice_Seeds],getWidth()/2-Constants.Seeds[Indice_Seeds].getWidth()/2,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameCrops(Indice_Seeds),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
		if (isAvalaibleCrops(Indice_Seeds,false)){
											
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.Seeds[Indice_Seeds].getHeight()/2+55,loadInformationMoneyToPayDiamonts(Indice_Seeds),loadInformationMoneyToPay(Indice_Seeds));
			
			Util_2.drawString(g,getWidth()/2-40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationTimeToGrow(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationMoneyToWin(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExp(Indice_Seeds),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloq(Indice_Seeds));
			
		}		
	}
	
	/**
	 *Return the money to wim by each item.
	 *@param int type it take the value of the item
	 */
	 
	private String loadInformationMoneyToWin(int type){
				
		// Every crop table is indexed by the same type and holds 13 entries. A type outside 0..12
		// throws ArrayIndexOutOfBoundsException.
		int moneyToWin[] = {15,35,75,110,75,150,96,80,210,130,170,230,265};
		
		return String.valueOf(moneyToWin[type])+" Coins";
	}
	
	/**
	 *Return the time to grow by each item.
	 *@param int type it take the value of the item
	 */
	
	private String loadInformationTimeToGrow(int type){
		
		// Grow times are whole minutes, for example type 3 gives "6 Min".
		int timeToGrow[] = {1,2,3,6,1,7,4,5,10,7,4,9,8};
		
		return String.valueOf(timeToGrow[type])+" Min";
	}
	
	/**
	 *Paint this item as blocked
	 *@param Graphics g it take the graphics to draw the items
	 *@param String level it take the level that needs to unlock this item
	 */
	
	private void Paint_Nivel_Block(Graphics g,String nivelAvalaible){
		
		g.drawImage(Constants.locked,getWidth()/2-Constants.locked.getWidth()/2,getHeight()/2-Constants.locked.getHeight()/2+10,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.locked.getHeight()/2+53,Graphics.HCENTER,Constants.Fuente_Blanca,nivelAvalaible,Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
	}
	
	private void Paint_Information_MoneyPay(Graphics g,int pos_X,int pos_Y,int posText_X,int posText_Y,String payDiamonts,String payCoints){
		
		// A diamond price other than the string "0" always wins: the diamond icon and amount are
		// drawn and the coin price is ignored. Only when diamonds are "0" is the coin price shown,
		// even if that is "0" too, as for crop 0.
		if (!payDiamonts.equals("0")){
			
			g.drawImage(Constants.DiamontsToPay,pos_X,pos_Y,Graphics.TOP|Graphics.LEFT);
	
			Util_2.drawString(g,posText_X,posText_Y,Graphics.HCENTER,Constants.Fuente_Blanca,payDiamonts,Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
								
		}else{
			
			g.drawImage(Constants.CoinstToPay,pos_X,pos_Y,Graphics.TOP|Graphics.LEFT);
	
			Util_2.drawString(g,posText_X,posText_Y,Graphics.HCENTER,Constants.Fuente_Blanca,payCoints,Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
			
		}
						
	}
	
	private String NivelToDesbloq(int type){
				
		int avaliable[] = {1,2,3,4,5,6,7,8,9,10,12,15,20};
		
		// Text 105 is followed by two spaces and the level, for example text 105 + "  " + "7" for
		// crop 6.
		return Texto.getText(105)+"  "+ String.valueOf(avaliable[type]);
		
	}
	
	private String NivelToDesbloqExpands(int type){
				
		int avaliable[] = {5,10,17};
		
		return Texto.getText(105)+"  "+String.valueOf(avaliable[type]);
		
	}
	
		
	private String NivelToDesbloqAnimals(int type){
				
		int cadAvailable[] = {4,8,11,12,14,16,21,23};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	
	private String NivelToDesbloqSpecials(int type){
				
		// Nine unlock levels are listed against ten diamond prices, so only types 0..8 can take
		// the locked path without throwing.
		int cadAvailable[] = {1,3,6,11,12,13,14,15,20};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	private String NivelToDesbloqDecorations(int type){
				
		// Decorations 0 and 1 unlock at the same level, as do 6 and 7 and 9 and 10.
		int cadAvailable[] = {2,2,3,4,5,6,7,7,8,9,9,10,11,12,13,14,15,16,18,19};
		
		return Texto.getText(105)+"  "+String.valueOf(cadAvailable[type]);
		
	}
	
	private String loadMoneyToPaySpecialsDiamonts(int type){
			
		int cadDiamontsPay[] = {15,15,15,15,15,15,15,15,15,15};
		
		return String.valueOf(cadDiamontsPay[type]);
	}
	
	private String loadMoneyToPayDecorationsDiamonts(int type){
		
		int cadDiamontsPay[] = {0,0,0,0,15,0,0,38,0,0,10,0,25,0,0,0,0,8,0,0};
		
		return String.valueOf(cadDiamontsPay[type]);
	}
	
	private String loadMoneyToPayDiamontsExpands(int type){
			
		int cadDiamontsPay[] = {15,15,15};
		
		return String.valueOf(cadDiamontsPay[type]);
		
	}
	
	private String loadMoneyToPaysExpands(int type){
			
		int cadCoinsPay[] = {0,0,0};
		
		return String.valueOf(cadCoinsPay[type]);
		
	}
	
	private String loadInformationExp(int type){
		
		
		int expToWin[] = {1,1,1,2,2,2,2,2,3,2,2,3,4};
		
		// Experience is shown as "+ " followed by the amount and "xp", for example "+ 2xp" for
		// type 3.
		return "+ "+String.valueOf(expToWin[type])+"xp";
		
	}
	
	private String loadInformationExpAnimals(int type){
		
		int cadExp[] = {5,30,9,40,55,12,18,70};
				
		return "+ "+String.valueOf(cadExp[type])+"xp";
		
	}
	
	private String loadInformationExpDecorationss(int type){
		
				
		int cadExp[] = {4,40,70,12,150,55,23,380,190,200,100,50,250,600,1300,6300,11000,80,14,48};
			
		return "+ "+String.valueOf(cadExp[type])+"xp";
		
	}
	
	private String loadInformationMoneyToPayDiamonts(int type){
		
		// Every crop's diamond price is 0, so crops always show their coin price.
		int cadDiamontsPay[] = {0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		return String.valueOf(cadDiamontsPay[type]);
		
	}
	
	private String loadInformationMoneyToPay(int type){
		int moneyToPay[] = {0,10,35,75,55,65,45,20,75,65,130,110,120};
		
		return String.valueOf(moneyToPay[type]);
		
	}
	
	
	private String loadInformationMoneyToPayAnimalsDiamonts(int type){
	
		
		// Animal prices are split: each animal has either a diamond price or a coin price, and the
		// other is 0. Because a non-zero diamond price wins, putting a value in both tables would
		// hide the coin price.
		int cadMoneyPayDiamonts[] = {0,12,0,25,35,0,0,50};
		
		return String.valueOf(cadMoneyPayDiamonts[type]);
		
	}
	
	private String loadInformationMoneyToPayAnimals(int type){
			
		int cadMoneyPay[] = {500,0,1500,0,0,2700,5000,0};
		
		return String.valueOf(cadMoneyPay[type]);
		
	}
	
	private String loadInformationMoneyToPayDecorations(int type){
		
		// Where this is 0, the matching entry in loadMoneyToPayDecorationsDiamonts is the price
		// shown.
		int cadMoneyPay[] = {450,3500,6000,1000,0,2000,2000,0,15000,20000,0,4500,0,50000,100000,500000,1000000,0,1500,5000};
		
		return String.valueOf(cadMoneyPay[type]);
		
	}
	
	
	private String loadInformationMoneyToWinAnimals(int type){
		
		int cadMoneWin[] = {50,32,28,60,130,65,90,360};
		
		return String.valueOf(cadMoneWin[type])+" Coins";
				
	}
	

	void Paint_State_Market_Animals(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(40));
		
		g.drawImage(Constants.iconsAnimals[Indice_Animals],getWidth()/2-Constants.iconsAnimals[Indice_Animals].getWidth()/2,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameAnimals(Indice_Animals),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
		if (isAvalaibleAnimals(Indice_Animals,false)){
											
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.iconsAnimals[Indice_Animals].getHeight()/2+55,loadInformationMoneyToPayAnimalsDiamonts(Indice_Animals),loadInformationMoneyToPayAnimals(Indice_Animals));
			
			Util_2.drawString(g,getWidth()/2-40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationTimeToGrowAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
									
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+20,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationMoneyToWinAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExpAnimals(Indice_Animals),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqAnimals(Indice_Animals));
			
		}
	}
	
	void Paint_State_Market_Decorations(Graphics g){
		
		Paint_DetailsMarket(g,Texto.getText(38));
		
		g.drawImage(Constants.IconDecorations[Indice_Decorations],getWidth()/2-Constants.IconDecorations[Indice_Decorations].getWidth()/2,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameDecorations(Indice_Decorations),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
		if (isAvalaibleDecorations(Indice_Decorations,false)){
			
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.IconDecorations[Indice_Decorations].getHeight()/2+55,loadMoneyToPayDecorationsDiamonts(Indice_Decorations),loadInformationMoneyToPayDecorations(Indice_Decorations));
									
			// Decorations show only price and experience, with no grow time or coin reward line.
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,loadInformationExpDecorationss(Indice_Decorations),Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqDecorations(Indice_Decorations));
			
		}
	}
	
	void Paint_State_Market_Specials(Graphics g){
		
				Paint_DetailsMarket(g,Texto.getText(39));
		
		g.drawImage(Constants.iconsSpecials[Indice_Specials],getWidth()/2-Constants.iconsSpecials[Indice_Specials].getWidth()/2,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2,Graphics.TOP|Graphics.LEFT);
	
		Util_2.drawString(g,getWidth()/2,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2-40,Graphics.HCENTER,Constants.Fuente_Blanca,getNameSpecials(Indice_Specials),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
		if (isAvalaibleSpecials(Indice_Specials,false)){
			
			// Specials pass "0" as the coin price. Every specials diamond entry is 15, so the
			// diamond price is always shown.
			Paint_Information_MoneyPay(g,getWidth()/2-40,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2+40,getWidth()/2+20,getHeight()/2-Constants.iconsSpecials[Indice_Specials].getHeight()/2+55,loadMoneyToPaySpecialsDiamonts(Indice_Specials),"0");
									
			// Specials show a fixed experience reward whatever the item.
			Util_2.drawString(g,getWidth()/2+40,getHeight()/2-Constants.BackgMarket.getHeight()/2+30,Graphics.HCENTER,Constants.Fuente_Dark_Med,"+ 30 xp",Constants.fontYellowModulos_Med, Constants.fontMapChars,15,true);
			
		}else{
			
			Paint_Nivel_Block(g,NivelToDesbloqSpecials(Indice_Specials));
			
		}
	}
	
	private String getNameDecorations(int type){
				
			// Text ids are laid out by category. The 20 decorations use 45..64, specials start at
			// 65, and expands start at 75, so specials can use at most ten ids, 65..74.
			return Texto.getText(45+type);
		
	}
	
	private String getNameExpands(int type){
				
	return Texto.getText(75+(type));
}
	
	/**
	 *Return the name of the special item.
	 *@param int type it take the value of the item to get the name
	 */
	 
	private String getNameSpecials(int type){
				
		return Texto.getText(65+(type));
		
	}
	
	private String loadInformationTimeToGrowAnimals(int type){
		
		int CadtimePlow[] = {10,7,7,14,25,15,20,45};
		
		return String.valueOf(CadtimePlow[type])+" Min";
		
	}
	
	/**
    * @param index
    * @param strFileSound
    * Plays a sound on the MIDI player.
    */
	
	public void playSound(byte index, String strFileSound){
		
		if(Constants.Sonido_On)
		{         
			// The enabled flag is set again on every play while Sonido_On is true. Nothing here
			// ever clears it.
			m_Sound.m_bSoundEnabled = true;
			
			// Use deallocate to clear each of the sound calls
			m_Sound.deallocate(index);
			
			// Load the specified sound data
			m_Sound.loadMIDI(strFileSound, index);
			
			// The data is loaded and prefetched before play so that play starts from a prepared
			// slot.
			m_Sound.prefetch(index);
			
			m_Sound.play(index);
							
		}

	}
    
    /**
     * Returns how many pixels of the star to fill: experience as a share of levelsWin for the
     * current level, times the star height. For example, 30 of 120 with a 40 px star gives 3000 /
     * 120 = 25, then 0.25, then 10 px. The cast truncates toward zero.
     */
    private int quantityExpBarra(){
    	
    	float quantity=0;
    	
    	try{
    		
			float prom=Constants.QuantityExperience*100;
		
			prom/=Constants.levelsWin[Constants.NNivel];
			
			prom/=100;
			
			quantity=Constants.starEmpty.getHeight()*prom;
			    		
    			
    	}catch (Exception e) {
			
			System.out.println("error");
			
    	}
    	
    	return (int)quantity;

    }
    
	private void Paint_Details(Graphics g){
		
		g.drawImage(Constants.coinsTotal,2,2,Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Constants.diamondsTotal,2,Constants.coinsTotal.getHeight()+4,Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(Constants.rankingTotal,getWidth()-Constants.rankingTotal.getWidth()-2,2,Graphics.TOP|Graphics.LEFT);
      
		g.drawImage(Constants.softKeyMenu,2,getHeight()-Constants.softKeyMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
		
				
		g.drawImage(Constants.starEmpty,getWidth()/2-Constants.starEmpty.getWidth()/2,2,Graphics.TOP|Graphics.LEFT);
		
		//*** Show message ****          
		if (Constants.Msj_Type!=0){
			
			String msjToShow="";
			
			g.drawImage(Constants.bg_MsjType,Constants.Cursor_Pos_X-12,Constants.Cursor_Pos_Y,Graphics.TOP|Graphics.LEFT);
			
			// Types 2 and 3 show the same text. An unknown non-zero type still draws the
			// background with an empty message.
			switch (Constants.Msj_Type) {
			
			case 1:
			
				msjToShow = Texto.getText(24);
				
				break;
			
			case 2:
	
				msjToShow = Texto.getText(27);
				
				break;
			
			case 3:
	
				msjToShow = Texto.getText(27);
				
				break;
			
			case 4:
	
				msjToShow = Texto.getText(28);
				
				break;
				
			case 5:
	
				msjToShow = Texto.getText(26);
				
				break;
				
			case 6:
	
				msjToShow = Texto.getText(25);
				
				break;
					
			default:
				break;
					
			}
			
			String Mens[] = new String[10];
			
			Mens[0]=msjToShow.trim();
			
				Mens=DivideCadena(Mens,14,1);
				
				int posY=Constants.Cursor_Pos_Y+15;
				
				// The loop count comes from the field lineas, not from Mens. Every entry below
				// lineas must be non-null, because each one is trimmed.
				for (int i=0; i<lineas; i++){
					
					Util_2.drawString(g,Constants.Cursor_Pos_X-12+Constants.bg_MsjType.getWidth()/2,posY,Graphics.HCENTER,Constants.Fuente_Blanca,Mens[i].trim(),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
				
					// Each wrapped line sits 18 px below the one above it, starting 15 px into the
					// message background.
					posY+=18;
				
				}	
			
		}
									
		// The clip top rises as experience grows, so only the lower part of starFull shows over
		// starEmpty and the star fills from the bottom up. quantityExpBarra scales by starEmpty's
		// height, so both stars need the same height for the fill to line up.
		g.setClip(0, 2+Constants.starFull.getHeight()-quantityExpBarra() ,getWidth(), 2+Constants.starFull.getHeight());
			
		g.drawImage(Constants.starFull,getWidth()/2-Constants.starEmpty.getWidth()/2,2,Graphics.TOP|Graphics.LEFT);			
					
		// The clip must be reset here, or everything drawn after this, including the menu and the
		// counters, would be cut to the star area.
		g.setClip(0 ,0,getWidth(), getHeight());		
		
		g.drawImage(Constants.closedMenu,getWidth()-Constants.closedMenu.getWidth()-2,getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
        
        switch(Constants.objectChoosed)
        {
        
			case 1:
				
				g.drawImage(Constants.optionsMenuGame[0],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
								
				break;
				
			case 2:
				
				// Cases 2 and 3 are placed with the size of optionsMenuGame[0], so those images
				// are expected to share its size.
				g.drawImage(Constants.optionsMenuGame[2],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				break;
			
			case 3:
	
				g.drawImage(Constants.optionsMenuGame[3],getWidth()-Constants.optionsMenuGame[0].getWidth()-2,getHeight()-Constants.optionsMenuGame[0].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
							
				break;
				
			case 4:
	
				// Only the first selected category is drawn, checked in the order seeds, specials,
				// animals, decorations. -1 means nothing is selected in that category, and if all
				// four are -1 nothing is drawn.
				if (Indice_Seeds!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.Seeds[Indice_Seeds],getWidth()-Constants.Seeds[Indice_Seeds].getWidth()-2,getHeight()-Constants.Seeds[Indice_Seeds].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
				}else if (Indice_Specials!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.iconsSpecials[Indice_Specials],getWidth()-Constants.iconsSpecials[Indice_Specials].getWidth()-2,getHeight()-Constants.iconsSpecials[Indice_Specials].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}else if (Indice_Animals!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.iconsAnimals[Indice_Animals],getWidth()-Constants.iconsAnimals[Indice_Animals].getWidth()-2,getHeight()-Constants.iconsAnimals[Indice_Animals].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}else if (Indice_Decorations!=-1){
					
					g.drawImage(Constants.backIcons,getWidth()-Constants.backIcons.getWidth()-2,getHeight()-Constants.backIcons.getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					
					g.drawImage(Constants.IconDecorations[Indice_Decorations],getWidth()-Constants.IconDecorations[Indice_Decorations].getWidth()-2,getHeight()-Constants.IconDecorations[Indice_Decorations].getHeight()-Constants.closedMenu.getHeight()-2,Graphics.TOP|Graphics.LEFT);
				
				}
							
				break;
								
		}
		
		
		// Counter positions are fixed pixel offsets matched to the coinsTotal, rankingTotal and
		// diamondsTotal images drawn above.
		Util_2.drawString(g,65,20,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityCoins),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
		
		// NNivel is zero-based, so level 0 is displayed as 1.
		Util_2.drawString(g,getWidth()/2,10,Graphics.HCENTER,Constants.Fuente_Blanca,String.valueOf(Constants.NNivel + 1),Constants.fontYellowModulos2, Constants.fontMapChars,Graphics.TOP|Graphics.LEFT,true);
		
		Util_2.drawString(g,getWidth()-47,21,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityRanking),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
        		
		Util_2.drawString(g,65,64,Graphics.HCENTER,Constants.Fuente_Blanca_Peq,String.valueOf(Constants.QuantityDiamants),Constants.fontYellowModulos_Peq, Constants.fontMapChars,10,true);
		
	
	}

}
