/*
 * Models one placed animal: its position, a type index, that type's money, diamond, experience and
 * availability values, a production time in milliseconds, and a ready flag. The constructor fills
 * every value from eight-entry tables indexed by type and converts the time from minutes with
 * transformTime. paint draws the type's sprite from Constants, offset by the world position, and
 * while ready is set it also cycles an 18-frame indicator above the sprite. Within this class,
 * ready changes only through setReady.
 */
import javax.microedition.lcdui.Graphics;

public class Animals {
	private int Pos_X = 0;
	private int Pos_Y = 0;
	private int type;
	private boolean statusActive = true;
	public long currentTime = 0;

	private int moneyWin = 0;
	private int moneyPay = 0;
	private int moneyPayDiamonts = 0;
	private int expWin;
	private int avalaible;
	/**
	 * The constructor always replaces this default with the per-type value.
	 */
	private int timePlow = (10 * 1000);
	private boolean ready=false;
	private long timeStar=0;
	private int animationStart=1;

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

	public int transformTime(int minutes, int hours) {

		// A nonzero hours replaces minutes rather than adding to it, so (30, 2) yields 120
		// minutes.
		if (hours != 0)
			minutes = hours * 60;

		return minutes * 60 * 1000;
	}

	public Animals(int Pos_X, int Pos_Y, int type) {
		this.Pos_X = Pos_X;
		this.Pos_Y = Pos_Y;
		this.type = type;
		// The tables are parallel and each has eight entries, so type must be 0 to 7 or the
		// lookups throw ArrayIndexOutOfBoundsException. For example, type 2 gives a win of 28, a
		// cost of 1500 money and 0 diamonds, 9 experience and 11 availability.
		int cadAvailable[] = { 4, 8, 11, 12, 14, 16, 21, 23 };
		int cadMoneWin[] = { 50, 32, 28, 60, 130, 65, 90, 360 };
		int cadExp[] = { 5, 30, 9, 40, 55, 12, 18, 70 };

		int cadMoneyPay[] = { 500, 0, 1500, 0, 0, 2700, 5000, 0 };
		int cadMoneyPayDiamonts[] = { 0, 12, 0, 25, 35, 0, 0, 50 };

		int CadtimePlow[] = { 10, 7, 7, 14, 25, 15, 20, 45 };

		this.moneyWin = cadMoneWin[type];
		this.moneyPay = cadMoneyPay[type];
		this.moneyPayDiamonts = cadMoneyPayDiamonts[type];
		this.expWin = cadExp[type];
		this.avalaible = cadAvailable[type];

		// Table values are minutes, so type 2's 7 becomes 7 * 60 * 1000 = 420000 ms.
		this.timePlow = transformTime(CadtimePlow[type], 0);

	}

	public void paint(Graphics canvas, int Pos_Initial_X, int Pos_Initial_Y) {
		int sombra = 14;
		// Centres the sprite horizontally on the tile and puts its bottom edge at the tile's
		// vertical centre plus the 14-pixel sombra offset.
		canvas.drawImage(Constants.animals[getType()], Pos_Initial_X
				+ Constants.Pos_World_X + Constants.TamTiled_X / 2
				- Constants.animals[getType()].getWidth() / 2, Pos_Initial_Y
				+ Constants.Pos_World_Y + Constants.TamTiled_Y / 2
				- Constants.animals[getType()].getHeight() + sombra,
				Graphics.TOP | Graphics.LEFT);
		if (this.isReady()) {
			// The strip is treated as 18 equal frames, so width / 18 is one frame's width, halved
			// to centre it. The top is placed a full image height above the sprite's top.
			Constants.startReady.paint(canvas, animationStart,
					Pos_Initial_X
					+ Constants.Pos_World_X + Constants.TamTiled_X / 2 - 
					Constants.startReady.Aux_Image.getWidth()/18
					/2,
					Pos_Initial_Y
							+ Constants.Pos_World_Y + Constants.TamTiled_Y / 2
							- Constants.animals[getType()].getHeight() + sombra
							- Constants.startReady.Aux_Image.getHeight(),
							1, 18);
			
			// Frames advance only while paint runs, at most once per 20 ms, wrapping from 18 back
			// to 1.
			if(System.currentTimeMillis() - this.timeStar >= 20)
			{
				this.timeStar=System.currentTimeMillis(); 
				animationStart++;
				if(animationStart>18)
					animationStart=1;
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
