/*
 * include maps one point through matrix and stretches bounds to cover it; bounds must already hold
 * four values, such as the first point or infinities.
 */
package geometry;

/** Widens bounds {minX, maxX, minY, maxY} by points mapped through a column-major 4x4 matrix. */
public final class BoundsAccumulator {
    public boolean affine;
    public double[] matrix;
    public double[] bounds;

    public void include(double x, double y) {
        // Without a perspective part w is 1; otherwise the point is divided by its w.
        double w = affine ? 1.0d : 1.0d / (matrix[3] * x + matrix[7] * y + matrix[15]);
        // Column-major: x uses indices 0, 4 and 12, so an identity matrix translated by 5 and -2
        // maps (1, 1) to (6, -1).
        double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
        double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
