/*
 * MIDlet that holds the app's shared state in static fields: the language table, font, panel
 * icons, both language lists and the main interface. Static initialisation loads resources, using
 * blank images when a file is missing. The constructor publishes the instance in main, builds the
 * lists and interface, starts a ConstantConnection thread and an update check. Screens call back
 * into search, set_language and translate, and translate runs the request on a worker thread whose
 * answer is shown through showMessage. destroyApp stops the threads, saves changed settings and
 * drops every reference.
 */
package Main;

import com.neosoft.gui.VirtualList;
import com.neosoft.gui.VirtualText;

import gui.Interface;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class Main_2 extends MIDlet {
	private static final String phoneModel = System.getProperty("microedition.platform");
	public static Languages langs;
	private static Display disp;
	public static Main_2 main;
	public static Font font;
	public static final Image[] list_panelicons,interface_panelicons,text_panelicons,updater_panelicons;
	public static Image logo;
	public static Interface interf;
	public static VirtualList fromList;
	public static VirtualList toList;
	public static int mode;
	private ConstantConnection cc;  
	private Thread translation;
	
	static{
		langs = new Languages();
		font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		try{
			// A missing logo is replaced by an empty 18x18 image and a missing panel icon by a 1x1
			// image, so later drawing code always gets an Image.
			logo = Image.createImage("/0.png");
		} catch (IOException ioe)
		{logo = Image.createImage(18,18);}
		
		interface_panelicons = new Image[2];
		try{
			interface_panelicons[0] = Image.createImage("/1.png");
		} catch (IOException ioe)
		{interface_panelicons[0] = Image.createImage(1,1);}
		try{
			interface_panelicons[1] = Image.createImage("/2.png");
		} catch (IOException ioe)
		{interface_panelicons[1] = Image.createImage(1,1);}
		
		list_panelicons = new Image[2];
		try{
			list_panelicons[0] = Image.createImage("/3.png");
		} catch (IOException ioe)
		{list_panelicons[0] = Image.createImage(1,1);}
		try{
			list_panelicons[1] = Image.createImage("/4.png");
		} catch (IOException ioe)
		{list_panelicons[1] = Image.createImage(1,1);}
		
		updater_panelicons = new Image[2];
		try{
			updater_panelicons[0] = Image.createImage("/5.png");
		} catch (IOException ioe)
		{updater_panelicons[0] = Image.createImage(1,1);}
		// The update screen and the message screen reuse the list panel's second icon as their
		// own.
		updater_panelicons[1] = list_panelicons[1];
		
		text_panelicons = new Image[1];
		text_panelicons[0] = list_panelicons[1];
		
	}
	
	public Main_2(){
		// main is set before anything else, because static helpers such as sendError and RMSUtil's
		// error reporting reach the MIDlet through it.
		main = this;
		disp = Display.getDisplay(this);
		reinit_fromList();
		reinit_toList();
		interf = new Interface();
		cc = new ConstantConnection();
		cc.start();
		// The update check runs on its own thread and shows its screen only when a newer version
		// is found.
		new VersionMonitor().check(getAppProperty("MIDlet-Version"));
	}
	
	public static void setCurrent(Displayable display){
		if(disp.getCurrent() != display)
		disp.setCurrent(display);
	}
	
	public final void search(String text,final Displayable display){
		String[] result;
		// "*" shows every language; any other query is a case-sensitive substring match after
		// Cyrillic capitals are lowered, so "Рус" matches names containing "рус".
		if(text.equals("*")) result = langs.getSortedKeys();
		else{
		String[] names = langs.getSortedKeys();
		text = toLowerCase(text);
		Vector results = new Vector();
		for(int i = 0; i < names.length; i++){
			if(names[i].indexOf(text)>=0){
				results.addElement(names[i]);
			}
		}
		result = new String[results.size()];
		for(int i = 0; i < result.length; i++){
			result[i] = (String)results.elementAt(i);
		}
		results.setSize(0);
		results = null;
		System.gc();
		}
		// The caller is identified by comparing it with the current list objects; that list field
		// is then replaced by the result list, and only the source list gets the "auto" entry.
		if(display == fromList){
			fromList = new VirtualList("Search: " + text);
			fromList.addList(result,null);
			fromList.addElement("auto",null);
			setCurrent(fromList);
		}
		if(display == toList){
			toList = new VirtualList("Search: " + text);
			toList.addList(result,null);
			setCurrent(toList);
		}
		result = null;
		System.gc();
	}
	
	
	public static void reinit_fromList(){
		fromList = new VirtualList("Translate from");
		String[] fromList_names = langs.getSortedKeys();
		fromList.addList(fromList_names,null);
		fromList.addElement("auto",null);
	}
	
	public static void reinit_toList(){
		toList = new VirtualList("Translate to");
		String[] toList_names = langs.getSortedKeys();
		toList.addList(toList_names,null);
	}
	
	// lowercases Cyrillic capitals only
	private String toLowerCase(String text){
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length; i++){
			// Only U+0410 to U+042F are shifted by 0x20, e.g. U+0410 becomes U+0430; Latin letters
			// are left as they are.
			if(chars[i] >= '\u0410' && chars[i] < '\u0430')
			chars[i]+=0x0020;
		}
		return new String(chars);
	}
	
	public static void sendError(String error){
		main.showMessage("Error",error);
	}
	
	public static boolean isSonyEricsson(){
		if(phoneModel != null && phoneModel.indexOf("SonyEricsson")!=-1) return true;
		else return false;
	}
	
	public final void set_language(final String title,Object parent){
		if(parent == fromList){
			interf.setLang(title,'f');
		}else if(parent == toList){
			interf.setLang(title,'t');
		}
		setCurrent(interf);
	}
	
	
	public final void showMessage(final String title,final String message){
		int k,i;
		k = 1;
		// Line count is newlines plus one, so "a\nb" gives ["a","b"] and "a\n" gives ["a",""].
		for(i=0;i<message.length();i++) {
			if(message.charAt(i)=='\n') k++;
		}
		String[] strings = new String[k];
		
		k = 0;
		char tmp; StringBuffer tmps = new StringBuffer();
		for(i=0;i<message.length();i++){
			if((tmp=message.charAt(i)) != '\n') tmps.append(tmp);
			else {strings[k] = tmps.toString();
			tmps = new StringBuffer();
			k++;}
			if(i==(message.length()-1)) {
				strings[k]=tmps.toString();
				tmps = null;
				k=0;
			}
		}
		
		VirtualText vt = new VirtualText(title,text_panelicons);
		for(i = 0; i < strings.length; i++){
			// An empty message leaves its single slot null, and it is skipped here.
			if(strings[i] != null)
		vt.addText(strings[i]);
		}
		strings = null;
		tmps = null;
		System.gc();
		setCurrent(vt);
	}
	
	public final void translate(final String text){
		// The interface stores display names, which are mapped to codes here; a source name with
		// no entry falls back to "auto".
		String from = (String)langs.getList().get(interf.translate_from);
		if(from == null) from = "auto";
		if(text.length()>0) {
			Translator.translate(text,
				from,
				(String)langs.getList().get(interf.translate_to));
			// The worker thread is kept so destroyApp can interrupt it; it shows Translator.answer
			// under the interface title and then clears the shared answer.
			translation = new Thread(){
				public void run() {
					Translator.makeTranslation();
					showMessage(interf.getTitle(),Translator.answer);
					Translator.answer = null;
					System.gc();
				}
			};
			translation.start();
		}
	}
	
	public final void startApp() {
		setCurrent(interf);
	}
    public final void pauseApp(){
	}
	
	public final void destroyApp(boolean unconditional){
		// Settings are written to records 1 to 3 only when Interface reports that they changed;
		// notifyDestroyed runs once more after cleanup.
		if(unconditional)notifyDestroyed();
		
		if(Translator.translation != null && Translator.translation.isAlive())
		Translator.translation.interrupt();
		
		if(translation != null && translation.isAlive()){
			Translator.done = true;
			translation.interrupt();
		}
		
		cc.run = false;
		cc.interrupt();
		
		if(Interface.langs_changed)
		RMSUtil.setRecord(1,interf.translate_from);
		if(Interface.langs_changed)
		RMSUtil.setRecord(2,interf.translate_to);
		
		if(Interface.columns_changed)
		RMSUtil.setRecord(3,Integer.toString(interf.columns));
			
		setCurrent(null);
		fromList.destroy();
		toList.destroy();
		interf.destroy();
		cc = null; interf = null; fromList = null; toList = null; main = null; disp = null;
		notifyDestroyed();
	}
}
