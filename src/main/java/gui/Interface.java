/*
 * Main screen: a top panel of buttons, a row of three language cells (from, swap, to) and one or
 * two text panes, stacked top to bottom. selectedIndex 0..2 picks which area has focus. Keys move
 * that index or scroll inside the text panes, and FIRE acts on the focused area. Languages and
 * column count come from RMS records 1-3 and change through setLang, swap and key 0, which set the
 * static change flags. Pointer presses map coordinates onto the same areas, and a press, drag and
 * release in the text panes either scrolls or opens an Editor.
 */
package gui;

import Main.Main_2;
import Main.RMSUtil;

public final class Interface extends Panel 
{
  /**
   * 0 is the top panel, 1 the language row, 2 the text panes; key handling keeps it within 0..max.
   */
  private int selectedIndex;//General Cursor Location
  private final int max;

  private TextWindows text_windows;
  protected LangWindows lang_windows;

  /**
   * Set whenever languages or the column count change; nothing in this class clears them.
   */
  public static boolean langs_changed=false,columns_changed=false;
  public int columns;
  public  String translate_from,translate_to;

  public Interface() 
  {
    super("GTranslateTool", Main_2.interface_panelicons);
    max = 2;
	setFullScreenMode(true);
    selectedIndex = 0;
	translate_from = RMSUtil.getRecord(1);
	translate_to = RMSUtil.getRecord(2);
	// Record 3 must hold an integer string, otherwise parseInt throws and construction fails.
	columns = Integer.parseInt(RMSUtil.getRecord(3));
	
	// The language row sits 2 pixels below the panel and the text panes 4 pixels below panel plus
	// language row, so both need the panel height first.
	lang_windows = new LangWindows(sw,sh,panel_getHeight()+2,
	    translate_from,translate_to,gr);
	text_windows = new TextWindows(sw,sh,panel_getHeight()+4+lang_windows.getHeight(),
	    "","",gr,columns);
	if (!hasPointerEvents()) panel_setActive(true); //If there is no touchscreen, then immediately put him on panel
  }
  
  /**
   * Repaints the three areas in the same back-to-front order as reflush, on the calling thread.
   */
  protected void showNotify()
  {
     clearScreen();
	 panel_draw();
	 lang_windows.draw();
	 text_windows.draw();
  }
  
  public void reflush()
  {
     // Each call redraws on a new thread, one thread at a time; exceptions go to sendError instead
     // of being lost in the thread.
     Thread r = new Thread() 
	 {
      public void run() 
	  {
       synchronized (gr)
       {
        try 
		{
         clearScreen();
	     panel_draw();
	     lang_windows.draw();
	     text_windows.draw();
	     flushGraphics();
        } catch (Exception ex) 
		{
          Main_2.sendError("Internal Error:\n"+ex.getMessage());
        }
       }
      }
     };
     r.start();
  }
  
  /**
   * what is 'f' for source or 't' for target; any other char changes no language but still
   * re-sends tw1's text and redraws.
   */
  public void setLang(String lang,char what)
  {
    if (what == 'f')
	{
	  translate_from = lang;
	  lang_windows.lw1.setText(lang);
	  langs_changed = true;
	}
	else if (what == 't')
	{
	  translate_to = lang;
	  lang_windows.lw2.setText(lang);
	  langs_changed = true;
	}
	// The current input is re-sent with the new language pair, with no empty-text check here.
	Main_2.main.translate(text_windows.tw1.getText());
	reflush();
  }
  
  /**
   * Window 1 is the input pane, 2 the translation pane; 2 is ignored in one-column mode where tw2
   * is null, and other numbers only redraw.
   */
  public void setText(int window,String text)
  {
     switch (window)
	 {
	    case 1: text_windows.tw1.setText(text); break;
		case 2: if (text_windows.tw2 != null) text_windows.tw2.setText(text); break;
		default: {}
	 }
   reflush();
  }
  
