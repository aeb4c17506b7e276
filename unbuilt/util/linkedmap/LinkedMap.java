/*
 * Keeps key-value nodes in a doubly linked list from head to tail, with a size count and a weak
 * map of the iterators it has handed out. remove locates a node through findNode, notifies each
 * registered iterator and then unlinks it. equals, hashCode and toString all walk the list through
 * iterator.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
   public Node head;
   /**
    * Weak keys let iterators that are no longer referenced drop out without unregistering; every
    * value stored is FALSE.
    */
   public final WeakHashMap iterators = new WeakHashMap();
   public int size;
   public Node tail;

   public LinkedMap() {
      this.size = 0;
   }

   public Node findNode(Object key) {
      // Stored keys must be non-null, since each node's key receives the equals call.
      for(Node node = this.head; node != null; node = node.next) {
         if (node.key.equals(key)) {
            return node;
         }
      }

      return null;
   }

   public Object remove(Object key) {
      Node removed = this.findNode(key);
      // A null result covers both a missing key and a stored null value.
      if (removed == null) {
         return null;
      } else {
         --this.size;
         WeakHashMap iterators = this.iterators;
         if (!iterators.isEmpty()) {
            // Live iterators are told about the removal so they can step past the node
            Iterator listeners = iterators.keySet().iterator();

            while(listeners.hasNext()) {
               // The cast requires each registered iterator to be a RemovalListener; they are told
               // before unlinking, while removed still has its prev and next links.
               RemovalListener listener = (RemovalListener)listeners.next();
               listener.onNodeRemoved(removed);
            }
         }

         Node prev = removed.prev;
         Node next;
         if (prev != null) {
            prev.next = removed.next;
         } else {
            // Removing the only node sets head to null here and tail to null below, leaving an
            // empty list.
            this.head = removed.next;
         }

         next = removed.next;
         if (next != null) {
            next.prev = prev;
         } else {
            this.tail = prev;
         }

         removed.next = null;
         removed.prev = null;
         return removed.value;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LinkedMap)) {
         return false;
      } else {
         LinkedMap otherMap = (LinkedMap)other;
         // Equal sizes are then compared entry by entry in iteration order, so order matters, and
         // leftover entries on either side mean unequal.
         if (this.size != otherMap.size) {
            return false;
         } else {
            Iterator ownEntries = this.iterator();
            Iterator otherEntries = otherMap.iterator();

            while(ownEntries.hasNext() && otherEntries.hasNext()) {
               Map.Entry entry = (Map.Entry)ownEntries.next();
               Object otherEntry = otherEntries.next();
               if (entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }

            return ownEntries.hasNext() || otherEntries.hasNext() ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      Iterator entries = this.iterator();
      int hash = 0;

      while(entries.hasNext()) {
         // A sum of entry hashes, independent of order; an empty map gives 0.
         hash += ((Map.Entry)entries.next()).hashCode();
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      NodeIterator nodeIterator = new NodeIterator(this.head, this.tail, 0);
      // Each iterator is registered, including those made by equals, hashCode and toString.
      this.iterators.put(nodeIterator, Boolean.FALSE);
      return nodeIterator;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      Iterator entries = this.iterator();

      while(entries.hasNext()) {
         builder.append(((Map.Entry)entries.next()).toString());
         // Separators go only between entries: two entries give "[" + a + ", " + b + "]" and an
         // empty map gives "[]".
         if (entries.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
