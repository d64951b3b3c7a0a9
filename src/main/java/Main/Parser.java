package Main;

/**
 * Text rules around the translation service.
 */
final class Parser {
	
	/**
	 * The service answers with one JSON string: the translation in double quotes, UTF-8, with the
	 * escapes \" \\ \/ \n \r \t and \\uXXXX. Returns the text between the quotes, unescaped.
	 */
	static String parseanswer(String reply){
		int start = reply.indexOf('"') + 1;
		StringBuffer result = new StringBuffer();
		for(int i = start; i < reply.length(); i++){
			char ch = reply.charAt(i);
			if(ch == '"') break;
			if(ch == '\\' && i + 1 < reply.length()){
				ch = reply.charAt(++i);
				switch(ch){
					case 'n': ch = '\n'; break;
					case 'r': ch = '\r'; break;
					case 't': ch = '\t'; break;
					case 'u': ch = (char)Integer.parseInt(reply.substring(i + 1, i + 5), 16); i += 4; break;
				}
			}
			result.append(ch);
		}
		return result.toString();
	}
	
	/**
	 * Phones without Ukrainian letters type Latin i and I for the Ukrainian і and І.
	 */
	static String parseukr(String text){
		return text.replace('i', '\u0456').replace('I', '\u0406');
	}
	
	/**
	 * Puts the full-width punctuation that Chinese text brings, which phone fonts lack, into its
	 * ASCII form: U+FF01..U+FF5E less 0xFEE0, the ideographic full stop and comma as '.' and ','.
	 */
	static String chinese(String answer){
		char[] chars = answer.toCharArray();
		for(int i = 0; i < chars.length; i++){
			if(chars[i] >= '\uff01' && chars[i] <= '\uff5e') chars[i] -= 0xFEE0;
			else if(chars[i] == '\u3002') chars[i] = '.';
			else if(chars[i] == '\u3001') chars[i] = ',';
		}
		return new String(chars);
	}
}
