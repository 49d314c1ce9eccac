/*
 * Holds one package constant, and its constructor always throws, so no instance can be built.
 */
package unnamed;

public abstract class ConstantHolder {
   static final int DEFAULT_VALUE = 2340;

   ConstantHolder() throws Throwable {
      throw new Error();
   }

}
