import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class HighScoresTest
{
 @Before
 public void setUp() throws Exception {
  Phone.start();
  try {
   RecordStore.deleteRecordStore("scores");
  } catch (Exception e) {
  }
  for (int i = 0; i < 5; i++) {
   HighScores.scores[i] = 0;
   HighScores.names[i] = "";
  }
 }

 // Opens the name screen as the end of a game does.
 void nameScreen(int score) {
  GameCanvas.score = score;
  GameCanvas.gameState = 2;
  GameScreen.screen = 6;
  GameScreen.nameBuffer.setLength(0);
  GameScreen.lastKeyCode = -1;
 }

 @Test
 public void topScorePageShowsFiveRowsBestFirst() throws Exception {
  String[] names = { "ann", "bob", "abe", "ada", "bea" };
  for (int i = 0; i < 5; i++)
   HighScores.add(names[i], 10 * i + 10);
  assertEquals("bea", HighScores.names[0]);
  assertEquals("ann", HighScores.names[4]);
  Phone.press(-5, -1, -1, -1, -5);
  assertEquals(4, GameScreen.subScreen);
  GameCanvas.textFont = Phone.solidFont();
  Phone.paint(1);
  // With a solid font for the names, each of the five rows shows and nothing below them.
  for (int i = 0; i < 5; i++)
   assertTrue(white(45 + i * 18));
  assertFalse(white(45 + 4 * 18 + 5));
 }

 boolean white(int y) {
  int[] rgb = new int[128];
  Phone.screen.getRGB(rgb, 0, 128, 0, y, 128, 1);
  for (int i = 0; i < 128; i++)
   if ((rgb[i] & 0xffffff) == 0xffffff)
    return true;
  return false;
 }

 @Test
 public void typedNameIsSavedWithOk() {
  nameScreen(70);
  // A deleted letter closes the multi-tap window, so the same key starts a new one.
  Phone.press(Canvas.KEY_NUM2, -8, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM6, -5);
  assertEquals("bmj", GameScreen.nameBuffer.toString());
  Phone.press(-8, -6);
  assertEquals(2, GameScreen.screen);
  assertEquals("bm", HighScores.names[0]);
  assertEquals(70, HighScores.scores[0]);
 }

 @Test
 public void loadReadsBackWhatAddSaved() {
  HighScores.load();
  assertEquals(0, HighScores.scores[0]);
  HighScores.add("cy", 40);
  HighScores.scores[0] = 0;
  HighScores.names[0] = "";
  HighScores.load();
  assertEquals("cy", HighScores.names[0]);
  assertEquals(40, HighScores.scores[0]);
 }

 @Test
 public void entriesTakeTheirRankAndTheSixthDrops() {
  int[] added = { 10, 60, 30, 50, 20, 40, 5 };
  for (int i = 0; i < added.length; i++)
   HighScores.add("p" + added[i], added[i]);
  assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, HighScores.scores);
  assertEquals("p40", HighScores.names[2]);
  assertEquals("p20", HighScores.names[4]);
 }

 @Test
 public void multiTapWindowAndSixCharacters() {
  nameScreen(10);
  // Within the window the same key cycles a, b, c, 2 and back to a.
  Phone.press(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
  assertEquals("a", GameScreen.nameBuffer.toString());
  // After 20 frames the same key starts a new letter.
  Phone.paint(20);
  Phone.press(Canvas.KEY_NUM2);
  assertEquals("aa", GameScreen.nameBuffer.toString());
  Phone.press(Canvas.KEY_NUM3, Canvas.KEY_NUM4, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM9,
    Canvas.KEY_NUM0);
  assertEquals(6, GameScreen.nameBuffer.length());
  assertTrue(GameScreen.nameBuffer.toString().startsWith("aadgp"));
 }

 @Test
 public void emptyNameIsNotSavedAndCancelSavesNothing() {
  nameScreen(10);
  Phone.press(-6);
  assertEquals(6, GameScreen.screen);
  Phone.press(Canvas.KEY_NUM1, -7);
  assertEquals(2, GameScreen.screen);
  assertEquals(0, HighScores.scores[0]);
 }
}
