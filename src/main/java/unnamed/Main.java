/*
 * MIDlet entry point that builds the game canvas on first start and shows it, and links the device
 * lifecycle and the TequilaPlanet advertising and payment callbacks to the game's shared state in
 * Constants and GameCanvas. Pausing stops the sound, sets the game state to 2 and saves the map. A
 * confirmed payment adds diamonds by the chosen pack, and regaining focus picks the next game
 * state.
 */
package unnamed;

import com.tqm.tqp.EventListener;
import com.tqm.tqp.PaymentListener;
import com.tqm.tqp.TequilaPlanetApplication;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PaymentListener, EventListener
{
    private boolean midletPaused = false;
    GameCanvas Game;
	TequilaPlanetApplication tequilaPlanetApplication;

    public void startMIDlet()
    {	
    	getDisplay().setCurrent(Game);
    }
    
    public void initTPA()
    {
    	// The library instance stays null until this runs, so runTPA needs initTPA first;
    	// receiveGraphicsTPA checks for null and draws nothing before then.
    	tequilaPlanetApplication = TequilaPlanetApplication.getInstance(this, 1);
        tequilaPlanetApplication.setEventListener(this);  
        tequilaPlanetApplication.addPaymentListener(this);                
    }

    public void resumeMIDlet()
    {
    
    }

    private void initialize()
    {
    	
        Game = new GameCanvas(this);
    
    }

    public void switchDisplayable(Alert alert, Displayable nextDisplayable)
    {
        Display display = getDisplay();

        if (alert == null)
        {
            display.setCurrent(nextDisplayable);

        } 
        else
        {
            display.setCurrent(alert, nextDisplayable);
        }

    }

    public Display getDisplay()
    {
        return Display.getDisplay(this);

    }

    public void exitMIDlet()
    {
        switchDisplayable(null, null);
        // Stops the sound through destroyApp before telling the platform the MIDlet is finished.
        destroyApp(true);
        notifyDestroyed();
    }

    public void startApp()
    {

        // The first start builds and shows the canvas; a start after pauseApp keeps the existing
        // canvas and only resets the sound.
        if (midletPaused == true)
        {
        	if( Game.m_Sound != null)
        		Game.m_Sound.stop((byte) 0);
        	Constants.Sonido_On = true;
            resumeMIDlet();

        } 
        else
        {
            initialize();
            startMIDlet();
        }

        midletPaused = false;

    }
    

    
    public void runTPA()
    {
		tequilaPlanetApplication.showAdvertisementDialog();
    }
    	
    public void receiveGraphicsTPA(Graphics g) {
    	
		if (tequilaPlanetApplication != null) {
			tequilaPlanetApplication.paint(g);
		}
    }

    public void pauseApp()
    {
        midletPaused = true;
        // State 2, the save and the sound flag change only when a sound object exists.
        if( Game.m_Sound != null )
        {
        	Game.m_Sound.stop((byte) 0);
        	Constants.Sonido_On = false;
        	Game.State_Game = 2;
        	Game.saveMap();
        }
    }

    public void destroyApp(boolean unconditional)
    {
        if( Game.m_Sound != null)
        {
        	Game.m_Sound.stop((byte) 0);
        	Constants.Sonido_On = false;
        }
    }

	public void notifyPaymentStatus(int status) {

		// Status 1 is taken as a completed purchase: pack index 0, 1 or 2 adds 10, 55 or 120
		// diamonds, and any other index adds nothing.
		if (status == 1) {

			switch (Constants.indexBuyDiamondsChoosed) {
			case 0:
				Constants.QuantityDiamants += 10;
				break;
			case 1:
				Constants.QuantityDiamants += 55;
				break;
			case 2:
				Constants.QuantityDiamants += 120;
				break;
			default:
				break;
			}
		}

	}

	public void requestQuit() {
		
	}
	
	public void gainFocus() {
		// With buyTQA set the game goes to state 22; otherwise menu music restarts and the game
		// returns to state 2.
		if(Constants.buyTQA==true){
			Game.State_Game = 22;

		}else{
			Game.playSound((byte) 0,"/MENU.mid" );
			Game.State_Game = 2;
		}
		
	}
	
	public void loseFocus() {
		
	}
	
	public boolean isAcceptingImages() {
		return true;
	}
	
	public boolean isAcceptingDailyReward() {
		return false;
	}
	
	public void dailyReward(int reward) {
		
	}

}
