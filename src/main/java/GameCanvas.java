import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas and its thread. Every frame (about 100 ms) frameCount goes up, the game
 * advances in scene 1 and the screen repaints. Paint and keys go to GameScreen in scene 0 and to
 * Game in scene 1; scene 2 ends the MIDlet.
 */
public final class GameCanvas extends Canvas implements Runnable
{
 static BitmapFont titleFont;
 static BitmapFont textFont;
 static Font font;  // the system font wrapText measures with
 static boolean soundOn = true;
 static int gameState = 0; // 0 before any game, 1 a game going or paused, 2 after one ended
 static int scene = 0;  // 0 GameScreen's screens, 1 the game, 2 exit
 static boolean menuOpen;  // true while the pause menu is open
 static int score;
 static int frameCount;
 GameMidlet midlet;
 GameScreen gameScreen = new GameScreen();

 GameCanvas(GameMidlet midlet) {
  this.midlet = midlet;
  setFullScreenMode(true);
  font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
 }

 public void run() {
  while (scene != 2) {
   frameCount++;
   if (scene == 1)
    Game.update();
   repaint();
   try {
    Thread.sleep(100);
   } catch (InterruptedException e) {
   }
  }
  midlet.notifyDestroyed();
 }

 protected void paint(Graphics g) {
  if (scene == 0)
   gameScreen.paint(g);
  else if (scene == 1)
   Game.paint(g);
 }

 protected void keyPressed(int keyCode) {
  if (scene == 0) {
   // GameScreen has no right soft key on the pause screens: it goes back to the game (NO).
   if (keyCode == -7 && GameScreen.screen == 3) {
    menuOpen = false;
    scene = 1;
   } else
    gameScreen.keyPressed(keyCode);
  } else if (scene == 1)
   Game.keyPressed(keyCode);
 }
}
