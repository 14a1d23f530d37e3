/*
 * Holds size, position and depth as five ints. Two instances are equal only when all five match,
 * and the comparison stops at the first mismatch.
 */
package com.mibevo.MibevoClient.model;

public class Dimensions {
    public int width;
    public int height;
    public int x;
    public int y;
    public int depth;

    @Override
    public boolean equals(Object other) {
        if (other instanceof Dimensions) {
            Dimensions o = (Dimensions) other;

            return width == o.width &&
                    height == o.height &&
                    x == o.x &&
                    y == o.y &&
                    depth == o.depth;
        }
        return false;
    }
}
