/*
 * Checks that the menu tune plays after loading, that the SOUND item toggles it, and that starting
 * a game stops it.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MediaTest
{
 @Before
 public void setUp() {
  Phone.start();
 }

 @Test
 public void soundItemStopsAndStartsTheTune() {
  assertEquals(Player.STARTED, Media.player.getState());
  // Four ups from the first item wrap to SOUND at index 3; stopping leaves the player PREFETCHED.
  Phone.press(-5, -1, -1, -1, -1, -5);
  assertFalse(GameCanvas.soundOn);
  assertEquals(Player.PREFETCHED, Media.player.getState());
  Phone.paint(1);
  assertEquals("SOUND OFF", Phone.canvas.gameScreen.mainMenuItems[3]);
  Phone.press(-5);
  assertTrue(GameCanvas.soundOn);
  assertEquals(Player.STARTED, Media.player.getState());
 }

 @Test
 public void startStopsTheTune() {
  Phone.press(-5, -5);
  assertEquals(1, GameCanvas.scene);
  assertEquals(Player.PREFETCHED, Media.player.getState());
 }
}
