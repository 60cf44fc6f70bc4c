package data;

/**
 * Stand-in for the unknown library type the copied TriFunction names as its first parameter (the library is not
 * known, so nothing is handed on).
 */
public interface Transaction {
}
