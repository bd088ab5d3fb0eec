package graph;

import java.util.LinkedList;

import panels.Packing;

/**
 * Used for making and storing lists of vertices (and links to next vertices).
 */
public class Vertlist {

    Packing packing;

    LinkedList vertices = new LinkedList();

    public void setPacking(Packing p) {
        packing = p;
    }

    /**
     * Adds <I>i</I> to the end of the list.
     */
    public void addVertex(int i) {
        vertices.add(new Integer(i));
    }

    /**
     * Sets this list to contain only the first element and
     * throw the rest away.
     */
    public void freeNext() {
        // LinkedList.getFirst throws NoSuchElementException when the list is empty.
        Object o = vertices.getFirst();
        vertices.clear();
        vertices.add(o);
    }

    /**
     * Does this list have at least one element?
     */
    public boolean hasNext() {
        if (vertices.size() == 0)
            return false;
        return true;
    }

    /**
     * Returns a new list holding all elements after the first.
     */
    public Vertlist getTail() {
        final Vertlist temp = new Vertlist();
        // On an empty list subList(1, 0) throws; the new list gets this list's packing.
        temp.packing = packing;
        temp.vertices = new LinkedList(vertices.subList(1, vertices.size()));
        return temp;
    }

    public void addAsNext(Vertlist list) {
        // Keeps the head and replaces everything after it with the given list's elements; an empty
        // list throws here.
        Object o = vertices.getFirst();
        vertices.clear();
        vertices.add(o);
        vertices.addAll(list.vertices);
    }

    public int size() {
        return vertices.size();
    }

    public int getFirst() {
        return ((Integer) vertices.getFirst()).intValue();
    }

    public void moveToNext() {
        vertices.removeFirst();

    }

    public void moveToLast() {
        // Keeps only the last element.
        vertices.subList(0, vertices.size() - 1).clear();
    }
}
