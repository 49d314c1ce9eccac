/*
 * Describes a half-open run of cells from start up to end inside a TextBuffer and derives text and
 * layout facts from it. These are the characters as a String, the pixel position just past the
 * last cell, the advance width of that last cell from the buffer's font, whether a cell is drawn
 * masked, and whether an index counts as a line end under the buffer's padding and autoWrap
 * settings. Span-relative indexes map to buffer indexes by adding start. Many methods come in
 * pairs that differ only in taking a check argument, which throws IllegalStateException on
 * unexpected values and rewraps runtime errors through ErrorWrapper.
 */
package unnamed;

public class TextSpan {
   static ChunkedFile chunkedFile = null;
   static Archive archive;
   /**
    * Buffer whose cells, font, padding and autoWrap setting every method here reads; no method in
    * this class modifies it.
    */
   TextBuffer document;
   // start and end are stored multiplied by constants and decoded at each use
   int end;
   static final int DEFAULT_PADDING = 5;
   static final int MAX_LINE_WIDTH = 27;
   int start = 0;

   // the check argument only guards against calls with unexpected constants
   public String getText(byte check) {
      // An empty span yields an empty string, and with check other than 32 it throws instead.
      try {
         if(isEmpty(this, (byte)40)) {
            if(check != 32) {
               throw new IllegalStateException();
            } else {
               return "";
            }
         } else {
            // Capacity is preset to the span length, since exactly one character is appended per
            // cell.
            StringBuilder builder = new StringBuilder(length((byte)-54));

            // Iterates over buffer indexes from decoded start to decoded end minus 1; with start 2
            // and end 5 it appends cells 2, 3 and 4.
            for(int i = start * 674489597; i < end * -715946205; ++i) {
               if(check != 32) {
                  throw new IllegalStateException();
               }

               builder.append(document.getCell(i, 262446134).character);
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ErrorWrapper.wrap with a fixed tag string.
         throw ErrorWrapper.wrap(e, "rl.ao(" + ')');
      }
   }

   /**
    * Same as getText without the check argument.
    */
   public String getContents() {
      if(isEmpty(this, (byte)45)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(length((byte)-68));

         for(int i = start * 674489597; i < end * -715946205; ++i) {
            builder.append(document.getCell(i, -1754059374).character);
         }

         return builder.toString();
      }
   }

   public int length(byte check) {
      try {
         // Length is decoded end minus decoded start, so a span from 2 to 5 has length 3.
         return end * -715946205 - start * 674489597;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.af(" + ')');
      }
   }

   public static Pair endPoint(TextSpan span, byte check) {
      if(span == null) {
         span.getEndPosition(check);
      }

      try {
         if(isEmpty(span, (byte)5)) {
            if(check != 1) {
               throw new IllegalStateException();
            } else {
               return new Pair(0, 0);
            }
         } else {
            // The span's last cell sits at decoded end minus 1 in the buffer.
            Cell cell = span.document.getCell(-715946205 * span.end - 1, 1824229683);
            // The result is the point just past the last cell: its x plus that cell's advance
            // width, with y unchanged. For x 40 and width 6 this gives (46, y).
            return new Pair(-433063475 * cell.x + span.getCharWidth((byte)68), cell.y * 415550305);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.av(" + ')');
      }
   }

   // whether the cell is drawn as '*'
   boolean isMasked(Cell cell, int check) {
      try {
         // Decoded padding 2 masks every cell and padding 0 masks none. Any other value masks all
         // cells except the buffer's last one, so only the final cell keeps its own glyph.
         if(313733705 * document.padding == 2) {
            if(check <= 1044422179) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else if(document.padding * 313733705 == 0) {
            if(check <= 1044422179) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(TextBuffer.getLastCell(document, (byte)0) != cell) {
            if(check <= 1044422179) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.as(" + ')');
      }
   }

   /**
    * Returns the advance width of the span's last cell, or 0 for an empty span or a trailing
    * newline.
    */
   int getCharWidth(byte check) {
      try {
         if(isEmpty(this, (byte)46)) {
            return 0;
         } else {
            Cell cell = document.getCell(-715946205 * end - 1, 532589004);
            if(cell.character == '\n') {
               if(check <= 1) {
                  throw new IllegalStateException();
               } else {
                  return 0;
               }
            } else if(isMasked(cell, 1171236534)) {
               if(check <= 1) {
                  throw new IllegalStateException();
               } else {
                  // Masked cells take the advance of character 42, the '*' glyph.
                  return document.font.advances[42];
               }
            } else {
               // The character code indexes the font's advances table directly; a code beyond its
               // length raises an index error that the catch below wraps.
               int width = document.font.advances[cell.character];
               // A zero advance falls back to the space width at index 32, tripled for a tab: a
               // space advance of 4 gives a tab 12.
               if(width == 0) {
                  if(check <= 1) {
                     throw new IllegalStateException();
                  } else if('\t' == cell.character) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     } else {
                        return 3 * document.font.advances[32];
                     }
                  } else {
                     return document.font.advances[32];
                  }
               } else {
                  return width;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.aq(" + ')');
      }
   }

   /**
    * Same result as getCharWidth without the check argument.
    */
   int getWidth() {
      if(isEmpty(this, (byte)15)) {
         return 0;
      } else {
         Cell cell = document.getCell(-715946205 * end - 1, -1246169262);
         if(cell.character == '\n') {
            return 0;
         } else if(isMasked(cell, 1618484376)) {
            return document.font.advances[42];
         } else {
            int width = document.font.advances[cell.character];
            if(width == 0) {
               return '\t' == cell.character?3 * document.font.advances[32]:document.font.advances[32];
            } else {
               return width;
            }
         }
      }
   }

   /**
    * Empty means decoded start equals decoded end. An empty span with check at or below 1 throws
    * IllegalStateException, and the shown callers pass larger values.
    */
   public static boolean isEmpty(TextSpan span, byte check) {
      if(span == null) {
         span.isEmptyRange(check);
      }

      try {
         boolean empty;
         if(674489597 * span.start == -715946205 * span.end) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.ae(" + ')');
      }
   }

   /**
    * Builds the same string as getContents.
    */
   public String getDisplayText() {
      if(isEmpty(this, (byte)27)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(length((byte)-121));

         for(int i = start * 674489597; i < end * -715946205; ++i) {
            builder.append(document.getCell(i, -720919869).character);
         }

         return builder.toString();
      }
   }

   /**
    * Unguarded form of isEmpty.
    */
   public boolean isZeroLength() {
      return 674489597 * start == -715946205 * end;
   }

   public static boolean isLineEnd(TextSpan span, int index) {
      if(span == null) {
         span.isLineEndCheck(index);
      }

      // An index counts as a line end when getPadding returns 2, or when it returns 1 and either
      // autoWrap is off or the index is not the span's last buffer index. Example: padding 1,
      // autoWrap on and end 5 give false for index 4 and true for index 3.
      return span.document.getPadding(1005084108) == 2 || span.document.getPadding(2094345083) == 1 && (!span.document.autoWrap || index != -715946205 * span.end - 1);
   }

   /**
    * Builds the same string as getContents.
    */
   public String getSourceText() {
      if(isEmpty(this, (byte)81)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(length((byte)-61));

         for(int i = start * 674489597; i < end * -715946205; ++i) {
            builder.append(document.getCell(i, -1705017517).character);
         }

         return builder.toString();
      }
   }

   /**
    * Same test as isLineEnd, applied to this span.
    */
   boolean isLineEndAt(int index) {
      return document.getPadding(1011517022) == 2 || document.getPadding(886748188) == 1 && (!document.autoWrap || index != -715946205 * end - 1);
   }

   /**
    * Callers pass plain buffer indexes, but the fields hold them in encoded form, so any code
    * reading start or end must apply the same decoding multipliers used here.
    */
   TextSpan(TextBuffer document, int start, int end) {
      this.end = 0;
      this.document = document;
      this.start = start * -458860459;
      this.end = end * -1091706741;
   }

   /**
    * Static form of isLineEndAt that takes the span explicitly.
    */
   public static boolean isLineEndOf(TextSpan span, int index) {
      return span.document.getPadding(1274316233) == 2 || span.document.getPadding(1193467517) == 1 && (!span.document.autoWrap || index != -715946205 * span.end - 1);
   }

   public static Cell getTileAt(TextSpan span, int index, byte check) {
      if(span == null) {
         return span.getTileAtIndex(index, check);
      } else {
         try {
            if(index >= 0) {
               if(check <= -1) {
                  throw new IllegalStateException();
               }

               // A span-relative index maps to buffer index start + index, so with start 3, index
               // 2 reads buffer cell 5. Negative indexes and those at or past the length return
               // null.
               if(index < span.length((byte)-78)) {
                  return span.document.getCell(index + 674489597 * span.start, 2105389612);
               }

               if(check <= -1) {
                  throw new IllegalStateException();
               }
            }

            return null;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rl.am(" + ')');
         }
      }
   }

   /**
    * Same rule as isMasked without the check argument.
    */
   boolean isLastOf(Cell cell) {
      if(313733705 * document.padding == 2) {
         return true;
      } else if(document.padding * 313733705 == 0) {
         return false;
      } else {
         return TextBuffer.getLastCell(document, (byte)0) != cell;
      }
   }

   /**
    * Same count as length, without the try block.
    */
   public int size() {
      return end * -715946205 - start * 674489597;
   }

   boolean isEndOf(Cell cell) {
      if(313733705 * document.padding == 2) {
         return true;
      } else if(document.padding * 313733705 == 0) {
         return false;
      } else {
         return TextBuffer.getLastCell(document, (byte)0) != cell;
      }
   }

   /**
    * Same width as getWidth.
    */
   int getLastCharWidth() {
      if(isEmpty(this, (byte)42)) {
         return 0;
      } else {
         Cell cell = document.getCell(-715946205 * end - 1, 1628792677);
         if(cell.character == '\n') {
            return 0;
         } else if(isMasked(cell, 2013464758)) {
            return document.font.advances[42];
         } else {
            int width = document.font.advances[cell.character];
            if(width == 0) {
               return '\t' == cell.character?3 * document.font.advances[32]:document.font.advances[32];
            } else {
               return width;
            }
         }
      }
   }

   /**
    * An empty span reports (0, 0); otherwise the result is the point just past the last cell, as
    * in endPoint.
    */
   public Pair getLastPositionValue() {
      if(isEmpty(this, (byte)13)) {
         return new Pair(0, 0);
      } else {
         Cell cell = document.getCell(-715946205 * end - 1, 1333822859);
         return new Pair(-433063475 * cell.x + getCharWidth((byte)31), cell.y * 415550305);
      }
   }

   /**
    * Bounds-checked lookup like getTileAt without the check argument.
    */
   public Cell getTile(int index) {
      return index >= 0 && index < length((byte)-113)?document.getCell(index + 674489597 * start, -1334222084):null;
   }

   /**
    * Static form of getLastPositionValue.
    */
   public static Pair getLastPosition(TextSpan span) {
      if(span == null) {
         span.getContents();
      }

      if(isEmpty(span, (byte)71)) {
         return new Pair(0, 0);
      } else {
         Cell cell = span.document.getCell(-715946205 * span.end - 1, 1779809830);
         return new Pair(-433063475 * cell.x + span.getCharWidth((byte)69), cell.y * 415550305);
      }
   }

   public static boolean hasNextLine(TextSpan span, int index, int check) {
      if(span == null) {
         span.hasNextLineAt(index, index);
      }

      try {
         // Padding 2 always answers true. Padding 1 answers true unless autoWrap is on and index
         // equals decoded end minus 1, a buffer index rather than a span-relative one. Any other
         // padding answers false.
         if(span.document.getPadding(761304442) != 2) {
            if(span.document.getPadding(1477999571) == 1) {
               if(check != -59295384) {
                  throw new IllegalStateException();
               }

               if(!span.document.autoWrap) {
                  return true;
               }

               if(check != -59295384) {
                  throw new IllegalStateException();
               }

               if(index != -715946205 * span.end - 1) {
                  if(check != -59295384) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.an(" + ')');
      }
   }

   public Cell getTileOffset(int index) {
      return index >= 0 && index < length((byte)-118)?document.getCell(index + 674489597 * start, 1393577267):null;
   }

   /**
    * Instance form of endPoint with the same check rule: an empty span returns (0, 0) only when
    * check is 1.
    */
   public Pair getEndPosition(byte check) {
      try {
         if(isEmpty(this, (byte)5)) {
            if(check != 1) {
               throw new IllegalStateException();
            } else {
               return new Pair(0, 0);
            }
         } else {
            Cell cell = document.getCell(-715946205 * end - 1, 1824229683);
            return new Pair(-433063475 * cell.x + getCharWidth((byte)68), cell.y * 415550305);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.av(" + ')');
      }
   }

   /**
    * Instance form of isEmpty.
    */
   public boolean isEmptyRange(byte check) {
      try {
         boolean empty;
         if(674489597 * start == -715946205 * end) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.ae(" + ')');
      }
   }

   /**
    * Instance form of hasNextLine.
    */
   boolean hasNextLineAt(int index, int check) {
      try {
         if(document.getPadding(761304442) != 2) {
            if(document.getPadding(1477999571) == 1) {
               if(check != -59295384) {
                  throw new IllegalStateException();
               }

               if(!document.autoWrap) {
                  return true;
               }

               if(check != -59295384) {
                  throw new IllegalStateException();
               }

               if(index != -715946205 * end - 1) {
                  if(check != -59295384) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.an(" + ')');
      }
   }

   boolean isLineEndCheck(int index) {
      return document.getPadding(1011517022) == 2 || document.getPadding(886748188) == 1 && (!document.autoWrap || index != -715946205 * end - 1);
   }

   /**
    * Instance form of getTileAt; for a non-negative index the check argument throws when it is -1
    * or below.
    */
   public Cell getTileAtIndex(int index, byte check) {
      try {
         if(index >= 0) {
            if(check <= -1) {
               throw new IllegalStateException();
            }

            if(index < length((byte)-78)) {
               return document.getCell(index + 674489597 * start, 2105389612);
            }

            if(check <= -1) {
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rl.am(" + ')');
      }
   }
}
