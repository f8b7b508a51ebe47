package tr.com.renvolin.infumialib.input.event;

/**
 * an interface for platform events.
 *
 * @param <P> the platform type
 */
public interface QuitEvent<P> extends SenderEvent<P> {}
