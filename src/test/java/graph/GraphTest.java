/*
 * Exercises Vertlist's list operations and packing link, Face's slot lookup and next-face field,
 * and that ToolDragSourceListener.dragDropEnd accepts null without throwing.
 */
package graph;

import static org.junit.Assert.*;

import dragdrop.ToolDragSourceListener;

import org.junit.Test;

import panels.Packing;

public class GraphTest {
    @Test public void vertlistOperations() {
        Vertlist list = new Vertlist();
        Packing p = new Packing(1);
        list.setPacking(p);
        assertFalse(list.hasNext());
        list.addVertex(3);
        list.addVertex(5);
        list.addVertex(7);
        // After adding 3, 5 and 7, getTail gives the entries after the head, 5 then 7, and it
        // shares the same packing object.
        Vertlist tail = list.getTail();
        assertEquals(2, tail.size());
        assertEquals(5, tail.getFirst());
        assertSame(p, tail.packing);
        // moveToLast leaves list holding only its last entry, 7.
        list.moveToLast();
        assertEquals(1, list.size());
        assertEquals(7, list.getFirst());
        // After addAsNext, tail holds two entries, and stepping on with moveToNext brings 7 to the
        // front.
        tail.addAsNext(list);
        assertEquals(2, tail.size());
        tail.moveToNext();
        assertEquals(7, tail.getFirst());
        tail.addVertex(9);
        // freeNext drops the entry after the head, so 7 then 9 becomes just 7.
        tail.freeNext();
        assertEquals(1, tail.size());
        assertEquals(7, tail.getFirst());
    }

    @Test public void faceFindsSlotsAndNextFace() {
        Face f = new Face(4, 5, 4, null, true);
        // find_index returns the slot of a vertex, 0 for 4 and 1 for 5, and -1 when the vertex is
        // absent.
        assertEquals(0, f.find_index(4));
        assertEquals(1, f.find_index(5));
        assertEquals(-1, f.find_index(6));
        f.setNextFace(8);
        assertEquals(8, f.next_face);
    }

    @Test public void dropEndDoesNothing() {
        new ToolDragSourceListener().dragDropEnd(null);
    }
}
