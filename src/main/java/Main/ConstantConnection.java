package Main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Keeps a socket connection to the translation service's host open while run is true, opening it
 * again after a pause when it fails or is closed.
 */
final class ConstantConnection extends Thread {
	volatile boolean run = true;
	private SocketConnection sc;
	private InputStream is;
	
	public void run(){
		while(run){
			try{
				sc = (SocketConnection)Connector.open("socket://translate.google.com:80");
				is = sc.openInputStream();
				// Blocks until the host closes the connection or interrupt closes it.
				while(run && is.read() != -1);
			}catch(IOException ioe){}
			close();
			if(run)
			try{
				sleep(5000);
			}catch(InterruptedException ie){}
		}
	}
	
	// Closing the connection also ends a read that an interrupt alone would not.
	public void interrupt(){
		close();
		super.interrupt();
	}
	
	private synchronized void close(){
		try{
			if(is != null) is.close();
			if(sc != null) sc.close();
		}catch(IOException ioe){}
		is = null;
		sc = null;
	}
}
