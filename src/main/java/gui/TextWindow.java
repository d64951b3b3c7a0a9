package gui;

import Main.Main_2;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Framed box with an optional title line and word-wrapped text, scrolled a line at a time.
 */
public class TextWindow
{
  private final int x,y,w,h;
  private final String title;
  private String text;
  private final Graphics gr;
  private boolean active = false;
  private final Vector lines = new Vector();
  private int top = 0;

  public TextWindow(int x,int y,int w,int h,String title,String text,Graphics gr)
  {
    this.x = x; this.y = y; this.w = w; this.h = h;
    this.title = title;
    this.gr = gr;
    setText(text);
  }

  /**
   * Splits text into lines no wider than width, breaking after the last space or, for a longer
   * word, inside it; each '\n' starts a new line.
   */
  public static void wrap(String text,int width,Vector lines)
  {
    Font font = Main_2.font;
    StringBuffer line = new StringBuffer();
    int lw = 0, space = -1;
    for (int i=0;i < text.length();i++)
    {
      char c = text.charAt(i);
      if (c == '\n')
      {
        lines.addElement(line.toString());
        line.setLength(0); lw = 0; space = -1;
        continue;
      }
      line.append(c);
      lw += font.charWidth(c);
      if (c == ' ') space = line.length();
      if (lw > width && line.length() > 1)
      {
        int cut = (space > 0 && space < line.length()) ? space : line.length()-1;
        String rest = line.toString().substring(cut);
        lines.addElement(line.toString().substring(0,cut));
        line.setLength(0); line.append(rest);
        lw = font.stringWidth(rest); space = -1;
      }
    }
    lines.addElement(line.toString());
  }

  private int visibleLines()
  {
    int fh = Main_2.font.getHeight();
    return (h-4-(title.length() > 0 ? fh : 0))/fh;
  }

  public void draw()
  {
    int fh = Main_2.font.getHeight();
    gr.setColor(0xFFFFFF);
    gr.fillRect(x,y,w,h);
    gr.setColor(active ? 0x0000C0 : 0x808080);
    gr.drawRect(x,y,w-1,h-1);
    int ty = y+2;
    if (title.length() > 0)
    {
      gr.setColor(0x606060);
      gr.drawString(title,x+2,ty,Graphics.TOP|Graphics.LEFT);
      ty += fh;
    }
    gr.setColor(0x000000);
    for (int i=top;i < lines.size() && i < top+visibleLines();i++,ty+=fh)
      gr.drawString((String)lines.elementAt(i),x+2,ty,Graphics.TOP|Graphics.LEFT);
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
    lines.removeAllElements();
    wrap(text,w-4,lines);
    top = 0;
  }

  public void moveUp()
  {
    if (top > 0) top--;
  }

  public void moveDown()
  {
    if (top+visibleLines() < lines.size()) top++;
  }

  /**
   * True when scrolled to the top, so UP may leave the window.
   */
  public boolean Released()
  {
    return top == 0;
  }
}