  /**
   * Swaps source and target; an "auto" source becomes the target "Russian", e.g. auto/English
   * turns into English/Russian.
   */
  private void swap()
  {
	String temp = translate_from;
        if (temp.equals("auto")) temp = "Russian";
	translate_from = translate_to;
	translate_to = temp;
	lang_windows.lw1.setText(translate_from);
	lang_windows.lw2.setText(translate_to);
	
	// In two-column mode the first line of the translation becomes the new input and is translated
	// if non-empty; in one-column mode the panes keep their text.
	if (columns==2)
	{
	 temp = text_windows.tw2.getText();
     temp = check_before_translate(temp);
	 text_windows.tw1.setText(temp);
	 if (temp.length()>0)
	     Main_2.main.translate(temp);
	}
	langs_changed = true;
	reflush();
  }
  
  /**
   * Returns the text before the first newline, or all of it if there is none; e.g. "hi\nthere"
   * gives "hi".
   */
  private String check_before_translate(String text)
  {
    for (int i=0;i < text.length();i++)
		if (text.charAt(i) == '\n')
		   return text.substring(0,i);
	return text;
  }
  
  /**
   * Rebuilds the panes for the current columns value and carries over only the input text; the
   * translation pane starts empty and the pane index resets to 0.
   */
  private void reinit_text_windows()
  {
     String txt = text_windows.tw1.getText();
     text_windows = new TextWindows(sw,sh,panel_getHeight()+4+lang_windows.getHeight(),
		 "","",gr,columns);
	 text_windows.tw1.setText(txt);
  }
  
  /**
   * Rebuilds the source list, puts its cursor on the current source language and shows it; showTo
   * does the same for the target.
   */
  private void showFrom()
  {
    Main_2.reinit_fromList();
	Main_2.fromList.setCursor(translate_from);
	Main_2.setCurrent(Main_2.fromList);
  }
  
  private void showTo()
  {
    Main_2.reinit_toList();
	Main_2.toList.setCursor(translate_to);
	Main_2.setCurrent(Main_2.toList);
  }
  
