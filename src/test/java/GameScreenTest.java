/*
 * Drives GameScreen through Phone's canvas: loading and the blinking intro, menu and page
 * navigation, the exit question, BitmapFont anchoring and wrapText's line breaks. Results are
 * checked through the static state fields and through pixels read back from Phone.screen.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest
{
 @Before
 public void setUp() {
  Phone.start();
 }

 @Test
 public void loadingTakesElevenPaintsThenIntroBlinks() {
  // Restarts loading: ten paints leave it on screen 0 with both fonts made, and the eleventh opens
  // the intro.
  GameScreen.screen = 0;
  GameScreen.loadStep = 0;
  Phone.paint(10);
  assertEquals(0, GameScreen.screen);
  assertNotNull(GameCanvas.titleFont);
  assertNotNull(GameCanvas.textFont);
  Phone.paint(1);
  assertEquals(1, GameScreen.screen);
  assertEquals(10, GameScreen.grid[6][3]);
  assertEquals(GameScreen.grid[5][0], GameScreen.startTile);
  // "Press 5" is drawn in red on four frames of five and hidden on the fifth.
  GameScreen.introTimer = 0;
  int red = 0;
  for (int i = 1; i <= 5; i++) {
   Phone.paint(1);
   int[] rgb = new int[128 * 14];
   // Only the bottom 14 rows, 146 to 159, are scanned, and a single red pixel counts the frame.
   Phone.screen.getRGB(rgb, 0, 128, 0, 146, 128, 14);
   for (int j = 0; j < rgb.length; j++)
    if ((rgb[j] & 0xffffff) == 0xff0000) {
     red++;
     break;
    }
  }
  assertEquals(4, red);
 }

 @Test
 public void menuStepsAndWraps() {
  Phone.press(-5);
  assertEquals(2, GameScreen.screen);
  // -2 and key 8 step down, -1 and key 2 step up: 0 goes down to 2, then up three times through 1
  // and 0 and wraps to 6, and down from 6 wraps to 0.
  Phone.press(-2, Canvas.KEY_NUM8);
  assertEquals(2, GameScreen.menuIndex);
  Phone.press(-1, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
  assertEquals(6, GameScreen.menuIndex);
  Phone.press(-2);
  assertEquals(0, GameScreen.menuIndex);
 }

 @Test
 public void textPagesTurnWithinTheirBoundsAndGoBack() {
  Phone.press(Canvas.KEY_NUM5, -2, -5);
  assertEquals(1, GameScreen.subScreen);
  Phone.paint(1);
  // Three lines per page, so 7 lines give pages 0 to 2.
  int last = (GameScreen.instructionLines.size() - 1) / 3;
  assertTrue(last > 0);
  Phone.press(-1);
  assertEquals(0, GameScreen.pageIndex);
  for (int i = 0; i <= last; i++)
   Phone.press(Canvas.KEY_NUM8);
  assertEquals(last, GameScreen.pageIndex);
  Phone.press(Canvas.KEY_NUM2);
  assertEquals(last - 1, GameScreen.pageIndex);
  Phone.press(-7);
  assertEquals(0, GameScreen.subScreen);
  assertEquals(0, GameScreen.pageIndex);
 }

 @Test
 public void exitAsksAndYesEndsNoReturns() {
  Phone.press(-5, -1, -5);
  assertEquals(6, GameScreen.subScreen);
  Phone.paint(1);
  Phone.press(-7);
  assertEquals(0, GameScreen.subScreen);
  // The menu still points at exit after NO, so -5 asks again and -6 answers YES.
  Phone.press(-5, -6);
  assertEquals(2, GameCanvas.scene);
 }

 @Test
 public void bitmapFontAnchorsAndUpperCase() throws Exception {
  BitmapFont font = Phone.solidFont();
  Graphics g = Phone.clear();
  font.drawString(g, "ab", 10, 20, 34, true);
  assertArrayEquals(new int[] { 10, 20, 18, 24 }, Phone.box());
  assertEquals(128, g.getClipWidth());
  g = Phone.clear();
  // Centred: x = 64 - 13 / 2 = 58, so A covers 58..61 and B 66..69.
  font.drawString(g, "a b", 64, 20, 33, true); // 4 + 1, 3 for the space, 4 + 1: 13 wide
  assertArrayEquals(new int[] { 58, 20, 69, 24 }, Phone.box());
  g = Phone.clear();
  // Ends at x and sits on y: 8 wide gives x 92, and 5 high gives top 25.
  font.drawString(g, "\u00a9#", 100, 30, 68, true); // the unknown # advances like a space
  assertArrayEquals(new int[] { 92, 25, 95, 29 }, Phone.box());
 }

 @Test
 public void wrapTextBreaksAtSpacesAndCarets() {
  // A caret breaks the line, two carets make an empty line, and each space stays on the line it
  // ends.
  Vector lines = GameScreen.wrapText("AAA BBB ^CCC ^^DDD", 128);
  assertEquals(4, lines.size());
  assertEquals("AAA BBB ", lines.elementAt(0));
  assertEquals("CCC ", lines.elementAt(1));
  assertEquals("", lines.elementAt(2));
  assertEquals("DDD", lines.elementAt(3));
  lines = GameScreen.wrapText(GameScreen.texts[0], 128);
  StringBuffer all = new StringBuffer();
  for (int i = 0; i < lines.size(); i++) {
   assertTrue(GameCanvas.font.stringWidth((String) lines.elementAt(i)) < 118);
   all.append(lines.elementAt(i));
  }
  assertEquals(GameScreen.texts[0], all.toString());
 }
}
