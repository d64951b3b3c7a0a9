/*
 * Holds one or two text panes side by side and routes focus, scrolling and hit-test bounds to
 * them. With columns == 2 each pane is sw/2-4 wide and pos holds the left and right x of both.
 * Otherwise there is one full-width pane and tw2 is null, so methods check tw2 before using it.
 * index picks the pane for keys, drag_window the pane for pointer scrolling; the drag fields are
 * set by the owning screen's pointer handlers.
 */
package gui;

import javax.microedition.lcdui.Graphics;

public class TextWindows 
{
  private boolean active;
  private int index = 0;
  private int[] pos;
  
  public TextWindow tw1,tw2;
  public int drag_window=0;
  public boolean drag=false,dragged=false;
  public int drag_start=0;

  public TextWindows(int sw, int sh,int y,String text1,String text2,Graphics gr,int columns) //Конструктор класса
  {
    // E.g. sw=240: windowWidth=116, pos = {2,118,120,238}, tw1 at x=2 and tw2 at x=122.
    int windowWidth = sw / 2 - 4;
	
	if (columns==2)
	{
     pos = new int[4];
     pos[0] = 2; pos[1] = 2+windowWidth; pos[2] = 2+windowWidth+2; pos[3] = sw - 2;
	 
     tw1 = new TextWindow(2, y, windowWidth,  
       sh - y - 2, "Text:",text1, gr);
     tw2 = new TextWindow(sw - windowWidth - 2, y,
       windowWidth, sh - y - 2, "Translation:",text2, gr);
	} else
	{
	 pos = new int[2];
	 // One column: pos = {0, sw-2}, a single hit range.
	 pos[0] = 0; pos[1] = 2+sw-4;
	 
     tw1 = new TextWindow(2, y, sw-4,  
       sh - y - 2, "Text:",text1, gr);
	 tw2 = null;
	}
    
    active = false;
    // Starting inactive also clears focus on every pane.
    setActive(active);
  }

  protected final void draw() 
  {
    tw1.draw();
	if (tw2 != null)
	    tw2.draw();
  }

  protected final boolean getActive() 
  {
    return active;
  }
  
  protected final int[] getPositions()
  {
    return pos;
  }
  
  protected final int getSelectedIndex()
  {
   return index;
  }
  
  /**
   * Clamps to 0..1 with two panes and to 0 with one; e.g. 5 becomes 1 or 0.
   */
  protected final void setSelectedIndex(int ind)
  {
	int max;
	if (tw2 != null)
	  max = 1; else
    max = 0;
  	
    if(ind>max) ind=max;
	if(ind<0) ind=0;
	index = ind; 
  }

  /**
   * Activating focuses only the pane at index; deactivating clears both.
   */
  protected final void setActive(boolean active) 
  {
    this.active = active;

    if(active)
	{
	  switch(index)
	  {
	    case 0: tw1.setActive(active);break;
	    case 1: if (tw2 != null) tw2.setActive(active);break;
	 	case 2: {};
      }
     } else  
	 {
	     tw1.setActive(active);
		 if (tw2 != null)
		    tw2.setActive(active);
	 }
   } 
   
   /**
    * fromdrag picks the pane by drag_window (pointer) instead of index (keys).
    */
   protected void moveDown(boolean fromdrag)
   {
       if (fromdrag==true)
	   {
	      switch (drag_window)
		  {
		     case 0: tw1.moveDown();break;
			 case 1: if (tw2 != null) tw2.moveDown();break;
		  }
	   } else
	   {
	      switch (index)
		  {
		     case 0: tw1.moveDown();break;
			 case 1: if (tw2 != null) tw2.moveDown();break;
		  }
	   }
   }
   
   protected void moveUp(boolean fromdrag)
   {
      if (fromdrag==true)
	  {
       switch (drag_window)
	   {
	     case 0: tw1.moveUp();break;
		 case 1: if (tw2 != null) tw2.moveUp();break;
	   }
	  } else
	  {
	   switch (index)
	   {
	     case 0: tw1.moveUp();break;
		 case 1: if (tw2 != null) tw2.moveUp();break;
	   }
	  }
   }
   
   /**
    * Reports true with no second pane or an index outside 0..1.
    */
   protected boolean Released()
   {
     switch (index)
	 {
	   case 0: return tw1.Released();
	   case 1: if (tw2 != null) return tw2.Released(); else return true;
	   default: return true;
	 }
   }
   
   /**
    * The index moves even while inactive, but pane focus changes only when active; with one pane
    * the index stays 0.
    */
   protected void moveRight()
   {
  	   if (index == 0 && tw2 != null) index = 1;
       if (active) 
	   {
          switch (index) 
		  {
              case 0:
              {
			    tw1.setActive(true);
                if (tw2 != null)
                    tw2.setActive(false);
               } break;
              case 1:
              {
			    tw1.setActive(false);
				if (tw2 != null)
                    tw2.setActive(true);
			  }
			 }
        }
    }
	
	protected void moveLeft()
	{
	   if (index == 1 && tw2 != null) index = 0;
	   if (active) 
	   {
          switch (index) 
		  {
              case 0:
              {
			    tw1.setActive(true);
                if (tw2 != null)
                    tw2.setActive(false);
               } break;
              case 1:
              {
			    tw1.setActive(false);
                if (tw2 != null)
                    tw2.setActive(true);
			  }
			 }
        }
	}
}
