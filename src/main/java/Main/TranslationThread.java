/*
 * Worker that sends one translation request to the web translation service and leaves the parsed
 * answer in Translator.answer. The text is URI-encoded, and Ukrainian input first goes through
 * Parser.parseukr. It is posted as a form body, and the whole reply is buffered in memory before
 * decoding. Translator.done is set when run ends, after either success or an IOException.
 */
package Main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class TranslationThread extends Thread {
	private final String from,sentence,to;
	TranslationThread(String from,String sentence,String to){
		this.from = from;
		this.sentence = sentence;
		this.to = to;
		}
	
	public void run() {
		String encoded;
		if(from.equals("uk")){
			encoded = Parser.parseukr(sentence);
			encoded = URICoder.encodeSequence(encoded);
		}else{
			encoded = URICoder.encodeSequence(sentence);
		}

		String url = "http://translate.google.com/translate_a/t";
		HttpConnection net = null;
		OutputStream output = null;
		InputStream is = null;
		try{
		net = (HttpConnection)Connector.open(url,Connector.READ_WRITE,true);
		net.setRequestMethod("POST");
		net.setRequestProperty("Host","translate.google.com");
		net.setRequestProperty("User-Agent","Opera/9.64");
		net.setRequestProperty("Referer","translate.google.com");
		net.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		net.setRequestProperty("Accept", "*/*");
		net.setRequestProperty("Proxy-Connection", "close");
		net.setRequestProperty("Connection", "Keep-Alive");
			
		output = net.openOutputStream();
		// Form fields: source code, target code, a fixed client value and the encoded text.
		output.write(("sl="+from+"&tl="+to+"&client=t&text="+encoded).getBytes());
		output.close();
		is = net.openInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int count, len = 512;
		byte[] buffer = new byte[len]; 

		// Copies the reply in 512-byte chunks until read returns -1.
		while((count=is.read(buffer)) >= 0){
			out.write(buffer,0,count);
		}
		is.close();
		net.close();
		try{
		// Decodes as UTF-8, falling back to the platform default encoding.
		Translator.answer = new String(out.toByteArray(),"UTF-8");
		} catch(UnsupportedEncodingException uee){
			Translator.answer = new String(out.toByteArray());
		}
		Translator.answer = Parser.parseanswer(Translator.answer);
		// Results from Chinese into Russian or Ukrainian get an extra pass through Parser.chinese.
		if(from.equals("zh-CN")&&to.equals("ru"))
		Translator.answer = Parser.chinese(Translator.answer);
		if(from.equals("zh-CN")&&to.equals("uk"))
		Translator.answer = Parser.chinese(Translator.answer);
		out = null;
		} catch(IOException e){
			Main_2.main.showMessage("Translator", e.toString());
			try{
				if(output!=null)output.close();
				if(is!=null)is.close();
				if(net!=null)net.close();
			} catch(IOException ce){}
		}
			Translator.done = true;
		}
		
}