  /**
   * Key 0 toggles one/two columns and repaints at once, skipping the rest. UP and DOWN scroll the
   * selected pane while the text area has focus, and otherwise move selectedIndex. UP leaves the
   * text area only once Released() is true. LEFT and RIGHT move inside the panel or the rows, and
   * FIRE acts on the active area.
   */
  public final void keyPressed(int keyCode)
  {
	if (keyCode==KEY_NUM0)
	{
	  // A columns value other than 1 or 2 is left unchanged.
	  if (columns==1)
		columns=2; else
		if (columns==2)
		columns=1;
	  
	  reinit_text_windows();
	  columns_changed = true;
	  showNotify();
	  flushGraphics();
	  return;
	}
	
    keyCode = getGameAction(keyCode);
    switch (keyCode) 
	{
      case UP: 
	  {
	    if(selectedIndex==2 && (!text_windows.Released()))
		  text_windows.moveUp(false);
		else
		{
		 selectedIndex--;
		 if (selectedIndex < 0) selectedIndex = 0;
		}
      } break;
	  case LEFT:
	  {
	    if (panel_getActive())
		 panel_moveleft();
		// text_windows.moveLeft changes its pane index even while inactive, so the pane choice
		// follows the horizontal cursor while the language row has focus.
		if (lang_windows.getActive() || text_windows.getActive())
		{  
		  lang_windows.moveLeft();
		  text_windows.moveLeft();
	    }   
      } break;
	  case RIGHT:
	  {
	    if (panel_getActive())
		  panel_moveright();
		if (lang_windows.getActive() || text_windows.getActive())
		{
		  lang_windows.moveRight();
		  text_windows.moveRight();
	    }
	  } break;
      case DOWN: 
     {
        if(selectedIndex==2)
		  text_windows.moveDown(false);
		else
		{
         selectedIndex++;  
         if (selectedIndex > max) selectedIndex = max;
		}
      } break;
	  case FIRE: 
	 {
	    if(panel_getActive())
		{
		 switch(panel_getPos())
		 {
		    case 0: Main_2.main.showMessage("About","GTranslateTool - Google Translate client\n"+
			"v "+Main_2.main.getAppProperty("MIDlet-Version")+
			"\nDirection keys:\n0 - switch the number of panels (1 or 2).\n"+
			"Translation is done automatically at the end of the text input.\n"+
			"The program maintains a permanent socket connection.\n"+
			"Used GUI library 0.1 from Lib Author\nhttp://gui-lib.example/"+
			"\n\nApp Author (2011)\nhttp://app-author.example" +
			"\n\nEnglish Version by Version Translator\nhttp://translator.example"); break;
			case 1:  Main_2.main.destroyApp(false); break;
		 }
	    }
		else if (lang_windows.getActive()) 
		{
          switch (lang_windows.getSelectedIndex()) 
		  {
            case 0: showFrom(); break;
			case 1: swap(); break;
            case 2: showTo(); break;
          }
        }
		else if (text_windows.getActive())
		{
          switch (text_windows.getSelectedIndex())
		  {
            case 0: new Editor("Text:",text_windows.tw1.getText(),true); break;
			case 1: new Editor("Translation:",text_windows.tw2.getText(),false); break;
          }
        }
      }
    }
	
    // After every key but 0, the active flags of panel, language row and text panes are brought in
    // line with selectedIndex.
    switch (selectedIndex) 
	{
      case 0: 
	  {
	    if(!panel_getActive()) 
		panel_setActive(true);
		if (lang_windows.getActive())
		  lang_windows.setActive(false);
		if (text_windows.getActive())
		  text_windows.setActive(false);
      } break;
      case 1: 
	  {
	    if (panel_getActive()) 
		 panel_setActive(false);
		if (!lang_windows.getActive())
		{
		  // Maps pane 0 to cell 0 (from) and pane 1 to cell 2 (to), so stepping up from the
		  // translation pane lands on the target language.
		  int ind = text_windows.getSelectedIndex();
		  if (ind==1) ind=2;
		  lang_windows.setCursor(ind);
		  lang_windows.setActive(true);
	    }
		if (text_windows.getActive())
		   text_windows.setActive(false);
      } break;
	  case 2: 
	  {
	    if (panel_getActive()) 
		 panel_setActive(false);
        if (lang_windows.getActive()) 
		 lang_windows.setActive(false);
		if (!text_windows.getActive())
		  text_windows.setActive(true);
	  }
    }
	reflush();
  }
  
  public final void keyRepeated(int keyCode)
  {
     // Repeats only scroll the text panes; devices without repeat events get no action.
     if (hasRepeatEvents())
	 {
	    keyCode = getGameAction(keyCode);
        switch (keyCode)
		{
		  case UP:
		  {
		    if(selectedIndex==2 && (!text_windows.Released()))
		      text_windows.moveUp(false);
		  } break;
		  case DOWN:
		  {
		     if(selectedIndex==2)
		       text_windows.moveDown(false);
		  }
		}
		reflush();
	 }
  }
  
