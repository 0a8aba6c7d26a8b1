import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Test helper: MicroEmulator's headless device, set up once per JVM, and a GameCanvas that paints
 * on a 128 x 160 image the way the MIDlet's thread paints on the screen.
 */
final class Phone
{
 static GameCanvas canvas;
 static Image screen;

 // Starts the game afresh: state as at launch, then the eleven loading paints.
 static void start() {
  if (canvas == null) {
   org.microemu.app.Headless.main(new String[0]);
   canvas = new GameCanvas(null);
   screen = Image.createImage(128, 160);
  }
  GameCanvas.scene = 0;
  GameCanvas.gameState = 0;
  GameCanvas.score = 0;
  GameCanvas.soundOn = true;
  GameScreen.screen = 0;
  GameScreen.loadStep = 0;
  GameScreen.subScreen = 0;
  GameScreen.menuIndex = 0;
  GameScreen.pageIndex = 0;
  paint(11);
 }

 static void paint(int times) {
  for (int i = 0; i < times; i++)
   canvas.paint(screen.getGraphics());
 }

 static void press(int... keys) {
  for (int i = 0; i < keys.length; i++)
   canvas.keyPressed(keys[i]);
 }

 // Blacks out the screen and hands out its Graphics.
 static Graphics clear() {
  Graphics g = screen.getGraphics();
  g.setColor(0);
  g.fillRect(0, 0, 128, 160);
  return g;
 }

 // The smallest box { left, top, right, bottom } around the pixels that are not black.
 static int[] box() {
  int[] rgb = new int[128 * 160];
  screen.getRGB(rgb, 0, 128, 0, 0, 128, 160);
  int[] box = { 128, 160, -1, -1 };
  for (int i = 0; i < rgb.length; i++)
   if ((rgb[i] & 0xffffff) != 0) {
    box[0] = Math.min(box[0], i % 128);
    box[1] = Math.min(box[1], i / 128);
    box[2] = Math.max(box[2], i % 128);
    box[3] = Math.max(box[3], i / 128);
   }
  return box;
 }

 // A font whose glyphs A, B and the copyright sign are solid white 4 x 5 blocks, 1 pixel apart.
 static BitmapFont solidFont() throws Exception {
  return new BitmapFont("/glyphs.png", (byte) 5, (byte) 3, new byte[] { 65, 66, -87 },
    new byte[] { 4, 4, 4 }, new byte[] { 5, 5, 5 }, new int[] { 0, 4, 8 }, new int[] { 0, 0, 0 },
    (byte) 36, (byte) 1, 128, 160);
 }
}
