/*
 * Shows a text box for viewing or editing text. When editable it offers OK and clear commands. OK
 * writes the text into window 1 of Main_2.interf, returns to that screen and, for non-empty text,
 * passes it to Main_2.main.translate.
 */
package gui;

import Main.Main_2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Класс, для создания окна редактирования текста
 */
public class Editor implements CommandListener
{
  //Переменные для интерфейса
  private Command
    ok   = new Command("\u041ek", Command.OK, 1),
    back = new Command("back", Command.BACK, 2),
    clear= new Command("clean", Command.SCREEN, 3);

  private TextBox textBox;

  public Editor(String title, String text, boolean editable)
  {
    // The requested capacity is 128*1024 = 131072 characters; a device may grant a smaller
    // maximum.
    textBox = new TextBox(title, text, 128*1024, TextField.ANY);
  
    if (editable)
    	textBox.addCommand(ok);
    if (editable)
    	textBox.addCommand(clear);
    	
    textBox.addCommand(back);
    textBox.setCommandListener(this);
    Main_2.setCurrent(textBox);
  }

  public void commandAction(Command command, Displayable displayable) 
  {
    if (displayable == textBox) 
	{
      if (command == back) 
		  Main_2.setCurrent(Main_2.interf);  
			
      else if (command == ok) 
	  {
        String text = textBox.getString();
		Main_2.interf.setText(1, text);
		Main_2.setCurrent(Main_2.interf);
        // Empty text still clears window 1 and returns to the main screen, but nothing is sent for
        // translation.
        if (text.length() > 0) 
			Main_2.main.translate(text);
      }
	  else if (command == clear)
			textBox.setString("");
    }
  }
}
