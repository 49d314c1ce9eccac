/*
 * Abstract linked-list node with two int fields, plus static helpers that read a NameKey's text
 * and a scaled contrast value.
 */
package unnamed;

public abstract class BaseNode extends LinkedNode {
    int value;
    int count;
    
    public static String getTextValue(NameKey nameKey) {
        return nameKey.text;
    }
    
    public static int getCount(EntityDefinition entityDefinition) {
        return -600910982 * entityDefinition.contrast;
    }
    
    BaseNode() {
        super();
    }
    
}
