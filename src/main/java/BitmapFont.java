import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text with glyphs cut from one image: glyph i is the rectangle xs[i], ys[i], widths[i] x
 * heights[i] and stands for the byte chars[i]. Text is matched upper-cased; a space or a character
 * the font lacks advances spaceWidth, a glyph its width plus spacing.
 */
public final class BitmapFont
{
 Image image;
 int height;
 int spaceWidth;
 byte[] chars;
 byte[] widths;
 byte[] heights;
 int[] xs;
 int[] ys;
 int spacing;
 int screenWidth;
 int screenHeight;

 // unused (36 at both calls) changes nothing the callers show.
 public BitmapFont(String imagePath, byte height, byte spaceWidth, byte[] chars, byte[] widths,
   byte[] heights, int[] xs, int[] ys, byte unused, byte spacing, int screenWidth,
   int screenHeight) throws IOException {
  image = Image.createImage(imagePath);
  this.height = height;
  this.spaceWidth = spaceWidth;
  this.chars = chars;
  this.widths = widths;
  this.heights = heights;
  this.xs = xs;
  this.ys = ys;
  this.spacing = spacing;
  this.screenWidth = screenWidth;
  this.screenHeight = screenHeight;
 }

 /**
  * Anchors: 1 and 33 centre the text on x, 34 and 66 start it at x, 68 ends it at x; with 64 (66,
  * 68) the text's bottom is at y, otherwise its top. resetClip sets the clip back to the whole
  * screen afterwards.
  */
 public void drawString(Graphics g, String text, int x, int y, int anchor, boolean resetClip) {
  text = text.toUpperCase();
  int[] glyph = new int[text.length()];
  int width = 0;
  for (int i = 0; i < glyph.length; i++) {
   glyph[i] = -1;
   for (int j = 0; j < chars.length; j++)
    if (chars[j] == (byte) text.charAt(i))
     glyph[i] = j;
   width += glyph[i] < 0 ? spaceWidth : widths[glyph[i]] + spacing;
  }
  if ((anchor & 1) != 0)
   x -= width / 2;
  else if ((anchor & 4) != 0)
   x -= width;
  if ((anchor & 64) != 0)
   y -= height;
  for (int i = 0; i < glyph.length; i++) {
   int k = glyph[i];
   if (k < 0) {
    x += spaceWidth;
    continue;
   }
   g.setClip(x, y, widths[k], heights[k]);
   g.drawImage(image, x - xs[k], y - ys[k], Graphics.TOP | Graphics.LEFT);
   x += widths[k] + spacing;
  }
  if (resetClip)
   g.setClip(0, 0, screenWidth, screenHeight);
 }
}
