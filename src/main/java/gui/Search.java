package gui;

import Main.Main_2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Search implements CommandListener
{
  private Displayable parent; //Parent window
  private Command ok,back; //Commands
  private Form form; //View
  private TextField textField; //Input field

  /**
   * parent is the screen shown again on cancel and passed on to the search.
   */
  public Search(Displayable parent) //Constructor
  {
    this.parent = parent; //Remember the parent window
	ok = new Command("Search for", Command.OK, 1);
	back = new Command("Cancel", Command.BACK, 2);
    form = new Form("Search");
    // At most 13 characters, prefilled with "*".
    textField = new TextField("Language name or a part", "*", 13, TextField.ANY);
    form.append(textField); //Adding fields to form
	form.addCommand(ok); //Commands added to the form
	form.addCommand(back);
	form.setCommandListener(this); //Process commands
	Main_2.setCurrent(form);
  }

  public void commandAction(Command command, Displayable displayable) 
  { //command - command to handle displayable - screen
    if (displayable == form) //If this is the right form
	{
      if (command == back) //If BACK
      Main_2.setCurrent(parent); //Return to the parent window
      if (command == ok) //If OK
	  {
		String text = textField.getString(); //Get input field
	    text = text.trim(); //Remove the spaces at the ends
		// Search runs only for non-blank input, but the untrimmed field text is what gets passed
		// on.
		if (text.length()>0 && !text.equals(" ") && !text.equals("  "))
		    Main_2.main.search(textField.getString(),parent);
      }
    }
  }
}
