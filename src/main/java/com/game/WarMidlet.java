/*
 * The MIDlet entry point: it reads the configuration, builds both canvases and shows a full-screen
 * ad at start-up. Screens are switched later through callMainCanvas, callGameCanvas and
 * startMainApp. The static md lets other classes reach this instance.
 */
package com.game;

import com.selneVia.LoadingCanvas;
import com.selneVia.MainCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class WarMidlet extends MIDlet implements FullScreenAdsObserver{
	Display display;
	public GameCanvas canvas;
	public  MainCanvas	mainCanvas;
	public static  WarMidlet md;
	private String ourHomePageURL = "http://apps.example/moreApp/smfa.html";
	private GetFullScreenAdd getFullScreenAdd;
	
	public static String isRFWP = "Yes";

	public WarMidlet(){
		// md must be set before getDisplay and the canvases, which receive it.
		md=this;
		display=Display.getDisplay(md);
		// Must run before launchAdd, which reads SmIdint and OnOffPath.
		readConfig();
		initCanvas();

		launchAdd();
	}
	public static boolean isNokiaAsha501() {

		boolean _501 = false;

		String model = System.getProperty("microedition.platform");

		// Checks the platform property for the two substrings; a missing property gives false.
		if (model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1)
		_501 = true;

		return _501;

		}
	public void initCanvas(){
		mainCanvas=new MainCanvas(md);
		canvas=new GameCanvas(this);
	}
	public void startApp() {
		
	}

	public void pauseApp() {
		
	}

	public void destroyApp(boolean unconditional) {
		
		notifyDestroyed();
	}
	public void callMainCanvas(){
		display.setCurrent(mainCanvas);
	}
	public void midStop() {
		getFullScreenAdd = new GetFullScreenAdd(md, ConfigValue.SmIdint,ConfigValue.OnOffPath, this);
		getFullScreenAdd.showAtEnd();
	}
	public void callGameCanvas(){
		display.setCurrent(canvas);
	}

	public void iOpenUrl(String URL) 
	{	
		System.out.println("iOpenUrl "+URL);
		// An empty URL, or one that does not start with "http", is replaced by the home page
		// address.
		if (URL.length() == 0 || !URL.startsWith("http"))
		{
			URL = ourHomePageURL;
		}
		try 
		{
			System.out.println("iOpenUrl "+URL);
			this.platformRequest(URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void launchAdd() 
	{
		this.getFullScreenAdd =new GetFullScreenAdd(md, ConfigValue.SmIdint,ConfigValue.OnOffPath, this);
		getFullScreenAdd.showAtStart();
	}
	public void startMainApp() 
	{
		display.setCurrent(new LoadingCanvas(md, true));
	}

	public void ExisMainApp() 
	{
		destroyApp(true);
	}
	
	private void readConfig() 
	{	
		try 
		{
			ConfigValue.AppVer = "Version" + getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue. AppNAme= getAppProperty("MIDlet-Name");
			ConfigValue.SmId= getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			
			// If SMID is missing or not numeric, parseInt throws. The catch then leaves SmIdint
			// unchanged, and the fields assigned above keep their new values.
			ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		} catch (Exception ae) {
			System.out.println(ae);
		}
	}
}
