import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The play screen. Rows 0..5 of GameScreen.grid hold the enemy masks 1..7 (0 an empty cell) and
 * row 6 the village fence; the chief stands below it in one of the seven columns and throws the
 * mask he holds up his column. All state is static like GameScreen's.
 */
public final class Game
{
 static final int CHARGE_FRAMES = 100; // frames between two charges, about ten seconds
 static boolean newGame;
 static int column = 3;  // the chief's column, 0..6
 static int mask;  // the mask the chief holds, 1..7
 static int chargeTimer;

 // With newGame set a game begins at score 0, otherwise the paused game goes on.
 static void start() {
  if (newGame) {
   newGame = false;
   GameCanvas.score = 0;
   column = 3;
   mask = GameScreen.startTile;
   chargeTimer = 0;
  }
  GameCanvas.gameState = 1;
 }

 // A new game on a field filled again the way loading fills it.
 static void reset() {
  for (int i = 0; i <= 5; i++)
   for (int j = 0; j < 7; j++)
    GameScreen.grid[i][j] = randomMask();
  GameScreen.startTile = GameScreen.grid[5][0];
  newGame = true;
  start();
 }

 // A mask 1..7, drawn the way loading fills the field.
 static int randomMask() {
  return Math.abs(GameScreen.random.nextInt() % 7) + 1;
 }

 // One frame: every CHARGE_FRAMES the columns move down a row and row 0 gets new masks.
 static void update() {
  if (++chargeTimer < CHARGE_FRAMES)
   return;
  chargeTimer = 0;
  for (int j = 0; j < 7; j++)
   if (GameScreen.grid[5][j] != 0) { // a mask would reach the fence
    end();
    return;
   }
  for (int i = 5; i >= 0; i--)
   for (int j = 0; j < 7; j++)
    GameScreen.grid[i][j] = i > 0 ? GameScreen.grid[i - 1][j] : randomMask();
 }

 // Game over: the name screen after a high score, otherwise the main menu.
 static void end() {
  GameCanvas.gameState = 2;
  GameCanvas.scene = 0;
  GameScreen.subScreen = 0;
  GameScreen.menuIndex = 0;
  if (GameCanvas.score > HighScores.scores[4]) {
   GameScreen.nameBuffer.setLength(0);
   GameScreen.keyTimeout = 0;
   GameScreen.screen = 6;
  } else
   GameScreen.screen = 2;
 }

 static void keyPressed(int keyCode) {
  switch (keyCode) {
  case -3:
  case Canvas.KEY_NUM4:
   if (column > 0)
    column--;
   break;
  case -4:
  case Canvas.KEY_NUM6:
   if (column < 6)
    column++;
   break;
  case -5:
  case Canvas.KEY_NUM5:
   // The mask hits the lowest enemy of the column and destroys it when they match.
   for (int i = 5; i >= 0; i--)
    if (GameScreen.grid[i][column] != 0) {
     if (GameScreen.grid[i][column] == mask) {
      GameScreen.grid[i][column] = 0;
      GameCanvas.score += 10;
     }
     break;
    }
   mask = randomMask();
   break;
  case -6:  // pause menu
  case -7:  // its exit question
   GameScreen.screen = 3;
   GameScreen.subScreen = keyCode == -6 ? 0 : 6;
   GameScreen.menuIndex = 0;
   GameCanvas.menuOpen = true;
   GameCanvas.scene = 0;
   break;
  }
 }

 static void paint(Graphics g) {
  g.setColor(0x0);
  g.fillRect(0, 0, 128, 160);
  g.drawImage(GameScreen.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
  for (int i = 0; i <= 5; i++)
   for (int j = 0; j < 7; j++)
    if (GameScreen.grid[i][j] != 0)
     g.drawImage(GameScreen.tileImages[GameScreen.grid[i][j]], 1 + j * 18, 14 + i * 16,
       Graphics.TOP | Graphics.LEFT);
  g.setColor(0x9C6701);
  g.fillRect(0, 110, 128, 4);  // the fence, row 6
  g.fillRect(1 + column * 18, 134, 18, 26);  // the chief
  g.drawImage(GameScreen.ballImages[mask], 3 + column * 18, 118, Graphics.TOP | Graphics.LEFT);
  g.setColor(0xffffff);
  g.setFont(GameCanvas.font);
  g.drawString("SCORE " + GameCanvas.score, 2, 0, Graphics.TOP | Graphics.LEFT);
 }
}
