/*
 * Holds one ItemBuffer created with the holder; the final field means it is never replaced.
 */
package state;

import containers.ItemBuffer;

public final class StateHolder {
    public final ItemBuffer state = new ItemBuffer();
}
