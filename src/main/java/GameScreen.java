/*
 * Runs the non-gameplay screens of a 128x160 canvas: a stepped asset loader, a blinking intro, the
 * main and pause menus with their text pages, and high-score name entry. paint draws whatever the
 * static screen and subScreen select, and keyPressed changes those same statics, so a key's effect
 * appears when paint next runs. Both methods also drive GameCanvas (scene, gameState, menuOpen,
 * soundOn), Game, Media and HighScores. Loading takes eleven paint calls on screen 0, one per
 * loadStep, and builds the fonts and wrapped text lines the later screens use. drawPagedList
 * records pageSize, which the paging keys divide by, and it pages through the Vectors that
 * wrapText produces.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen
{
 static Image introImage;
 static Image arrowUpImage;
 static Image arrowDownImage; 
 static Image backgroundImage;
 static Image logoImage;
 /**
  * Counts paint calls on the intro screen to blink the prompt, and is reset to 0 when the intro is
  * left.
  */
 static int introTimer;
 /**
  * Index 0 stays null: loading fills 1..7 from numbered images and 8 from the mine image.
  */
 static Image[] tileImages = new Image[9];
 static Image[] ballImages = new Image[8];
 /**
  * Entries 0, 1 and 3 are wrapped at load time into instructionLines, controlLines and
  * creditLines; a '^' inside them forces a line break in wrapText.
  */
 static final public String[] texts={
  "YOUR TRIBE HAS BEEN ATTACKED! AS CHIEF OF THE CRAZY APACHIOUX, YOU MUST DEFEND YOUR VILLAGE. UNLEASH YOUR VOODOO POWERS! "+
  "DESTROY THE CHARGING ENEMY TRIBALS BY THROWING IDENTICAL MASKS AT THEM. THROW MASKS AT THE ENEMY TO FORM PAIRS OF SIMILAR MASKS AND "+
  "DESTROY THEM. DODGE ENEMY SPEARS OR YOU WILL ENTER THE LAND OF THE UNDEAD ! COLLECT 'MUNDU' POWER TO BECOME INVINCIBLE. "+
  "COLLECT 'SENSEI' POWER TO DESTROY A ROW OF ENEMIES. USE THE 'ZIEST' POWER TO DESTROY ALL ENEMIES ON THE SCREEN.",
  
  "4 / LEFT - MOVE LEFT ^6 / RIGHT  -  MOVE RIGHT ^5 / FIRE - SHOOT ^1 - USE ZIEST POWER",
  
  "abc",
    
  "^TRIBAL DEFENCE ^^\u00a9 2008 ^NORTHWIND GAMES ^^ALL RIGHTS RESERVED. ^^WWW.NORTHWIND.EXAMPLE"
 };
 static boolean[][] flags = new boolean[9][9];
 /**
  * Multi-tap window in paint calls: each typed key sets it to 20, and the name-entry paint lowers
  * it by one per call while the name is under six characters.
  */
 static int keyTimeout;
 /**
  * Typing and the name-entry drawing happen only while this is 0; the -7 key saves lastName only
  * when it is 1.
  */
 static int nameEntryState = 0;
 /**
  * Holds the digit of the last multi-tap key (0..9), not a raw key code, so a repeat of the same
  * digit within keyTimeout cycles instead of appending.
  */
 static int lastKeyCode;
 /**
  * Position in the current key's character array; it wraps to 0 after the last entry.
  */
 static int charIndex = 0;
 /**
  * Set to 0 by the main menu while sound is off; leaving the intro turns any value of 100 or more
  * into 101.
  */
 static int soundSetting = 101;
 /**
  * Each key array lists its letters and then the digit itself, in the order repeated presses cycle
  * through; keys 0 and 1 have a single entry, so repeats keep the same character.
  */
 public static final char[] digit0Chars = new char[] { '0' };
 public static final char[] digit1Chars = new char[] { '1' };
 public static final char[] key2Chars = new char[] { 'a', 'b', 'c', '2' };
 public static final char[] key3Chars = new char[] { 'd', 'e', 'f', '3' };
 public static final char[] key4Chars = new char[] { 'g', 'h', 'i', '4' };
 public static final char[] key5Chars = new char[] { 'j', 'k', 'l', '5' };
 public static final char[] key6Chars = new char[] { 'm', 'n', 'o', '6' };
 public static final char[] key7Chars = new char[] { 'p', 'q', 'r', 's', '7' };
 public static final char[] key8Chars = new char[] { 't', 'u', 'v', '8' };
 public static final char[] key9Chars = new char[] { 'w', 'x', 'y', 'z', '9' };
 /**
  * Values used here are 0 loading, 1 intro, 2 main menu, 3 pause menu and 6 name entry; any other
  * value makes paint draw nothing.
  */
 static int screen  =0;  // intro screen scene number 
 /**
  * On screen 2 this equals the chosen main-menu index (1 instructions, 2 controls, 4 top score, 5
  * credits, 6 exit prompt; 0 and 3 show the menu); on screen 3 it takes the pause-menu index.
  */
 static int subScreen = 0; // menu screen scene number
 /**
  * Runs 0..10; each step draws 11 px more of the progress bar.
  */
 static int loadStep = 0; // component loading procedure steps
 /**
  * Copy of grid[5][0], a value from 1 to 7, taken once the grid is filled at the end of loading.
  */
 static int startTile;
 /**
  * The order must match the subScreen numbers, because selecting an item copies menuIndex into
  * subScreen; entries 0 and 3 are relabelled while drawing.
  */
 final String[] mainMenuItems = {
     "START",
     "INSTRUCTIONS",
     "CONTROLS",
     "SOUND SETTINGS",
     "TOP SCORE",
     "CREDITS",
     "EXIT"
  };  // main menu items
 
 /**
  * Index 0 resumes, 1 starts a new game, 2 returns to the main menu; drawMenu also rewrites entry
  * 0.
  */
 final String[] resumeMenuItems = {
     "CONTINUE",
     "NEW GAME",
     "MAIN MENU"
  };  // resume pause menu items
 
