/*
 * Turns a dependency in a given repository into a collection of path strings.
 */
package tr.com.renvolin.infumialib.slimjar.resolver.strategy;

import java.util.Collection;

import tr.com.renvolin.infumialib.slimjar.resolver.data.Dependency;
import tr.com.renvolin.infumialib.slimjar.resolver.data.Repository;

public interface PathResolutionStrategy {

    Collection<String> pathTo(Repository repository, Dependency dependency);
}
