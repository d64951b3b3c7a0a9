package Main;

import java.io.UnsupportedEncodingException;

/**
 * application/x-www-form-urlencoded text: UTF-8 bytes, letters, digits and "-_.*" kept, space as
 * '+', every other byte as %XX.
 */
final class URICoder {
	private static final String hex = "0123456789ABCDEF";
	
	static String encodeSequence(String text){
		byte[] bytes;
		try{
			bytes = text.getBytes("UTF-8");
		}catch(UnsupportedEncodingException uee){
			bytes = text.getBytes();
		}
		StringBuffer result = new StringBuffer();
		for(int i = 0; i < bytes.length; i++){
			int b = bytes[i] & 0xFF;
			if((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.*".indexOf(b) >= 0)
				result.append((char)b);
			else if(b == ' ')
				result.append('+');
			else
				result.append('%').append(hex.charAt(b >> 4)).append(hex.charAt(b & 0xF));
		}
		return result.toString();
	}
}
