/*
 * Holds one planted crop of a given type. The constructor copies that type's cost, reward,
 * experience and unlock values from the static tables and turns its growing time into eight stage
 * durations in milliseconds. paint draws the current stage, Ntiled, from the type's eight-frame
 * strip in Constants and adds an animated eighteen-frame star above the tile for stages 5 to 7.
 * Positions come from the world offsets in Constants.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Tree {

	
	private int type;
	private int Ntiled = 1;
	private int Pos_X = 0;
	private int Pos_Y = 0;
	public long currentTime = 0;
	/**
	 * Default stage durations in milliseconds, replaced in the constructor by transformTime.
	 */
	public long[] timeDevelopmentFruit = {1000,2000,2000,2000,2000,3400,3400,3400};
	private boolean statusActive = true;
	private int moneyWin = 0;
	private int moneyPay = 0;
	private int moneyPayDiamonts = 0;
	private String timeGrow = "";
	private int expWin;
	private int avalaible;
	private long timeStar = 0;
	/**
	 * Starts at 0, which Imagenes draws as nothing, so the star appears only after the first frame
	 * advance.
	 */
	private int animationStart = 0;
	
	// atributos
	public static int[] avaliables = { 1, 2, 3, 4, 5, 6, 7, 8,9,10,12,15,20};
	public static int[] expToWin = { 1, 1,4, 2, 2, 4, 4, 8,3,2,12,6,4};
	public static int[] moneyToWin = { 12, 27,105, 75, 220, 110, 260, 250,160,115,400,190,290};
	/**
	 * Growing time in minutes, used only when the same type's hour value is 0.
	 */
	public static int[] timeToGrow = { 5,30, 10, 0, 0, 0, 0, 0,0,0,0,0,0};
	public static int[] timeToGrowHour = { 0,0, 0, 8, 5, 15, 19, 3,6,4,5,24,13};
	public static int[] cadDiamontsPay = { 0,0, 2, 0, 0, 0, 0, 5,0,0,8,0,0};
	public static int[] moneyToPay = { 0, 10, 0, 30, 170, 65, 200, 0,95,85,0,110,220};
	
	
	
	
	
	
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


	public String getTimeGrow() {
		
		
		return timeGrow;
	}


	public void setTimeGrow(String timeGrow) {
		this.timeGrow = timeGrow;
	}
	
	public void transformTime(int minutes, int hours)
	{
		int seconds = 0;
		int secondsMarchit = 0;
		// A non-zero hour count overrides the minutes.
		if(hours != 0 )
			minutes = hours * 60;
		
		// Example: type 0 has 5 minutes, so 300 seconds / 4 = 75, giving 75000 ms; type 3 has 8
		// hours, so 480 minutes give 28800 / 4 = 7200 seconds, or 7200000 ms per stage.
		seconds = (minutes * 60 / 4)*1000;
		secondsMarchit = ((minutes * 60 / 2) / 2 ) * 1000;

		
		// Stages 0 to 4 get the growing duration and stages 5 to 7 the second duration.
		for(int i = 0; i < 8; i++)
		{
			if(i < 5)
				this.timeDevelopmentFruit[i] = seconds;
			else this.timeDevelopmentFruit[i] = secondsMarchit;
		}
	}


	public Tree(int type) {
		
		this.type = type;
		this.avalaible = Tree.avaliables[type];
		this.moneyPay = Tree.moneyToPay[type];
		this.moneyPayDiamonts = Tree.cadDiamontsPay[type];
		this.moneyWin = Tree.moneyToWin[type];
		this.expWin = Tree.expToWin[type];
		transformTime(Tree.timeToGrow[type],Tree.timeToGrowHour[type]);
	}

	


	public int getType() {
		return type;
	}

	public void paint(Graphics g,int Pos_Initial_X,int Pos_Initial_Y) {
		
		// The strip is 1 row by 8 columns, Ntiled picks the frame, and it is drawn one tile height
		// above the given point.
		Constants.Tree_Plow_Img[getType()].paint(g, this.getNtiled(), Pos_Initial_X + Constants.Pos_World_X,
				Pos_Initial_Y + Constants.Pos_World_Y - Constants.TamTiled_Y, 1, 8);
		if(this.getNtiled() >= 5 && this.getNtiled() < 8)
		{
			// Star frame width is the image width / 18; the x value centres it in the tile and the
			// y value raises it two star heights above the tile's middle.
			Constants.startReady.paint(g, animationStart, Pos_Initial_X + Constants.Pos_World_X + Constants.TamTiled_X/2-Constants.startReady.Aux_Image.getWidth()/18/2,Pos_Initial_Y + Constants.Pos_World_Y + Constants.TamTiled_Y/2 + Constants.TamTiled_Y/2 / 2 - Constants.startReady.Aux_Image.getHeight() -  Constants.startReady.Aux_Image.getHeight() ,1,18);
			// Advances at most once every 20 ms and wraps from 19 back to 1, so the cycle runs
			// frames 1 to 18.
			if(System.currentTimeMillis() - timeStar >= 20)
			{
				timeStar = System.currentTimeMillis();
				animationStart++;
				if(animationStart>18)
				{
					animationStart = 1;
				}
			}
		}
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


	public int getNtiled() {
		return Ntiled;
	}


	public void setNtiled(int ntiled) {
		Ntiled = ntiled;
	}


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


	public int getMoneyPayDiamonts() {
		return moneyPayDiamonts;
	}


	public void setMoneyPayDiamonts(int moneyPayDiamonts) {
		this.moneyPayDiamonts = moneyPayDiamonts;
	}


	
}
