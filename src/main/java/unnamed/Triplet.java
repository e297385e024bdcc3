/*
 * Mutable holder for three public int values, with no behaviour.
 */
package unnamed;

final class Triplet {
    public int i;
    public int j;
    public int k;
}
