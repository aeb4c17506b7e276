/*
 * LinkedMap whose findNode looks keys up in a HashMap instead of walking the list.
 */
package util.linkedmap;

import java.util.HashMap;

public final class IndexedLinkedMap extends LinkedMap {
   public final HashMap index = new HashMap();

   @Override
   public final Node findNode(Object key) {
      return (Node)this.index.get(key);
   }

   @Override
   public final Object remove(Object key) {
      // super.remove runs first because it locates the node through findNode, which needs the
      // index entry still present.
      Object value = super.remove(key);
      this.index.remove(key);
      return value;
   }
}
