/*
 * Update prompt screen that also runs the version check. check fetches the published application
 * descriptor on a background thread, reads its MIDlet-Version value and compares it with the
 * running version. Only when that version is newer does it make this screen current. On the
 * screen, the first panel cell opens the download through the platform and then destroys the app;
 * any other choice returns to the main interface.
 */
package Main;

import com.neosoft.gui.VirtualText;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;

public class VersionMonitor extends VirtualText {
	
	public VersionMonitor(){
		super("Update available",Main_2.updater_panelicons);
		addText("A new version of the program. You can download it from the page http://downloads.example/proj/j2me/GTranslateTool/");
		addText("Upgrade Now?");
	}
	
	public void check(final String current){
		new Thread(){
			public void run(){
				// Reads the published descriptor's MIDlet-Version; an unreachable site changes nothing.
				try{
					HttpConnection net = (HttpConnection)Connector.open("http://downloads.example/proj/j2me/GTranslateTool/GTranslateTool.jad");
					InputStream is = net.openInputStream();
					StringBuffer jad = new StringBuffer();
					int ch;
					while((ch = is.read()) != -1) jad.append((char)ch);
					is.close();
					net.close();
					String text = jad.toString(), key = "MIDlet-Version:";
					// The key is found first and the line end is searched from there; a missing
					// key ends the check, and a last line without a newline runs to the end of the
					// text. trim removes a trailing carriage return.
					int start = text.indexOf(key), end = text.indexOf('\n', start);
					if(start < 0) return;
					if(end < 0) end = text.length();
					if(compare(current, text.substring(start + key.length(), end).trim())) updateready();
				}catch(IOException ioe){}
			}
		}.start();
	}
	
	// versions are compared as "x.y.z" with the dots removed
	final boolean compare(final String current,final String newversion){
		// Only two five-character versions are compared; for "1.2.3" against "1.2.4" the dots are
		// dropped, so 123 < 124 and the result is true. Any other length, or non-digits, gives
		// false.
		if(current.length() == 5 && newversion.length() == 5)
		try{
			if(toInt(current)>=toInt(newversion))  return false;
			else return true;
		}
		catch(NumberFormatException nfe){return false;}
		return false;
	}
	
	private int toInt(final String string) throws NumberFormatException{
		char tmp; StringBuffer result = new StringBuffer();
		for(int i = 0; i < string.length(); i++){
		if((tmp=string.charAt(i)) != '.')  
		result.append(tmp);
		}
		return Integer.parseInt(result.toString());
	}
	
	final void updateready(){
		Main_2.setCurrent(this);
	}
	
	public final void keyPressed(int i){
    	// Raw key code -11 on platforms whose name matches the vendor check returns to the
    	// interface at once and skips the redraw below.
    	if(Main_2.isSonyEricsson() && i == -11){
    		Main_2.setCurrent(Main_2.interf);
    		return;
    	} else {
    	i = getGameAction(i);
        switch(i) {
        case Canvas.DOWN:
            break;
        case Canvas.UP:
            break;
        case Canvas.LEFT:
            if(panel_getActive()){
         	   panel_moveleft();
           }
            break;
        case Canvas.RIGHT:
          if(panel_getActive()){
        	   panel_moveright();
          }
            break;
        case Canvas.FIRE:
            if(panel_getActive()){
         	   if(panel_getPos() == 0) {
         		  try{
         		   boolean close = Main_2.main.platformRequest("http://downloads.example/proj/j2me/GTranslateTool/GTranslateTool.jad");
         		   // platformRequest returns true when the MIDlet must exit before the request is
         		   // served; that value is passed on as destroyApp's unconditional flag.
         		   Main_2.main.destroyApp(close);
         		  }catch (ConnectionNotFoundException cnfe){
         			 Main_2.setCurrent(Main_2.interf);
         		  }
         	   }else{
         		   Main_2.setCurrent(Main_2.interf);
         	   }
           }
           break;
        default:
            break;
        }
    	}
        showNotify();
        flushGraphics();
	}
	
	public final void pointerPressed(int x, int y){
        if(hasPointerEvents()){
        	// Only taps within the panel's height are handled. Each cell starts at the x offset
        	// from panel_getCells and is 18 pixels wide, so with cells {0,18} a tap at x=20 hits
        	// cell 1 and returns to the interface.
        	if(y >= 0 && y <= panel_getHeight()){
        		int[] cells = panel_getCells();
        		int action = -1;
        		for(int i = 0; i < cells.length; i++){
         		 if(x >= cells[i] && x < (cells[i]+18)){
         			 action = i;
         			 break;
         		 }
         	 }
        		switch(action){
        		case 0:try{
           		   boolean close = Main_2.main.platformRequest("http://downloads.example/proj/j2me/GTranslateTool/GTranslateTool.jad");
           		   Main_2.main.destroyApp(close);
           		  }catch (ConnectionNotFoundException cnfe){
           			 Main_2.setCurrent(Main_2.interf);
           		  } break;
        		default:
          		   Main_2.setCurrent(Main_2.interf);
            	break;
        		}
        	}
        	showNotify();
        	flushGraphics();
        }
	}
	
}