/**
 * Set by drawPagedList (3 here) and read by the paging keys as a divisor, so a paged screen must
 * have been painted before those keys page; while it is still 0 the division throws
 * ArithmeticException.
 */
static  int pageSize;
/**
 * Current page of the text screen; -7 resets it to 0 when returning to the menu.
 */
static int pageIndex = 0;
/**
 * Running y used by drawPagedList, left just below the last line it drew.
 */
static int listY;
/**
 * Filled by wrapText during load step 1, like controlLines and creditLines; each element is one
 * display line.
 */
public static Vector instructionLines = new Vector();
public Vector controlLines = new Vector();
public Vector creditLines = new Vector();
    static int menuIndex = 0;
    static Random random = new Random();
    /**
     * Only rows 0..6 and columns 0..6 are written here; rows 7 and 8 and column 7 keep 0.
     */
    static int[][] grid = new int[9][8];
    static int[][] gridBuffer = new int[9][8];
    
    /**
     * Holds at most six typed characters; the last one is the one a repeated key press rewrites.
     */
    static StringBuffer nameBuffer = new StringBuffer();
    /**
     * Name last committed with -6; -7 reuses it when nameEntryState is 1.
     */
    static String lastName = "";

    /**
     * Dispatches on screen and, for menus, subScreen; every branch first clears the full 128x160
     * area, so each call draws a whole frame.
     */
    public final void paint(Graphics g) {       
  switch (screen) {
  case 0 :    //loading screen
   try {
    // Loaded on every loading frame, because the logo is redrawn on each of them.
    logoImage = Image.createImage("/logo.png");
    // One asset group per call keeps each loading frame short; steps 4 and 6..9 load nothing and
    // only advance the bar.
    if (loadStep == 0) {
    HighScores.load();
    for (int i = 1; i < 8; i++)
     tileImages[i] = Image.createImage("/" + i + ".png");
    tileImages[8] = Image.createImage("/mine.png");
    } else if (loadStep == 1) {
    introImage = Image.createImage("/intro.png");
    backgroundImage = Image.createImage("/bg.png");
    arrowUpImage = Image.createImage("/arrowUp.png");
    arrowDownImage = Image.createImage("/arrowDown.png");
    
   // fill the buffer vectors with lines of text for the instruction screens
   instructionLines = wrapText(texts[0], 128);
   // wrapText measures with GameCanvas.font, so that font must exist by step 1; a width of 128
   // keeps each line under 118 px.
   controlLines = wrapText(texts[1], 128);
   creditLines = wrapText(texts[3],128);
   Media.load();
    } else if (loadStep == 2) {
     // Ball images are b0..b7, filling indices 0..7.
     for (int i = 0; i < 8; i++)
      ballImages[i] = Image.createImage("/b" + i +  ".png");
    } else if (loadStep == 3) {
     // Parallel tables: titleWidths[i] is the glyph width of titleChars[i], and the height, x and
     // y tables below are derived from the group layout.
     byte[] titleChars = new byte[] { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
       84, 85, 86, 87, 88, 89, 90, 48, 49, 50, 51, 52, 53, 54, 55, 56,
       57 };
     byte[] titleWidths = new byte[] { 8, 8, 7, 8, 7, 7, 8, 8, 2, 6, 8, 7, 10, 8, 8, 8, 8, 9, 7, 8, 8, 8, 14, 9,
       10, 9, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6 };
     byte[] titleHeights = new byte[titleChars.length];
     int[] titleX = new int[titleChars.length];
     int[] titleY = new int[titleChars.length];
     int groupStart = 0;
     int[] groupEnds = new int[] { 25, 35 };
     // initialize the first characters per group ( height and starting point on the image )
     titleHeights[0] = 10;       // capital alphabet
     titleHeights[26] = 10;     // digits
     titleX[26] = 0;
     titleX[0] = 0;
     titleY[0] = 0;
     titleY[26] = 11;
     // groupEnds holds the last index of each group: entries 0..25 form the first group and
     // 26..35 the second. Each group's first entry is preset above; the rest copy its height and
     // y and continue its x.
     for (int i = 0; i < groupEnds.length; i++) {
      for (int j = groupStart + 1; j <= groupEnds[i]; j++) {
       titleHeights[j] = titleHeights[i - 1 >= 0 ? groupEnds[i - 1] + 1
         : 0]; // glyph height
       // Glyphs sit side by side with one pixel between them: start x is the previous start plus
       // the previous width plus 1, e.g. titleX[1] = 0 + 8 + 1 = 9 and titleX[2] = 9 + 8 + 1 = 18.
       titleX[j] = titleX[j - 1] + titleWidths[j - 1] + 1; // starting x-coord on the image
       titleY[j] = titleY[i - 1 >= 0 ? groupEnds[i - 1] + 1     // starting y-coord on the image
         : 0];
      }
      groupStart = groupEnds[i] + 1;
     }
     // The derived tables go with the image path into BitmapFont; the trailing 128 and 160 match
     // the canvas size used by every fillRect in this class.
     GameCanvas.titleFont = new BitmapFont("/menu-text.png", (byte) 12,
       (byte) 4, titleChars, titleWidths, titleHeights, titleX, titleY, (byte) 36,
       (byte) 1, 128, 160);
    } else if (loadStep == 5) {
     // Fifty-seven glyphs, indices 0..56, split by groupEnds into rows on the image.
     byte[] textChars = new byte[] { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
       84, 85, 86, 87, 88, 89, 90, 48, 49, 50, 51, 52, 53, 54, 55, 56,
       57, 63, 38, 33, 47, 40, 41, 42, 45, 35, 37, 36, 58, 59, 44,
       95, 39, 46, -87, 64, 96, 124 };
     byte[] textWidths = new byte[] { 8, 6, 6, 6, 5, 5, 6, 6, 1, 5, 6, 5, 7, 6, 6, 6, 6, 6, 6, 5, 6, 7, 8, 7,
       7, 6, 6, 2, 6, 5, 6, 6, 6, 6, 6, 6, 5, 6, 1, 5, 2, 2, 5, 4, 5,
       5, 5, 1, 2, 2, 5, 2, 1, 7, 7, 1, 1 };
     byte[] textHeights = new byte[textChars.length];
     int[] textX = new int[textChars.length];
     int[] textY = new int[textChars.length];
     int groupStart = 0;
     // Rows are indices 0..17, 18..25, 26..35 and 36..56; each row's first entry gets its height,
     // x and y just below.
     int[] groupEnds = new int[] { 17, 25, 35, 56 };
     textHeights[0] = 7;
     textHeights[groupEnds[0] + 1] = 6;
     textHeights[groupEnds[1] + 1] = 6;
     textHeights[groupEnds[2] + 1] = 6;
     textX[groupEnds[2] + 1] = 0;
     textX[groupEnds[1] + 1] = 0;
     textX[groupEnds[0] + 1] = 0;
     textX[0] = 0;
     textY[0] = 0;
     // Rows stack by height: 0 + 7 = 7, 7 + 6 = 13 and 13 + 6 = 19.
     textY[groupEnds[0] + 1] = 7;
     textY[groupEnds[1] + 1] = 13;
     textY[groupEnds[2] + 1] = 19;
     for (int j = 0; j < groupEnds.length; j++) {
      for (int i = groupStart + 1; i <= groupEnds[j]; i++) {
       // The rest of a row copy the height and y of its first glyph; the inner loop starts after
       // groupStart so the preset first entry is not overwritten.
       textHeights[i] = textHeights[groupStart];
       // e.g. textX[1] = 0 + 8 + 1 = 9.
       textX[i] = textX[i - 1] + textWidths[i - 1] + 1;
       textY[i] = textY[groupStart];
      }
      groupStart = groupEnds[j] + 1;
     }
     GameCanvas.textFont = new BitmapFont("/menu-copy-text.png",
       (byte) 7, (byte) 4, textChars, textWidths, textHeights, textX, textY,
       (byte) 36, (byte) 1, 128, 160);
    }
    g.setColor(0xffffff);
    g.fillRect(0, 0, 128, 160);   
    g.setColor(0xffffff);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.drawImage(logoImage,0,0, Graphics.TOP | Graphics.LEFT);
    g.setColor(0xffffff);                          
    // Eleven nested outlines with widths 0..110 from x 5 form the bar frame; the fill below is
    // loadStep * 11 wide, e.g. 44 px at step 4.
    for(int i=0;i<=10;i++)
     g.drawRect(5,150,i*11,4);
    g.fillRect(5,150,(loadStep)*11,4);
    // loadStep reaches 10 after ten calls, and the eleventh call takes the else branch, so the
    // full bar shows for that frame.
    if (loadStep < 10)
     loadStep++;
    else {
     // nextInt() % 7 lies in -6..6, abs gives 0..6 and +1 gives 1..7, e.g. -13 % 7 = -6, then 6,
     // then 7.
     for (int i = 0; i <= 5; i++) {
      for (int j = 0; j < 7; j++) {
       gridBuffer[i][j] = Math.abs(random.nextInt() % 7) + 1;
      
       // After this grid and gridBuffer name the same array, so writes through either are seen by
       // both.
       grid = gridBuffer;
      // Row 6, columns 0..6, is set to 10; it is rewritten on every pass of the outer loop with
      // the same value.
      grid[6][j] = 10;
      }
     }
     startTile = grid[5][0];
     
     screen = 1;    // go to the first intro screen
    }
    // Loading frames skip the rest of the switch.
    return;
   } catch (Exception e) {
    System.out.println("intro scene = " + screen + " Error = " + e);
    return;
   }
  case 1:      // intro screen(image) 1
   g.setColor(0xffffff);
   g.fillRect(0, 0, 128, 160);
   g.drawImage(introImage,0, 0, Graphics.TOP|Graphics.LEFT);
   g.setColor(0x30300B);
   // The prompt is hidden when the timer is 5 or 10 and shows on the other nine values of the
   // 1..11 cycle.
   introTimer++;
   if (introTimer % 5 != 0) {
    g.setColor(0xffff00);
    // Drawn twice, yellow and then red one pixel up and left, so the yellow copy shows as a
    // shadow.
    g.drawString("Press 5", 65, 149, Graphics.TOP | Graphics.HCENTER);
    g.setColor(0xff0000);
    g.drawString("Press 5", 64, 148, Graphics.TOP | Graphics.HCENTER);
    
   }
   if (introTimer > 10) { // restart the blinking cycle
   introTimer = 0;
   }
   break;
  case 2 :    // main menu screen    
   g.setColor(0x0);
   g.fillRect(0,0,128,160);   
   switch(subScreen) {      
    case 0 : 
    case 3 :   
      // The sound label follows GameCanvas.soundOn on every menu frame, so a toggle shows at once.
      if (!GameCanvas.soundOn) {
     mainMenuItems[3] = "SOUND OFF";
     soundSetting =0;
      } else   mainMenuItems[3] = "SOUND ON";
       g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128,39);
     // Only the selected item is drawn at y 62; the two arrows just above and below it mark that
     // more items can be scrolled to.
     drawMenu(g, mainMenuItems, 64, 62, menuIndex);
     g.drawImage(arrowUpImage,60, 52, Graphics.TOP | Graphics.LEFT);
     g.drawImage(arrowDownImage,60, 80, Graphics.TOP | Graphics.LEFT);
     break;
     case 1 : 
     g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128,39);   
     // Three lines per page, 15 px apart, starting at x 2 and y 45; this call also sets pageSize
     // for the paging keys.
     drawPagedList(g,instructionLines,3,15,2,45,pageIndex);
     g.setFont(GameCanvas.font);
     g.setColor(0x04F3F6);
           
     GameCanvas.titleFont.drawString(g,"INSTRUCTIONS",64, 10,33,true);
     GameCanvas.titleFont.drawString(g,"BACK",93,145,34,true);
   
     break;
     case 2 : 
     g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128,39);
     drawPagedList(g,controlLines,3,15,2,45,pageIndex);
    GameCanvas.titleFont.drawString(g,"CONTROLS",64, 10,33,true);
      GameCanvas.titleFont.drawString(g,"BACK",93,145,34,true);
   
                                           break;
    case 4 : 
    g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     
      g.setColor(0x9C6701);
      g.fillRect(0, 89, 128, 39);
      
       g.setColor(0x0);
     g.fillRect(0, 40, 128, 120);
     // The black fill over y 40..160 covers the lower bar before the scores are drawn.
     HighScores.draw(g);
    
      GameCanvas.titleFont.drawString(g,"TOP SCORE",64, 10,33,true);
      GameCanvas.titleFont.drawString(g,"BACK",93,145,34,true);
     
     break;    
    case 5 :
    g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128, 39);
     
      drawPagedList(g,creditLines,3,15,2,45,pageIndex);
    
     GameCanvas.titleFont.drawString(g,"CREDITS",64, 10,33,true);
     GameCanvas.titleFont.drawString(g,"BACK",93,145,34,true);
  
    break;
    case 6 :
    g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128, 39);
     
      // -6 confirms the exit and -7 returns to the menu.
      GameCanvas.textFont.drawString(g,"DO YOU WANT TO EXIT?",64, 80,33,true);
      GameCanvas.titleFont.drawString(g,"YES",2,158,66,true);
      GameCanvas.titleFont.drawString(g,"NO",126,158,68,true);
     
    break;
   }
   break;
  
  case 3 :    // resume menu, pause screen
   g.setColor(0x0);
   g.fillRect(0,0,128,160);   
   switch(subScreen) {      
    case 0 : 
     g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
     g.setColor(0x9C6701);
     g.fillRect(0, 0, 128, 40);
     g.setColor(0x9C6701);
     g.fillRect(0, 89, 128,39);
     // Passing resumeMenuItems lets drawMenu relabel its entry 0 according to
     // GameCanvas.gameState.
     drawMenu(g, resumeMenuItems, 64, 62, menuIndex);
     g.drawImage(arrowUpImage,60, 52, Graphics.TOP | Graphics.LEFT);
     g.drawImage(arrowDownImage,60, 80, Graphics.TOP | Graphics.LEFT);
    
     break;    
    case 6 :
    g.setColor(0x0);
     g.fillRect(0, 0, 128, 160);
    
      // Only -6 acts on this prompt from screen 3; -7 has no screen 3 branch.
      GameCanvas.textFont.drawString(g,"DO YOU WANT TO EXIT?",64, 80,33,true); 
      GameCanvas.titleFont.drawString(g,"YES",2,158,66,true);
      GameCanvas.titleFont.drawString(g,"NO",126,158,68,true);
     
    break;
    
   }
   
   break;
  
  case 6 :    // name entering screen high score
  
  
     g.setColor(0x0);
     g.fillRect(0,0,128,160); 
  
  if (nameEntryState == 0) {
    // The countdown stops at six characters, so keyTimeout stays above zero and further presses
    // only rewrite the last character.
    if(nameBuffer.length()<6 && keyTimeout >0)
     keyTimeout--;
    GameCanvas.textFont.drawString(g,"YOU HAVE A NEW",64,20,33,true);
    GameCanvas.textFont.drawString(g,"HIGH SCORE ...",64,32,33,true);
    GameCanvas.textFont.drawString(g,"ENTER YOUR NAME",64,45,33,true);
    GameCanvas.textFont.drawString(g, nameBuffer.toString(), 50, 65, 34,
     true);   
    // The cursor shows on every fourth frame, placed 2 px past the name's width as measured with
    // GameCanvas.font.
    if (GameCanvas.frameCount%4==0)  GameCanvas.textFont.drawString(g, "_", 50
      + GameCanvas.font.stringWidth(nameBuffer.toString())
      + 2, 65, 34, true);
    
    g.setColor(0x04F3F6);
     // Frame around the name, whose text starts at x 50.
     g.drawRect(20,60,90,20);
     
    GameCanvas.titleFont.drawString(g,"OK",2,145,34,true);
    GameCanvas.titleFont.drawString(g,"CANCEL",78,145,34,true);
    // * (and -8, -3 or LEFT) deletes the last character.
    GameCanvas.textFont.drawString(g,"PRESS * TO CLEAR",64,95,33,true);
   }
   
   break;
  
  
  }
  

        
    }

 /**
  * Each case tests screen and subScreen itself, so one key code can mean menu navigation on one
  * screen and typing on another; after the switch nothing else runs, so break and return end the
  * call alike.
  */
 public final void keyPressed(int keyCode)
     {  
     switch(keyCode)
     {
     case -8:    
     case Canvas.KEY_STAR :     
     // Outside name entry this key does nothing.
     if (screen==6 && nameEntryState == 0) {
         if (nameBuffer.length() > 0)
           nameBuffer.setLength(nameBuffer.length() - 1);
         keyTimeout = 0;  // a deleted letter closes the multi-tap window
         return;
        }     
      break;
   
     case -7:
      // Serves as BACK from the text pages and as NO on the exit prompt; menuIndex is kept, so the
      // menu reopens on the item last chosen.
      if (screen == 2) { // return to main-menu from sub-menus
       subScreen = 0; 
       pageIndex = 0; // page-number
       return;
      } else if(screen==6) {
    
    // The score is saved again only if it beats the entry at index 4 of HighScores.scores.
    if (nameEntryState == 1) {
         
     if (GameCanvas.score > HighScores.scores[4])
      HighScores.add(lastName, GameCanvas.score);
    }
    // Leaving name entry here marks the game as finished, so START reads PLAY AGAIN and resets the
    // game.
    screen = 2;
    subScreen = 0;
    GameCanvas.gameState = 2;
    
   }
      break;
      
        case -6:
         // Acts only on an exit prompt; on other subScreens it does nothing.
         if (screen == 2) {    // main menu
      if (subScreen == 6) {  // exit confirmed
       GameCanvas.scene = 2;
       Media.stop();
       return;
      }
     } else if (screen == 3) {   // resume-menu inside game
      if (subScreen == 6) {   // exit confirmed
       GameCanvas.scene = 2;
       Media.stop();
       return;
      }
     } else if (screen == 6) {
      // An empty name is not committed. Unlike the -7 path, this keeps subScreen and
      // GameCanvas.gameState as they were and does not compare the score.
      if (nameEntryState == 0) {
       if (nameBuffer.length() > 0) {
        lastName = nameBuffer.toString();
        nameBuffer.setLength(0);
        HighScores.add(lastName, GameCanvas.score);
          screen=2;
        
       }
      }
      
     }
          break;

        case -5:
        case Canvas.KEY_NUM5:
     // The else-if chain lets one press move only one screen, so leaving the intro does not also
     // select a menu item.
     if (screen == 1) {   // intro screen image is shown presently
      introTimer=0;
      screen = 2;  // to the main menu screen
      // Values of 100 or more become 101, while the 0 written by the menu when sound is off is
      // kept.
      if(soundSetting >=100)
       soundSetting = 101;
     }else if (screen == 2) {  // main menu screen is shown
      // The intro image is drawn only on screen 1, which this code enters only from loading, so
      // dropping it frees its memory.
      introImage=null;
      // Menu indexes equal subScreen numbers, so this picks the page that paint draws next.
      subScreen = menuIndex;  // use recent selected item
      GameCanvas.menuOpen = false;
      // The sound item stays on the menu, because paint draws subScreen 3 like 0, and each press
      // flips sound and loads or stops Media.
      if (subScreen == 3) {
       GameCanvas.soundOn = !GameCanvas.soundOn;
       if (GameCanvas.soundOn) Media.load(); else Media.stop();
      }
      // gameState 0 sets Game.newGame, gameState 2 resets the last game, and gameState 1 just
      // restarts it; in every case the music stops and the canvas switches to the game scene.
      if (subScreen == 0) {   // play game from startup....
       if (GameCanvas.gameState == 0) { // if the new game
        Game.newGame = true;
       }
       if (GameCanvas.gameState == 2) {    // if the replay game
        Game.reset();
       }
       Game.start();
       Media.stop();
       GameCanvas.scene = 1;  
       return;
      } 
      
     }else if(screen == 3){  // resume menu for game is opened
         subScreen = menuIndex;  // use recent selected item
         if(subScreen == 0){    // menu-resume pressed - back to game
      Game.start();
          GameCanvas.menuOpen = false;
          GameCanvas.scene = 1;
         }else
       if (subScreen == 1) { // pressed new game
      Game.newGame = true;
          GameCanvas.menuOpen = false;
          GameCanvas.scene = 1;
          Game.reset();
         } else
      if (subScreen == 2) { // return to main-menu
       // Resetting menuIndex keeps it inside mainMenuItems and selects the first item.
       menuIndex = 0;    // reset to first item.   
       subScreen = 0;  // reset to main-menu  
       screen = 2;    // scene
      }
     }
        // -5 shares this block, so it types like key 5. Example: 5 appends 'j'; pressing 5 again
        // while keyTimeout is above 0 turns it into 'k', then 'l', then '5', then 'j' again; once
        // the timeout runs out, 5 appends a new 'j'.
        if(screen == 6 && nameEntryState==0)
      {
          // A different key, or the same key after the window closes, appends that key's first
          // character and starts a new window.
          if(nameBuffer.length()<6 && (lastKeyCode!=5 || (lastKeyCode==5 && keyTimeout==0))){
           lastKeyCode = 5;
           charIndex = 0;
           nameBuffer.append(key5Chars[charIndex]);
          }
          else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
           // Past the last character the index wraps to 0.
           if(charIndex < key5Chars.length-1) charIndex++;
           else charIndex = 0;
           
           nameBuffer.setCharAt(nameBuffer.length()-1,key5Chars[charIndex]);
          }
          // Every typed key reopens the 20-frame window, and the return stops this key from
          // reaching the menu code below.
          keyTimeout = 20;
          return;
        }
        
     break;
       // On the main menu this key does nothing; during name entry it deletes like *.
       case -3:  
       if (screen == 2) {
     break;
    }
     if (screen == 6 && nameEntryState == 0) {
         if (nameBuffer.length() > 0)
           nameBuffer.setLength(nameBuffer.length() - 1);
         keyTimeout = 0;
         return;
        }     
      break;
   
        // No branch acts on these codes, so they have no effect.
        case -4:
        case Canvas.RIGHT:
      if (screen == 2) {

       break; 
      }
     break;
      
        // Same deletion as * during name entry.
        case Canvas.LEFT:
      if (screen == 2) {

       break; 
      }
     if (screen == 6 && nameEntryState == 0) {
         if (nameBuffer.length() > 0)
           nameBuffer.setLength(nameBuffer.length() - 1);
         keyTimeout = 0;
         return;
        }     
      break;
        
        // On the menus the selection wraps from the last item to the first. On text pages it moves
        // one page down and stops at the last page.
        case -2:    
        case Canvas.DOWN:
         if (screen == 2) {
      if (subScreen == 0 | subScreen == 3) { // main menu
       if (menuIndex < mainMenuItems.length - 1)
           menuIndex++;
       else menuIndex = 0; 
      }
      if (subScreen == 1) {
       // The last page is (size - 1) / pageSize, e.g. 8 lines at 3 per page gives (8 - 1) / 3 = 2,
       // so pages 0..2.
       if (pageIndex < (instructionLines.size() - 1) / pageSize)
           pageIndex++;
       else return;
      } else if (subScreen == 2) {
       if (pageIndex < (controlLines.size() - 1) / pageSize)
           pageIndex++;
       else return;
      } else if (subScreen == 5) {
       if (pageIndex < (creditLines.size() - 1) / pageSize)
           pageIndex++;
       else return;
      }

     }else if(screen == 3 && subScreen == 0){  // menu  paused
      // The pause menu wraps over its three items.
      if(menuIndex < resumeMenuItems.length-1) 
       menuIndex++;
      else{menuIndex = 0;return;}
     }
        break;
        
        
        // Mirrors DOWN: the menus wrap to the last item, and the text pages stop at page 0.
        case -1:
        case Canvas.UP:
     
     if (screen == 2) {
      if (subScreen == 0 | subScreen == 3) { // main menu
       if (menuIndex > 0)
           menuIndex--;
       else menuIndex = mainMenuItems.length - 1;
      } else if (subScreen == 1 | subScreen == 2 | subScreen == 5) {
       if(pageIndex != 0)  pageIndex--;
       else return;
      }
      
     }else  if(screen == 3 && subScreen == 0){  // menu  paused
      if(menuIndex > 0) 
       menuIndex--;
      else{menuIndex = resumeMenuItems.length-1;return;}
     }
     break;
        
        // Key 2 moves up on the menus and types a, b, c or 2 during name entry; screens 2 and 3
        // never reach the typing block.
        case Canvas.KEY_NUM2:
     
     if (screen == 2) {
      if (subScreen == 0 | subScreen == 3) { // main menu
       if (menuIndex > 0)
           menuIndex--;
       else menuIndex = mainMenuItems.length - 1;
      } else if (subScreen == 1 | subScreen == 2 | subScreen == 5) {
       if(pageIndex != 0)  pageIndex--;
       else return;
      }
      
     }else  if(screen == 3 && subScreen == 0){  // menu  paused
      if(menuIndex > 0) 
       menuIndex--;
      else{menuIndex = resumeMenuItems.length-1;return;}
     }
     if(screen == 6 && nameEntryState==0)
     {
          if(nameBuffer.length()<6 && (lastKeyCode!=2 || (lastKeyCode==2 && keyTimeout==0))){
           lastKeyCode = 2;
           charIndex = 0;
           nameBuffer.append(key2Chars[charIndex]);
          }
          else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
           if(charIndex < key2Chars.length-1) charIndex++;
           else charIndex = 0;
           
           nameBuffer.setCharAt(nameBuffer.length()-1,key2Chars[charIndex]);
          }
          keyTimeout = 20;
          return;
        }
     break;
        
        // With a single entry, repeats within the window keep writing '0' over the last character.
        case Canvas.KEY_NUM0:
            if(screen == 6 && nameEntryState==0){
             if(nameBuffer.length()<6 && (lastKeyCode!=0 || (lastKeyCode==0 && keyTimeout==0))){
              lastKeyCode = 0;
              charIndex=0;
              nameBuffer.append(digit0Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < digit0Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,digit0Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
           case Canvas.KEY_NUM1:
            if(screen == 6 && nameEntryState==0){
             if(nameBuffer.length()<6 && (lastKeyCode!=1 || (lastKeyCode==1 && keyTimeout==0))){
              lastKeyCode=1;
              charIndex=0;
              nameBuffer.append(digit1Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < digit1Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,digit1Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
            
        
           case Canvas.KEY_NUM3:
            if(screen == 6 && nameEntryState==0)
            {
             if(nameBuffer.length()<6 && (lastKeyCode!=3 || (lastKeyCode==3 && keyTimeout==0))){
              lastKeyCode = 3;
              charIndex = 0;
              nameBuffer.append(key3Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < key3Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,key3Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
       
           case Canvas.KEY_NUM4:
            if(screen == 6 && nameEntryState==0)
            {
             if(nameBuffer.length()<6 && (lastKeyCode!=4 || (lastKeyCode==4 && keyTimeout==0))){
              lastKeyCode = 4;
              charIndex = 0;
              nameBuffer.append(key4Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < key4Chars.length-1) charIndex++;
              else charIndex = 0;
              nameBuffer.setCharAt(nameBuffer.length()-1,key4Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
        
           case Canvas.KEY_NUM6:
            if(screen == 6 && nameEntryState==0)
            {
             if(nameBuffer.length()<6 && (lastKeyCode!=6 || (lastKeyCode==6 && keyTimeout==0))){
              lastKeyCode = 6;
              charIndex = 0;
              nameBuffer.append(key6Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < key6Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,key6Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
        
           case Canvas.KEY_NUM7:
            if(screen == 6 && nameEntryState==0)
            {
             if(nameBuffer.length()<6 && (lastKeyCode!=7 || (lastKeyCode==7 && keyTimeout==0))){
              lastKeyCode = 7;
              charIndex = 0;
              nameBuffer.append(key7Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < key7Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,key7Chars[charIndex]);
             }
             keyTimeout = 20;
             return;
            }
            break;
            
           // Key 8 moves down like DOWN on the menus and types t, u, v or 8 during name entry.
           case Canvas.KEY_NUM8:
            if(screen == 2)
       {
          if(subScreen == 0 | subScreen == 3){ // main menu
           if(menuIndex < mainMenuItems.length-1) 
            menuIndex++;
           else menuIndex = 0;
          }
       if(subScreen == 1) {
    if(pageIndex < (instructionLines.size()-1)/pageSize) 
     pageIndex++;
    
           }else if(subScreen == 2) {
       if(pageIndex < (controlLines.size()-1)/pageSize) 
        pageIndex++;
       
      }
      else if(subScreen == 5) {
    if(pageIndex < (creditLines.size()-1)/pageSize) 
     pageIndex++;
    
      }
       }
       else if(screen == 3 && subScreen == 0){  // menu  paused
        if(menuIndex < resumeMenuItems.length-1) 
         menuIndex++;
        else menuIndex = 0;
       }
       if(screen == 6 && nameEntryState==0)
       {
            if(nameBuffer.length()<6 && (lastKeyCode!=8 || (lastKeyCode==8 && keyTimeout==0))){
             lastKeyCode = 8;
             charIndex = 0;
             nameBuffer.append(key8Chars[charIndex]);
            }
            else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
             if(charIndex < key8Chars.length-1) charIndex++;
             else charIndex = 0;
             
             nameBuffer.setCharAt(nameBuffer.length()-1,key8Chars[charIndex]);
            }
            keyTimeout = 20;
            return;
           }
            break;
           // The extra length check makes this key do nothing at six characters, unlike the other
           // keys, which rewrite the last one.
           case Canvas.KEY_NUM9:
            if(screen == 6 && nameEntryState==0 && nameBuffer.length()<6){
             if(nameBuffer.length()<6 && (lastKeyCode!=9 || (lastKeyCode==9 && keyTimeout==0))){
              lastKeyCode = 9;
              charIndex = 0;
              nameBuffer.append(key9Chars[charIndex]);
             }
             else if(nameBuffer.length()<6 || (nameBuffer.length()==6 && keyTimeout>0)){
              if(charIndex < key9Chars.length-1) charIndex++;
              else charIndex = 0;
              
              nameBuffer.setCharAt(nameBuffer.length()-1,key9Chars[charIndex]);
             }
             keyTimeout = 20;
            }
            break;
     }     
        
     } 
 
/**
 * Draws only the chosen item at (cx + 1, sy + 1), then relabels entry 0 of whatever array it is
 * given.
 */
final void drawMenu(Graphics g, final String[] menuItems, int cx, int sy,
  int choice) {
  

 GameCanvas.titleFont.drawString(g, menuItems[choice], cx +1, sy + 1, 1, true);
 // The relabel happens after drawing, so a change in gameState shows from the next paint; a
 // gameState outside 0..2 keeps the current label.
 if (GameCanvas.gameState == 0) menuItems[0] = "START";
 else if (GameCanvas.gameState == 1) menuItems[0] = "CONTINUE";
 else if (GameCanvas.gameState == 2) menuItems[0] = "PLAY AGAIN";
 
}

/**
 * Draws one page of text, linesPerPage lines from page * linesPerPage, with arrows when other
 * pages exist; an empty Vector gives (0 - 1) / 3 = 0 in Java, so it draws nothing and no arrows.
 */
public static final void drawPagedList(final Graphics g,
  final Vector text, final int linesPerPage,
  final int lineHeight, final int x, final int y, final int page) {

 // e.g. (7 - 1) / 3 = 2; 0 means all lines fit on one page and no arrows are drawn.
 int lastPage = (text.size() - 1) / linesPerPage;
 // page 2 at 3 lines per page starts at line 6.
 int currentLineIndex = linesPerPage * page;
 // Stored for keyPressed, which computes the last page from pageSize.
 pageSize = linesPerPage;
 listY = y;
 if (currentLineIndex + linesPerPage < text.size()) {
  for (int i = currentLineIndex; i < currentLineIndex + linesPerPage; i++) {

   GameCanvas.textFont.drawString(g, text.elementAt(i).toString(), x, listY,
     34, true);
   listY += lineHeight;
  }
 } else {

  for (int i = currentLineIndex; i < text.size(); i++) {
   GameCanvas.textFont.drawString(g, text.elementAt(i).toString(), x, listY,
     34, true);
   listY += lineHeight;
  }
 }
 // The down arrow shows before the last page and the up arrow after the first, so middle pages
 // show both.
 if (lastPage != 0) {
  if (page >= 0 && page < lastPage)

      g.drawImage(GameScreen.arrowDownImage, 64, 135, Graphics.TOP | Graphics.HCENTER);
  if (page > 0 && page <= lastPage)
   g.drawImage(GameScreen.arrowUpImage, 64, 126, Graphics.TOP | Graphics.HCENTER);
 }

}

/**
 * Builds display lines word by word: a word is the characters up to and including a space, and it
 * joins the current line while the measured width stays under linewidth - 10.
 */
public static final Vector wrapText(final String text, final int linewidth) {
 // store each text line in a separate element in a vector for later display
 // on screen.

 Vector lines = new Vector();
 // current holds the line being built and next holds the word being read.
 int textLength = text.length();
 int pos = 0;
 StringBuffer current = new StringBuffer();
 StringBuffer next = new StringBuffer();
 while (pos < textLength) {
  char ch = text.charAt(pos);
  pos++;
  // A '^' flushes only current; a word not yet ended by a space stays in next and opens the
  // following line. "^^" yields an empty line, and a leading '^' an empty first line.
  if (ch == '^') { // ^ sign means a new line
   lines.addElement(current.toString());
   current.delete(0, current.length());
   continue;
  }
  // The space stays at the end of the word, so it counts in the width test.
  if (ch == ' ') { // space found, the word is complete.
   next.append(ch);
   // The test is strict, so at width 128 a line measuring exactly 118 px wraps.
   if (GameCanvas.font.stringWidth(current.toString()
     + next.toString()) < linewidth - 10) {
    current.append(next);
    next.delete(0, next.length());
    continue;
   } else {
    // The word that did not fit starts the new line.
    lines.addElement(current.toString());
    current.delete(0, current.length());

    current.append(next);
    next.delete(0, next.length());
    continue;
   }
  }
  next.append(ch);
 }
 // What is left in next is the final word, which has no space to close it. It is empty if the text
 // is empty or its last character other than '^' is a space, and then charAt(0) throws
 // StringIndexOutOfBoundsException.
 if (GameCanvas.font.stringWidth(current.toString() + next.toString()) < linewidth - 10) {

  if (next.charAt(0) == '^')
   next.deleteCharAt(0);
  current.append(next);
  lines.addElement(current.toString());
 } else {

  if (next.charAt(0) == '^')
   next.deleteCharAt(0);
  // Too wide to join, the last word becomes a line of its own after current.
  lines.addElement(current.toString());
  lines.addElement(next.toString());
 }
 return lines; // return all the text line-wise in the vector
}

}
