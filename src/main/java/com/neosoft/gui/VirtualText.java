package com.neosoft.gui;

import Main.Main_2;

import gui.Panel;
import gui.TextWindow;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrolling text screen. Its panel holds the keys from the start: UP and DOWN scroll, and FIRE or
 * a tap on an icon returns to the main screen.
 */
public class VirtualText extends Panel
{
  private final Vector lines = new Vector();
  private int top = 0;

  public VirtualText(String title,Image[] icons)
  {
    super(title,icons);
    panel_setActive(true);
  }

  public void addText(String text)
  {
    TextWindow.wrap(text,sw-4,lines);
  }

  private int visibleLines()
  {
    return (sh-panel_getHeight()-2)/fh;
  }

  protected void showNotify()
  {
    clearScreen();
    panel_draw();
    gr.setColor(0x000000);
    int y = panel_getHeight()+2;
    for (int i=top;i < lines.size() && i < top+visibleLines();i++,y+=fh)
      gr.drawString((String)lines.elementAt(i),2,y,Graphics.TOP|Graphics.LEFT);
  }

  public void keyPressed(int keyCode)
  {
    switch (getGameAction(keyCode))
    {
      case UP: if (top > 0) top--; break;
      case DOWN: if (top+visibleLines() < lines.size()) top++; break;
      case LEFT: panel_moveleft(); break;
      case RIGHT: panel_moveright(); break;
      case FIRE: Main_2.setCurrent(Main_2.interf); break;
    }
    showNotify();
    flushGraphics();
  }

  public void pointerPressed(int x,int y)
  {
    int[] cells = panel_getCells();
    for (int i=0;i < cells.length;i++)
      if (y <= panel_getHeight() && x >= cells[i] && x < cells[i]+18)
        Main_2.setCurrent(Main_2.interf);
  }
}