  /**
   * Clears all focus, then hit-tests py against bands: panel [0, panel_h], language row
   * (panel_h+2, panel_h+langs_h+2), text area (panel_h+langs_h+4, sh-2); taps in the gaps select
   * nothing.
   */
  public void pointerPressed(int px,int py)
  {
     if (hasPointerEvents()) 
	 {
	    if (panel_getActive()) 
		 panel_setActive(false);
		if (lang_windows.getActive())
		  lang_windows.setActive(false);
		if (text_windows.getActive())
		  text_windows.setActive(false);
		
		int panel_h = panel_getHeight();
		int langs_h = lang_windows.getHeight();
		
	    if(py >= 0 && py <= panel_h)//Handling button
		{
		  int[] cells=panel_getCells();
		  int action=-1;
		  for (int i=0;i < cells.length;i++)
         {
		   // Each button is taken as 18 pixels wide from its cell start; e.g. cells {0,20} and
		   // px=19 hit nothing.
		   if(px >= cells[i] && px < (cells[i]+18))
		   {
		     action = i;
			 break;
		   }
          }
          
		  if (action != -1)
		  {
		   switch(action)
		   {
			   case 0: Main_2.main.showMessage("About","GTranslateTool - Google Translate client\n"+
		       "v "+Main_2.main.getAppProperty("MIDlet-Version")+
			   "\nTo switch from mode I to mode two panels and one back press 0.\n After the text is automatically translated.\n" +
		       "The program keeps the socket connection to maintain traffic.\n" +
		       "Used some elements of the GUI lib 0.1 from Lib Author\nhttp://gui-lib.example/" +
		       "\n\nApp Author (2011)\nhttp://app-author.example"); break;
		       case 1:  Main_2.main.destroyApp(false); break;
		   }
		  }
		} 
		else if (py > panel_h+2 && py < panel_h + langs_h+2)
		{
          int action=-1;
		  int[] pos = lang_windows.getPositions();
		  // Bounds are exclusive, so a tap exactly on a boundary triggers nothing.
		  if (px > pos[0] && px < pos[1])
			 action = 0; else
		  if (px > pos[1] && px < pos[2])
			 action = 1; else
		  if (px > pos[2] && px < pos[3])
	         action = 2;
			if (action != -1) 
			{
              switch (action) 
			  {
                case 0: showFrom(); break;
			    case 1: swap(); break;
                case 2: showTo(); break;
              }
           }
        } else if (py > panel_h+langs_h+4 && py < sh-2)
		{
		   int[] pos = text_windows.getPositions();
		   // pos has 2 entries with one pane and 4 with two; a tap outside the pane bounds leaves
		   // drag_window as it was.
		   switch (pos.length)
		   {
		      case 2:
			  {
			    if (px > pos[0] && px < pos[1])
				    text_windows.drag_window = 0;
			  } break;
			  case 4:
			  {
			    if (px > pos[0] && px < pos[1])
				    text_windows.drag_window = 0; else
			    if (px > pos[2] && px < pos[3])
				    text_windows.drag_window = 1;
			  }
		   }
		   
		   // Starts a gesture; pointerReleased opens an Editor only if pointerDragged never
		   // scrolled.
		   text_windows.drag = true;
		   text_windows.drag_start = py;
		   text_windows.dragged = false;
		}
		reflush();
	 }
  }
  
  public void pointerReleased(int px,int py)
  {
     if (hasPointerEvents() && text_windows.drag)
	 {
	    text_windows.drag = false;
		// A tap with no scrolling opens an editable copy of the input for pane 0, or a read-only
		// view of the translation for pane 1.
		if (!text_windows.dragged)
		{
		  switch (text_windows.drag_window)
		  {
		     case 0: new Editor("Text:",text_windows.tw1.getText(),true); break;
			 case 1: new Editor("Translation:",text_windows.tw2.getText(),false); break;
		  }
		}
		text_windows.dragged = false;
	    text_windows.drag_window = 0;
	 }
  }
  
  public void pointerDragged(int px,int py)
  {
     if (hasPointerEvents() && hasPointerMotionEvents() && text_windows.drag)
	 {
	    // Each move of more than fh from the last anchor scrolls one step and resets the anchor;
	    // e.g. fh=12, drag_start=100, py=113 calls moveUp once and sets drag_start to 113.
	    if (py > text_windows.drag_start+fh)
		{
		   text_windows.dragged = true;
		   text_windows.drag_start = py;
		   text_windows.moveUp(true);
	    } else if (py < text_windows.drag_start-fh)
		{
		   text_windows.dragged = true;
		   text_windows.drag_start = py;
		   text_windows.moveDown(true);
		}
		reflush();
	 }
  }
}
