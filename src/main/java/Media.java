import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The menu tune, /tune.mid, looping while GameCanvas.soundOn.
 */
public final class Media
{
 static Player player;

 // Makes the player once and starts it when the sound is on. Never throws.
 static void load() {
  try {
   if (player == null) {
    player = Manager.createPlayer(Media.class.getResourceAsStream("/tune.mid"), "audio/midi");
    player.setLoopCount(-1);
   }
   if (GameCanvas.soundOn)
    player.start();
  } catch (Exception e) {
   System.out.println("tune error = " + e);
  }
 }

 static void stop() {
  try {
   if (player != null)
    player.stop();
  } catch (Exception e) {
   System.out.println("tune error = " + e);
  }
 }
}
