package com.neosoft.gui;

import Main.Main_2;

import gui.Panel;
import gui.Search;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Language list under the panel of Main_2.list_panelicons: icon 0 searches, icon 1 returns to the
 * main screen. UP from the first item moves to the panel and DOWN comes back; choosing an item
 * hands it to Main_2.set_language.
 */
public class VirtualList extends Panel
{
  private final Vector items = new Vector();
  private int cursor = 0, top = 0;

  public VirtualList(String title)
  {
    super(title,Main_2.list_panelicons);
  }

  /**
   * Item icons are not drawn; the program passes none.
   */
  public void addList(String[] names,Image[] icons)
  {
    for (int i=0;i < names.length;i++)
      items.addElement(names[i]);
  }

  public void addElement(String name,Image icon)
  {
    items.addElement(name);
  }

  public void setCursor(String name)
  {
    int i = items.indexOf(name);
    if (i >= 0) cursor = i;
    if (cursor >= top+rows()) top = cursor-rows()+1;
  }

  public void destroy()
  {
    items.removeAllElements();
    super.destroy();
  }

  private int rows()
  {
    return (sh-panel_getHeight()-2)/(fh+2);
  }

  private void action(int icon)
  {
    if (icon == 0) new Search(this);
    if (icon == 1) Main_2.setCurrent(Main_2.interf);
  }

  protected void showNotify()
  {
    clearScreen();
    panel_draw();
    int y = panel_getHeight()+2;
    for (int i=top;i < items.size() && i < top+rows();i++,y+=fh+2)
    {
      if (i == cursor && !panel_getActive())
      {
        gr.setColor(0x0000C0);
        gr.fillRect(0,y,sw,fh+2);
        gr.setColor(0xFFFFFF);
      } else
        gr.setColor(0x000000);
      gr.drawString((String)items.elementAt(i),4,y+1,Graphics.TOP|Graphics.LEFT);
    }
  }

  public void keyPressed(int keyCode)
  {
    switch (getGameAction(keyCode))
    {
      case UP:
        if (cursor > 0 && !panel_getActive()) cursor--;
        else panel_setActive(true);
        break;
      case DOWN:
        if (panel_getActive()) panel_setActive(false);
        else if (cursor < items.size()-1) cursor++;
        break;
      case LEFT: panel_moveleft(); break;
      case RIGHT: panel_moveright(); break;
      case FIRE:
        if (panel_getActive()) action(panel_getPos());
        else if (items.size() > 0) Main_2.main.set_language((String)items.elementAt(cursor),this);
        break;
    }
    if (cursor < top) top = cursor;
    if (cursor >= top+rows()) top = cursor-rows()+1;
    showNotify();
    flushGraphics();
  }

  public void pointerPressed(int x,int y)
  {
    if (y <= panel_getHeight())
    {
      int[] cells = panel_getCells();
      for (int i=0;i < cells.length;i++)
        if (x >= cells[i] && x < cells[i]+18) action(i);
    } else
    {
      int i = top+(y-panel_getHeight()-2)/(fh+2);
      if (i >= top && i < items.size()) Main_2.main.set_language((String)items.elementAt(i),this);
    }
  }
}
