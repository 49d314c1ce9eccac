/*
 * Decodes a config file loaded from an archive into a 3 by 5 grid of tile values and eleven scalar
 * fields, driven by one-byte opcodes that end at opcode 0. decode and decodeChecked walk the same
 * opcode set. decodeChecked also demands a check value and wraps runtime failures through
 * ErrorWrapper. Each scalar field holds its read value multiplied by a per-field constant, and the
 * constructor seeds every field so values a file never sets keep a fixed start. The two static
 * helpers, one opening URL connections and one choosing a menu handler, share no state with the
 * decoder.
 */
package unnamed;

import java.io.IOException;
import java.net.URLConnection;

public class MapConfig {
   final int levels = 2;
   final int rows = 3;
   final int layers = 3;
   final int columns = 5;
   /**
    * The constructor allocates this as 3 rows of 5, and opcode 3 fills it row by row, 15 values in
    * all.
    */
   public final int[][] tiles;
   final int version = 1;
   public int originX;
   public int originY;
   public int sizeX;
   public int sizeY;
   public int offsetX;
   public int offsetY;
   public int scaleX;
   public int scaleY;
   public int stepX;
   public int stepY;
   public int rotation;

   // Reads opcode-tagged entries until opcode 0.
   public void decode(Archive archive) {
      // The archive file id is Mode.TYPE_THREE's stored value times a constant, so the file that
      // loads follows that Mode field.
      byte[] data = archive.loadFile(Mode.TYPE_THREE.value * -893997633, (byte)-30);
      Buffer buffer = new Buffer(data);

      while (true) {
         while (true) {
            // An opcode outside 0 to 3 matches no case and consumes nothing more, so the byte
            // after it is taken as the next opcode.
            int opcode = buffer.readUnsignedByte(-766323291);
            if (opcode == 0) {
               return;
            }

            switch (opcode) {
               case 1:
                  // The value is read only to move past it, and nothing keeps it.
                  Buffer.readMediumStatic(buffer, (byte)71);
                  break;
               case 2:
                  // The eleven values must appear in exactly this order. Each is stored multiplied
                  // by its own constant, and int overflow wraps as Java defines.
                  this.originX = buffer.readSmartNullable(-1798115445) * 1333016583;
                  this.originY = buffer.readSmartNullable(-1798115445) * -82424995;
                  this.sizeX = buffer.readSmartNullable(-1798115445) * 538141549;
                  this.sizeY = buffer.readSmartNullable(-1798115445) * -230365073;
                  this.offsetX = buffer.readSmartNullable(-1798115445) * 1581341893;
                  this.offsetY = buffer.readSmartNullable(-1798115445) * 562156903;
                  this.stepX = buffer.readSmartNullable(-1798115445) * -1896796547;
                  this.stepY = buffer.readSmartNullable(-1798115445) * -1500377901;
                  this.scaleX = buffer.readSmartNullable(-1798115445) * 383822739;
                  this.scaleY = buffer.readSmartNullable(-1798115445) * 848604515;
                  this.rotation = buffer.readSmartNullable(-1798115445) * -1991787831;
                  break;
               case 3:
                  // The loop bounds come from the array's own sizes, not fixed counts, so the
                  // number of values read follows the shape of tiles.
                  for (int row = 0; row < this.tiles.length; ++row) {
                     for (int column = 0; column < this.tiles[row].length; ++column) {
                        this.tiles[row][column] = Buffer.readMediumStatic(buffer, (byte)99);
                     }
                  }
               }
         }
      }
   }

   public void decodeChecked(Archive archive, int check) {
      try {
         byte[] data = archive.loadFile(Mode.TYPE_THREE.value * -893997633, (byte)-20);
         Buffer buffer = new Buffer(data);

         while (true) {
            while (true) {
               int opcode = buffer.readUnsignedByte(442456413);
               if (opcode == 0) {
                  // Fields decoded earlier stay set even when this throws, because the check runs
                  // only after the terminating opcode is reached.
                  if (check != -211057514) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               switch (opcode) {
                  case 1:
                     Buffer.readMediumStatic(buffer, (byte)-57);
                     break;
                  case 2:
                     this.originX = buffer.readSmartNullable(-1798115445) * 1333016583;
                     this.originY = buffer.readSmartNullable(-1798115445) * -82424995;
                     this.sizeX = buffer.readSmartNullable(-1798115445) * 538141549;
                     this.sizeY = buffer.readSmartNullable(-1798115445) * -230365073;
                     this.offsetX = buffer.readSmartNullable(-1798115445) * 1581341893;
                     this.offsetY = buffer.readSmartNullable(-1798115445) * 562156903;
                     this.stepX = buffer.readSmartNullable(-1798115445) * -1896796547;
                     this.stepY = buffer.readSmartNullable(-1798115445) * -1500377901;
                     this.scaleX = buffer.readSmartNullable(-1798115445) * 383822739;
                     this.scaleY = buffer.readSmartNullable(-1798115445) * 848604515;
                     this.rotation = buffer.readSmartNullable(-1798115445) * -1991787831;
                     break;
                  case 3:
                     for (int row = 0; row < this.tiles.length; ++row) {
                        for (int column = 0; column < this.tiles[row].length; ++column) {
                           this.tiles[row][column] = Buffer.readMediumStatic(buffer, (byte)63);
                        }
                     }
               }
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure during decoding, including the failed check above, leaves here
         // wrapped with a fixed tag string.
         throw ErrorWrapper.wrap(e, "tl.ao(" + ')');
      }
   }

   public static URLConnection openConnection(UrlRequester requester, UrlRequest request) throws IOException {
      if (requester == null) {
         requester.submit(request);
      }

      // requester.configure receives the connection before it is returned, so callers always get
      // it after that step.
      URLConnection connection = request.url.openConnection();
      requester.configure(connection, 1978831992);
      return connection;
   }

   public MapConfig() {
      // Each scalar starts at a fixed constant, and a file without opcode 2 leaves all eleven at
      // these values.
      this.originX = -1333016583;
      this.originY = 82424995;
      this.sizeX = -538141549;
      this.sizeY = 230365073;
      this.offsetX = -1581341893;
      this.offsetY = -562156903;
      this.stepX = 1896796547;
      this.stepY = 1500377901;
      this.scaleX = -383822739;
      this.scaleY = -848604515;
      this.rotation = 1991787831;
      this.tiles = new int[3][5];
   }

   public static MenuHandler createHandler(MenuState state, int ignored) {
      try {
         // Only a decoded type of 0 yields a handler. Any other value raises
         // IllegalArgumentException, which the catch below wraps.
         switch (state.typeId * -770302669) {
            case 0:
               return new BasicMenuHandler();
            default:
               throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tl.ao(" + ')');
      }
   }
}
