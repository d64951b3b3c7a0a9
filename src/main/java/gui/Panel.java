package gui;

import Main.Main_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen canvas with a top row of 18-pixel icon cells, 20 pixels apart, and the title beside
 * them. Base of the main screen, the language lists and the text screens; they draw on gr.
 */
public class Panel extends GameCanvas
{
  protected int sw,sh,fh;
  protected Graphics gr;
  private Image[] icons;
  private int[] cells;
  private int pos = 0;
  private boolean active = false;

  public Panel(String title,Image[] icons)
  {
    super(false);
    // Full-screen mode renews the buffer, so it is set before gr is taken.
    setFullScreenMode(true);
    setTitle(title);
    this.icons = icons;
    sw = getWidth();
    sh = getHeight();
    gr = getGraphics();
    gr.setFont(Main_2.font);
    fh = Main_2.font.getHeight();
    cells = new int[icons.length];
    for (int i=0;i < cells.length;i++)
      cells[i] = 2+i*20;
  }

  public final int panel_getHeight()
  {
    return Math.max(18,fh)+2;
  }

  public final void panel_draw()
  {
    int h = panel_getHeight();
    gr.setColor(0xE0E0E0);
    gr.fillRect(0,0,sw,h);
    for (int i=0;i < cells.length;i++)
    {
      // The focused cell is framed in blue; the others in grey, since the icons may be blank.
      gr.setColor(active && i == pos ? 0x0000C0 : 0x808080);
      gr.drawRect(cells[i],1,17,h-3);
      gr.drawImage(icons[i],cells[i]+9,h/2,Graphics.HCENTER|Graphics.VCENTER);
    }
    gr.setColor(0x000000);
    gr.drawString(getTitle(),cells.length*20+4,(h-fh)/2,Graphics.TOP|Graphics.LEFT);
  }

  public final void panel_setActive(boolean active)
  {
    this.active = active;
  }

  public final boolean panel_getActive()
  {
    return active;
  }

  public final void panel_moveleft()
  {
    if (pos > 0) pos--;
  }

  public final void panel_moveright()
  {
    if (pos < cells.length-1) pos++;
  }

  public final int panel_getPos()
  {
    return pos;
  }

  public final int[] panel_getCells()
  {
    return cells;
  }

  public final void clearScreen()
  {
    gr.setColor(0xFFFFFF);
    gr.fillRect(0,0,sw,sh);
  }

  /**
   * Lets go of the icons; the panel draws no cells afterwards.
   */
  public void destroy()
  {
    icons = new Image[0];
    cells = new int[0];
  }
}
