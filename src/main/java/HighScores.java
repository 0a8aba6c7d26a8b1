import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The five best scores, best first, with the names beside them; kept as one record of the record
 * store "scores".
 */
public final class HighScores
{
 static int[] scores = new int[5];
 static String[] names = { "", "", "", "", "" };

 // Reads the saved table; with none saved the five empty entries stay. Never throws.
 static void load() {
  try {
   RecordStore store = RecordStore.openRecordStore("scores", false);
   DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
   for (int i = 0; i < 5; i++) {
    names[i] = in.readUTF();
    scores[i] = in.readInt();
   }
   store.closeRecordStore();
  } catch (Exception e) {
   System.out.println("no high scores saved: " + e);
  }
 }

 // Puts the entry at its rank, moves the lower ones down and drops the sixth, then saves.
 static void add(String name, int score) {
  if (score <= scores[4])
   return;
  int i = 4;
  for (; i > 0 && score > scores[i - 1]; i--) {
   scores[i] = scores[i - 1];
   names[i] = names[i - 1];
  }
  scores[i] = score;
  names[i] = name;
  try {
   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
   DataOutputStream out = new DataOutputStream(bytes);
   for (i = 0; i < 5; i++) {
    out.writeUTF(names[i]);
    out.writeInt(scores[i]);
   }
   byte[] data = bytes.toByteArray();
   RecordStore store = RecordStore.openRecordStore("scores", true);
   if (store.getNumRecords() == 0)
    store.addRecord(data, 0, data.length);
   else
    store.setRecord(1, data, 0, data.length);
   store.closeRecordStore();
  } catch (Exception e) {
   System.out.println("high scores not saved: " + e);
  }
 }

 // The five rows between the title band and BACK.
 static void draw(Graphics g) {
  for (int i = 0; i < 5; i++) {
   GameCanvas.textFont.drawString(g, (i + 1) + ".", 8, 45 + i * 18, 34, true);
   GameCanvas.textFont.drawString(g, names[i], 24, 45 + i * 18, 34, true);
   GameCanvas.textFont.drawString(g, String.valueOf(scores[i]), 84, 45 + i * 18, 34, true);
  }
 }
}
