/*
 * Reads a bundled language list into a table that maps each language name to its code, and hands
 * out names and codes from it. The constructor loads the whole resource into one buffer, then
 * loadList walks it through nextLine, which advances the shared index field; index is never reset,
 * so loading happens once.
 */
package Main;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class Languages {
	private StringBuffer langs;
	private Hashtable langList;
	private int index = 0;
	
	public Languages(){
		loadText("/langs_en.txt");
		langList = new Hashtable();
		loadList();
	}
	
	private void loadText(String Filename){
		langs = new StringBuffer();
		DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(Filename));
		int ch = 0;
        try {
            while ((ch=dis.read()) != -1) {
            	// map single-byte Cyrillic (0xC0-0xFF) to Unicode
            	ch = ch>='\u00c0'&&ch<='\u00ff'?'\u0350'+ch:ch;
				langs.append((char)ch);
            }
            dis.close();
        } catch (IOException e) {
        	System.out.println("Error loading langs"+e);
        }
        
	}
	
	private void loadList(){
		while(index < langs.length()){
			String line = nextLine();
			char tmp;
			StringBuffer key = new StringBuffer();
			StringBuffer value = new StringBuffer();
			int i;
			// Text before the first space becomes the value and the rest of the line becomes the
			// key, so a line "ru Russian" stores Russian -> ru; a repeated name keeps its last
			// line's code.
			for(i = 0; (i < line.length()) && (tmp = line.charAt(i))!=' ';i++){
				value.append(tmp);
			}
			i++;
			for(; i < line.length();i++){
				key.append(line.charAt(i));
			}
			langList.put(key.toString(),value.toString());
		}
		
	}
	
	private String nextLine(){
		char tmp;
		StringBuffer line = new StringBuffer();
		while(index<langs.length()&&(tmp = langs.charAt(index)) != '\n'){
			line.append(tmp);
			index++;
		}
		// Steps past the newline, or one past the end on a final unterminated line, so the next
		// call starts on the following line and loadList's loop stops.
		index++;
		return line.toString();
	}
	
	protected Hashtable getList(){
		return langList;
	}
	
	private String[] getKeys(){
		Enumeration keys = langList.keys();
		String[] keyz = new String[langList.size()];
		int i = 0; 
		while(keys.hasMoreElements()){
			keyz[i] = (String)keys.nextElement();
			i++;
		}
		return keyz;
	}
	
	protected final String[] getSortedKeys(){
		String[] sorted = getKeys();
		// Shell sort whose gap halves from length/2 down to 1, ordered by String.compareTo (char
		// code order); with four names it makes a gap-2 pass, then a gap-1 pass.
		for (int k = sorted.length/2; k > 0; k /= 2)
		{
			for (int i = k; i < sorted.length; i++)
			{
				int j = i;
				String v = sorted[j];
				while ((j >= k) && sorted[j - k].compareTo(v) > 0)
				{
					sorted[j] = sorted[j - k];
					j -= k;
				}
				sorted[j] = v;
			}
		}
		return sorted;
	}
	
	
	
	protected String[] getValues(){
		// Codes come out in the table's enumeration order, which is unrelated to getSortedKeys.
		Enumeration keys = langList.keys();
		String[] values = new String[langList.size()];
		String key;
		int i = 0;
		while(keys.hasMoreElements()){
			key = (String)keys.nextElement();
			values[i] = (String)langList.get(key);
			i++;
		}
		return values;
	}
}
