package gui;

import Main.Main_2;

import javax.microedition.lcdui.Graphics;

/**
 * The language row: source name | swap | target name. index 0..2 is the cell under the cursor.
 */
public class LangWindows
{
  public TextWindow lw1,lw2;
  private final int[] pos = new int[4];
  private final int y,h;
  private final Graphics gr;
  private int index = 0;
  private boolean active = false;

  public LangWindows(int sw,int sh,int y,String from,String to,Graphics gr)
  {
    this.y = y;
    this.gr = gr;
    h = Main_2.font.getHeight()+4;
    // The swap cell is 20 pixels wide; the two names share the rest.
    int cw = (sw-24)/2;
    pos[0] = 2; pos[1] = 2+cw; pos[2] = pos[1]+20; pos[3] = sw-2;
    lw1 = new TextWindow(pos[0],y,pos[1]-pos[0],h,"",from,gr);
    lw2 = new TextWindow(pos[2],y,pos[3]-pos[2],h,"",to,gr);
  }

  protected final int getHeight()
  {
    return h;
  }

  protected final void draw()
  {
    lw1.draw();
    lw2.draw();
    gr.setColor(0xFFFFFF);
    gr.fillRect(pos[1]+2,y,16,h);
    gr.setColor(active && index == 1 ? 0x0000C0 : 0x808080);
    gr.drawRect(pos[1]+2,y,15,h-1);
    gr.setColor(0x000000);
    gr.drawString("<>",pos[1]+10,y+2,Graphics.TOP|Graphics.HCENTER);
  }

  protected final boolean getActive()
  {
    return active;
  }

  protected final void setActive(boolean active)
  {
    this.active = active;
    lw1.setActive(active && index == 0);
    lw2.setActive(active && index == 2);
  }

  protected final void moveLeft()
  {
    if (index > 0) index--;
    setActive(active);
  }

  protected final void moveRight()
  {
    if (index < 2) index++;
    setActive(active);
  }

  protected final int getSelectedIndex()
  {
    return index;
  }

  protected final void setCursor(int index)
  {
    this.index = index;
  }

  protected final int[] getPositions()
  {
    return pos;
  }
}
