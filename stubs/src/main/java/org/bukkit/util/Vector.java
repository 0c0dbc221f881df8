// Stand-in for the Paper 1.19 API (stubs/): a point or direction.
package org.bukkit.util;

public class Vector {
    public Vector(double x, double y, double z) {
    }
}
