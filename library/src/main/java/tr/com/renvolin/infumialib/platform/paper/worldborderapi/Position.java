package tr.com.renvolin.infumialib.platform.paper.worldborderapi;

/**
 * a point of a world border's plane.
 *
 * @param x the x coordinate.
 * @param z the z coordinate.
 */
public record Position(double x, double z) {
}
