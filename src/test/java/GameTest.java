/*
 * Plays Game through Phone's canvas from a fresh START: throwing, moving the chief, charges down
 * to the fence, game over into the menu or the name screen, and the pause and exit menus. Results
 * are checked through the static fields that Game, GameScreen and GameCanvas share.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class GameTest
{
 @Before
 public void setUp() {
  Phone.start();
  // With the scores zeroed, any score above 0 is a high score.
  for (int i = 0; i < 5; i++)
   HighScores.scores[i] = 0;
  Phone.press(-5, -5);  // intro, then START
 }

 // Runs the frames up to the next charge as the canvas's thread does.
 void charge() {
  // A new game zeroes chargeTimer, and ++chargeTimer reaches 100 on the hundredth call, so the
  // loop ends exactly on a charge.
  for (int i = 0; i < Game.CHARGE_FRAMES; i++)
   Game.update();
 }

 @Test
 public void startPlaysOnTheLoadedField() {
  assertEquals(1, GameCanvas.scene);
  assertEquals(1, GameCanvas.gameState);
  assertEquals(0, GameCanvas.score);
  assertEquals(GameScreen.startTile, Game.mask);
  Phone.paint(1);
 }

 @Test
 public void throwDestroysTheSameMaskOnly() {
  int column = Game.column;
  Game.mask = GameScreen.grid[5][column];
  Phone.press(-5);
  assertEquals(0, GameScreen.grid[5][column]);
  assertEquals(10, GameCanvas.score);
  // The next throw flies on to row 4; a different mask leaves it.
  int enemy = GameScreen.grid[4][column];
  // A different mask in 1..7: 3 gives 4, and 7 wraps to 1.
  Game.mask = enemy % 7 + 1;
  Phone.press(Canvas.KEY_NUM5);
  assertEquals(enemy, GameScreen.grid[4][column]);
  assertEquals(10, GameCanvas.score);
  assertTrue(Game.mask >= 1 && Game.mask <= 7);
 }

 @Test
 public void chiefStopsAtTheEdges() {
  // From column 3, three lefts reach 0 and the fourth is ignored.
  Phone.press(-3, -3, -3, Canvas.KEY_NUM4);
  assertEquals(0, Game.column);
  for (int i = 0; i < 8; i++)
   Phone.press(i % 2 == 0 ? -4 : Canvas.KEY_NUM6);
  assertEquals(6, Game.column);
 }

 @Test
 public void chargeMovesDownThenReachesTheFenceIntoTheMenu() {
  // An empty row 5 lets the first charge move the columns instead of ending the game.
  for (int j = 0; j < 7; j++)
   GameScreen.grid[5][j] = 0;
  int enemy = GameScreen.grid[4][2];
  charge();
  assertEquals(enemy, GameScreen.grid[5][2]);
  assertEquals(10, GameScreen.grid[6][2]);
  assertTrue(GameScreen.grid[0][2] >= 1 && GameScreen.grid[0][2] <= 7);
  assertEquals(1, GameCanvas.scene);
  // Row 5 is now full, so this charge ends the game; score 0 does not beat scores[4] of 0, so the
  // menu opens.
  charge();
  assertEquals(0, GameCanvas.scene);
  assertEquals(2, GameCanvas.gameState);
  assertEquals(2, GameScreen.screen);
  Phone.paint(2);
  assertEquals("PLAY AGAIN", Phone.canvas.gameScreen.mainMenuItems[0]);
  // PLAY AGAIN: a new field, score 0.
  GameCanvas.score = 30;
  Phone.press(-5);
  assertEquals(1, GameCanvas.scene);
  assertEquals(0, GameCanvas.score);
  assertTrue(GameScreen.grid[5][0] != 0);
 }

 @Test
 public void highScoreOpensTheNameScreenOthersTheMenu() {
  // A score equal to the fifth best is not above it, so the menu follows, not the name screen.
  HighScores.scores[4] = 20;
  GameCanvas.score = 20;
  charge();
  assertEquals(2, GameScreen.screen);
  Phone.press(-5);
  GameCanvas.score = 30;
  // end clears nameBuffer and keyTimeout, and key 2 then starts a fresh a despite the leftover
  // lastKeyCode.
  GameScreen.lastKeyCode = 2;  // as after a six-letter name ending in key 2
  GameScreen.keyTimeout = 20;
  charge();
  assertEquals(6, GameScreen.screen);
  assertEquals(0, GameScreen.nameBuffer.length());
  Phone.press(Canvas.KEY_NUM2);
  assertEquals("a", GameScreen.nameBuffer.toString());
 }

 @Test
 public void pauseMenuContinueNewGameAndMainMenu() {
  GameCanvas.score = 40;
  GameScreen.grid[0][0] = 0;
  Phone.press(-6);
  assertEquals(3, GameScreen.screen);
  assertTrue(GameCanvas.menuOpen);
  Phone.paint(1);
  // CONTINUE resumes without newGame, keeping the score and the field.
  Phone.press(-5);  // CONTINUE
  assertEquals(1, GameCanvas.scene);
  assertEquals(40, GameCanvas.score);
  assertEquals(0, GameScreen.grid[0][0]);
  Phone.press(-6, -2, -5);  // NEW GAME
  assertEquals(1, GameCanvas.scene);
  assertEquals(0, GameCanvas.score);
  assertTrue(GameScreen.grid[0][0] != 0);
  GameCanvas.score = 20;
  // -1 wraps up from the first item to MAIN MENU; the main menu then offers CONTINUE because
  // gameState is still 1.
  Phone.press(-6, -1, -5);  // MAIN MENU
  assertEquals(2, GameScreen.screen);
  Phone.paint(2);
  assertEquals("CONTINUE", Phone.canvas.gameScreen.mainMenuItems[0]);
  Phone.press(-5);
  assertEquals(1, GameCanvas.scene);
  assertEquals(20, GameCanvas.score);
 }

 @Test
 public void exitQuestionNoReturnsYesEnds() {
  Phone.press(-7);
  assertEquals(3, GameScreen.screen);
  assertEquals(6, GameScreen.subScreen);
  Phone.paint(1);
  // GameCanvas catches -7 on screen 3 as NO and goes straight back to the game.
  Phone.press(-7);
  assertEquals(1, GameCanvas.scene);
  Phone.press(-7, -6);
  assertEquals(2, GameCanvas.scene);
 }
}
