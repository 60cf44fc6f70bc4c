package mask;

import java.util.Iterator;
import java.util.NoSuchElementException;

import slots.Slot;

/**
 * Stand-in for an input-mask library's slot list (the library is not served): slots linked from
 * head to tail.
 */
public final class SlotChain implements Iterable<Slot> {
    public int size;
    public Slot head;
    public Slot tail;

    public SlotChain() {
    }

    public SlotChain(int size) {
        this.size = size;
    }

    /** Links the given slots, in order, into the chain. */
    public static void fill(Slot[] slots, SlotChain chain) {
        Slot last = null;
        for (Slot slot : slots) {
            if (last == null) {
                chain.head = slot;
            } else {
                last.next = slot;
                slot.previous = last;
            }
            last = slot;
        }
        chain.tail = last;
        chain.size = slots.length;
    }

    @Override
    public Iterator<Slot> iterator() {
        return new Iterator<Slot>() {
            Slot current = head;

            @Override
            public boolean hasNext() {
                return current != null;
            }

            @Override
            public Slot next() {
                if (current == null) {
                    throw new NoSuchElementException();
                }
                Slot slot = current;
                current = slot == tail ? null : slot.next;
                return slot;
            }
        };
    }
}
