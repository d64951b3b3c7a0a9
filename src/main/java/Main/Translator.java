package Main;

/**
 * Holds one translation: translate prepares it, makeTranslation runs it and waits for the answer.
 */
final class Translator {
	static TranslationThread translation;
	static volatile boolean done;
	static String answer;
	
	static void translate(String text,String from,String to){
		translation = new TranslationThread(from,text,to);
		done = false;
	}
	
	// Waits until the thread sets done, or until destroyApp sets it and interrupts the wait.
	static void makeTranslation(){
		translation.start();
		while(!done){
			try{
				Thread.sleep(50);
			}catch(InterruptedException ie){}
		}
		if(answer != null)
		Main_2.interf.setText(2,answer);
	}
}
