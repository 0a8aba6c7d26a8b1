import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: the first startApp shows the GameCanvas and starts its thread.
 */
public final class GameMidlet extends MIDlet
{
 GameCanvas canvas;

 protected void startApp() {
  if (canvas == null) {
   canvas = new GameCanvas(this);
   Display.getDisplay(this).setCurrent(canvas);
   new Thread(canvas).start();
  }
 }

 protected void pauseApp() {
 }

 protected void destroyApp(boolean unconditional) {
 }
}
