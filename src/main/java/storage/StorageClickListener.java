/*
 * Implementers get the tapped row's position for a pick, or a call with no arguments when the
 * popup should close.
 */
package storage;

/**
 * Row clicks of the profile popup: another profile was picked, or the popup should close.
 */
public interface StorageClickListener {
    void onItemClick(int position);

    void onDismiss();
}
