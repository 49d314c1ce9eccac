/*
 * Holds the working state of a block decompressor as package-visible fields: code-length, limit
 * and permutation tables, selector and move-to-front buffers, bit-buffer counters and run
 * tracking. The constructor only fixes the sizes and allocates most arrays, and other code fills
 * and advances them.
 */
package unnamed;

public final class Bzip2State {

   int pos;
   final int blockSize = 4096;
   int[][] codeLengths;
   final int alphaSize;
   final int groupCount;
   final int groupSize;
   final int maxSelectors;
   byte[] selectors;
   int inputPos;
   byte[] inputBuf;
   int outputPos;
   byte[] outputBuf;
   byte[] blockBuf;
   final int runBufSize = 16;
   int tableIndex;
   int tableCount;
   byte currentByte;
   int lastByte;
   int runLength;
   int bitCount;
   int bitBuffer;
   int[][] limits;
   boolean[] inUse16;
   int nBlocks;
   byte[][] tableLens;
   byte[] mtfBuffer;
   int[] cftab;
   int origPtr;
   boolean[] inUse;
   int[] unzftab;
   byte[] seqToUnseq;
   int bsLive;
   int[] groupBase;
   int bsBuff;
   int nInUse;
   /**
    * Static, so one array is shared by every instance.
    */
   static int[] tt;
   int[][] perm;
   int[] groupStart;
   int bsCount;


   public static void finishReading(StreamReader reader, boolean guard) {
      if(reader == null) {
         reader.finishReading();
      }

   }

   /**
    * Sets the table shape to 6 groups of 258 symbols and allocates every per-group table to match;
    * inputBuf, blockBuf and the static tt are left unallocated for callers to assign.
    */
   Bzip2State() {
      this.alphaSize = 258;
      this.groupCount = 6;
      this.groupSize = 50;
      this.maxSelectors = 18002;
      this.selectors = new byte[18002];
      this.outputBuf = new byte[18002];
      this.bsLive = 0;
      this.nInUse = 0;
      this.unzftab = new int[256];
      this.cftab = new int[257];
      this.inUse = new boolean[256];
      this.inUse16 = new boolean[16];
      this.seqToUnseq = new byte[256];
      this.mtfBuffer = new byte['က'];
      this.groupBase = new int[16];
      this.tableLens = new byte[6][258];
      this.limits = new int[6][258];
      this.codeLengths = new int[6][258];
      this.perm = new int[6][258];
      this.groupStart = new int[6];
   }

}
