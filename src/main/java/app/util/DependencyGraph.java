/*
 * Orders the nodes of a graph, kept as node-to-edge-list entries, so that every edge target is
 * placed before the node that points at it.
 */
package app.util;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.core.util.Pools;

public final class DependencyGraph<T> {
    private static final int MAX_NEW_CACHE_SIZE = 10;
    public final Pools.SimplePool cache =
            new Pools.SimplePool<ArrayList<T>>(MAX_NEW_CACHE_SIZE);
    public final SimpleArrayMap<T, ArrayList<T>> graph =
            new SimpleArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Depth-first post-order: visited holds only the current recursion path, so meeting a node
     * already on it means a cycle. With A pointing to B and B to C, visiting A yields C, B, A.
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visited) {
        if (sorted.contains(node)) return;
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> edges = graph.get(node);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                visit(edges.get(i), sorted, visited);
            }
        }
        visited.remove(node);
        sorted.add(node);
    }
}
