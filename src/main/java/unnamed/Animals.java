/*
 * Holds one placed animal's tile position and type, plus economy values copied from static tables
 * by type when it is built, and draws its sprite. The constructor reads every table at index type,
 * so type must lie from 0 to 7. paint draws relative to the world offsets in Constants. When the
 * ready flag is set through setReady, paint also draws a looping 18-frame star animation above the
 * sprite, stepping it at most once every 20 ms.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Animals {

	private int Pos_X = 0;
	private int Pos_Y = 0;
	
	private int type;
	private boolean statusActive	= true;
	
	public long currentTime 		= 0;

	private int moneyWin 			= 0;
	private int moneyPay 			= 0;
	private int moneyPayDiamonts 	= 0;
	private int expWin;
	private int avalaible;
	/**
	 * Replaced in the constructor by the type's duration in milliseconds.
	 */
	private int timePlow = 10000;
	private boolean ready = false;
	
	private long timeStar =0;
	/**
	 * Current star frame, kept in the range 1 to 18.
	 */
	private int animationStart = 1;
	
	
	
	/**
	 * Parallel tables of eight entries each, indexed by animal type.
	 */
	public static int[] cadAvailable		=  {4,8,11,12,14,16,21,23};
	public static int[] cadMoneWin			=  {50,65,22,80,130,65,90, 360 };
	public static int[] cadExp				=  {3, 10,2, 15, 45, 16,26, 65 };
	public static int[] cadMoneyPay			=  {700,0,2500,0, 0, 3700,5000, 0};
	public static int[] cadMoneyPayDiamonts	=  {0, 15,0, 25, 35, 0,0, 99};
	/**
	 * Durations in hours. For example, type 0 gives 4 h, which is 4*60*60*1000 = 14,400,000 ms.
	 * The largest, 32 h, gives 115,200,000 ms, which still fits in an int.
	 */
	public static int[] CadtimePlow			=  {4, 3,2, 8, 24, 11,23, 32 };

	public int getPos_X() {
		return Pos_X;
	}

	public void setPos_X(int pos_X) {
		Pos_X = pos_X;
	}

	public int getPos_Y() {
		return Pos_Y;
	}

	public void setPos_Y(int pos_Y) {
		Pos_Y = pos_Y;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
	public boolean isStatusActive() {
		return statusActive;
	}


	public void setStatusActive(boolean statusActive) {
		this.statusActive = statusActive;
	}
	
	
	// Converts minutes, or hours when non-zero, into milliseconds
	public int transformTime(int minutes, int hours){
		// A non-zero hours value replaces the minutes argument entirely; the two are not summed.
		if(hours!=0){
			minutes=hours*60;
		}
		return (minutes*60)*1000;
	}

	
	public Animals(int Pos_X,int Pos_Y,int type){
		this.Pos_X			= Pos_X;
		this.Pos_Y			= Pos_Y;
		this.type			= type;
		this.moneyWin		= cadMoneWin[type];
		this.moneyPay		= cadMoneyPay[type];
		this.moneyPayDiamonts= cadMoneyPayDiamonts[type];
		this.expWin			= cadExp[type];
		this.avalaible		= cadAvailable[type];
		this.timePlow		= transformTime(0, CadtimePlow[type]);
		
	}
	public void paint(Graphics canvas,int Pos_Initial_X,int Pos_Initial_Y){
		int sombra=14;
		
		 // The image is centred on the tile, and its bottom lies sombra pixels below the tile
		 // centre.
		 canvas.drawImage(Constants.animals[this.getType()],Pos_Initial_X+Constants.Pos_World_X+Constants.TamTiled_X/2-Constants.animals[this.getType()].getWidth()/2,
				  Pos_Initial_Y+Constants.Pos_World_Y+Constants.TamTiled_Y/2-Constants.animals[this.getType()].getHeight()+sombra,Graphics.TOP|Graphics.LEFT);
		 
		 
		 if(isReady()){
			 // The star image is a horizontal strip of 18 frames, so width/18 is one frame's
			 // width. That width centres the frame on the tile, and the frame's bottom sits at the
			 // sprite's top edge.
			 Constants.startReady.paint(canvas,animationStart,Pos_Initial_X+Constants.Pos_World_X+Constants.TamTiled_X/2-(Constants.startReady.Aux_Image.getWidth()/18)/2
					 ,Pos_Initial_Y+Constants.Pos_World_Y+Constants.TamTiled_Y/2-Constants.animals[this.getType()].getHeight()+sombra-Constants.startReady.Aux_Image.getHeight(),1,18);
			 // The frame advances only while ready and only when paint is called, so the animation
			 // speed also depends on how often the screen repaints.
			 if((System.currentTimeMillis()-timeStar)>=20)
		        {
		        	timeStar=System.currentTimeMillis();
		        	animationStart++;
		        	// After frame 18, the animation wraps back to frame 1.
		        	if(animationStart>18){
		        		animationStart=1;
		        	}	        	
		        }
			 
			 
		 }
		
	}


	public int getMoneyWin() {
		return moneyWin;
	}


	public void setMoneyWin(int moneyWin) {
		this.moneyWin = moneyWin;
	}


	public int getMoneyPay() {
		return moneyPay;
	}


	public void setMoneyPay(int moneyPay) {
		this.moneyPay = moneyPay;
	}


	public int getMoneyPayDiamonts() {
		return moneyPayDiamonts;
	}


	public void setMoneyPayDiamonts(int moneyPayDiamonts) {
		this.moneyPayDiamonts = moneyPayDiamonts;
	}


	public int getExpWin() {
		return expWin;
	}


	public void setExpWin(int expWin) {
		this.expWin = expWin;
	}


	public int getAvalaible() {
		return avalaible;
	}


	public void setAvalaible(int avalaible) {
		this.avalaible = avalaible;
	}


	public long getCurrentTime() {
		return currentTime;
	}


	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}


	public int getTimePlow() {
		return timePlow;
	}


	public void setTimePlow(int timePlow) {
		this.timePlow = timePlow;
	}


	public boolean isReady() {
		return ready;
	}


	public void setReady(boolean ready) {
		this.ready = ready;
	}
	

}
