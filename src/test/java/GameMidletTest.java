/*
 * Runs the whole MIDlet in MicroEmulator's headless device and checks that loading reaches the
 * intro and that choosing EXIT, then YES, ends both the MIDlet and the canvas's frame loop.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameMidletTest
{
 // The MIDlet as the emulator starts it: its thread loads, the intro shows, EXIT and YES end it.
 @Test
 public void midletStartsLoadsAndEndsOnYes() throws Exception {
  org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "GameMidlet" });
  MIDlet midlet = MIDletBridge.getCurrentMIDlet();
  for (int i = 0; i < 50 && GameScreen.screen != 1; i++)
   Thread.sleep(100);
  GameCanvas canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
  assertEquals(1, GameScreen.screen);
  int frames = GameCanvas.frameCount;
  // Loading needs eleven paints and the thread asks for one repaint per frame, so the intro comes
  // no sooner than frame 11.
  assertTrue(frames >= 11);
  canvas.keyPressed(-5);
  canvas.keyPressed(-1);
  canvas.keyPressed(-5);
  canvas.keyPressed(-6);
  for (int i = 0; i < 20 && MIDletBridge.getCurrentMIDlet() == midlet; i++)
   Thread.sleep(100);
  assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  // Scene 2 ends run's loop, so frameCount must stay still.
  int last = GameCanvas.frameCount;
  Thread.sleep(300);
  assertEquals(last, GameCanvas.frameCount);
 }
}
