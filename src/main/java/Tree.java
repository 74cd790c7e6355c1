/*
 * Models one planted tree: its type picks its cost, reward, experience and growth time from
 * parallel tables, and Ntiled holds its growth frame. The constructor reads index type from each
 * table, so type must be 0 to 12 (13 entries). It passes the table's growth time to transformTime,
 * which fills timeDevelopmentFruit with eight per-stage durations. paint draws frame Ntiled from
 * an eight-frame strip in Constants.Tree_Plow_Img. For frames 5 to 7 it also draws an 18-frame
 * star animation that advances on its own timer.
 */
import javax.microedition.lcdui.Graphics;

/*******************************************************************************
Description:  Hay un arbol por cada posicion
*******************************************************************************/
public class Tree {

    private int type;
    private int Ntiled=1;
    private int Pos_X=0;
    private int Pos_Y=0;
    
    //Tiempos a crecer
    public long currentTime=0;
    /**
     * Per-stage durations in milliseconds; the constructor overwrites all eight through
     * transformTime.
     */
    public long []timeDevelopmentFruit={1000,2000,2000,2000,2000,3400,3400,3400};
      
    private boolean statusActive=true;
    private int moneyWin=0;
    private int	moneyPay=0;
    private int moneyPayDiamonts=0;
    private String timeGrow="";
    private int expWin;
    private int avalaible;
    /**
     * Time of the last star frame change; together with animationStart it drives the star
     * animation in paint.
     */
    private long timeStar=0;
    private int animationStart=0;
    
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
   
    /**
     * A nonzero hours value replaces minutes entirely. Both formulas take a quarter of the total
     * time in ms, and integer division gives the same value for each. For example, 6 minutes gives
     * 360 s / 4 = 90, so every stage gets 90000 ms.
     */
    public void transformTime(int minutes,int hours){
        int seconds=0;
        int secondsMarchit=0;
        if(hours!=0){
            minutes=hours*60;
        }
        seconds=(((minutes*60)/4)*1000);
        secondsMarchit=((((minutes *60)/2)/2)*1000);
        for(int i=0;i<8;i++){
            if(i<5)
                this.timeDevelopmentFruit[i]=seconds;
            else
                this.timeDevelopmentFruit[i]=secondsMarchit;
        }
    }
    //----------------------------------------------
    // constructor
    //----------------------------------------------
    public Tree(int type) {
        this.type=type;
        //Parametros de la semilla de Arboles
        int []avaliables={1,2,3,4,5,6,7,8,9,10,12,15,20};
        int []expToWin={1,1,1,2,2,2,2,2,3,2,2,3,4};
        int []moneyToWin={15,35,75,110,75,150,96,80,210,130,170,230,265};
        int []timeToGrow={1,2,3,6,1,7,4,5,10,7,4,9,8};
        int []cadDiamontsPay={0,0,0,0,0,0,0,0,0,0,0,0,0};
        int []moneyToPay={0,10,35,75,55,65,45,20,75,65,130,110,120};
         //Parametros a asignar
        this.avalaible=avaliables[type];
        this.moneyPay=moneyToPay[type];
        this.moneyPayDiamonts=cadDiamontsPay[type];
        this.moneyWin=moneyToWin[type];
        this.expWin=expToWin[type];
        // The growth time is passed as minutes with 0 hours.
        transformTime(timeToGrow[type],0);
    }

    public int getType() {
        return type;
    }

    public void paint(Graphics g,int Pos_Initial_X,int Pos_Initial_Y) {
       //Pintar arbol
        Constants.Tree_Plow_Img[this.getType()].paint(g,this.getNtiled(),Pos_Initial_X+Constants.Pos_World_X,Pos_Initial_Y+Constants.Pos_World_Y-Constants.TamTiled_Y,1,8);
        if(this.getNtiled()>=5 && this.getNtiled()<8){
            //Pintar Icono Start
            Constants.startReady.paint(g, animationStart, Pos_Initial_X+Constants.Pos_World_X+Constants.TamTiled_X/2-(Constants.startReady.Aux_Image.getWidth()/18)/2,Pos_Initial_Y+Constants.Pos_World_Y+Constants.TamTiled_Y/2+(Constants.TamTiled_Y/2)/2-Constants.startReady.Aux_Image.getHeight()-Constants.startReady.Aux_Image.getHeight(),1,18);
            //Accionar imagen start
            if(System.currentTimeMillis()-timeStar>=20){
                timeStar=System.currentTimeMillis();
                animationStart++;
                if(animationStart>18)
                    animationStart=1;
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

    public void setNtiled(int Ntiled) {
        this.Ntiled = Ntiled;
    }

    public int getPos_X() {
        return Pos_X;
    }

    public void setPos_X(int Pos_X) {
        this.Pos_X = Pos_X;
    }

    public int getPos_Y() {
        return Pos_Y;
    }

    public void setPos_Y(int Pos_Y) {
        this.Pos_Y = Pos_Y;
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
