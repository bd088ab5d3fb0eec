/*
 * Stores one triangular face as three vertex numbers with a color and plot flag, and finds which
 * corner slot holds a given vertex.
 */
package graph;

import java.awt.Color;

public class Face {
    public int[] vert = new int[3];

    int index_flag;

    int next_face;

    public boolean plot_flag;

    public Color color;

    int mark;

    public Face(int v1, int v2, int v3, Color c, boolean flag) {
        vert[0] = v1;
        vert[1] = v2;
        vert[2] = v3;
        color = c;
        plot_flag = flag;
    }

    public int find_index(int v) {
        for (int m = 0; m < 3; m++)
            if (vert[m] == v)
                return m;
        // Returns -1 when v is not a corner; if v is repeated, the lowest slot wins.
        return -1;

    }

    public void setNextFace(int n) {
        next_face = n;
    }
}
