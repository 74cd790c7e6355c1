/*
 * A decoration or special placed on a world tile. The constructor fixes its price from its type,
 * and paint draws its sprite standing on the tile. Types 0..19 take their coin and diamond prices
 * from two 20-entry tables and their image from Constants.Decorations. Types from 20 up cost 15
 * diamonds and no coins, and use Constants.specials[type - 20].
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*******************************************************************************
Description:  Decoraciones (tipo 0..19) y especiales (tipo 20..28) puestos en el mundo
*******************************************************************************/
public class Decorations {
	private int Pos_X = 0;
	private int Pos_Y = 0;
	private int type;
	private int moneyPay = 0;
	private int moneyPayDiamonts = 0;

	public Decorations(int Pos_X, int Pos_Y, int type) {
		this.Pos_X = Pos_X;
		this.Pos_Y = Pos_Y;
		this.type = type;
		// The type is the index into both tables, and a zero in one is paired with a price in the
		// other. Type 0 costs 450 coins (MarketsTest sees 550 fall to 100), and type 4 costs 15
		// diamonds.
		int cadMoneyPay[] = { 450, 3500, 6000, 1000, 0, 2000, 2000, 0, 15000, 20000, 0, 4500, 0, 50000, 100000, 500000, 1000000, 0, 1500, 5000 };
		int cadDiamontsPay[] = { 0, 0, 0, 0, 15, 0, 0, 38, 0, 0, 10, 0, 25, 0, 0, 0, 0, 8, 0, 0 };
		// Specials cost 15 diamonds each.
		if (type >= 20) {
			this.moneyPayDiamonts = 15;
		} else {
			this.moneyPay = cadMoneyPay[type];
			this.moneyPayDiamonts = cadDiamontsPay[type];
		}
	}

	public void paint(Graphics canvas, int Pos_Initial_X, int Pos_Initial_Y) {
		int sombra = 14;
		Image sprite = (type >= 20) ? Constants.specials[type - 20] : Constants.Decorations[type];
		// The sprite is centred across the tile, and its bottom sits 14 px below the tile middle.
		// For a 40x60 sprite at origin 0 with no world offset, x = 32 - 20 = 12 and y = 24 - 60 +
		// 14 = -22.
		canvas.drawImage(sprite, Pos_Initial_X
				+ Constants.Pos_World_X + Constants.TamTiled_X / 2
				- sprite.getWidth() / 2, Pos_Initial_Y
				+ Constants.Pos_World_Y + Constants.TamTiled_Y / 2
				- sprite.getHeight() + sombra,
				Graphics.TOP | Graphics.LEFT);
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

	public int getType() {
		return type;
	}

	public int getMoneyPay() {
		return moneyPay;
	}

	public int getMoneyPayDiamonts() {
		return moneyPayDiamonts;
	}
}
